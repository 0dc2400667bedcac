/*
 * Checks that launching AppActivity registers it with Cocos2dxHelper as the engine's activity, and
 * that the bridge answers at once, with no interstitial ready before jnicall_Init.
 */
package org.cocos2dx.cpp.AdmobAds;

import static org.cocos2dx.cpp.AdmobAds.NativeSide.startApp;
import static org.junit.Assert.*;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void activityReachesEngineAndCreatesBridge() {
        AppActivity activity = startApp();
        assertSame(activity, Cocos2dxHelper.getActivity());
        assertFalse(AdmobAds.jnicall_IsReadyI());
    }
}
