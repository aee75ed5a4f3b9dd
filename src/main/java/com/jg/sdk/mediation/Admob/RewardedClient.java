/*
 * Loads and shows one AdMob rewarded ad at a time. loadRewarded chooses an ad unit ID and starts a
 * load whose RewardedListener receives this client. The ID is drawn at random from the config's
 * list when env is 1, or from a built-in list otherwise. After that, the loaded ad and the loading
 * flag change only through setRewardedAd and setLoading. showRewarded runs on the main thread and,
 * when the user earns the reward, posts MediationUtil.AdEvent.videoRewarded to that thread.
 */
package com.jg.sdk.mediation.Admob;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.jg.sdk.mediation.Admob.listener.RewardedListener;
import com.jg.sdk.mediation.MediationLog;
import com.jg.sdk.mediation.MediationUtil;
import com.jg.sdk.mediation.util.AdConfig;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RewardedClient {
    /**
     * Showing does not clear this, so CheckReward stays true until setRewardedAd changes it.
     */
    RewardedAd rewardedAd;
    Random random = new Random();
    /**
     * Stays true from the start of a load until setLoading(false), so any load asked for in
     * between returns early.
     */
    boolean IsLoading = false;
    AdConfig config;
    /**
     * Has one entry, so nextInt(1) always returns 0 and the same ID is used whenever env is not 1.
     */
    List<String> RewardedTestId;
    public Handler UIHandler;

    public RewardedClient(AdConfig config) {
        this.config = config;

        RewardedTestId = new ArrayList<>();
        RewardedTestId.add("ca-app-pub-3940256099942544/5224354917");
        UIHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 加载视频广告
     */
    public void loadRewarded() {
        if (IsLoading){
            MediationLog.i("AdmobClient","视频广告正在加载！！：");
            return;
        }
        // A cached ad that is not shown yet is kept, and no new load starts.
        if (rewardedAd != null) {
            MediationLog.i("AdmobClient","视频广告加载完成未使用！！：");
            return;
        }
        IsLoading = true;
        String adUnitId;
        if (config.getEnv()==1){
            // Checked first because a list never made, or nextInt(0), would throw. The flag is
            // reset so later loads can still run.
            if (config.getRewardedId() == null || config.getRewardedId().size() <= 0){
                MediationLog.i("AdmobClient","请先添加视频广告ID！！：");
                IsLoading = false;
                return;
            }
            adUnitId = config.getRewardedId().get(random.nextInt(config.getRewardedId().size()));
        }else {
            adUnitId = RewardedTestId.get(random.nextInt(RewardedTestId.size()));
        }
        RewardedAd.load(curActivity(), adUnitId, config.GetRequest(), new RewardedListener(this));
    }

    /**
     * 展示视频广告
     */
    public void showRewarded() {
        if (rewardedAd == null) {
            MediationLog.i("AdmobClient","请先加载视频广告！！");
            return;
        }
        // postAtFrontOfQueue runs the show ahead of other pending main-thread work, while
        // IntersClient uses plain post.
        UIHandler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                rewardedAd.show(curActivity(), new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(RewardItem rewardItem) {
                        // Handle the reward.
                        MediationLog.i("AdmobClient","发送奖励！！：");
                        // The reward event also goes to the front of the main queue, so the game
                        // is told before other queued work runs; within this class it is sent only
                        // from this earned-reward callback.
                        UIHandler.postAtFrontOfQueue(new Runnable() {
                            @Override
                            public void run() {
                                MediationUtil.AdEvent.videoRewarded();
                            }
                        });
                    }
                });
            }
        });

    }
    /**
     * 查询视频广告加载完成未使用
     */
    public boolean CheckReward() {
        // True whenever the field is set, and showRewarded does not clear it.
        return rewardedAd != null;
    }
    public RewardedAd getRewardedAd() {
        return rewardedAd;
    }

    public void setRewardedAd(RewardedAd rewardedAd) {
        this.rewardedAd = rewardedAd;
    }

    public boolean isLoading() {
        return IsLoading;
    }

    public void setLoading(boolean loading) {
        IsLoading = loading;
    }
    private Activity curActivity() { return UnityPlayer.currentActivity; }
}
