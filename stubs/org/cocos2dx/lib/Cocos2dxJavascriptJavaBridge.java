// Stand-in for the Cocos2d-x engine's JavaScript bridge: there is no script engine, so the script is logged.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    /**
     * Cocos2d-x runs the script in its JavaScript engine; here only the log line BridgeTest looks
     * for appears.
     */
    public static void evalString(String script) {
        Log.i("Cocos2dxJavascriptJavaBridge", "evalString: " + script);
    }
}
