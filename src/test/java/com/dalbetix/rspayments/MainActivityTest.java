/*
 * Robolectric tests that drive the OpenChromeApp plugin from MainActivity's web view directly
 * through execute. One helper builds the activity once per test and reaches the plugin through
 * CordovaActivity's appView field. It records the last PluginResult sent back, then drains the
 * main looper so posted work has run before any assertion. The tests then check the intents that
 * were started, the latest dialog and the recorded result.
 */
package com.dalbetix.rspayments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import java.lang.reflect.Field;
import org.apache.cordova.*;
import org.json.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private PluginResult result;

    /**
     * Returns whether the plugin claimed the action. The result field keeps only the most recent
     * answer, so each call overwrites the previous one.
     */
    private boolean call(String action, String... args) throws Exception {
        if (activity == null) activity = Robolectric.setupActivity(MainActivity.class);
        // Reflection with setAccessible is what reaches the web view stored in the base class's
        // appView field.
        Field appView = CordovaActivity.class.getDeclaredField("appView");
        appView.setAccessible(true);
        CordovaPlugin plugin = ((CordovaWebView) appView.get(activity)).getPluginManager().getPlugin("OpenChromeApp");
        boolean handled = plugin.execute(action, new JSONArray(args), new CallbackContext("1", null) {
            @Override
            public void sendPluginResult(PluginResult answer) {
                result = answer;
            }
        });
        // Without idling, work the plugin posted to the main thread would not have run yet when
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return handled;
    }

    @Test
    public void openLaunchesUrlInChromeElseDefaultBrowserAndAnswers() throws Exception {
        assertTrue(call("open", "https://a.b/"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://a.b/", intent.getDataString());
        // Chrome is not installed yet, so the intent names no package and any browser may handle
        // it.
        assertNull(intent.getPackage());

        PackageInfo chrome = new PackageInfo();
        chrome.packageName = "com.android.chrome";
        shadowOf(activity.getPackageManager()).installPackage(chrome);
        call("open", "https://a.b/");
        assertEquals("com.android.chrome", shadowOf(activity).getNextStartedActivity().getPackage());
        assertEquals("Chrome opened", result.getStrMessage());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // With activity checking on, Robolectric throws when no activity resolves an intent, so
        // this open must report ERROR.
        shadowOf(activity.getApplication()).checkActivities(true);
        call("open", "https://a.b/");
        assertEquals(PluginResult.Status.ERROR.ordinal(), result.getStatus());
    }

    @Test
    public void unknownActionIsRefusedAndOpenNeedsUrl() throws Exception {
        assertFalse(call("close"));
        assertThrows(JSONException.class, () -> call("open"));
    }
}
