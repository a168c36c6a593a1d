// Stand-in for the Cocos2d-x engine's activity: no GL view and no script engine.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
    // There is no GL thread here, so the task runs on the UI thread.
    public void runOnGLThread(Runnable runnable) {
        // The engine's class queues the runnable on its GL surface view's render thread instead.
        runOnUiThread(runnable);
    }
}
