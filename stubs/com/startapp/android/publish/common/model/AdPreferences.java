// Stand-in for StartApp's ad SDK (not served): the preferences of an ad request.
package com.startapp.android.publish.common.model;

public class AdPreferences {
}
