/*
 * Loads one Google app-open ad when both the master switch and the app-open switch are on, then
 * either shows it or reports completion through OnSplashFinished. The caller must call fetchAd
 * first and set canShowAd before calling showAd. If either step is missing, or no ad has loaded,
 * showAd finishes at once. Each showAd call ends in onFinished being called once, through the
 * early return, the dismissal or the show failure.
 */
package com.telrerel.downloader.allvideodownloader.AllAds.Google;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.telrerel.downloader.allvideodownloader.MyApplication;
import com.telrerel.downloader.allvideodownloader.Utils.Constant;

import ads.AdSwitch;

/** Loads the app-open ad while the splash waits, and shows it before the next screen. */
public final class AppOpenSplashManager {
    public final MyApplication application;
    public final OnSplashFinished onSplashFinished;
    public AppOpenAd appOpenAd;
    /** 1 once an app-open ad has loaded. */
    public int loadState = 0;
    /**
     * A gate that the caller must open. Nothing in this class sets it to true.
     */
    public boolean canShowAd = false;

    public AppOpenSplashManager(MyApplication application, OnSplashFinished onSplashFinished) {
        this.application = application;
        this.onSplashFinished = onSplashFinished;
    }

    public void fetchAd(Activity activity) {
        // Each getAdData call parses the stored JSON again. When no settings are stored, the
        // master switch reads false and no load is requested.
        if (AdSwitch.allAdsOn(MyApplication.adStore, activity) && application.getAdData(activity).getAllOpenAdOnOff()) {
            AppOpenAd.load(activity, application.getAdData(activity).getAdmobOpenId(), new AdRequest.Builder().build(),
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            Constant.printLog("AppOpen : onAdLoaded");
                            // Only a successful load sets the ad and loadState 1. A failed load
                            // leaves both unchanged, so showAd later finishes without an ad.
                            appOpenAd = ad;
                            loadState = 1;
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError error) {
                            Constant.printLog("AppOpen : onAdFailedToLoad : " + error.getMessage());
                        }
                    });
        }
    }

    public void showAd() {
        if (!canShowAd || appOpenAd == null) {
            onSplashFinished.onFinished();
            return;
        }
        // The callback is set before show so that both dismissal and show failure continue the
        // splash.
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                onSplashFinished.onFinished();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                Constant.printLog("AppOpen : onAdFailedToShow : " + error.getMessage());
                onSplashFinished.onFinished();
            }
        });
        // The ad shows over MyApplication.currentActivity, not over the activity passed to
        // fetchAd, so that field must be set by the time showAd runs.
        appOpenAd.show(MyApplication.currentActivity);
        // The ad is cleared right after show, so a second showAd finishes at once instead of
        // showing it again. loadState stays 1.
        appOpenAd = null;
    }

    public interface OnSplashFinished {
        void onFinished();
    }
}
