/*
 * Decides at launch whether the app may continue, loads the remote ad configuration and then hands
 * off to the next screen. On a first install it tries to bind the Play Store install referrer
 * service and passes the outcome to a ReferrerStateListener; later launches go straight to
 * fetchData. fetchData stops on no network, an active VPN or enabled developer options and shows a
 * bottom sheet whose dismissal retries; otherwise it calls the API, stores the returned
 * DataResponse as JSON and either shows an update dialog or requests consent. The consent
 * listeners, initAds and the app open ad manager then lead to startNextScreen, which finishes this
 * activity.
 */
package com.telrerel.downloader.allvideodownloader.AllAds.Activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import c9.e_2;

import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.internal.consent_sdk.zzd;
import com.google.android.gms.internal.consent_sdk.zzk;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.onesignal.OneSignal;
import com.telrerel.downloader.allvideodownloader.Activity.HomeActivity;
import com.telrerel.downloader.allvideodownloader.AllAds.Api.AdModel.ApiModel;
import com.telrerel.downloader.allvideodownloader.AllAds.Api.AdModel.DataResponse;
import com.telrerel.downloader.allvideodownloader.AllAds.Google.AppOpenSplashManager;
import com.telrerel.downloader.allvideodownloader.MyApplication;
import com.telrerel.downloader.allvideodownloader.R;
import com.telrerel.downloader.allvideodownloader.Utils.Constant;

import j9.f_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import ads.BannerHolder;
import ads.FallbackManager;
import ads.SquareBannerListener;

import fallback.BackFallbackManager;
import fallback.BannerFallbackManager;
import fallback.InterFallbackManager;
import fallback.NativeFallbackManager;

import api.ApiClient;
import api.ApiService;
import api.LoggingInterceptor;

import mediation.AppLovinInitListener;

import n9.v_2;

import splash.ConsentFailureListener;
import splash.ConsentUpdateListener;
import splash.ReferrerStateListener;

import update.UpdateDialog;

import store.AppPrefsHolder;

public class SplashActivity extends AppCompatActivity {
    /**
     * Fallback for versionCode when the package lookup in onCreate fails.
     */
    public static final int DEFAULT_INT = 0;
    public MyApplication application;
    public AppOpenSplashManager appOpenSplashManager;
    public CardView noInternetCard;
    public TextView noticeText, exitButton, retryButton;
    public ArrayList<DataResponse> dataResponses = new ArrayList<>();
    /**
     * Consent information obtained in checkForConsent; held in a field so it outlives that method
     * while the asynchronous consent update runs.
     */
    public zzk consentInformation;

    /**
     * Installed version code, read in onCreate and compared with DataResponse.getAppVersion in
     * onResponse to decide whether the update dialog is shown.
     */
    public int versionCode = DEFAULT_INT;

