/*
 * Checks the sending of chains of analytics reports to a loopback HTTP server that is started
 * before each test and records every request's path and body. The process-wide analytics config is
 * one shared instance that a test may change, so before each test it is pointed again at that
 * server with dns off. A listener records each report's type and send result and opens a latch
 * when the chain ends. drainExecutor waits out work queued on the background executor.
 */
package com.startapp.android.publish.adsCommon.h;

import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final a config = com.startapp.android.publish.common.metaData.e.getInstance().getAnalyticsConfig();
    // Each request's path and body; /fail answers 500, every other path 204.
    private final BlockingQueue<String> received = new LinkedBlockingQueue<>();
    /**
     * The listener can be called from the background thread while the test thread reads this list,
     * so the list is thread-safe.
     */
    private final List<String> sends = new CopyOnWriteArrayList<>();
    private final CountDownLatch chainDone = new CountDownLatch(1);
    private final e listener = new e() {
        @Override
        public void a() {
            chainDone.countDown();
        }

        @Override
        public void a(f report, boolean sent) {
            sends.add(report.a() + " " + sent);
        }
    };
    private HttpServer server;

    @Before
    public void startHost() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            received.add(path + " " + new String(exchange.getRequestBody().readAllBytes(), UTF_8));
            // A length of -1 sends the status with no body.
            exchange.sendResponseHeaders(path.equals("/fail") ? 500 : 204, -1);
            exchange.close();
        });
        server.start();
        config.dns = false;
        // The hosts contain the server's port, so they can only be set after the server has been
        // created.
        config.hostPeriodic = host("/periodic");
        config.hostSecured = host("/secured");
    }

    @After
    public void stopHost() {
        server.stop(0);
    }

    private String host(String path) {
        return "http://localhost:" + server.getAddress().getPort() + path;
    }

    // Returns once the background executor has run all that was queued on it before.
    private static void drainExecutor() throws InterruptedException {
        CountDownLatch drained = new CountDownLatch(1);
        // This works because the executor runs its tasks one at a time and in order; if the latch
        // is not opened within ten seconds, the test fails.
        com.startapp.common.f.a(com.startapp.common.f.a.DEFAULT, drained::countDown);
        assertTrue(drained.await(10, SECONDS));
    }

    @Test
    public void sendsEachReportOfAChainToItsHostWithTheDetailsAndTellsTheListener() throws Exception {
        File file = File.createTempFile("report", ".txt");
        Files.write(file.toPath(), "attached text".getBytes(UTF_8));
        f ownHost = new f(d.GENERAL, host("/own"), null, null);
        // Expected routing: the PERIODIC report goes to the periodic host, the GENERAL report
        // without a host goes to the secured host, and the last report goes to its own host; only
        // the first report carries the file's text.
        f chain = new f(d.PERIODIC, null, file, new f(d.GENERAL, null, null, ownHost));
        new g(context, chain, listener).a();
        assertTrue(chainDone.await(10, SECONDS));
        assertEquals(List.of("PERIODIC true", "GENERAL true", "GENERAL true"), sends);
        // Each body carries the type, then the four detail values.
        String details = "&j=[^&]+&g=[^&]+&i=[^&]+&h=[^&]+&.*";
        // The file's text arrives form-encoded, with its space written as +.
        assertTrue(received.poll().matches("/periodic type=PERIODIC" + details + "&file=attached\\+text"));
        assertTrue(received.poll().matches("/secured type=GENERAL" + details));
        assertTrue(received.poll().matches("/own type=GENERAL" + details));
        // Exactly three requests, one for each report in the chain.
        assertNull(received.poll());
    }

    @Test
    public void withDnsSetNothingIsSentAndTheListenerIsToldAtOnce() throws Exception {
        config.dns = true;
        new g(context, new f(d.GENERAL, null, null, null), listener).a();
        // This is checked straight after a() returns, so with dns set the listener must already
        // have heard that the chain ended.
        assertEquals(0, chainDone.getCount());
        // Lets any queued send finish first, so the checks below would see it.
        drainExecutor();
        assertTrue(sends.isEmpty());
        assertNull(received.poll());
    }

    @Test
    public void aFailedSendIsReportedAsAnExceptionButAFailedExceptionReportIsNot() throws Exception {
        // run is called on the test thread, and the 500 status from /fail makes the send fail.
        new g(context, new f(d.GENERAL, host("/fail"), null, null), listener).run();
        drainExecutor();
        assertEquals(List.of("GENERAL false"), sends);
        assertTrue(received.poll().startsWith("/fail type=GENERAL"));
        String exception = received.poll();
        // The failure is itself sent as an EXCEPTION report to the secured host, naming the
        // IOException.
        assertTrue(exception, exception.startsWith("/secured type=EXCEPTION&error=java.io.IOException"));
        assertNull(received.poll());

        sends.clear();
        config.hostSecured = host("/fail");
        // Now the exception report itself fails, and only that one request arrives, because its
        // failure is not reported again.
        new g(context, new f(new IllegalStateException("boom")), listener).run();
        drainExecutor();
        assertEquals(List.of("EXCEPTION false"), sends);
        assertTrue(received.poll().startsWith("/fail type=EXCEPTION&error=java.lang.IllegalStateException"));
        assertNull(received.poll());
    }
}
