// Stand-in for Firebase Dynamic Links' pending link data (com.google.firebase:firebase-dynamic-links is not served here);
// the stand-in FirebaseDynamicLinks never has one to give.
package com.google.firebase.dynamiclinks;

import android.os.Bundle;

public class PendingDynamicLinkData {

    private final Bundle utmParameters;

    PendingDynamicLinkData(Bundle utmParameters) {
        this.utmParameters = utmParameters;
    }

    public Bundle getUtmParameters() {
        return utmParameters;
    }
}
