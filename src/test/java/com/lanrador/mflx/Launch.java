/*
 * Sets up MainActivity under Robolectric, then runs a semicolon-separated script of Bridge calls
 * and prints each result. Each call is a method name followed by space-separated arguments, for
 * example -Dcalls="getTotalMem; setClipboardContent hi". The name and argument count pick the
 * public Bridge methods to invoke. Int parameters are parsed from their word, and every other
 * parameter gets the word as a String. The main looper is drained after each call, so posted work
 * finishes before the result is printed.
 */
package com.lanrador.mflx;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sp.vs.vs;

import java.io.File;
import java.lang.reflect.Method;

import org.cocos2dx.javascript.helper.Bridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

// Starts the game under Robolectric and calls the Bridge methods named in -Dcalls, as the README shows.
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        // Sends Android Log output to stdout, so SDK and bridge log lines appear beside the call
        // results.
        ShadowLog.stream = System.out;
        new File(vs.configDir).getParentFile().getParentFile().mkdirs(); // a device's Android/
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("started " + RuntimeEnvironment.getApplication().getClass().getName() + ", " + activity);
        // Without the property, the split gives one empty call whose first word is empty; nothing
        // matches, and the not-found message is skipped for it.
        for (String call : System.getProperty("calls", "").split(";")) {
            String[] words = call.trim().split("\\s+");
            boolean found = false;
            for (Method method : Bridge.class.getMethods()) {
                // Every overload with that name and count runs. A non-numeric word for an int
                // parameter throws NumberFormatException and ends the test.
                if (method.getName().equals(words[0]) && method.getParameterCount() == words.length - 1) {
                    Object[] args = new Object[words.length - 1];
                    for (int i = 0; i < args.length; i++) {
                        boolean isInt = method.getParameterTypes()[i] == int.class;
                        args[i] = isInt ? Integer.valueOf(words[i + 1]) : words[i + 1];
                    }
                    // The null receiver only suits static methods; a void method's result prints
                    // as null.
                    Object result = method.invoke(null, args);
                    // Drains work the call posted to the main thread, so its effects exist before
                    // the result line is printed.
                    shadowOf(Looper.getMainLooper()).idle();
                    System.out.println(call.trim() + " -> " + result);
                    found = true;
                }
            }
            if (!found && !words[0].isEmpty()) {
                System.out.println(call.trim() + " -> no such Bridge call");
            }
        }
    }
}
