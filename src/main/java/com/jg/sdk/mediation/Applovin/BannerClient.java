/*
 * Places one AppLovin MAX banner over the Unity activity and controls its loading, visibility,
 * auto-refresh and teardown. The constructor and load queue view creation on a main-thread
 * Handler, and every later view change is posted to that same Handler. Because the Handler runs
 * tasks in order, a load, show or hide queued after creation finds the view already built.
 * bannerView is shared between callers and those tasks: public methods check it on the calling
 * thread, and each posted task checks it again before using it. Destory clears the view, so a
 * later load builds a new one inside the same container.
 */
package com.jg.sdk.mediation.Applovin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.jg.sdk.mediation.Applovin.listener.BannerListner;
import com.jg.sdk.mediation.Applovin.listener.ImpressionListener;
import com.jg.sdk.mediation.MediationLog;
import com.jg.sdk.mediation.util.AdConfig;
import com.unity3d.player.UnityPlayer;

public class BannerClient {

    AdConfig config;
    MaxAdView bannerView;
    /**
     * load resets state and height, and otherwise they change only through the public setters.
     * IsLoading makes repeated load calls return early until setLoading(false) or Destory clears
     * it.
     */
    private boolean state, IsLoading = false;
    private int height;
    /**
     * Full-screen layer added to the activity's content view only once. It survives Destory, and
     * its gravity together with the banner's sets where the ad sits.
     */
    RelativeLayout bannerContainer;
    /**
     * Bound to the main looper, so every posted view change runs on the UI thread, whichever
     * thread calls the public methods.
     */
    Handler UIHandler;

    public BannerClient(AdConfig config) {
        this.config = config;
        this.UIHandler = new Handler(Looper.getMainLooper());
        // With no banner id, no creation task is queued; load checks the ids again and returns
        // early.
        if (config.getbId() != null && config.getbId().size() > 0) {
            CreateBanner();
        } else {
            MediationLog.i("ApplovinClient", "初始化设置请先设置banner广告ID AdUnitId！！BannerClient");
        }

    }

