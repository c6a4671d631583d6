// Plain stand-in for androidx.appcompat's AppCompatActivity, which Cordova's CordovaActivity extends.
package androidx.appcompat.app;

/**
 * Extends plain Activity here, unlike androidx, where it extends FragmentActivity.
 */
public class AppCompatActivity extends android.app.Activity {
}
