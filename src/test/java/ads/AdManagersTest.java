/*
 * Robolectric tests that build HomeActivity and drive the AppLovin and fallback ad managers.
 * Settings are read from stubs/ad-settings.json and stored in USER_PREF the way the app stores
 * them. Each test edits the settings object and calls home() again so the next getAdData sees the
 * change. idle() advances the main looper so that pending loads, shows and dismissals complete.
 * Assertions check ad readiness, callback counts and stored interval counters.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telrerel.downloader.allvideodownloader.Activity.HomeActivity;
import com.telrerel.downloader.allvideodownloader.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileReader;
import java.io.IOException;
import java.time.Duration;

import fallback.BackFallbackManager;
import fallback.BannerFallbackManager;
import fallback.InterFallbackManager;
import fallback.NativeFallbackManager;
import store.AppPrefsHolder;

/** The ads that HomeActivity starts, with ad settings stored as the app stores them, against the ad stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AdManagersTest {
    /**
     * Parsed in setUp; tests change keys with addProperty, and the change takes effect only at the
     * next home() call.
     */
    JsonObject settings;
    /**
     * Counts close callbacks across one test. JUnit makes a new test instance for every method, so
     * it starts at 0.
     */
    int closed;

    /** The managers keep their ads in static fields: each test starts with none, and none showing. */
    public static void resetAds() {
        // The AppLovin interstitials are destroyed before the references are dropped, so ads from
        // an earlier test are released rather than left live.
        if (InterstitialManager.interstitialAd != null) {
            InterstitialManager.interstitialAd.destroy();
        }
        if (BackInterstitialManager.backInterstitialAd != null) {
            BackInterstitialManager.backInterstitialAd.destroy();
        }
        InterstitialManager.instance = null;
        InterstitialManager.interstitialAd = null;
        BackInterstitialManager.instance = null;
        BackInterstitialManager.backInterstitialAd = null;
        NativeAdManager.instance = null;
        // The native cache is a static collection, so it is cleared here rather than replaced.
        NativeAdManager.cachedNativeAds.clear();
        NativeBannerAdManager.instance = null;
        InterFallbackManager.instance = null;
        BackFallbackManager.instance = null;
        NativeFallbackManager.instance = null;
        BannerFallbackManager.instance = null;
    }

    @Before
    public void setUp() throws IOException {
        resetAds();
        // A relative path, resolved against the working directory of the test run.
        settings = new Gson().fromJson(new FileReader("stubs/ad-settings.json"), JsonObject.class);
    }

    /**
     * commit() writes synchronously, so the settings are stored before the activity is built and
     * its onCreate reads them. Each call returns a new HomeActivity. Tests sometimes call it only
     * to store settings and keep using an earlier activity.
     */
    HomeActivity home() {
        RuntimeEnvironment.getApplication().getSharedPreferences("USER_PREF", 0).edit()
                .putString("response_data_ad", settings.toString()).commit();
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * Runs every main-looper task due within one second of simulated time.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void interstitialShowsOnMultiplesOfInterCountAndNeverAtZero() {
        settings.addProperty("callInterAsBack", true);
        HomeActivity home = home();
        InterstitialManager.getInstance().loadInterstitial(home);
        idle();
        // The first back press shows the loaded ad; the screen stays open until idle lets the ad
        // be hidden and finish run.
        home.onBackPressed();
        assertFalse("counter 0: the AppLovin ad shows", InterstitialManager.interstitialAd.isReady());
        assertFalse(home.isFinishing());
        idle();
        assertTrue("the home screen finishes when the ad is hidden", home.isFinishing());
        InterstitialManager.getInstance().showInterstitial(home, () -> closed++);
        assertEquals("counter 1 skips and closes at once", 1, closed);
        assertTrue(InterstitialManager.interstitialAd.isReady());
        InterstitialManager.getInstance().showInterstitial(home, () -> closed++);
        assertFalse("counter 2 shows", InterstitialManager.interstitialAd.isReady());
        idle();
        assertEquals(2, closed);
        // The regular interstitial never touches the back counter.
        assertEquals(0, AppPrefsHolder.getPrefs().getInt("App_Back_Interval_count"));

        settings.addProperty("interCount", 0);
        // This call only stores interCount 0; the first activity is still the one used.
        home();
        for (int i = 0; i < 3; i++) {
            InterstitialManager.getInstance().showInterstitial(home, () -> closed++);
            assertTrue(InterstitialManager.interstitialAd.isReady());
        }
        assertEquals(5, closed);
    }

    @Test
    public void withoutAnAppLovinInterstitialTheFallbackShowsOnlyWhenAfterApplovinAdIsZero() {
        settings.addProperty("applovinInterId", "");
        settings.addProperty("afterApplovinAd", 0);
        HomeActivity home = home();
        InterFallbackManager.getInstance().init(home);
        idle();
        InterstitialManager.getInstance().showInterstitial(home, () -> closed++);
        assertNull("the fallback's ad is shown", InterFallbackManager.getInstance().interstitialAd);
        assertEquals(0, closed);
        idle();
        assertEquals("closed when the fallback's ad is dismissed", 1, closed);

        settings.addProperty("afterApplovinAd", 1);
        home();
        // Lets the reload, started when the earlier fallback ad was dismissed, complete.
        idle();
        assertNotNull("the fallback loaded the next", InterFallbackManager.getInstance().interstitialAd);
        InterstitialManager.getInstance().showInterstitial(home, () -> closed++);
        assertEquals("closed at once, without an ad", 2, closed);
        assertNotNull(InterFallbackManager.getInstance().interstitialAd);
    }

    @Test
    public void backPressShowsTheBackInterstitialOnItsOwnCounterElseTheBackFallback() {
        settings.addProperty("afterApplovinAd", 0);
        HomeActivity home = home();
        BackInterstitialManager.getInstance().loadBackInterstitial(home);
        BackFallbackManager.getInstance().init(home);
        idle();
        home.onBackPressed();
        assertFalse("counter 0: the AppLovin back ad shows", BackInterstitialManager.backInterstitialAd.isReady());
        idle();
        assertTrue(home.isFinishing());
        assertEquals(1, AppPrefsHolder.getPrefs().getInt("App_Back_Interval_count"));
        assertEquals(0, AppPrefsHolder.getPrefs().getInt("App_Interval_count"));
        BackInterstitialManager.getInstance().showBackInterstitial(home, () -> closed++);
        assertEquals("counter 1 skips", 1, closed);

        // Dropping the AppLovin ad forces the back fallback, which may show because
        // afterApplovinAd is 0.
        BackInterstitialManager.backInterstitialAd = null;
        BackInterstitialManager.getInstance().showBackInterstitial(home, () -> closed++);
        assertNull("no AppLovin ad: the back fallback's ad is shown", BackFallbackManager.getInstance().interstitialAd);
        idle();
        assertEquals(2, closed);
        assertEquals(2, AppPrefsHolder.getPrefs().getInt("App_Back_Interval_count"));
    }

    @Test
    public void anInterstitialThatCannotShowOverAnotherStillReportsItsClose() {
        settings.addProperty("interCount", 1);
        settings.addProperty("backInterCount", 1);
        HomeActivity home = home();
        InterstitialManager.getInstance().loadInterstitial(home);
        BackInterstitialManager.getInstance().loadBackInterstitial(home);
        idle();
        InterstitialManager.getInstance().showInterstitial(home, () -> closed++);
        BackInterstitialManager.getInstance().showBackInterstitial(home, () -> closed++);
        assertEquals("the back ad fails to show over the interstitial", 1, closed);
        idle();
        assertEquals(2, closed);
        BackInterstitialManager.getInstance().showBackInterstitial(home, () -> closed++);
        InterstitialManager.getInstance().showInterstitial(home, () -> closed++);
        assertEquals("the interstitial fails to show over the back ad", 3, closed);
        idle();
        assertEquals(4, closed);
    }

    @Test
    public void aLoadThatCannotStartLeavesTheGuardOpenAndALoadDestroysTheAdItReplaces() {
        settings.addProperty("applovinBackInterAdsOnOff", false);
        HomeActivity home = home();
        BackInterstitialManager.getInstance().loadBackInterstitial(home);
        settings.addProperty("applovinBackInterAdsOnOff", true);
        home();
        BackInterstitialManager.getInstance().loadBackInterstitial(home);
        assertNotNull(BackInterstitialManager.backInterstitialAd);

        settings.addProperty("adLoading", false);
        home();
        InterstitialManager.getInstance().loadInterstitial(home);
        MaxInterstitialAd replaced = InterstitialManager.interstitialAd;
        InterstitialManager.getInstance().loadInterstitial(home);
        idle();
        assertFalse("the replaced ad was destroyed before it loaded", replaced.isReady());
        assertTrue(InterstitialManager.interstitialAd.isReady());
    }

    @Test
    public void nativeAdComesFromTheCacheOrALoadOrTheFallback() {
        HomeActivity first = home();
        assertEquals(View.GONE, first.findViewById(R.id.nativeAd).getVisibility());
        idle();
        assertShows(first, R.id.nativeAd, R.id.ad_space);
        assertEquals(1, NativeAdManager.cachedNativeAds.size());
        HomeActivity second = home();
        assertTrue("the cached ad shows at once", NativeAdManager.cachedNativeAds.isEmpty());
        assertShows(second, R.id.nativeAd, R.id.ad_space);

        idle();
        resetAds();
        settings.addProperty("applovinNativeId", "");
        settings.addProperty("afterApplovinAdLoadAtTime", 0);
        NativeFallbackManager.getInstance().init(home());
        idle();
        HomeActivity failed = home();
        idle();
        assertShows(failed, R.id.nativeAd, R.id.ad_space);
        assertEquals(AdView.class, ((FrameLayout) failed.findViewById(R.id.nativeAd)).getChildAt(0).getClass());
    }

    @Test
    public void nativeBannerShowsFromAppLovinOrFromTheFallbackWhenAfterApplovinAdIsZero() {
        HomeActivity home = home();
        idle();
        assertShows(home, R.id.nativeAdBanner, R.id.ad_space_banner);
        assertEquals("Ad max-native-banner", ((TextView) home.findViewById(R.id.nativeAdBanner).findViewById(R.id.title_text_view)).getText().toString());

        settings.addProperty("afterApplovinAd", 0);
        BannerFallbackManager.getInstance().init(home());
        idle();
        HomeActivity fallback = home();
        assertShows(fallback, R.id.nativeAdBanner, R.id.ad_space_banner);
        assertTrue(((FrameLayout) fallback.findViewById(R.id.nativeAdBanner)).getChildAt(0) instanceof AdView);
    }

    /**
     * A shown ad means the container is visible, the placeholder is gone, and the container holds
     * exactly one child, so an ad added twice would also fail.
     */
    static void assertShows(HomeActivity home, int containerId, int placeholderId) {
        assertEquals(View.VISIBLE, home.findViewById(containerId).getVisibility());
        assertEquals(View.GONE, home.findViewById(placeholderId).getVisibility());
        assertEquals(1, ((FrameLayout) home.findViewById(containerId)).getChildCount());
    }
}
