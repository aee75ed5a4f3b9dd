/*
 * Collects key-value pairs for tracking and user-property calls in a HashMap; a repeated key
 * replaces the earlier value.
 */
package com.renrobex.game.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ApiMapParam  implements Serializable {


    private Map<String,Object> Param = new HashMap<>();



    public void add(String key,Object value){
        Param.put(key,value);
    }
    /**
     * The primitive overloads box the value, so its stored type follows the overload chosen:
     * add(k, 1.5f) stores a Float.
     */
    public void add(String key,int value){
        Param.put(key,value);
    }
    public void add(String key,long value){
        Param.put(key,value);
    }
    public void add(String key, String value){
        Param.put(key,value);
    }
    public void add(String key,float value){
        Param.put(key,value);
    }

    public void add(String key,double value){
        Param.put(key,value);
    }


    /**
     * Returns the live map, so later add calls change what callers already hold.
     */
    public Map<String, Object> getParam() {
        return Param;
    }


}
