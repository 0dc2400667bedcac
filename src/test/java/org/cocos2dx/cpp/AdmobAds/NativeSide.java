/*
 * Tests call startApp, then a jnicall_ entry, then idle or awaitSdkStarted so that the callbacks
 * the ad and consent classes post to the main Looper run, and then compare events. events is
 * static and shared across tests, so the Resetter must empty it or each test would also see
 * earlier tests' events.
 */
package org.cocos2dx.cpp.AdmobAds;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.cpp.AppActivity;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Plays the game's native (C++) side of AdmobAds's Native* methods, which this project doesn't
 * hold: each event is recorded with its argument, in order, and printed. Registered for every
 * test in robolectric.properties.
 */
@Implements(AdmobAds.class)
public class NativeSide {

    public static final List<String> events = new ArrayList<>();

    private static void receive(String event) {
        System.out.println("native <- " + event);
        events.add(event);
    }

    /** Launches the app as Android does. */
    public static AppActivity startApp() {
        // setup() takes the activity through create, start and resume, so AppActivity.onCreate has
        // built the AdmobAds bridge before this returns.
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** Runs what is queued for the main and game threads. */
    public static void idle() {
        // Runs every task due on the main Looper, including those posted while it runs; the ad and
        // consent classes deliver their callbacks there.
        shadowOf(getMainLooper()).idle();
    }

    /** Runs what is queued for the main and game threads until the SDK has started. */
    public static void awaitSdkStarted() throws Exception {
        // Reads AdmobAds's private static m_initialized by reflection, so renaming that field
        // breaks every test that waits here.
        Field initialized = AdmobAds.class.getDeclaredField("m_initialized");
        initialized.setAccessible(true);
        // At most 500 rounds of a 10 ms sleep and an idle, about five seconds in all; the loop
        // ends as soon as the flag is true.
        for (int i = 0; i < 500 && !initialized.getBoolean(null); i++) {
            Thread.sleep(10);
            idle();
        }
        if (!initialized.getBoolean(null)) {
            throw new AssertionError("the Mobile Ads SDK did not start");
        }
    }

    @Resetter
    public static void reset() {
        events.clear();
    }

    @Implementation
    protected static void NativeonAdLoaded() {
        receive("AdLoaded");
    }

    @Implementation
    protected static void NativeonAdFailedToLoad(String error) {
        receive("AdFailedToLoad: " + error);
    }

    @Implementation
    protected static void NativeonAdOpened() {
        receive("AdOpened");
    }

    @Implementation
    protected static void NativeonAdClosed() {
        receive("AdClosed");
    }

    @Implementation
    protected static void NativeonAdLeftApplication() {
        receive("AdLeftApplication");
    }

    @Implementation
    protected static void NativeonAdClicked() {
        receive("AdClicked");
    }

    @Implementation
    protected static void NativeonUserEarnedReward() {
        receive("UserEarnedReward");
    }

    @Implementation
    protected static void NativeonDismissScreen() {
        receive("DismissScreen");
    }

    @Implementation
    protected static void NativeonFailedToShow() {
        receive("FailedToShow");
    }
}
