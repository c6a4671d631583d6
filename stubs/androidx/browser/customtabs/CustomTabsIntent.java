// Stand-in for androidx.browser's CustomTabsIntent (androidx can't be fetched here): an ACTION_VIEW
// intent whose session extra asks a browser for a Custom Tab.
package androidx.browser.customtabs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public final class CustomTabsIntent {

    public final Intent intent;

    CustomTabsIntent(Intent intent) {
        this.intent = intent;
    }

    public void launchUrl(Context context, Uri url) {
        context.startActivity(intent.setData(url));
    }

    public static final class Builder {
        /**
         * Only the session extra is set here, while the androidx builder also adds other default
         * extras.
         */
        public CustomTabsIntent build() {
            Bundle extras = new Bundle();
            extras.putBinder("android.support.customtabs.extra.SESSION", null);
            return new CustomTabsIntent(new Intent(Intent.ACTION_VIEW).putExtras(extras));
        }
    }
}
