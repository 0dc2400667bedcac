/*
 * Connects a Cocos2d-x game's native code to Google Mobile Ads and to the User Messaging Platform
 * consent flow. Native code calls the static jnicall_ methods, which forward to the single
 * instance that the constructor stores. Consent is requested first, and the ads SDK is started
 * only once the consent state allows ads. Interstitial, rewarded and rewarded interstitial ads
 * each keep a static ad object plus loading and ready flags. Loads run on the UI thread, and
 * results go back to native code on the GL thread through the native callbacks. The expected order
 * is: construct, call jnicall_Init, let initialization finish, then load, check readiness and
 * show.
 */
package org.cocos2dx.cpp.AdmobAds;

import android.content.Context;
import android.content.pm.FeatureInfo;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class AdmobAds extends AdListener {

    /**
     * Set by the constructor and read by every static jnicall_ entry point, so an instance must
     * exist before native code calls any of them; building a second instance replaces the one they
     * use.
     */
    private static AdmobAds m_pThis;
    private final AppActivity m_appActivity;

    /**
     * Holds the loaded interstitial between onAdLoaded and its dismissal or failed show, and is
     * null at all other times.
     */
    private static InterstitialAd mInterstitialAd;
    /**
     * Blocks a second interstitial request while one is in flight; set and cleared only inside the
     * UI-thread runnable and the load callbacks.
     */
    private static boolean m_IsLoadingI = false;
    /**
     * True only between a successful interstitial load and its dismissal or failed show; ShowAdsI
     * and jnicall_IsReadyI read it.
     */
    private static boolean m_IsReadyI = false;


    private static RewardedAd mRewardedAd;
    private static boolean m_IsLoadingR = false;
    private static boolean m_IsReadyR = false;

    private static RewardedInterstitialAd mRewardedInterstitialAd;
    private static boolean m_IsLoadingIR = false;
    private static boolean m_IsReadyIR = false;

    /**
     * Set only by the SDK completion listener; jnicall_LoadAdsI, jnicall_LoadAdsR, ShowAdsR and
     * ShowAdsIR do nothing while it is false.
     */
    private static boolean m_initialized = false;
    /**
     * Covers the gap between starting MobileAds.initialize and its completion, so that the two
     * paths into initializeMobileAdsSdk start the SDK only once.
     */
    private static boolean m_initializing = false;

    /**
     * Assigned in Init; showConsentFormIfRequired and IsGDPRRequired read it, so both need Init to
     * have run first.
     */
    private ConsentInformation consentInformation;


    private static int getVersionFromPackageManager(Context context) {
        FeatureInfo[] featureInfos = context.getPackageManager().getSystemAvailableFeatures();
        if (featureInfos != null && featureInfos.length > 0) {
            for (FeatureInfo featureInfo : featureInfos) {
                // Null feature name means this feature is the open gl es version feature.
                if (featureInfo.name == null) {
                    if (featureInfo.reqGlEsVersion != FeatureInfo.GL_ES_VERSION_UNDEFINED) {
                        return featureInfo.reqGlEsVersion;
                    } else {
                        return 1; // Lack of property means OpenGL ES version 1
                    }
                }
            }
        }
        return 1;
    }


    private static native void NativeonAdLoaded();
    private static native void NativeonAdFailedToLoad(String error);
    private static native void NativeonAdOpened();
    private static native void NativeonAdClosed();
    private static native void NativeonAdLeftApplication();
    private static native void NativeonAdClicked();
    private static native void NativeonUserEarnedReward();
    private static native void NativeonDismissScreen();
    private static native void NativeonFailedToShow();

    /**
     * Only records the activity and publishes this instance to the static entry points; no consent
     * or SDK work starts until jnicall_Init.
     */
    public AdmobAds(AppActivity activity) {
        m_pThis = this;
        m_appActivity = activity;

    }

    /**
     * Requests a consent status update and starts the SDK along either of two paths: straight away
     * if the stored consent already allows ads, or later from the consent-form callback. Once the
     * SDK is up, later calls return at once.
     */
    private void Init() {
        if (m_initialized)
            return;

        // The tag marks the user as not under the age of consent, which shapes how the consent
        // form is presented.
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(m_appActivity);
        // The success callback goes on to the form step; the failure callback is empty, so an
        // update error leaves only the immediate check below able to start the SDK.
        consentInformation.requestConsentInfoUpdate(
                m_appActivity,
                params,
                () -> showConsentFormIfRequired(this),

                formError -> {
                });

        // Runs before the update finishes and uses the consent state kept from an earlier session,
        // so a returning user whose consent allows ads starts the SDK without waiting for the
        // network.
        if (consentInformation.canRequestAds()) {
            initializeMobileAdsSdk();
        }
    }

    /**
     * Shows the consent form only when the platform reports that one is needed; the callback runs
     * either way, including with a form error, and then checks whether ads may be requested.
     */
    public static void showConsentFormIfRequired(AdmobAds caller) {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                caller.m_appActivity,
                (FormError loadAndShowError) -> {
                    // Consent has been gathered.
                    if (caller.consentInformation.canRequestAds()) {
                        // Can run after Init has already started the SDK; the flags in
                        // initializeMobileAdsSdk turn that second call into a no-op.
                        caller.initializeMobileAdsSdk();
                    }
                }
        );
    }

    /**
     * Starts MobileAds.initialize from a new thread, and the listener marks the SDK as ready. The
     * initialized check comes first, so a finished SDK skips the initializing check entirely.
     */
    private void initializeMobileAdsSdk() {
        if (m_initialized) {
            return;
        }

        if (m_initializing) {
            return;
        }

        final Thread t = new Thread() {
            @Override
            public void run() {

                MobileAds.initialize(m_appActivity, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {

                        // This is the single place m_initialized becomes true; the load and show
                        // gates stay closed until this listener runs.
                        m_initialized = true;
                        m_initializing = false;
                    }
                });
            }
        };

        // Set before the thread starts, so a call that arrives while the thread is starting
        // already sees initialization under way.
        m_initializing = true;

        t.start();
    }

    /**
     * Unlike the rewarded formats, this checks only the ready flag, not m_initialized. Nothing
     * here reloads after a dismissal, so native code must call jnicall_LoadAdsI again to get the
     * next interstitial.
     */
    private void ShowAdsI() {
        if (!IsReadyI()) return;

        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The ad's full-screen callbacks, attached in LoadAdsI, clear the state and notify
                // native code when it closes or fails to show.
                mInterstitialAd.show(Cocos2dxHelper.getActivity());
            }
        });
    }

    /**
     * Shows the rewarded ad on the UI thread; the reward is reported to native code separately
     * from dismissal, through the earned-reward listener.
     */
    private void ShowAdsR() {
        if (!m_initialized) return;
        if (!IsReadyR()) return;

        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The ready flag was read on the caller's thread, and a callback may have cleared
                // the ad before this runnable ran, so it is checked again here.
                if (mRewardedAd != null) {
                    mRewardedAd.show(Cocos2dxHelper.getActivity(), new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            // The reward arrives on the UI thread and is posted to the GL thread
                            // so the native handler runs alongside the engine's own code.
                            Cocos2dxHelper.runOnGLThread(new Runnable() {
                                public void run() {
                                    NativeonUserEarnedReward();
                                }
                            });
                        }
                    });
                } else {
                    Log.d("TAG", "The rewarded ad wasn't ready yet.");
                }
            }
        });
    }

    /**
     * Same flow as ShowAdsR but for the rewarded interstitial; its reload is started from the show
     * callback set up in LoadAdsIR.
     */
    private void ShowAdsIR() {
        if (!m_initialized) return;
        if (!IsReadyIR()) return;

        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (mRewardedInterstitialAd != null) {
                    mRewardedInterstitialAd.show(Cocos2dxHelper.getActivity(), new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            Cocos2dxHelper.runOnGLThread(new Runnable() {
                                public void run() {
                                    NativeonUserEarnedReward();
                                }
                            });
                        }
                    });
                } else {
                    Log.d("TAG", "The rewarded ad wasn't ready yet.");
                }
            }
        });
    }

    /**
     * Checks the flags and starts the load inside one UI-thread runnable, and the load callbacks
     * also arrive on the UI thread, so the flags are changed on one thread. Unlike the other two
     * loaders, jnicall_LoadAdsIR does not gate this on m_initialized.
     */
    private void LoadAdsIR() {
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (m_IsLoadingIR)
                    return;

                if (m_IsReadyIR)
                    return;

                // Set before the request, so a second call queued before the callback sees a load
                // in progress and returns.
                m_IsLoadingIR = true;
                m_IsReadyIR = false;

                AdRequest adRequest = new AdRequest.Builder().build();
                RewardedInterstitialAd.load(Cocos2dxHelper.getActivity(), "YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID",
                        adRequest, new RewardedInterstitialAdLoadCallback() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                // Handle the error.

                                myonAdFailedToLoad(loadAdError.getMessage());
                                // Clearing loading and ready together lets the next LoadAdsIR call
                                // start a fresh request.
                                mRewardedInterstitialAd = null;
                                m_IsLoadingIR = false;
                                m_IsReadyIR = false;
                            }

                            @Override
                            public void onAdLoaded(RewardedInterstitialAd rewardedInterstitialAd) {
                                mRewardedInterstitialAd = rewardedInterstitialAd;
                                m_IsLoadingIR = false;
                                m_IsReadyIR = true;

                                // Unlike the other two formats, this ad is dropped and a reload
                                // starts as soon as it is shown rather than on dismissal, so a new
                                // ad may already be loading while the current one is on screen. A
                                // failed show also drops the ad and starts a reload.
                                // NativeonAdLoaded is never sent for this format.
                                mRewardedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        mRewardedInterstitialAd = null;
                                        m_IsReadyIR = false;
                                        LoadAdsIR();
                                    }

                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        Cocos2dxHelper.runOnGLThread(new Runnable() {
                                            public void run() {
                                                NativeonDismissScreen();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        mRewardedInterstitialAd = null;
                                        m_IsReadyIR = false;
                                        LoadAdsIR();
                                        Cocos2dxHelper.runOnGLThread(new Runnable() {
                                            public void run() {
                                                NativeonFailedToShow();
                                            }
                                        });
                                    }
                                });
                            }
                        });
            }
        });
    }

    /**
     * Requests a rewarded ad unless one is loading or ready. After a dismissal or failed show, the
     * callbacks below call this again, so one ad stays queued without more native calls.
     */
    private void LoadAdsR() {
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (m_IsLoadingR)
                    return;

                if (m_IsReadyR)
                    return;

                // Set before the request, so a second call queued before the callback sees a load
                // in progress and returns.
                m_IsLoadingR = true;
                m_IsReadyR = false;

                AdRequest adRequest = new AdRequest.Builder().build();
                RewardedAd.load(Cocos2dxHelper.getActivity(), "YOUR_REWARDED_AD_UNIT_ID",
                        adRequest, new RewardedAdLoadCallback() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                // Handle the error.

                                myonAdFailedToLoad(loadAdError.getMessage());

                                // Only the failure message goes to native code; clearing both
                                // flags lets a later call retry.
                                mRewardedAd = null;
                                m_IsLoadingR = false;
                                m_IsReadyR = false;
                            }

                            @Override
                            public void onAdLoaded(RewardedAd rewardedAd) {
                                // Reports the load to native code by a posted task on the GL
                                // thread, so native code learns of it only after that thread runs
                                // the task.
                                MyonAdLoaded();

                                mRewardedAd = rewardedAd;
                                m_IsReadyR = true;
                                m_IsLoadingR = false;

                                mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdShowedFullScreenContent() {

                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {

                                        // Clearing the ad and the ready flag before LoadAdsR is
                                        // needed, because LoadAdsR returns early while m_IsReadyR
                                        // is true.
                                        mRewardedAd = null;
                                        m_IsReadyR = false;
                                        LoadAdsR();

                                        Cocos2dxHelper.runOnGLThread(new Runnable() {
                                            public void run() {
                                                NativeonFailedToShow();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onAdDismissedFullScreenContent() {

                                        // After a dismissal the next ad is requested at once,
                                        // before native code learns of the dismissal on the GL
                                        // thread.
                                        mRewardedAd = null;
                                        m_IsReadyR = false;
                                        LoadAdsR();
                                        Cocos2dxHelper.runOnGLThread(new Runnable() {
                                            public void run() {
                                                NativeonDismissScreen();
                                            }
                                        });
                                    }
                                });
                            }
                        });
            }
        });
    }

    /**
     * Requests an interstitial unless one is loading or ready. It has the same flag rules as
     * LoadAdsR, except that no callback here starts a reload.
     */
    private void LoadAdsI() {
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (m_IsLoadingI)
                    return;

                if (m_IsReadyI)
                    return;

                m_IsLoadingI = true;
                m_IsReadyI = false;

                AdRequest adRequest = new AdRequest.Builder().build();

                InterstitialAd.load(Cocos2dxHelper.getActivity(), "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(InterstitialAd interstitialAd) {
                                // The mInterstitialAd reference will be null until
                                // an ad is loaded.

                                MyonAdLoaded();

                                // The ad is stored before the ready flag is set, so a caller who
                                // sees m_IsReadyI true finds an ad to show.
                                mInterstitialAd = interstitialAd;
                                m_IsLoadingI = false;
                                m_IsReadyI = true;

                                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when fullscreen content is dismissed.

                                        mInterstitialAd = null;
                                        // With the ready flag cleared, jnicall_IsReadyI returns
                                        // false and a later jnicall_LoadAdsI can request again.
                                        m_IsReadyI = false;

                                        Cocos2dxHelper.runOnGLThread(new Runnable() {
                                            public void run() {
                                                NativeonDismissScreen();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when fullscreen content failed to show.

                                        mInterstitialAd = null;
                                        // A failed show drops the ad the same way a dismissal
                                        // does, so the next show needs a fresh load.
                                        m_IsReadyI = false;

                                        Cocos2dxHelper.runOnGLThread(new Runnable() {
                                            public void run() {
                                                NativeonFailedToShow();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Called when fullscreen content is shown.
                                    }
                                });

                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                // Handle the error

                                myonAdFailedToLoad(loadAdError.getMessage());

                                // Clearing both flags lets a later jnicall_LoadAdsI retry.
                                mInterstitialAd = null;
                                m_IsLoadingI = false;
                                m_IsReadyI = false;
                            }
                        });
            }
        });
    }

    /**
     * Used by the interstitial and rewarded loaders. It posts to the GL thread because SDK
     * callbacks arrive on the UI thread and native handlers are expected on the engine thread.
     */
    public void MyonAdLoaded() {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            public void run() {
                NativeonAdLoaded();
            }
        });
    }

    /**
     * The message is captured as final so the posted task can pass it to native code after this
     * method returns.
     */
    public void myonAdFailedToLoad(final String error) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            public void run() {
                NativeonAdFailedToLoad(error);
            }
        });
    }

    /**
     * Entry point that starts consent and SDK setup; it needs the constructor to have run, since
     * it goes through m_pThis.
     */
    public static void jnicall_Init() {
        m_pThis.Init();
    }

    public static void jnicall_ShowAdsI() {
        m_pThis.ShowAdsI();
    }

    /**
     * Returns quietly until the SDK listener has run, so a load requested too early is dropped
     * rather than queued; native code has to call again later.
     */
    public static void jnicall_LoadAdsI() {
        if (!m_initialized) return;

        m_pThis.LoadAdsI();
    }

    public static void jnicall_LoadAdsR() {
        if (!m_initialized) return;

        m_pThis.LoadAdsR();
    }

    public static void jnicall_ShowAdsR() {
        m_pThis.ShowAdsR();
    }

    public static void jnicall_ShowAdsIR() {
        m_pThis.ShowAdsIR();
    }

    /**
     * Has no m_initialized gate, unlike the other two load entry points, so its request can go out
     * before the SDK completion listener runs.
     */
    public static void jnicall_LoadAdsIR() {
        m_pThis.LoadAdsIR();
    }

    private boolean IsReadyI() {
        return m_IsReadyI;
    }

    private boolean IsReadyR() {
        return m_IsReadyR;
    }

    private boolean IsReadyIR() {
        return m_IsReadyIR;
    }

    /**
     * Reports only the ready flag; native code typically checks this before calling
     * jnicall_ShowAdsI, and the show method checks it again.
     */
    public static boolean jnicall_IsReadyI() {
        return m_pThis.IsReadyI();
    }

    public static boolean jnicall_IsReadyR() {
        return m_pThis.IsReadyR();
    }

    public static boolean jnicall_IsReadyIR() {
        return m_pThis.IsReadyIR();
    }

    /**
     * Reads the privacy-options requirement stored in the consent information; Init must have run
     * first, or consentInformation is still null and the call fails.
     */
    private boolean IsGDPRRequired()
    {
        return (consentInformation.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED);
    }

    public static boolean jnicall_IsGDPRRequired()
    {
        return m_pThis.IsGDPRRequired();
    }

    /**
     * Opens the privacy-options form on the UI thread so the user can review consent. The
     * dismissal listener is empty, so a change made in the form does not re-check canRequestAds or
     * restart the SDK here.
     */
    public static void GDPRLink()
    {
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                UserMessagingPlatform.showPrivacyOptionsForm(m_pThis.m_appActivity, new ConsentForm.OnConsentFormDismissedListener()
                {
                    @Override
                    public void onConsentFormDismissed(FormError formError)
                    {
                    }
                });
            }
        });
    }

    public static void jnicall_GDPRLink()
    {
        GDPRLink();
    }


}