    /**
     * Creation is posted, so bannerView stays null until the main thread runs this task, even when
     * called on the main thread. A task that finds a view made by an earlier one does nothing.
     */
    private void CreateBanner() {
        UIHandler.post(new Runnable() {
            public void run() {
                if (bannerView != null) {
                    return;
                }
                // A view rebuilt after Destory goes into the container made here rather than a new
                // one.
                if (null == bannerContainer) {
                    bannerContainer = new RelativeLayout(curActivity());
                    ViewGroup rootView = curActivity().findViewById(android.R.id.content);
                    bannerContainer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    rootView.addView(bannerContainer);
                }
                // Only the first configured banner id is used; any further ids are ignored.
                bannerView = new MaxAdView(config.getbId().get(0), curActivity());
                bannerView.setListener(new BannerListner(BannerClient.this));
                bannerView.setRevenueListener(new ImpressionListener());

                // Get the adaptive banner height.
                int heightDp = MaxAdFormat.BANNER.getAdaptiveSize(curActivity()).getHeight();
                // The adaptive height comes in dp and is converted to pixels for the layout
                // height. For example, 50 dp on a screen with density 2.0 gives 100 px, and the
                // banner spans the full width.
                int heightPx = AppLovinSdkUtils.dpToPx(curActivity(), heightDp);
                bannerView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));

                bannerView.setExtraParameter("adaptive_banner", "true");
                // config.getBannerHeight() is treated as pixels and converted to dp before the ad
                // format is asked for an adaptive size at that height.
                int dpHeight = AppLovinSdkUtils.pxToDp(curActivity(), config.getBannerHeight());
                int heightadaptive = bannerView.getAdFormat().getAdaptiveSize(dpHeight, curActivity()).getHeight();
                bannerContainer.addView(bannerView);
                // Position codes are 0 to 2 for top left, center and right, 3 for center, 4 and 5
                // for center-left and center-right, and 6 to 8 for bottom left, center and right.
                // Any other value leaves both gravities at their defaults.
                if (config.getBannerPos() == 0) {//上左
                    bannerView.setGravity(Gravity.TOP | Gravity.LEFT);
                    bannerContainer.setGravity(Gravity.TOP | Gravity.LEFT);
                } else if (config.getBannerPos() == 1) {//上中
                    bannerView.setGravity(Gravity.TOP | Gravity.CENTER);
                    bannerContainer.setGravity(Gravity.TOP | Gravity.CENTER);
                } else if (config.getBannerPos() == 2) {
                    bannerView.setGravity(Gravity.TOP | Gravity.RIGHT);
                    bannerContainer.setGravity(Gravity.TOP | Gravity.RIGHT);
                } else if (config.getBannerPos() == 3) {
                    bannerView.setGravity(Gravity.CENTER);
                    bannerContainer.setGravity(Gravity.CENTER);
                } else if (config.getBannerPos() == 4) {
                    bannerView.setGravity(Gravity.CENTER | Gravity.LEFT);
                    bannerContainer.setGravity(Gravity.CENTER | Gravity.LEFT);
                } else if (config.getBannerPos() == 5) {
                    bannerView.setGravity(Gravity.CENTER | Gravity.RIGHT);
                    bannerContainer.setGravity(Gravity.CENTER | Gravity.RIGHT);
                } else if (config.getBannerPos() == 6) {//下
                    bannerView.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                    bannerContainer.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                } else if (config.getBannerPos() == 7) {
                    bannerView.setGravity(Gravity.BOTTOM | Gravity.CENTER);
                    bannerContainer.setGravity(Gravity.BOTTOM | Gravity.CENTER);
                } else if (config.getBannerPos() == 8) {
                    bannerView.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                    bannerContainer.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                }
                MediationLog.i("ApplovinClient", "Banner广告初始化成功！！：" + config.isBannerShow() + "====" + heightadaptive + "===" + heightDp + "====" + heightPx + "==pos===" + config.getBannerPos());
                // Sets only the starting visibility; show and hide change it later, and a hidden
                // banner can still load.
                if (config.isBannerShow()) {
                    bannerView.setVisibility(View.VISIBLE);
                    bannerContainer.setVisibility(View.VISIBLE);
                } else {
                    bannerView.setVisibility(View.GONE);
                    bannerContainer.setVisibility(View.GONE);
                }
            }
        });

    }

    public void load() {
        // A second load while one is in flight is dropped rather than queued.
        if (IsLoading) {
            MediationLog.i("ApplovinClient", "Banner广告正在加载！！：load");
            return;
        }
        if (config.getbId() == null || config.getbId().size() <= 0) {
            MediationLog.i("ApplovinClient", "初始化设置请先设置Banner广告ID AdUnitId！！load");
            return;
        }

        // After Destory, or before the constructor's task has run, this queues creation again. If
        // that task is already queued, the duplicate returns at once because it finds the existing
        // view.
        if (bannerView == null) {
            CreateBanner();
        }
        // Cleared before each load so that values from a previous ad are not reported for the new
        // one.
        setState(false);
        height = 0;
        IsLoading = true;
        // Non-null means the view already exists, and loading starts directly on the calling
        // thread. Null means creation is still queued.
        if (bannerView != null) {
            bannerView.loadAd();
        } else {
            // the view is created by the posted task, so load after it has run
            UIHandler.post(new Runnable() {
                public void run() {
                    // Null here if the view was destroyed before this task ran, in which case
                    // nothing loads.
                    if (bannerView != null) {
                        bannerView.loadAd();
                    }
                }
            });
        }
    }

    public void hide() {
        // This is checked on the calling thread, so calling hide right after the constructor can
        // find the creation task not yet run and only log.
        if (bannerView == null) {
            MediationLog.i("ApplovinClient", "请先加载Banner广告！！hide");
            return;
        }
        MediationLog.i("ApplovinClient", "隐藏banner广告！！hide------->1");

        UIHandler.post(new Runnable() {
            public void run() {
                if (bannerView != null) {
                    MediationLog.i("ApplovinClient", "隐藏banner广告！！hide");
                    bannerView.setVisibility(View.GONE);
                    // The container is hidden as well because it is a full-screen layer.
                    bannerContainer.setVisibility(View.GONE);
                }
            }
        });

    }


    public void show() {
        if (bannerView == null) {
            MediationLog.i("ApplovinClient", "请先加载Banner广告！！show");
            return;
        }
        MediationLog.i("ApplovinClient", "显示banner广告！！show---->>1");
        UIHandler.post(new Runnable() {

            public void run() {
                if ((bannerView != null)) {
                    MediationLog.i("ApplovinClient", "显示banner广告！！show");
                    bannerView.setVisibility(View.VISIBLE);
                    bannerContainer.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    public void stopAutoRefresh() {
        if (bannerView == null) {
            MediationLog.i("ApplovinClient", "请先加载Banner广告！！stopAutoRefresh");
            return;
        }
        UIHandler.post(new Runnable() {
            public void run() {
                if (bannerView != null) {
                    // Set just before stopAutoRefresh so that it applies to this call.
                    bannerView.setExtraParameter("allow_pause_auto_refresh_immediately", "true");
                    bannerView.stopAutoRefresh();
                }
            }
        });

    }

    public void startAutoRefresh() {
        if (bannerView == null) {
            MediationLog.i("ApplovinClient", "请先加载Banner广告！！startAutoRefresh");
            return;
        }
        UIHandler.post(new Runnable() {
            public void run() {
                if (bannerView != null) {
                    bannerView.startAutoRefresh();
                }
            }
        });
    }

    /**
     * Posted like the other view changes. It detaches the view, destroys it and nulls the field,
     * so the next load runs CreateBanner again and reuses the kept container.
     */
    public void Destory() {
        if (bannerView == null) {
            MediationLog.i("ApplovinClient", "请先加载Banner广告！！Destory");
            return;
        }
        UIHandler.post(new Runnable() {
            public void run() {
                if (bannerView != null) {
                    bannerContainer.removeAllViews();
                    // Cleared here so that a load after teardown is not blocked by a load that
                    // never finished.
                    IsLoading = false;
                    bannerView.destroy();
                    bannerView = null;
                }
            }
        });
    }

    public boolean isLoading() {
        return IsLoading;
    }

    public void setLoading(boolean loading) {
        this.IsLoading = loading;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Read again on every call, so views are built against whichever Unity activity is current
     * when the posted task runs.
     */
    public Activity curActivity() {
        return UnityPlayer.currentActivity; //android.app.Activity
    }
}
