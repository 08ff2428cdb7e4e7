/*
 * Drives SplashActivity under Robolectric against a local ApiServer and checks where each start
 * leads: the next screen's intent, the values left in AppPrefsHolder's prefs, and the sheets or
 * dialogs shown on the way. Each test first clears ad state and ApiClient.retrofit and starts a
 * new server. It then edits the server's appKey or settings before calling start, so every splash
 * reads that test's answer. Time moves only through runUntil, which steps the main looper in 100
 * ms slices until a condition holds, and nextScreen builds on it to wait for the splash to launch
 * its successor.
 */
package com.telrerel.downloader.allvideodownloader.AllAds.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;
import com.onesignal.OneSignal;
import com.onesignal.debug.LogLevel;
import com.telrerel.downloader.allvideodownloader.Activity.HomeActivity;
import com.telrerel.downloader.allvideodownloader.MyApplication;
import com.telrerel.downloader.allvideodownloader.R;
import com.telrerel.downloader.allvideodownloader.Utils.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import ads.AdManagersTest;
import ads.BackInterstitialManager;
import ads.BannerHolder;
import ads.InterstitialManager;
import api.ApiClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import server.ApiServer;
import store.AppPrefsHolder;

/** The splash screen, through SplashActivity as the app joins it, against the stand-in API server. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * A new server per test; tests change its appKey and settings between starts, so two splashes
     * in one test can get different answers.
     */
    ApiServer server;

    @Before
    public void startServer() throws Exception {
        // Ad managers keep static state that the tests read directly (BannerHolder.squareBanner,
        // InterstitialManager.interstitialAd), so it is reset first so that an earlier test's
        // loaded ads do not count here.
        AdManagersTest.resetAds();
        server = new ApiServer();
        // One test points ApiClient.retrofit at another base URL; clearing it here keeps that
        // client from reaching the next test.
        ApiClient.retrofit = null;
    }

    @After
    public void stopServer() {
        // Stops the server even when a test fails; serverAnswersReachTheCardOrAreStored also stops
        // it early to simulate going offline.
        server.stop();
    }

    /** Runs the main looper, the app's clock, until done holds, for at most 15 s of real time. */
    public static void runUntil(BooleanSupplier done) {
        // When time runs out the loop just returns without failing, so the caller's next assertion
        // is what reports the timeout.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each slice runs every post due within 100 ms, such as the ad stubs' 100 ms
            // callbacks, so one or two passes are enough for them.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // The short real sleep gives other threads, such as those answering HTTP calls,
                // time to deliver before the next slice.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * With firstStart false the prefs say this is not the first install before the activity
     * exists. setup() then runs create, start and resume, so the splash has begun its work when
     * this returns.
     */
    static SplashActivity start(boolean firstStart) {
        if (!firstStart) {
            AppPrefsHolder.getPrefs().putBoolean("isFirstTimeInstall", false);
        }
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    static Intent nextScreen(Activity activity) {
        // A one-slot array, because the lambda cannot assign a local; getNextStartedActivity
        // consumes each intent, so the one found is kept here. The result is null if nothing
        // starts within 15 s.
        Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    static String className(Intent intent) {
        return intent.getComponent().getShortClassName();
    }

    /** The start: README's start command runs this one, printing the log and each screen it opens. */
    @Test
    public void startRunsTheSplashToTheHomeScreen() {
        // Sends the app's log to standard output, so a run shows each step of the start.
        ShadowLog.stream = System.out;
        SplashActivity splash = start(true);
        Intent home = nextScreen(splash);
        System.out.println("== screen: " + className(home));
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertFalse(AppPrefsHolder.getPrefs().getBoolean("isFirstTimeInstall", true));
        assertTrue(AppPrefsHolder.getPrefs().getBoolean("isFirstTimeCoonect", false));
        // With no referrer service bound, as here, the stored source is 3; the referrer test gets
        // 1 and 2 from its two referrers.
        assertEquals(3, AppPrefsHolder.getPrefs().getInt("MARLETING_COMPLANY", 0));
        // The app-open ad loaded, was shown, and the next screen followed its dismissal.
        assertEquals(1, splash.appOpenSplashManager.loadState);
        assertNull(splash.appOpenSplashManager.appOpenAd);
        // initAds loaded the square banner, and AppLovin's init preloaded its interstitials.
        assertEquals(1, BannerHolder.squareBanner.getChildCount());
        assertTrue(InterstitialManager.interstitialAd.isReady() && BackInterstitialManager.backInterstitialAd.isReady());

        // The home screen is built from the splash's own intent, so any extras the splash put in
        // it reach HomeActivity.
        HomeActivity screen = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        // Both native ads load through the loader's 100 ms post. Each title reads "Ad " plus the
        // ad unit id, so "Ad max-native" shows that the id came from the server.
        runUntil(() -> screen.findViewById(R.id.nativeAd).getVisibility() == View.VISIBLE
                && screen.findViewById(R.id.nativeAdBanner).getVisibility() == View.VISIBLE);
        System.out.println("== home screen shows: " + texts(screen.getWindow().getDecorView()));
        assertEquals("Ad max-native", ((TextView) screen.findViewById(R.id.nativeAd).findViewById(R.id.title_text_view)).getText().toString());
        assertEquals("Ad max-native-banner", ((TextView) screen.findViewById(R.id.nativeAdBanner).findViewById(R.id.title_text_view)).getText().toString());
    }

    @Test
    public void referrerPicksTheMarketingSource() {
        Context app = RuntimeEnvironment.getApplication();
        // The install referrer client resolves this bind intent to a service and looks up the
        // store package, so both are registered on the shadow package manager before any start.
        Intent bind = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(new ComponentName(
                "com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService"));
        ResolveInfo service = new ResolveInfo();
        service.serviceInfo = new ServiceInfo();
        service.serviceInfo.packageName = "com.android.vending";
        service.serviceInfo.name = bind.getComponent().getClassName();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(bind, service);
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.versionCode = 80837300;
        shadowOf(app.getPackageManager()).installPackage(store);
        // Pass 0, a Google referrer with a gclid, must store 1; pass 1, a Facebook referrer, must
        // store 2 (the i + 1 asserted below).
        String[] referrer = {"utm_source=google&gclid=abc", "utm_source=facebook"};
        for (int i = 0; i < referrer.length; i++) {
            String installReferrer = referrer[i];
            // Each pass binds a new service whose c answers any request with a bundle carrying
            // this pass's string as install_referrer.
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(bind.getComponent(),
                    new IGetInstallReferrerService.Stub() {
                        @Override
                        public Bundle c(Bundle request) {
                            Bundle details = new Bundle();
                            details.putString("install_referrer", installReferrer);
                            return details;
                        }
                    });
            // The previous start cleared this flag (asserted below), so it is set again so that
            // each start reads the referrer anew.
            AppPrefsHolder.getPrefs().putBoolean("isFirstTimeInstall", true);
            // Waiting for the next screen means the splash has finished with the referrer and
            // stored its source.
            nextScreen(start(true));
            assertEquals(i + 1, AppPrefsHolder.getPrefs().getInt("MARLETING_COMPLANY", 0));
            assertFalse(AppPrefsHolder.getPrefs().getBoolean("isFirstTimeInstall", true));
        }
    }

    @Test
    public void deviceChecksOpenTheirSheetsWhoseButtonsAct() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network the Internet sheet is already up when setup returns, so no
        // runUntil is needed.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity splash = start(false);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Internet Error !!", text(sheet, R.id.txt_title));
        sheet.findViewById(R.id.btn_retry).performClick();
        // Retrying while still offline shows a new sheet; the latest dialog differing from the old
        // one proves the check ran again.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("retry fetches again", ShadowDialog.getLatestDialog() != sheet && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();
        assertTrue(splash.isFinishing());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Restoring the network and adding a connected network of type 17 leads to the VPN sheet,
        // which hides its exit button.
        shadowOf(connectivity).setNetworkInfo(17, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, 17, 0, true, NetworkInfo.State.CONNECTED));
        start(false);
        sheet = ShadowDialog.getLatestDialog();
        assertEquals("VPN Detected !!", text(sheet, R.id.txt_title));
        assertEquals(View.GONE, sheet.findViewById(R.id.btn_exit).getVisibility());
        sheet.findViewById(R.id.btn_retry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("retry fetches again", ShadowDialog.getLatestDialog() != sheet && ShadowDialog.getLatestDialog().isShowing());

        shadowOf(connectivity).setNetworkInfo(17, null);
        // Once the type-17 network is removed, turning development settings on leads to the
        // Developer Option sheet.
        Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "development_settings_enabled", 1);
        splash = start(false);
        sheet = ShadowDialog.getLatestDialog();
        assertEquals("Developer Option !!", text(sheet, R.id.txt_title));
        sheet.findViewById(R.id.btn_retry).performClick();
        // Retry here opens the developer settings screen at once during the click, so no idling is
        // needed before reading it.
        assertEquals("android.settings.APPLICATION_DEVELOPMENT_SETTINGS", shadowOf(splash).getNextStartedActivity().getAction());
        // On this sheet it is exit, not retry, that closes it and starts a new check.
        sheet.findViewById(R.id.btn_exit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("retry fetches again", ShadowDialog.getLatestDialog() != sheet && ShadowDialog.getLatestDialog().isShowing());
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void serverAnswersReachTheCardOrAreStored() {
        // Verbose logging makes OneSignal's init log reach ShadowLog, where the app id sent by the
        // server is checked below.
        OneSignal.getDebug().setLogLevel(LogLevel.VERBOSE);
        // With a wrong key the server refuses the request, and the splash shows the server's
        // message on its card instead of moving on.
        server.appKey = "another app's key";
        SplashActivity splash = start(false);
        runUntil(() -> splash.noInternetCard.getVisibility() == View.VISIBLE);
        assertEquals("Unknown app key", splash.noticeText.getText().toString());
        server.appKey = Constant.getKey();
        server.settings.addProperty("defultInterCountstart", 5);
        // The back count is set to 4 first, so the 0 asserted below proves the start reset it,
        // while the other count takes the server's 5.
        AppPrefsHolder.getPrefs().putInt("App_Back_Interval_count", 4);
        splash.retryButton.performClick();
        // The card hides during the click itself, before any new answer arrives.
        assertEquals(View.GONE, splash.noInternetCard.getVisibility());
        assertEquals(HomeActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
        assertEquals("admob-open", MyApplication.instance.getAdData(splash).getAdmobOpenId());
        assertEquals(5, AppPrefsHolder.getPrefs().getInt("App_Interval_count", 0));
        assertEquals(0, AppPrefsHolder.getPrefs().getInt("App_Back_Interval_count", -1));
        assertTrue(ShadowLog.getLogsForTag("OneSignal").get(0).msg.contains("onesignal-app"));

        // A base URL with no route behind it makes the server answer with an HTTP error, which the
        // splash shows with the same text as a failed connection.
        ApiClient.retrofit = new Retrofit.Builder().baseUrl("http://localhost:8089/missing/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        SplashActivity notFound = start(false);
        runUntil(() -> notFound.noInternetCard.getVisibility() == View.VISIBLE);
        assertEquals("an HTTP error shows as a failure", "Api time out error !!", notFound.noticeText.getText().toString());

        ApiClient.retrofit = null;
        // Stopping the server makes the call fail to connect; the failure is logged under the
        // Crashlytics tag with its throwable.
        server.stop();
        SplashActivity offline = start(false);
        runUntil(() -> offline.noInternetCard.getVisibility() == View.VISIBLE);
        assertEquals("Api time out error !!", offline.noticeText.getText().toString());
        assertNotNull(ShadowLog.getLogsForTag("FirebaseCrashlytics").get(0).throwable);
    }

    @Test
    public void anotherVersionOpensTheUpdateDialogAndStopsTheStart() {
        // An app version different from the installed one opens a dialog that cannot be cancelled.
        server.settings.addProperty("appVersion", 2);
        SplashActivity splash = start(false);
        runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("market://details?id=" + splash.getPackageName(), shadowOf(splash).getNextStartedActivity().getDataString());
        // Ten seconds covers any delayed navigation, so no started activity afterwards proves that
        // the start has stopped at the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void settingsChooseTheNextScreen() {
        server.settings.addProperty("maintenanceScreenOnOff", true);
        SplashActivity splash = start(false);
        assertEquals(MaintenanceActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // addProperty replaces the earlier value of the same name on the Gson object, so
        // maintenance is off for this start.
        server.settings.addProperty("maintenanceScreenOnOff", false);
        server.settings.addProperty("policyScreenOnOff", true);
        SplashActivity policySplash = start(false);
        Intent policy = nextScreen(policySplash);
        assertEquals(Policy_Activity.class.getName(), policy.getComponent().getClassName());
        Policy_Activity screen = Robolectric.buildActivity(Policy_Activity.class, policy).setup().get();
        screen.findViewById(R.id.btn_accept).performClick();
        assertTrue(AppPrefsHolder.getPrefs().getBoolean("ISPOLICYACCEPT", false));
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Once the policy has been accepted, a later start with the policy screen still switched
        // on goes straight to the home screen.
        assertEquals(HomeActivity.class.getName(), nextScreen(start(false)).getComponent().getClassName());
    }

    /**
     * Walks the view tree depth first. A view that is not visible drops its whole subtree, and
     * each TextView, buttons included, adds its text in brackets.
     */
    static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return "[" + ((TextView) view).getText() + "] ";
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                text.append(texts(group.getChildAt(i)));
            }
        }
        return text.toString();
    }
}
