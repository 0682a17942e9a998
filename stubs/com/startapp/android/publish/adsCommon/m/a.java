// Stand-in for StartApp's ad SDK (not served): sends an analytics report to its host by HTTP POST.
package com.startapp.android.publish.adsCommon.m;

import android.content.Context;

import com.startapp.android.publish.adsCommon.h.f;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class a {
    public static void a(Context context, String host, f report, Object unused, int connectTimeout, int readTimeout) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(host).openConnection();
        connection.setConnectTimeout(connectTimeout);
        connection.setReadTimeout(readTimeout);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream body = connection.getOutputStream()) {
            body.write(report.toString().getBytes("UTF-8"));
        }
        int code = connection.getResponseCode();
        connection.disconnect();
        if (code / 100 != 2) {
            throw new IOException("HTTP " + code + " from " + host);
        }
    }
}
