// Stand-in for the Facebook SDK's deferred app links (com.facebook.applinks, facebook-applinks), which the served
// Facebook artifacts do not carry: with no Facebook server there is no deferred link, so the fetch calls back with null.
package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;

public class AppLinkData {

    private final Uri targetUri;

    private AppLinkData(Uri targetUri) {
        this.targetUri = targetUri;
    }

    public Uri getTargetUri() {
        return targetUri;
    }

    /**
     * Answers null at once, on the caller's thread; the Facebook SDK fetches in the background.
     */
    public static void fetchDeferredAppLinkData(Context context, CompletionHandler completionHandler) {
        completionHandler.onDeferredAppLinkDataFetched(null);
    }

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }
}
