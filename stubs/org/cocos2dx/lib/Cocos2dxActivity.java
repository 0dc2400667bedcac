// Stand-in for the cocos2d-x engine's Java activity (no registry serves the engine): an Activity
// that hands itself to Cocos2dxHelper; there is no GL surface and no native library here.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cocos2dxHelper.init(this);
    }
}
