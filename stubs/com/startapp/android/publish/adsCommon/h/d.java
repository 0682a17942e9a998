// Stand-in for StartApp's ad SDK (not served): the types of analytics report.
package com.startapp.android.publish.adsCommon.h;

public enum d {
    EXCEPTION, PERIODIC, GENERAL
}
