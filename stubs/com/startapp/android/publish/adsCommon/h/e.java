// Stand-in for StartApp's ad SDK (not served): told of each report's send and of the end of its chain.
package com.startapp.android.publish.adsCommon.h;

public interface e {
    void a();

    void a(f report, boolean sent);
}
