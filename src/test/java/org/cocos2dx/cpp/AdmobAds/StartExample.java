/*
 * Calls each jnicall_ entry once, in the order a game would, and asserts nothing. Each call is
 * logged before it runs and the main Looper is drained after it, so the events NativeSide prints
 * land between that call's line and the next.
 */
package org.cocos2dx.cpp.AdmobAds;

import static org.cocos2dx.cpp.AdmobAds.NativeSide.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start example, no test: launches the app and plays the game's part, printing each call and
 * each event that comes back. Run it with `mvn -q test -Dtest=StartExample`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    private static void call(String name, Runnable call) {
        System.out.println("game -> " + name);
        call.run();
        idle();
    }

    /**
     * Only prints: the query itself ran when the argument was evaluated, before this method was
     * entered.
     */
    private static void ask(String name, boolean answer) {
        System.out.println("game -> " + name + ": " + answer);
    }

    @Test
    public void play() throws Exception {
        startApp();
        call("jnicall_Init", AdmobAds::jnicall_Init);
        awaitSdkStarted();
        System.out.println("Mobile Ads SDK started");

        call("jnicall_LoadAdsI", AdmobAds::jnicall_LoadAdsI);
        ask("jnicall_IsReadyI", AdmobAds.jnicall_IsReadyI());
        call("jnicall_ShowAdsI", AdmobAds::jnicall_ShowAdsI);

        call("jnicall_LoadAdsR", AdmobAds::jnicall_LoadAdsR);
        ask("jnicall_IsReadyR", AdmobAds.jnicall_IsReadyR());
        call("jnicall_ShowAdsR", AdmobAds::jnicall_ShowAdsR);

        call("jnicall_LoadAdsIR", AdmobAds::jnicall_LoadAdsIR);
        ask("jnicall_IsReadyIR", AdmobAds.jnicall_IsReadyIR());
        call("jnicall_ShowAdsIR", AdmobAds::jnicall_ShowAdsIR);

        // Asked after jnicall_Init's consent update has run, so the answer reflects that update
        // rather than the unset state that PrivacyTest sees first.
        ask("jnicall_IsGDPRRequired", AdmobAds.jnicall_IsGDPRRequired());
        call("jnicall_GDPRLink", AdmobAds::jnicall_GDPRLink);
    }
}
