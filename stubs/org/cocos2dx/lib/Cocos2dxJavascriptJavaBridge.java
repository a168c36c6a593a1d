// Stand-in for the Cocos2d-x engine's Java-to-script bridge: it logs the script instead of
// evaluating it, so that what reaches the script can be read.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    /**
     * The engine declares this as a native method returning an int; here it returns nothing and
     * only logs.
     */
    public static void evalString(String value) {
        Log.i(TAG, value);
    }
}