    @SuppressLint({"HardwareIds", "SourceLockedOrientationActivity"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so title removal and the
        // fullscreen flag come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        // Stored in MyApplication's static field before any of the asynchronous work below starts.
        MyApplication.currentActivity = this;
        application = MyApplication.instance;
        noInternetCard = findViewById(R.id.card_nointernet);
        noticeText = findViewById(R.id.txt_notice);
        exitButton = findViewById(R.id.btn_exit);
        retryButton = findViewById(R.id.btn_retry);
        exitButton.setOnClickListener(v -> onBackPressed());
        // Retry on the in-layout notice card hides it and replays fetchData with the flag and
        // source last saved by fetchData; 3 is the source used when nothing has been saved yet.
        retryButton.setOnClickListener(v -> {
            noInternetCard.setVisibility(View.GONE);
            fetchData(AppPrefsHolder.getPrefs().getBoolean("isFirstTimeCoonect", false), AppPrefsHolder.getPrefs().getInt("MARLETING_COMPLANY", 3));
        });

        // If the lookup fails, versionCode stays 0 and the error is only logged.
        PackageManager manager = this.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(
                    this.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Log.e("errorLog", e.toString());
        }

        MyApplication.instance.logEvent("METHOD_1", "CallApi", "Call");
        // The key defaults to true when absent. In this branch fetchData is not called directly:
        // every path either reports a response code to ReferrerStateListener or ends with a bound
        // connection that wraps it.
        if (AppPrefsHolder.getPrefs().getBoolean("isFirstTimeInstall", true)) {
            // Connect to the Play Store install referrer service
            o3.b_2 referrerClient = new o3.b_2(this);
            ReferrerStateListener referrerListener = new ReferrerStateListener(this, referrerClient);
            // The client's a field selects the path. A value of 2 with both c and d set reports OK
            // at once. Values 1 and 3 report DEVELOPER_ERROR, and any other value starts a new
            // binding.
            int clientState = referrerClient.a;
            if (clientState == 2 && referrerClient.c != null && referrerClient.d != null) {
                AppPrefsHolder.logInfo("Service connection is valid. No need to re-initialize.");
                referrerListener.onInstallReferrerSetupFinished(InstallReferrerResponse.OK);
            } else if (clientState == 1) {
                AppPrefsHolder.logWarning("Client is already in the process of connecting to the service.");
                referrerListener.onInstallReferrerSetupFinished(InstallReferrerResponse.DEVELOPER_ERROR);
            } else if (clientState == 3) {
                AppPrefsHolder.logWarning("Client was already closed and can't be reused. Please create another instance.");
                referrerListener.onInstallReferrerSetupFinished(InstallReferrerResponse.DEVELOPER_ERROR);
            } else {
                AppPrefsHolder.logInfo("Starting install referrer service setup.");
                // The intent names the Play Store referrer service component explicitly, so only
                // that package can match the query and the bind.
                Intent intent = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE");
                intent.setComponent(new ComponentName("com.android.vending",
                        "com.google.android.finsky.externalreferrer.GetInstallReferrerService"));
                List<ResolveInfo> services = referrerClient.b.getPackageManager().queryIntentServices(intent, 0);
                // A null or empty query result falls through to the final report, which resets a
                // to 0 and reports FEATURE_NOT_SUPPORTED.
                if (services != null && !services.isEmpty()) {
                    ServiceInfo serviceInfo = services.get(0).serviceInfo;
                    if (serviceInfo != null) {
                        String packageName = serviceInfo.packageName;
                        String name = serviceInfo.name;
                        // The resolved service must belong to the Play Store package and have a
                        // name; otherwise control drops to the FEATURE_NOT_SUPPORTED report below.
                        if ("com.android.vending".equals(packageName) && name != null) {
                            PackageManager storeManager = referrerClient.b.getPackageManager();
                            boolean isStoreCompatible;
                            try {
                                // The store's versionCode must be at least 80837300 for binding to
                                // be tried; a store package that cannot be found counts as
                                // incompatible.
                                isStoreCompatible = storeManager.getPackageInfo("com.android.vending", PackageManager.GET_META_DATA).versionCode >= 80837300;
                            } catch (PackageManager.NameNotFoundException e) {
                                isStoreCompatible = false;
                            }
                            if (isStoreCompatible) {
                                Intent bindIntent = new Intent(intent);
                                // The connection wraps referrerListener and is stored in d, the
                                // same field tested by the state check above, before bindService
                                // runs.
                                o3.b_2.a_2 connection = referrerClient.d = referrerClient.new a_2(referrerListener);
                                boolean isBound;
                                try {
                                    // BIND_AUTO_CREATE starts the service if needed. A
                                    // SecurityException resets a to 0 and reports PERMISSION_ERROR
                                    // instead of crashing onCreate.
                                    isBound = referrerClient.b.bindService(bindIntent, connection, Context.BIND_AUTO_CREATE);
                                } catch (SecurityException e) {
                                    AppPrefsHolder.logWarning("No permission to connect to service.");
                                    referrerClient.a = 0;
                                    referrerListener.onInstallReferrerSetupFinished(InstallReferrerResponse.PERMISSION_ERROR);
                                    return;
                                }
                                // On success nothing more happens here, and the result arrives
                                // later through the connection. A false return resets a and
                                // reports SERVICE_UNAVAILABLE.
                                if (isBound) {
                                    AppPrefsHolder.logInfo("Service was bonded successfully.");
                                    return;
                                }
                                AppPrefsHolder.logWarning("Connection to service is blocked.");
                                referrerClient.a = 0;
                                referrerListener.onInstallReferrerSetupFinished(InstallReferrerResponse.SERVICE_UNAVAILABLE);
                                return;
                            }
                        }
                        AppPrefsHolder.logWarning("Play Store missing or incompatible. Version 8.3.73 or later required.");
                        referrerClient.a = 0;
                        referrerListener.onInstallReferrerSetupFinished(InstallReferrerResponse.FEATURE_NOT_SUPPORTED);
                        return;
                    }
                }
                referrerClient.a = 0;
                AppPrefsHolder.logInfo("Install Referrer service unavailable on device.");
                referrerListener.onInstallReferrerSetupFinished(InstallReferrerResponse.FEATURE_NOT_SUPPORTED);
            }
        } else {
            fetchData(AppPrefsHolder.getPrefs().getBoolean("isFirstTimeCoonect", false), AppPrefsHolder.getPrefs().getInt("MARLETING_COMPLANY", 3));
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reapplied on every resume so the navigation bar is hidden again after returning to the
        // screen; sticky immersive lets a swipe show the bars only briefly.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }


    @SuppressLint("HardwareIds")
    public final void fetchData(boolean isFirstTimeCall, int source) {
        MyApplication.instance.logEvent("METHOD_2", "GetData", "Call");

        AppPrefsHolder.getPrefs().putBoolean("isFirstTimeCoonect", isFirstTimeCall);
        AppPrefsHolder.getPrefs().putInt("MARLETING_COMPLANY", source);
        NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // isConnectedOrConnecting also counts a network that is still connecting, so the request
        // can still end in onFailure.
        boolean isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();

        if (!isConnected) {
            // Sheets are skipped while the activity is finishing, so no dialog is attached to a
            // window that is going away.
            if (!isFinishing()) {
                showErrorSheet(400);
            }
            return;
        }

        boolean isVpnConnected = false;
        try {
            // getNetworkInfo(TYPE_VPN) can return null; the resulting exception is caught and
            // isVpnConnected stays false.
            isVpnConnected = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_VPN).isConnectedOrConnecting();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        if (isVpnConnected) {
            if (!isFinishing()) {
                showErrorSheet(401);
            }
            return;
        }

        // true when developer options are enabled
        boolean developerOptionsOn;
        // On API 16 and on 17 and above the same secure setting is read; below 16 the else branch
        // gives false because the SDK check fails first.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN) {
            developerOptionsOn = Settings.Secure.getInt(getContentResolver(), "development_settings_enabled", 0) != 0;
        } else {
            developerOptionsOn = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && Settings.Secure.getInt(getContentResolver(), "development_settings_enabled", 0) != 0;
        }
        if (developerOptionsOn) {
            if (!isFinishing()) {
                showErrorSheet(402);
            }
            return;
        }

        // The device's ANDROID_ID is sent with each request.
        final String deviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(), "android_id");
        // The base URL is the Base64-decoded Constant.getAdMain value with a fixed path appended,
        // and it is also stored in ApiClient.baseUrl.
        String apiUrl = new String(Base64.decode(Constant.getAdMain(), 0)) + "VD_AP008/V1/";
        ApiClient.baseUrl = apiUrl;

        // This client and Gson take effect only when ApiClient.retrofit is still null; later calls
        // reuse the first Retrofit instance with its 10 second connect, read and write timeouts.
        Gson gson = new GsonBuilder().setLenient().create();
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.addInterceptor(LoggingInterceptor.INSTANCE);
        clientBuilder.connectTimeout(10L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(10L, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(10L, TimeUnit.SECONDS);
        final OkHttpClient client = clientBuilder.build();

        if (ApiClient.retrofit == null) {
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.baseUrl(ApiClient.baseUrl);
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
            retrofitBuilder.client(client);
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()));
            ApiClient.retrofit = retrofitBuilder.build();
        }
        // getData receives the saved first-time flag, the device ID and the Base64-decoded key.
        // enqueue runs the request off the main thread, and on Android Retrofit delivers the
        // callbacks on the main thread, where the view updates below run.
        ApiClient.retrofit
                .create(ApiService.class)
                .getData(isFirstTimeCall, deviceId, new String(Base64.decode(Constant.getKey(), 0))).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                MyApplication.instance.logEvent("METHOD_3", "API_RESPONSE", "Response");
                dataResponses.clear();
                // response.body() is null for a non-2xx response, and Gson returns null for null
                // input, so such responses are routed to onFailure wrapped in an HttpException.
                ApiModel apiModel = new Gson().fromJson(response.body(), ApiModel.class);
                if (apiModel == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                Log.e("TAG", "onResponse: " + apiModel.getStatus());
                Log.e("TAG", "onResponse: " + apiModel.getMessage());
                // A false status shows the server's message on the notice card, and Retry there
                // reruns fetchData.
                if (!apiModel.getStatus()) {
                    if (!isFinishing()) {
                        noInternetCard.setVisibility(View.VISIBLE);
                        noticeText.setText(apiModel.getMessage());
                    }
                    return;
                }
                MyApplication.instance.logEvent("METHOD_4", "API_RESPONSE1", "Response");
                DataResponse dataResponse = apiModel.getData();
                // The whole DataResponse is saved as JSON under response_data_ad in the private
                // USER_PREF file before any later step runs.
                SharedPreferences.Editor editor = SplashActivity.this.getSharedPreferences("USER_PREF", MODE_PRIVATE).edit();
                editor.putString("response_data_ad", new Gson().toJson(dataResponse));
                editor.apply();
                // On every successful fetch, the interstitial counter starts at the server's start
                // value and the back counter resets to 0.
                AppPrefsHolder.getPrefs().putInt("App_Interval_count", dataResponse.getDefultInterCountstart());
                AppPrefsHolder.getPrefs().putInt("App_Back_Interval_count", 0);
                // OneSignal starts only after a successful call, because its app ID comes from the
                // response.
                OneSignal.initWithContext(SplashActivity.this, dataResponse.getOneSignalId());
                Log.e("SPP==>", "onResponse: " + SplashActivity.this.versionCode);
                // Any mismatch, higher or lower, shows the update dialog when the server flag is
                // on, and the flow stops here. For example, installed 12 against server 13 with
                // the flag on shows the dialog, and consent is never requested.
                if (versionCode != dataResponse.getAppVersion().intValue() && dataResponse.getUpdateDialogShow()) {
                    new UpdateDialog(SplashActivity.this);
                    return;
                }
                SplashActivity.this.checkForConsent();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Every failure shows the same fixed timeout text, whatever the throwable,
                // including the HttpException raised from onResponse.
                if (!isFinishing()) {
                    noInternetCard.setVisibility(View.VISIBLE);
                    noticeText.setText("Api time out error !!");
                    // The whole reporting step is in one try, so any failure while looking up
                    // components or recording the throwable is only printed; the notice card is
                    // already visible by then.
                    try {
                        f_2 firebaseCrashlytics = e_2.c().b(f_2.class);
                        Objects.requireNonNull(firebaseCrashlytics, "FirebaseCrashlytics component is not present.");

                        firebaseCrashlytics.a(t);
                        f_2 firebaseCrashlytics1 = e_2.c().b(f_2.class);
                        Objects.requireNonNull(firebaseCrashlytics1, "FirebaseCrashlytics component is not present.");
                        v_2 crashlyticsController = firebaseCrashlytics1.a.g;
                        crashlyticsController.p.trySetResult(Boolean.TRUE);
                        crashlyticsController.q.getTask();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Puts the ad data's AdMob app ID into the ApplicationInfo metaData bundle, then requests a
     * consent information update. If the package is not found or the bundle is null, the error is
     * only logged and the consent request below still runs.
     */
    private void checkForConsent() {
        Log.e("GDPR==> ", "checkForConsent");
        MyApplication.instance.logEvent("METHOD_5", "checkForConsent", "Call");
        try {
            ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = applicationInfo.metaData;
            Log.d("metaData", "Name Found: " + metaData.getString("com.google.android.gms.ads.APPLICATION_ID"));
            applicationInfo.metaData.putString("com.google.android.gms.ads.APPLICATION_ID", MyApplication.instance.getAdData(this).getAdmobAppId());
            Log.e("metaData", "ReNamed Found: " + metaData.getString("com.google.android.gms.ads.APPLICATION_ID"));
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("metaData", "Failed to load meta-data, NameNotFound: " + e.getMessage());
        } catch (NullPointerException e2) {
            Log.e("metaData", "Failed to load meta-data, NullPointer: " + e2.getMessage());
        }

        a9.a_2.a_3 debugSettingsBuilder = new a9.a_2.a_3(this);
        debugSettingsBuilder.c = 1;
        debugSettingsBuilder.a.add("78B77D5CEDCF2FC8A90BCA556ADD25B8");
        debugSettingsBuilder.a();

        a9.d.a_2 paramsBuilder = new a9.d.a_2();
        paramsBuilder.a = false;
        a9.d params = new a9.d(paramsBuilder);

        consentInformation = zzd.zza(this).zzb();
        // The request is asynchronous, so this method returns before any result; success and
        // failure go to the two listeners, and both receive this activity.
        consentInformation.requestConsentInfoUpdate(this, params, new ConsentUpdateListener(this), new ConsentFailureListener(this));
    }

    /**
     * Opens Policy_Activity only when ISPOLICYACCEPT is false and the ad data enables the policy
     * screen, and HomeActivity otherwise. For example, not accepted with the screen on opens the
     * policy, while accepted opens home either way. Both paths finish this activity, so Back does
     * not return to the splash.
     */
    public final void startNextScreen() {
        MyApplication.instance.logEvent("METHOD_7", "Start_APP", "Call");
        if (!AppPrefsHolder.getPrefs().getBoolean("ISPOLICYACCEPT", false) && MyApplication.instance.getAdData(this).getPolicyScreenOnOff()) {
            startActivity(new Intent(this, Policy_Activity.class));
            finish();
        } else {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
    }

    /**
     * Initialises the ad SDKs and fallback managers and preloads a square banner when it is
     * enabled. It then picks one exit: the maintenance screen, a timed wait for the app open ad,
     * or startNextScreen directly.
     */
    public final void initAds() {
        MyApplication.instance.logEvent("METHOD_6", "gotoSkip", "gotoSkip");
        MobileAds.initialize(this);
        List<String> globalTestDeviceIds = Arrays.asList("967CC3A1AFCF1EDF816E6BADF28A8063");
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(globalTestDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        // The manager's completion callback leads to startNextScreen. fetchAd starts loading at
        // once, so the timers below may find the ad already loaded.
        appOpenSplashManager = new AppOpenSplashManager(application, new AppOpenSplashManager.OnSplashFinished() {
            @Override
            public void onFinished() {
                startNextScreen();
            }
        });
        appOpenSplashManager.fetchAd(SplashActivity.this);
        InterFallbackManager.getInstance().init(this);
        NativeFallbackManager.getInstance().init(this);
        BannerFallbackManager.getInstance().init(this);

        // FallbackManager is created lazily as a shared static instance, but init runs on every
        // pass.
        if (FallbackManager.instance == null) {
            FallbackManager.instance = new FallbackManager();
        }
        FallbackManager.instance.init(this);

        // The medium rectangle banner loads only when all three flags are on. It is kept in
        // BannerHolder.squareBanner and created with this activity as its context.
        if (MyApplication.instance.getAdData(this).getAllAdsOnOff() && MyApplication.instance.getAdData(this).getAllSqureBannerAdOnOff()
                && MyApplication.instance.getAdData(this).getBannerOnTimeLoad()) {
            Constant.printLog("call load Squre BannerAds");
            String admobSqureBanneId = MyApplication.instance.getAdData(this).getAdmobSqureBanneId();
            BannerHolder.squareBanner = new AdView(this);
            BannerHolder.squareBanner.setAdSize(AdSize.MEDIUM_RECTANGLE);
            BannerHolder.squareBanner.setAdUnitId(admobSqureBanneId);
            BannerHolder.squareBanner.setAdListener(new SquareBannerListener());
            AdRequest request = new AdRequest.Builder().build();
            BannerHolder.squareBanner.loadAd(request);
        }

        // === INITIALIZE APPLOVIN SDK ===
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        AppLovinSdk.initializeSdk(this, new AppLovinInitListener(this));


        // BackFallbackManager is initialised only when getCallInterAsBack is false.
        if (!MyApplication.instance.getAdData(this).getCallInterAsBack()) {
            BackFallbackManager.getInstance().init(this);
        }


        // Maintenance takes priority over ads: the maintenance screen opens and this activity
        // finishes without calling startNextScreen.
        if (MyApplication.instance.getAdData(this).getMaintenanceScreenOnOff()) {
            startActivity(new Intent(this, MaintenanceActivity.class));
            finish();
        } else if (MyApplication.instance.getAdData(this).getAllAdsOnOff() && MyApplication.instance.getAdData(this).getAllOpenAdOnOff() && MyApplication.instance.getAdData(this).getGoogleOpenAdsOnOff()) {
            // Waits 4000 ms, then shows the ad if loadState is 1. Otherwise it waits another 2000
            // ms and checks again, so the splash lasts about 6 s at most before moving on without
            // the ad. When showAd runs, leaving the splash depends on the manager calling
            // onFinished.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.e("AppOpenAd", " finish Handler 1");
                    if (appOpenSplashManager.loadState == 1) {
                        appOpenSplashManager.canShowAd = true;
                        appOpenSplashManager.showAd();
                    } else {
                        Log.e("AppOpenAd", " Start Handler 2");
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("AppOpenAd", " finish Handler 2");
                                if (appOpenSplashManager.loadState == 1) {
                                    appOpenSplashManager.canShowAd = true;
                                    appOpenSplashManager.showAd();
                                } else {
                                    // The second check still found no loaded ad, so canShowAd is
                                    // cleared before leaving the splash.
                                    appOpenSplashManager.canShowAd = false;
                                    startNextScreen();
                                }
                            }
                        }, 2000L);
                    }
                }
            }, 4000L);
        } else {
            startNextScreen();
        }
    }


    /**
     * A type of 400 means no network and 401 means VPN; any other value, such as the 402 passed by
     * fetchData, means developer options. The dismiss listener reruns fetchData, so every way of
     * closing the sheet (a retry button, Back, a tap outside) retries, except Exit, which removes
     * the listener first.
     */
    public final void showErrorSheet(int type) {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(R.layout.bottom_sheet_dialog_splash);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                fetchData(AppPrefsHolder.getPrefs().getBoolean("isFirstTimeCoonect", false), AppPrefsHolder.getPrefs().getInt("MARLETING_COMPLANY", 3));
            }
        });
        TextView title = dialog.findViewById(R.id.txt_title);
        TextView des = dialog.findViewById(R.id.txt_des);
        ImageView imageView = dialog.findViewById(R.id.img_error);
        TextView exitButton = dialog.findViewById(R.id.btn_exit);
        TextView retryButton = dialog.findViewById(R.id.btn_retry);
        if (type == 400) {
            title.setText("Internet Error !!");
            des.setText("Please check your internet connection.");
            imageView.setImageResource(R.drawable.ic_nointernet);
            // Exit clears the dismiss listener before dismissing, so closing the sheet does not
            // start another fetchData, and then finishes the activity.
            exitButton.setOnClickListener(v -> {
                dialog.setOnDismissListener(null);
                dialog.dismiss();
                finish();
            });
            retryButton.setOnClickListener(new NoInternetRetryListener(dialog));
        } else if (type == 401) {
            title.setText("VPN Detected !!");
            des.setText("Please Disable vpn proxy service to use app.");
            imageView.setImageResource(R.drawable.ic_vpn);
            // The VPN sheet has no Exit, so it can only be closed by Retry or by cancelling, and
            // both rerun fetchData.
            exitButton.setVisibility(View.GONE);
            retryButton.setOnClickListener(new VpnRetryListener(dialog));
        } else {
            title.setText("Developer Option !!");
            des.setText("Please Disable Developer Option to use app.");
            imageView.setImageResource(R.drawable.ic_developer_option);
            // The labels are swapped here. The left button becomes Retry and only dismisses, which
            // triggers fetchData. The right button opens developer settings without dismissing, so
            // the sheet stays until the user comes back and retries.
            exitButton.setText("Retry");
            retryButton.setText("Disable");
            exitButton.setOnClickListener(new DeveloperOptionRetryListener(dialog));
            retryButton.setOnClickListener(v -> startActivity(new Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS")));
        }
        dialog.show();
    }
}
