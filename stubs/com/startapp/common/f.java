// Stand-in for StartApp's ad SDK (not served): runs the SDK's background work, in order, on one thread.
package com.startapp.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class f {
    public enum a {
        DEFAULT
    }

    private static final ExecutorService DEFAULT_EXECUTOR = Executors.newSingleThreadExecutor();

    public static void a(a executor, Runnable runnable) {
        DEFAULT_EXECUTOR.execute(runnable);
    }
}
