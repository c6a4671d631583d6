// Plain stand-in for androidx.webkit's WebViewAssetLoader, as Cordova calls it; it intercepts nothing.
package androidx.webkit;

import android.net.Uri;
import android.webkit.WebResourceResponse;

public final class WebViewAssetLoader {

    public interface PathHandler {
        WebResourceResponse handle(String path);
    }

    /**
     * Always null here, unlike androidx, which returns handler responses for URLs matching
     * registered paths.
     */
    public WebResourceResponse shouldInterceptRequest(Uri url) { return null; }

    public static final class Builder {
        public Builder setDomain(String domain) { return this; }

        public Builder setHttpAllowed(boolean httpAllowed) { return this; }

        public Builder addPathHandler(String path, PathHandler handler) { return this; }

        public WebViewAssetLoader build() { return new WebViewAssetLoader(); }
    }
}
