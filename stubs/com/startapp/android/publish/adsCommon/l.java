// Stand-in for StartApp's ad SDK (not served): a step before a report is filled, with nothing to do here.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class l {
    public static void b(Context context) {
    }
}
