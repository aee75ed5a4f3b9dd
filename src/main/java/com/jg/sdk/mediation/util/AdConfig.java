/*
 * Mutable settings holder for ad setup: an environment value, flags for which ad formats to
 * initialise, banner display options, a token, and one list of unit ids per format (banner,
 * interstitial, native, rewarded). The id lists stay null until a setter or an add method supplies
 * them, and the add methods create the list on first use and skip ids already present. Getters
 * hand out the stored list itself, so changes made through a getter, or to a list passed to a
 * setter, show up here.
 */
package com.jg.sdk.mediation.util;

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

public class AdConfig {

    private int env;

    private boolean initBanner;

    private boolean bannerShow;

    private int bannerPos;

    /**
     * Banner size defaults are height 400 and width -1 until the setters change them, and no range
     * check is applied.
     */
    private int bannerHeight = 400;

    private int bannerWidth = -1;

    private boolean initInters;

    private boolean initNative;

    private boolean initRewarded;

    private boolean manualVideo;

    private String token;

    /**
     * Null until setbId or addBid runs, so readers must handle a null list. Setting it to null
     * lets the next addBid start a fresh list.
     */
    private List<String> bId;

    private List<String> intersId;

    private List<String> nativeId;

    private List<String> rewardedId;

    public int getEnv() {
        return env;
    }

    public void setEnv(int env) {
        this.env = env;
    }

    public List<String> getbId() {
        return bId;
    }

    /**
     * Keeps the caller's list by reference. If that list cannot be modified, later addBid calls
     * throw UnsupportedOperationException.
     */
    public void setbId(List<String> bId) {
        this.bId = bId;
    }

    /**
     * Adds bannerId once: contains uses equals, so calling addBid("x") twice leaves ["x"], and a
     * null id is also added at most once.
     */
    public void addBid(String bannerId){
        if (bId == null){
            bId = new ArrayList<>();
        }
        if (!bId.contains(bannerId)){
            bId.add(bannerId);
        }
    }

    public List<String> getIntersId() {
        return intersId;
    }

    public void setIntersId(List<String> intersId) {
        this.intersId = intersId;
    }

    /**
     * Uses the same lazy-create and skip-duplicate rule as addBid, applied to the interstitial
     * list.
     */
    public void addIntersId(String interId){
        if (intersId == null){
            intersId = new ArrayList<>();
        }
        if (!intersId.contains(interId)){
            intersId.add(interId);
        }
    }

    public List<String> getNativeId() {
        return nativeId;
    }

    public void setNativeId(List<String> nativeId) {
        this.nativeId = nativeId;
    }

    public void addNativeId(String nId){
        if (nativeId == null){
            nativeId = new ArrayList<>();
        }
        if (!nativeId.contains(nId)){
            nativeId.add(nId);
        }
    }

    public List<String> getRewardedId() {
        return rewardedId;
    }

    public void setRewardedId(List<String> rewardedId) {
        this.rewardedId = rewardedId;
    }

    public void addRewardedId(String rId){
        if (rewardedId == null){
            rewardedId = new ArrayList<>();
        }
        if (!rewardedId.contains(rId)){
            rewardedId.add(rId);
        }
    }

    public boolean isInitBanner() {
        return initBanner;
    }

    public void setInitBanner(boolean initBanner) {
        this.initBanner = initBanner;
    }

    public boolean isInitInters() {
        return initInters;
    }

    public void setInitInters(boolean initInters) {
        this.initInters = initInters;
    }

    public boolean isInitNative() {
        return initNative;
    }

    public void setInitNative(boolean initNative) {
        this.initNative = initNative;
    }

    public boolean isInitRewarded() {
        return initRewarded;
    }

    public void setInitRewarded(boolean initRewarded) {
        this.initRewarded = initRewarded;
    }

    /**
     * Builds a new AdRequest with no extra targeting on every call, and nothing is cached.
     */
    public AdRequest GetRequest(){
        return new AdRequest.Builder().build();
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isBannerShow() {
        return bannerShow;
    }

    public void setBannerShow(boolean bannerShow) {
        this.bannerShow = bannerShow;
    }

    public int getBannerPos() {
        return bannerPos;
    }

    public int getBannerHeight() {
        return bannerHeight;
    }

    public void setBannerHeight(int bannerHeight) {
        this.bannerHeight = bannerHeight;
    }

    public void setBannerPos(int bannerPos) {
        this.bannerPos = bannerPos;
    }

    public boolean isManualVideo() {
        return manualVideo;
    }

    public void setManualVideo(boolean manualVideo) {
        this.manualVideo = manualVideo;
    }

    public int getBannerWidth() {
        return bannerWidth;
    }

    public void setBannerWidth(int bannerWidth) {
        this.bannerWidth = bannerWidth;
    }
}
