// Stand-in for Meta Audience Network, an ad service that no registry here serves: initialisation
// has nothing to do.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}
