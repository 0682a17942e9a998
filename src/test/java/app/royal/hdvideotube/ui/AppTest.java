/*
 * Drives the app's screens under Robolectric against the local video API server, which is started
 * once on a free port before all tests and passed to MainActivity through the api.url property.
 * search types words, taps search, waits for MainActivity to install a new adapter and then reads
 * the rows. open builds on it by tapping the first row and creating the player from the intent
 * that tap started. The tests check that a search replaces the list, that the player loads the
 * chosen video, and when saving queues a download.
 */
package app.royal.hdvideotube.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import app.royal.hdvideotube.R;

import com.sun.net.httpserver.HttpServer;

import dailymotion.ApiServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // As on a device, Retrofit then calls back on the main thread.
        System.setProperty("java.vm.name", "Dalvik");
        // Port 0 lets the system pick a free port, which is then read back to build the URL.
        server = ApiServer.start(0);
        // This must be set before any MainActivity is created, because it reads api.url in
        // onCreate.
        System.setProperty("api.url", "http://localhost:" + server.getAddress().getPort() + "/");
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    // Searches on the start screen and returns each row's title and duration text.
    private static List<String> search(MainActivity activity, String words) throws InterruptedException {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // The answer is recognised by the adapter object changing, since every response installs a
        // new one.
        RecyclerView.Adapter<?> before = list.getAdapter();
        ((EditText) activity.findViewById(R.id.search_text)).setText(words);
        activity.findViewById(R.id.search_button).performClick();
        // Waits at most 500 rounds of 10 ms, about five seconds, idling the main looper each round
        // so the posted Retrofit callback can run; on a timeout the old rows are read and the
        // test's comparison fails.
        for (int wait = 0; wait < 500 && list.getAdapter() == before; wait++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        List<String> rows = new ArrayList<>();
        // Only rows that currently have views are read, so a list longer than the screen would
        // come back cut short.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.vid_title)).getText() + " | "
                    + ((TextView) list.getChildAt(i).findViewById(R.id.duration)).getText());
        }
        return rows;
    }

    // Searches, taps the first row and starts the player screen that it asks for.
    private static VideoPlayerActivity open(String words) throws InterruptedException {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        search(main, words);
        ((RecyclerView) main.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        // Building the player from the very intent that the row tap started gives it the same
        // extras it would get on a device.
        return Robolectric.buildActivity(VideoPlayerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void searchListsTheMatchesAndANewSearchReplacesThem() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Matching ignores case and word order; both listed titles contain both words.
        assertEquals(List.of("Ocean Timelapse at Sunset | Duration 01:02:05", "Night Ocean Timelapse | Duration 00:02:05"),
                search(activity, "ocean TIMELAPSE"));
        // This runs in the same activity, so the single new row must replace the two rows of the
        // first search.
        assertEquals(List.of("My Clip v1.2 | Duration 00:00:59"), search(activity, "clip my"));
    }

    @Test
    public void tappingARowPlaysThatVideoAndBackFinishes() throws Exception {
        VideoPlayerActivity player = open("night ocean");
        assertEquals("Night Ocean Timelapse", ((TextView) player.findViewById(R.id.title)).getText().toString());
        WebView playerView = (WebView) player.findViewById(R.id.dm_player_web_view);
        assertEquals("https://www.dailymotion.com/embed/video/x7k2a02", shadowOf(playerView).getLastLoadedUrl());
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }

    @Test
    public void saveDownloadsTheVideoUnderAFileNameMadeFromItsTitle() throws Exception {
        VideoPlayerActivity player = open("my clip");
        player.findViewById(R.id.btn_save).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) player.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        assertEquals(Uri.parse("https://www.dailymotion.com/video/x7k2a06"), request.getUri());
        // The title My Clip v1.2 becomes My-Clip-v1-2.mp4: its spaces and its dot turn into
        // hyphens and .mp4 is added.
        assertEquals("My-Clip-v1-2.mp4", request.getTitle());
        assertEquals("Download Started", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveWithoutATitleQueuesNothingAndSaysSo() {
        // The intent carries a video id but no title, and the player is started directly, so no
        // search is needed.
        Intent intent = new Intent().putExtra("Vid", "x7k2a06");
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        player.findViewById(R.id.btn_save).performClick();
        assertEquals(0, shadowOf((DownloadManager) player.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
        assertEquals("Download Failed", ShadowToast.getTextOfLatestToast());
    }
}
