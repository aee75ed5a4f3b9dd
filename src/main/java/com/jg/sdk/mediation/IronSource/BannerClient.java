/*
 * Manages a single IronSource banner laid over the Unity activity inside a full-screen
 * RelativeLayout, whose gravity places the banner. All view work is posted to the main-thread
 * handler, so create, show, hide and destroy run there in posting order. Loading is guarded by
 * IsLoading and readiness by state: load clears state and sets IsLoading, and setState and
 * setLoading change them from outside. After destory the view is null, and the next load rebuilds
 * and reloads it.
 */
package com.jg.sdk.mediation.IronSource;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.jg.sdk.mediation.IronSource.listener.BannerListener;
import com.jg.sdk.mediation.MediationLog;
import com.jg.sdk.mediation.util.AdConfig;
import com.unity3d.player.UnityPlayer;

public class BannerClient {

    IronSourceBannerLayout bannerView;
    Handler UIHandler;

    private boolean IsLoading=false;

    private boolean state;

    AdConfig config;

    RelativeLayout bannerContainer;

    public BannerClient(AdConfig conf){
        config=conf;
        UIHandler=new Handler(Looper.getMainLooper());
        CreateBanner();
    }

    /**
     * Runs on the main thread. The container is created once and reused, and a new banner view is
     * made unless an earlier posted call already made one. The method ends by loading, so creating
     * a banner also starts a load.
     */
    public void CreateBanner(){
        UIHandler.post(new Runnable() {
            @Override
            public void run() {
                // Guards against two posted creations, since load can call CreateBanner again
                // before the first post has run.
                if(bannerView!=null){
                    return;
                }
                // The container survives destroy, so a rebuilt banner reuses the same layer in the
                // content view.
                if(bannerContainer==null){
                    bannerContainer=new RelativeLayout(curActivity());
                    ViewGroup contentView=curActivity().findViewById(android.R.id.content);

                    FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT
                    );
                    bannerContainer.setLayoutParams(params);
                    contentView.addView(bannerContainer);
                }

                ISBannerSize size;
                // A width of zero or less means full screen width. Sizes go to IronSource in dp:
                // on a 1080 px wide screen with density 2.75, 1080 / 2.75 = 392.7, rounded up to
                // 393.
                if(config.getBannerWidth()<=0){
                    int width = curActivity().getResources().getDisplayMetrics().widthPixels;
                    size=new ISBannerSize(pxToDp(width),pxToDp(config.getBannerHeight()));
                }else{
                    size=new ISBannerSize(pxToDp(config.getBannerWidth()),pxToDp(config.getBannerHeight()));
                }
                size.setAdaptive(true);

                bannerView= IronSource.createBanner(curActivity(),size);
                bannerView.setLevelPlayBannerListener(new BannerListener(BannerClient.this));
                bannerContainer.addView(bannerView);
                // Positions 0 to 2 run along the top and 6 to 8 along the bottom, each going left,
                // centre, right; 3 centres both ways, 4 is middle left and 5 middle right. Any
                // other value sets no gravity.
                if(config.getBannerPos()==0){
                    bannerContainer.setGravity(Gravity.TOP|Gravity.LEFT);
                }else if(config.getBannerPos()==1){
                    bannerContainer.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
                }else if(config.getBannerPos()==2){
                    bannerContainer.setGravity(Gravity.TOP|Gravity.RIGHT);
                }else if(config.getBannerPos()==3){
                    bannerContainer.setGravity(Gravity.CENTER|Gravity.CENTER_HORIZONTAL);
                }else if(config.getBannerPos()==4){
                    bannerContainer.setGravity(Gravity.CENTER|Gravity.LEFT);
                }else if(config.getBannerPos()==5){
                    bannerContainer.setGravity(Gravity.CENTER|Gravity.RIGHT);
                }else if(config.getBannerPos()==6){
                    bannerContainer.setGravity(Gravity.BOTTOM|Gravity.LEFT);
                }else if(config.getBannerPos()==7){
                    bannerContainer.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
                }else if(config.getBannerPos()==8){
                    bannerContainer.setGravity(Gravity.BOTTOM|Gravity.RIGHT);
                }

                MediationLog.i("IronSource","Banner广告初始化成功！！："+config.isBannerShow()+"==pos==="+config.getBannerPos());
                // Initial visibility follows the config, and the banner still loads when hidden.
                if(config.isBannerShow()){
                    bannerView.setVisibility(View.VISIBLE);
                    bannerContainer.setVisibility(View.VISIBLE);
                }else {
                    bannerView.setVisibility(View.GONE);
                    bannerContainer.setVisibility(View.GONE);
                }
                load("");
            }
        });
    }

    /**
     * A null or empty placement name loads the default placement. A load while one is running is
     * dropped, and with no view this only schedules CreateBanner, which ends by loading the
     * default placement, so a requested placement name is not used for that load.
     */
    public void load(String pName){
        if(IsLoading){
            MediationLog.i("IronSource","Banner广告正在加载！！：load");
            return;
        }
        if(bannerView==null){
            CreateBanner();
            return;
        }
        // state is cleared here so it can only turn true again through setState after this load
        // starts.
        state=false;
        IsLoading=true;
        if(pName==null||pName.equals("")){
            IronSource.loadBanner(bannerView);
        }else{
            IronSource.loadBanner(bannerView, pName);
        }
    }

    public void hide(){
        // The null test is repeated inside the posted task because a destroy posted earlier can
        // clear the view before this task runs.
        if(bannerView==null){
            MediationLog.i("IronSource","请先加载Banner广告！！hide");
            return;
        }
        MediationLog.i("ApplovinClient","隐藏banner广告！！hide------->1");
        UIHandler.post(new Runnable() {
            @Override
            public void run() {
                if(bannerView!=null){
                    MediationLog.i("ApplovinClient","隐藏banner广告！！hide");
                    bannerView.setVisibility(View.GONE);
                    bannerContainer.setVisibility(View.GONE);
                }
            }
        });
    }

    public void show(){
        if(bannerView==null){
            MediationLog.i("IronSource","请先加载Banner广告！！show");
            return;
        }
        MediationLog.i("IronSource","显示banner广告！！show---->>1");
        UIHandler.post(new Runnable() {
            @Override
            public void run() {
                if(bannerView!=null){
                    MediationLog.i("IronSource","显示banner广告！！show");
                    bannerView.setVisibility(View.VISIBLE);
                    bannerContainer.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void destory(){
        if(bannerView==null){
            MediationLog.i("IronSource","请先加载Banner广告！！Destory");
            return;
        }
        UIHandler.post(new Runnable() {
            @Override
            public void run() {
                MediationLog.i("IronSource","banner广告！！destory--->");
                if(bannerView!=null){
                    MediationLog.i("IronSource","banner广告！！destory");
                    // Views are removed and flags reset before the SDK destroys the banner, and
                    // the field is nulled so the next load creates a fresh one.
                    bannerContainer.removeAllViews();
                    IsLoading=false;
                    state=false;
                    IronSource.destroyBanner(bannerView);
                    bannerView=null;
                    MediationLog.i("IronSource","banner广告！！destoryok");
                }
            }
        });
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    /**
     * Rounds up, so a nonzero pixel size never maps to zero dp; e.g. 50 px at density 3 gives
     * ceil(16.67) = 17.
     */
    private int pxToDp(int px) {
        float density = curActivity().getResources().getDisplayMetrics().density;
        return (int) Math.ceil(px / density);
    }

    /**
     * Clearing this flag is what lets a later load call proceed.
     */
    public void setLoading(boolean loading) {
        IsLoading = loading;
    }

    public Activity curActivity(){
        return UnityPlayer.currentActivity;
    }
}
