// Stand-in for StartApp's ad SDK (not served): the SDK's metadata, with one analytics config for the process.
package com.startapp.android.publish.common.metaData;

import com.startapp.android.publish.adsCommon.h.a;

public class e {
    private static final e INSTANCE = new e();
    private final a analyticsConfig = new a();

    public static e getInstance() {
        return INSTANCE;
    }

    public a getAnalyticsConfig() {
        return this.analyticsConfig;
    }
}
