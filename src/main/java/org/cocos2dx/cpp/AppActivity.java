/*
 * Runs Cocos2dxActivity's start-up first, then builds the AdmobAds bridge with this activity, so
 * the bridge comes into being only after the engine's onCreate has run.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;

import org.cocos2dx.cpp.AdmobAds.AdmobAds;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity. The engine starts in Cocos2dxActivity; the ad bridge that the native
 * jnicall_ entries reach is created here.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AdmobAds(this);
    }
}
