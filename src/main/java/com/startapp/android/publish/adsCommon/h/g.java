package com.startapp.android.publish.adsCommon.h;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import com.startapp.android.publish.adsCommon.a.m;
import com.startapp.android.publish.adsCommon.l_2;
import com.startapp.android.publish.common.model.AdPreferences;

import java.io.File;

/**
 * Walks the chain of f linked through d(), fills each entry with values from m, sends each one,
 * and reports results to e when it is non-null.
 */
class g implements Runnable {
    @NonNull
    private final Context a_4;
    @NonNull
    private final f b;
    @Nullable
    private final e c;

    static {
        g.class.getSimpleName();
    }

    public g(@NonNull Context context, @NonNull f info, @Nullable e listener) {
        this.a_4 = context;
        this.b = info;
        this.c = listener;
    }

    public final void a() {
        // When the dns flag is set, nothing is sent and the listener is called at once. Otherwise
        // run() is queued on the DEFAULT executor.
        if (com.startapp.android.publish.common.metaData.e.getInstance().getAnalyticsConfig().dns) {
            if (this.c != null) {
                this.c.a();
            }
        } else {
            com.startapp.common.f.a(com.startapp.common.f.a.DEFAULT, this);
        }
    }

    @Override
    @WorkerThread
    public void run() {
        AdPreferences adPreferences = new AdPreferences();
        try {
            m.a(this.a_4, adPreferences);
        } catch (Throwable throwable) {
            // If preparation fails, nothing in the chain is sent. A new report is made from the
            // throwable unless the current one is already EXCEPTION type, so a failing report
            // never spawns another.
            if (this.b.a() != d.EXCEPTION) {
                new f(throwable).a(this.a_4);
            }
            // The listener is notified even when preparation failed
            if (this.c != null) {
                this.c.a();
            }
            return;
        }
        // These values are read once and shared by every entry in the chain.
        String detail = m.h(this.a_4);
        String secondDetail = m.c(this.a_4);
        // The returned array must hold at least two elements.
        String[] detailPair = m.i(this.a_4);
        for (f current = this.b; current != null; current = current.d()) {
            current.j(detail);
            current.g(secondDetail);
            current.i(detailPair[0]);
            current.h(detailPair[1]);
            a(current, adPreferences);
        }
        // a() runs once after the whole chain, while a(info, z) runs once per entry.
        if (this.c != null) {
            this.c.a();
        }
    }

    @WorkerThread
    private void a(@NonNull f info, @NonNull AdPreferences adPreferences) {
        // EXCEPTION entries get only basic info. All others also get location and application
        // details.
        if (info.a() == d.EXCEPTION) {
            try {
                info.setBasicInfo(this.a_4, adPreferences);
            } catch (Throwable throwable) {
            }
        } else {
            try {
                l_2.b(this.a_4);
                info.fillLocationDetails(adPreferences, this.a_4);
                info.fillApplicationDetails(this.a_4, adPreferences);
            } catch (Throwable throwable) {
                new f(throwable).a(this.a_4);
            }
        }
        File file = info.b();
        // When b() returns a file, the result of m.a(file) is stored through e().
        if (file != null) {
            try {
                info.e(m.a(file));
            } catch (Throwable throwable) {
                new f(throwable).a(this.a_4);
            }
        }
        // z is true only if the send returned without throwing. The finally block reports it
        // either way.
        boolean z = false;
        try {
            a analyticsConfig = com.startapp.android.publish.common.metaData.e.getInstance().getAnalyticsConfig();
            String host = info.c();
            // A host from c() wins. Otherwise PERIODIC entries use a(), and all other types use
            // hostSecured.
            if (host == null) {
                host = d.PERIODIC.equals(info.a()) ? analyticsConfig.a() : analyticsConfig.hostSecured;
            }
            com.startapp.android.publish.adsCommon.m.a.a(this.a_4, host, info, null, analyticsConfig.b(), analyticsConfig.c());
            z = true;
        } catch (Throwable throwable) {
            // A failed EXCEPTION send is not re-reported, which prevents a report loop.
            if (info.a() != d.EXCEPTION) {
                new f(throwable).a(this.a_4);
            }
        } finally {
            if (this.c != null) {
                this.c.a(info, z);
            }
        }
    }
}
