// Stand-in for the cocos2d-x engine's Cocos2dxHelper: it keeps the running activity, and with no
// GL surface here the game's thread is the main Looper, which runs the queued runnables in order.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxHelper {

    private static Activity sActivity;

    /**
     * Only stores it; the engine's init also prepares assets and audio.
     */
    static void init(Activity activity) {
        sActivity = activity;
    }

    public static Activity getActivity() {
        return sActivity;
    }

    public static void runOnGLThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
