// Stand-in for StartApp's ad SDK (not served): one analytics report, linked to the next report of its chain.
package com.startapp.android.publish.adsCommon.h;

import android.content.Context;

import com.startapp.android.publish.common.model.AdPreferences;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class f {
    private final d type;
    private final String host;
    private final File file;
    private final f next;
    private final Map<String, String> values = new LinkedHashMap<>();

    public f(Throwable throwable) {
        this(d.EXCEPTION, null, null, null);
        this.values.put("error", String.valueOf(throwable));
    }

    public f(d type, String host, File file, f next) {
        this.type = type;
        this.host = host;
        this.file = file;
        this.next = next;
        this.values.put("type", type.name());
    }

    public void a(Context context) {
        new g(context, this, null).a();
    }

    public d a() {
        return this.type;
    }

    public File b() {
        return this.file;
    }

    public String c() {
        return this.host;
    }

    public f d() {
        return this.next;
    }

    public void e(String fileText) {
        this.values.put("file", fileText);
    }

    public void g(String value) {
        this.values.put("g", value);
    }

    public void h(String value) {
        this.values.put("h", value);
    }

    public void i(String value) {
        this.values.put("i", value);
    }

    public void j(String value) {
        this.values.put("j", value);
    }

    public void setBasicInfo(Context context, AdPreferences adPreferences) {
        this.values.put("package", context.getPackageName());
    }

    public void fillLocationDetails(AdPreferences adPreferences, Context context) {
        this.values.put("locale", context.getResources().getConfiguration().getLocales().get(0).toString());
    }

    public void fillApplicationDetails(Context context, AdPreferences adPreferences) {
        this.values.put("targetSdk", String.valueOf(context.getApplicationInfo().targetSdkVersion));
    }

    // The form-encoded body that is sent.
    @Override
    public String toString() {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> value : this.values.entrySet()) {
            body.append(body.length() == 0 ? "" : "&").append(value.getKey()).append('=')
                    .append(URLEncoder.encode(String.valueOf(value.getValue()), StandardCharsets.UTF_8));
        }
        return body.toString();
    }
}
