/*
 * Checks Bridge's entry points against a running MainActivity and the SDK classes shown here,
 * under Robolectric. Before each test, the config directory's grandparent is created, the config
 * file is deleted and a fresh activity is set up, so every test starts from onCreate with no saved
 * speed. Calls that post work are followed by idle, which drains the main looper. Results that
 * reach only the log are checked with logged, which searches the captured messages for one tag.
 */
package org.cocos2dx.javascript.helper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.view.View;

import com.lanrador.mflx.MainActivity;
import com.sp.vs.IntegrityChecker;
import com.sp.vs.vs;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    private MainActivity activity;

    @Before
    public void launch() {
        new File(vs.configDir).getParentFile().getParentFile().mkdirs(); // a device's Android/
        new File(vs.configFile).delete();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Without this, work posted to the main thread would still be pending when the next assertion
     * runs.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The whole message must match exactly; a single differing character fails the check.
     */
    private static boolean logged(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(msg));
    }

    @Test
    public void startHandsOnTheActivityResetsSpeedAndEndsOnTheLibraryCheck() {
        assertSame(activity, Bridge.activity);
        assertEquals(1.0, vs.readSpeed(vs.configFile), 0);
        // Robolectric's ShadowProcess records the kill instead of ending the JVM, so the test
        // continues and can still check checkInfo.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertEquals(IntegrityChecker.getFileMd5(new File(activity.getPackageCodePath())), vs.checkInfo);
    }

    @Test
    public void nativeVersionIsTheManifestsVersionName() {
        // Compares against the manifest versionName as Robolectric loads it, so changing that
        // version breaks this test.
        assertEquals("1.0", Bridge.getNativeVersion());
    }

    @Test
    public void clipboardGivesBackWhatWasSet() {
        // A fresh Robolectric app has no clip, and Bridge reports that as the empty string, not
        // null.
        assertEquals("", Bridge.getClipboardContent());
        Bridge.setClipboardContent("invite 42");
        idle();
        assertEquals("invite 42", Bridge.getClipboardContent());
    }

    @Test
    public void isWifiOnlyOnAWifiNetwork() {
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        assertFalse(Bridge.isWifi()); // Robolectric's default network is mobile
        // The arguments are detailed state, type, subtype, availability and state; TYPE_WIFI is
        // what makes isWifi true.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(Bridge.isWifi());
    }

    @Test
    public void noLightSensorMeansSimulator() {
        // Robolectric's SensorManager lists no sensors until one is added, so the default device
        // counts as a simulator. Adding a light sensor flips it, and the model and manufacturer
        // replace the word simulator.
        assertTrue(Bridge.isSimulator());
        assertEquals("simulator", Bridge.getPhoneModel());
        // Both forms end with the same tail: a comma, the model, a comma, then "android" and the
        // release.
        String phone = "," + Build.MODEL + ",android" + Build.VERSION.RELEASE;
        assertEquals("packageFlag:bt,simulator" + phone, Bridge.getPhoneInfo());
        shadowOf(activity.getSystemService(SensorManager.class)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT));
        assertFalse(Bridge.isSimulator());
        assertEquals(Build.MODEL, Bridge.getPhoneModel());
        assertEquals("packageFlag:bt," + Build.MANUFACTURER + phone, Bridge.getPhoneInfo());
    }

    @Test
    public void memoryIsInKb() {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // totalMem is 6·2^30 bytes, which divided by 1024 is 6·2^20 = 6291456 KB. availMem is
        // 3·2^29 bytes, which gives 3·2^19 = 1572864 KB.
        memoryInfo.totalMem = 6L << 30;
        memoryInfo.availMem = 3L << 29;
        shadowOf(activity.getSystemService(ActivityManager.class)).setMemoryInfo(memoryInfo);
        assertEquals(6 << 20, Bridge.getTotalMem());
        assertEquals(3 << 19, Bridge.getAvaliMem());
    }

    @Test
    public void channelValuesComeFromCpUtil() {
        // Both channel calls return the same value here.
        assertEquals("2150", Bridge.getNativeChannel());
        assertEquals("2150", Bridge.getNativeChildChannel());
        assertTrue(Bridge.isSdkLogin());
    }

    @Test
    public void speedIsReadBackAsWrittenAndIsOneWhenUnreadable() {
        // 2.5 survives the write and read exactly; a path that does not exist reads as 1.0 instead
        // of throwing.
        vs.writeSpeed(vs.configFile, 2.5);
        assertEquals(2.5, vs.readSpeed(vs.configFile), 0);
        assertEquals(1.0, vs.readSpeed(vs.configDir + "missing.ini"), 0);
    }

    @Test
    public void fileMd5IsPaddedHexOrEmptyWhenUnreadable() throws Exception {
        File file = new File(activity.getFilesDir(), "speed.bin");
        Files.write(file.toPath(), "jk8ssl".getBytes("UTF-8"));
        // The expected digest starts with eight zeros, which only the %032x padding keeps; a
        // missing file gives the empty string.
        assertEquals("0000000018e6137ac2caab16074784a6", IntegrityChecker.getFileMd5(file));
        assertEquals("", IntegrityChecker.getFileMd5(new File(activity.getFilesDir(), "missing")));
    }

    @Test
    public void signInSetsAccountAndSwitchGivesANewSession() {
        // There is no account before any sign-in. SuperSdk as shown makes a guest account and a
        // random session on login. The switch signs out first, so the counter yields a new guest
        // account.
        assertEquals("", Bridge.getLoginAccountid());
        Bridge.sdkLogin();
        idle();
        String account = Bridge.getLoginAccountid();
        String session = Bridge.getLoginSessionid();
        assertFalse(account.isEmpty());
        assertFalse(session.isEmpty());
        Bridge.sdkSwitchAccount();
        idle();
        assertNotEquals(account, Bridge.getLoginAccountid());
        assertNotEquals(session, Bridge.getLoginSessionid());
    }

    @Test
    public void paymentIsRefusedAsUnpaid() {
        // SuperSdk as shown answers every payment unpaid, so only the refused line can be logged,
        // built from the order's productId.
        Bridge.sdkStartPayment(6, 2, 1001, "p1", "Gold", "extra", "z1", "desc");
        idle();
        assertTrue(logged("MainActivity", "payment refused: p1"));
    }

    @Test
    public void roleReportReachesTheSdk() {
        Bridge.sdkOutInGame(3, 12, "{\"zone\":1}");
        idle();
        // The expected text is the exact format SuperSdk.submitRoleData logs: key, level, then the
        // JSON unchanged.
        assertTrue(logged("SuperSdk", "submitRoleData: key=3 level=12 data={\"zone\":1}"));
    }

    @Test
    public void gmStoreTopUpOpensTheGameRecharge() {
        // GMStore is opened with a top-up listener. Clicking the positive button reaches
        // GameHelper.openGameRecharge() through the JavaScript bridge, which logs the script.
        Bridge.openGMStore();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("GMStore", shadowOf(dialog).getTitle());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(logged("Cocos2dxJavascriptJavaBridge", "evalString: GameHelper.openGameRecharge()"));
    }

    @Test
    public void resourceStoreHasNoTopUp() {
        Bridge.openResourceStore();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("ResourcesStore", shadowOf(dialog).getTitle());
        // No top-up listener is passed for this store, so GMHelper adds no positive button, and
        // AlertDialog reports that button as GONE.
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
    }
}
