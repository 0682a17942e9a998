/*
 * Prepares and sends a chain of f entries, reached one after another through d(), and reports
 * progress to an optional listener. a() either calls the listener's a() at once, when the
 * analytics config's dns flag is set, or hands this runnable to com.startapp.common.f.a with
 * DEFAULT. run() fills an AdPreferences through m.a, then sets the same four values from m on
 * every entry and sends each one. After each send attempt the listener gets a(entry, sent), and it
 * gets a() once at the end, also when preparation throws. Failures are reported by building a new
 * f from the throwable, except some failures that concern EXCEPTION entries.
 */
package com.startapp.android.publish.adsCommon.h;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import com.startapp.android.publish.adsCommon.a.m;
import com.startapp.android.publish.adsCommon.l;
import com.startapp.android.publish.common.model.AdPreferences;

import java.io.File;

class g implements Runnable {
    @NonNull
    private final Context context;
    @NonNull
    private final f info;
    @Nullable
    private final e listener;

    public g(@NonNull Context context, @NonNull f info, @Nullable e listener) {
        this.context = context;
        this.info = info;
        this.listener = listener;
    }

    public final void a() {
        // When dns is set, nothing is prepared or sent; only the listener is told the work is
        // done.
        if (com.startapp.android.publish.common.metaData.e.getInstance().getAnalyticsConfig().dns) {
            if (this.listener != null) {
                this.listener.a();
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
            m.a(this.context, adPreferences);
        } catch (Throwable throwable) {
            // A failure is not reported again when the entry is itself of type EXCEPTION, so
            // handling an error entry does not create another error entry.
            if (this.info.a() != d.EXCEPTION) {
                new f(throwable).a(this.context);
            }
            // The listener is notified even when preparation failed
            if (this.listener != null) {
                this.listener.a();
            }
            return;
        }
        String detail = m.h(this.context);
        String secondDetail = m.c(this.context);
        // The returned array must hold at least two elements, since both index 0 and index 1 are
        // read for every entry.
        String[] detailPair = m.i(this.context);
        for (f current = this.info; current != null; current = current.d()) {
            current.j(detail);
            current.g(secondDetail);
            current.i(detailPair[0]);
            current.h(detailPair[1]);
            a(current, adPreferences);
        }
        // a() runs once after the whole chain, while a(info, sent) runs once per entry.
        if (this.listener != null) {
            this.listener.a();
        }
    }

    @WorkerThread
    private void a(@NonNull f info, @NonNull AdPreferences adPreferences) {
        if (info.a() == d.EXCEPTION) {
            try {
                // EXCEPTION entries get only basic info, and any error while filling it is
                // dropped.
                info.setBasicInfo(this.context, adPreferences);
            } catch (Throwable throwable) {
            }
        } else {
            // Other entries first run l.b, then get location and application details; a failure
            // here is reported as a new entry, and sending still goes ahead.
            try {
                l.b(this.context);
                info.fillLocationDetails(adPreferences, this.context);
                info.fillApplicationDetails(this.context, adPreferences);
            } catch (Throwable throwable) {
                new f(throwable).a(this.context);
            }
        }
        File file = info.b();
        if (file != null) {
            try {
                // When b() gives a file, the value m.a derives from it is stored with e(); if that
                // fails, the failure is reported and the send still goes ahead.
                info.e(m.a(file));
            } catch (Throwable throwable) {
                new f(throwable).a(this.context);
            }
        }
        // sent is true only if the send returned without throwing. The finally block reports it
        // either way.
        boolean sent = false;
        try {
            a analyticsConfig = com.startapp.android.publish.common.metaData.e.getInstance().getAnalyticsConfig();
            String host = info.c();
            if (host == null) {
                // An entry's own c() wins; otherwise PERIODIC entries use analyticsConfig.a() and
                // all other types use hostSecured. Because equals is called on the constant, a
                // null type also falls to hostSecured.
                host = d.PERIODIC.equals(info.a()) ? analyticsConfig.a() : analyticsConfig.hostSecured;
            }
            com.startapp.android.publish.adsCommon.m.a.a(this.context, host, info, null, analyticsConfig.b(), analyticsConfig.c());
            sent = true;
        } catch (Throwable throwable) {
            // As above, a failed send of an EXCEPTION entry is not reported again.
            if (info.a() != d.EXCEPTION) {
                new f(throwable).a(this.context);
            }
        } finally {
            if (this.listener != null) {
                this.listener.a(info, sent);
            }
        }
    }
}
