/*
 * Wraps android.util.Log so that it writes only when ApiUtil.Instance().isDebug() is true, which
 * keeps logs silent until setDebug(true) is called. Each level has one form that takes a tag and
 * one that uses the fixed tag "GAME-SDK". The caller still builds the message string even when
 * nothing is written.
 */
package com.renrobex.game.util;

import android.util.Log;

public class ApiLog {
    public static void i(String TAG,String msg){
        // The first log call creates the ApiUtil singleton if it does not exist yet.
        if(ApiUtil.Instance().isDebug()) Log.i(TAG,msg);
    }
    public static void i(String msg){
        if(ApiUtil.Instance().isDebug()) Log.i("GAME-SDK",msg);
    }
    public static void d(String TAG,String msg){
        if(ApiUtil.Instance().isDebug()){
            Log.d(TAG,msg);
        }
    }
    public static void d(String msg){
        if(ApiUtil.Instance().isDebug()){
            Log.d("GAME-SDK",msg);
        }
    }
    public static void e(String TAG,String msg){
        if(ApiUtil.Instance().isDebug()){
            Log.e(TAG,msg);
        }
    }
    public static void e(String msg){
        if(ApiUtil.Instance().isDebug()){
            Log.e("GAME-SDK",msg);
        }
    }

    public static void w(String TAG,String msg){
        if(ApiUtil.Instance().isDebug()){
            Log.w(TAG,msg);
        }
    }
    public static void w(String msg){
        if(ApiUtil.Instance().isDebug()){
            Log.w("GAME-SDK",msg);
        }
    }
}
