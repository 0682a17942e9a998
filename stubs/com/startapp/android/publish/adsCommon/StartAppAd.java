// Stand-in for StartApp's ad SDK (not served): serves no ad.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public StartAppAd(Context context) {
    }

    /**
     * Shows nothing in this stub, unlike StartApp's SDK, whose showAd displays an ad.
     */
    public void showAd() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onBackPressed() {
    }
}
