/*
 * A plain data holder for every ad switch, counter and ad unit ID. MyApplication.getAdData builds
 * one from the stored JSON with Gson, or returns a default instance when nothing is stored. In the
 * default, every flag reads false, every int 0, and every string and appVersion null. Nothing here
 * changes after parsing, and each getAdData call returns a separate object.
 */
package com.telrerel.downloader.allvideodownloader.AllAds.Api.AdModel;

/** The app's ad settings from the API server, stored as "response_data_ad"; the JSON keys are the field names. */
public class DataResponse {
    /**
     * These are on/off switches. AdSwitch tests allAdsOnOff before any per-format switch. The
     * fallback managers read allInterAdOnOff, allBackInterAdOnOff, allNativeAdOnOff and
     * allNativeBannerAdOnOff. A key missing from the JSON leaves its flag false, which turns that
     * feature off.
     */
    private boolean allAdsOnOff, allInterAdOnOff, applovinInterAdsOnOff, allBackInterAdOnOff,
            applovinBackInterAdsOnOff, allNativeAdOnOff, applovinNativeAdsOnOff, nativeOnTimeLoad,
            allNativeBannerAdOnOff, applovinNativeBannerAdsOnOff, nativeBannerOnTimeLoad, adLoading,
            allSqureBannerAdOnOff, bannerOnTimeLoad, callInterAsBack, maintenanceScreenOnOff,
            allOpenAdOnOff, googleOpenAdsOnOff, policyScreenOnOff, updateDialogShow;
    /**
     * Counters and thresholds; missing keys read 0. The tests treat interCount 0 as never showing
     * the interstitial and afterApplovinAd 0 as letting the fallback show, so 0 is a real setting
     * here. Renaming any field changes its key, so settings stored under the old name would read
     * as the default.
     */
    private int interCount, backInterCount, defultInterCountstart, afterApplovinAd,
            afterApplovinAdLoadAtTime;
    /**
     * Ad unit and service IDs; missing keys read null. The fallback managers pass these values to
     * the Google SDK as they are, without checks.
     */
    private String applovinInterId, applovinBackInterId, applovinNativeId, applovinNativeBannerId,
            admobAppId, admobSqureBanneId, oneSignalId, admobInterId, admobBackInterId,
            admobNativeId, admobNativeBannerId, admobOpenId;
    /**
     * Boxed, so a missing appVersion stays null and can be told apart from a stored 0.
     */
    private Integer appVersion;

    public boolean getAllAdsOnOff() { return allAdsOnOff; }
    public boolean getAllInterAdOnOff() { return allInterAdOnOff; }
    public boolean getApplovinInterAdsOnOff() { return applovinInterAdsOnOff; }
    public boolean getAllBackInterAdOnOff() { return allBackInterAdOnOff; }
    public boolean getApplovinBackInterAdsOnOff() { return applovinBackInterAdsOnOff; }
    public boolean getAllNativeAdOnOff() { return allNativeAdOnOff; }
    public boolean getApplovinNativeAdsOnOff() { return applovinNativeAdsOnOff; }
    public boolean getNativeOnTimeLoad() { return nativeOnTimeLoad; }
    public boolean getAllNativeBannerAdOnOff() { return allNativeBannerAdOnOff; }
    public boolean getApplovinNativeBannerAdsOnOff() { return applovinNativeBannerAdsOnOff; }
    public boolean getNativeBannerOnTimeLoad() { return nativeBannerOnTimeLoad; }
    public boolean getAdLoading() { return adLoading; }
    public boolean getAllSqureBannerAdOnOff() { return allSqureBannerAdOnOff; }
    public boolean getBannerOnTimeLoad() { return bannerOnTimeLoad; }
    /**
     * HomeActivity reads this to route back presses. AppLovinInitListener reads it to decide
     * whether to preload the back interstitial.
     */
    public boolean getCallInterAsBack() { return callInterAsBack; }
    public boolean getMaintenanceScreenOnOff() { return maintenanceScreenOnOff; }
    public boolean getAllOpenAdOnOff() { return allOpenAdOnOff; }
    public boolean getGoogleOpenAdsOnOff() { return googleOpenAdsOnOff; }
    public boolean getPolicyScreenOnOff() { return policyScreenOnOff; }
    public boolean getUpdateDialogShow() { return updateDialogShow; }
    public int getInterCount() { return interCount; }
    public int getBackInterCount() { return backInterCount; }
    public int getDefultInterCountstart() { return defultInterCountstart; }
    public int getAfterApplovinAd() { return afterApplovinAd; }
    public int getAfterApplovinAdLoadAtTime() { return afterApplovinAdLoadAtTime; }
    public String getApplovinInterId() { return applovinInterId; }
    public String getApplovinBackInterId() { return applovinBackInterId; }
    public String getApplovinNativeId() { return applovinNativeId; }
    public String getApplovinNativeBannerId() { return applovinNativeBannerId; }
    public String getAdmobAppId() { return admobAppId; }
    public String getAdmobSqureBanneId() { return admobSqureBanneId; }
    public String getOneSignalId() { return oneSignalId; }
    public String getAdmobInterId() { return admobInterId; }
    public String getAdmobBackInterId() { return admobBackInterId; }
    public String getAdmobNativeId() { return admobNativeId; }
    public String getAdmobNativeBannerId() { return admobNativeBannerId; }
    public String getAdmobOpenId() { return admobOpenId; }
    public Integer getAppVersion() { return appVersion; }
}
