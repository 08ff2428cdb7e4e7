/*
 * Shows the native ad and the native banner when the screen is created, and sends back presses
 * through an interstitial. The screen finishes only when the ad flow reports its close.
 */
package com.telrerel.downloader.allvideodownloader.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.telrerel.downloader.allvideodownloader.MyApplication;
import com.telrerel.downloader.allvideodownloader.R;

import ads.BackInterstitialManager;
import ads.InterstitialManager;
import ads.NativeAdManager;
import ads.NativeBannerAdManager;

/** The home screen: it shows the native ad and the native banner, and an interstitial on back. */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        NativeAdManager.getInstance().showCachedNativeAd(this, null);
        // The banner manager's static instance is created here on first use, because nothing else
        // guarantees that it exists. The test's resetAds sets it back to null.
        if (NativeBannerAdManager.instance == null) {
            NativeBannerAdManager.instance = new NativeBannerAdManager();
        }
        NativeBannerAdManager.instance.showBannerAd(this);
    }

    @Override
    public void onBackPressed() {
        // When callInterAsBack is on, back presses use the regular interstitial and its counter;
        // otherwise they use the separate back interstitial. In both cases finish is passed as the
        // close callback, so the screen stays open until the ad is gone.
        if (MyApplication.adStore.getAdData(this).getCallInterAsBack()) {
            InterstitialManager.getInstance().showInterstitial(this, this::finish);
        } else {
            BackInterstitialManager.getInstance().showBackInterstitial(this, this::finish);
        }
    }
}
