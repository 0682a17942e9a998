// Stand-in for StartApp's ad SDK (not served): the analytics config. Its hosts are settings, empty until set.
package com.startapp.android.publish.adsCommon.h;

public class a {
    public boolean dns;
    public String hostSecured = "";
    public String hostPeriodic = "";

    public String a() {
        return this.hostPeriodic;
    }

    // The connect and read timeouts, in milliseconds.
    public int b() {
        return 10000;
    }

    public int c() {
        return 10000;
    }
}
