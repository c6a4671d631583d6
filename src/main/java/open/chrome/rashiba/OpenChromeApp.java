/*
 * Opens a URL for the Cordova web layer in a Custom Tab, pinned to Chrome when that package is
 * installed, and reports the outcome through the callback. execute routes the "open" action to
 * openChrome, which on the UI thread shows a progress dialog, builds the tab intent, dismisses the
 * dialog and launches the URL. The dialog field is shared by showLoading and hideLoading.
 */
package open.chrome.rashiba;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class OpenChromeApp extends CordovaPlugin {

    /**
     * Holds the latest dialog made by showLoading; hideLoading dismisses it only while it is
     * showing.
     */
    private ProgressDialog progressDialog;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext)
            throws JSONException {

        // Other actions fall through to false, telling Cordova the action is not handled.
        if ("open".equals(action)) {
            // getString throws JSONException when args is empty, and execute passes it on.
            String url = args.getString(0);
            openChrome(url, callbackContext);
            return true;
        }

        return false;
    }


    private void openChrome(String url, CallbackContext callbackContext) {
        // Dialogs and activity launches must run on the UI thread, so execute returns true before
        // this work finishes.
        cordova.getActivity().runOnUiThread(() -> {
            try {
                showLoading();

                CustomTabsIntent customTabsIntent =
                        new CustomTabsIntent.Builder().build();

                // Prefer Chrome when it is installed; otherwise use the default browser
                if(isPackageInstalled("com.android.chrome"))
                {
                    customTabsIntent.intent.setPackage("com.android.chrome");
                }
                // Dismissed before launching so the dialog does not remain over the activity.
                hideLoading();
                customTabsIntent.launchUrl(
                        cordova.getActivity(),
                        Uri.parse(url)
                );

                callbackContext.success("Chrome opened");

            } catch (Exception e) {
                // Any failure, such as no activity to handle the URI, reaches JavaScript as an
                // error with the exception message.
                hideLoading();
                callbackContext.error(e.getMessage());
            }
        });

    }

    @Override
    public void onNewIntent(Intent intent) {
        Uri data = intent.getData();
        if (data != null) {
            String scheme = data.getScheme();
            if ("myapp".equals(scheme)) {
            }
        }
    }

    private boolean isPackageInstalled(String packageName) {
        try {
            cordova.getActivity().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void showLoading() {
        progressDialog = new ProgressDialog(cordova.getActivity());
        progressDialog.setMessage("Loading...");
        // Not cancelable, so a back press cannot dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

}
