// Stand-in for StartApp's ad SDK (not served): prepares a report's preferences and reads plain app and device details.
package com.startapp.android.publish.adsCommon.a;

import android.content.Context;
import android.os.Build;

import com.startapp.android.publish.common.model.AdPreferences;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class m {
    public static void a(Context context, AdPreferences adPreferences) {
    }

    public static String h(Context context) {
        return context.getPackageName();
    }

    public static String c(Context context) {
        return Build.MODEL;
    }

    public static String[] i(Context context) {
        return new String[] {Build.MANUFACTURER, Build.VERSION.RELEASE};
    }

    public static String a(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }
}
