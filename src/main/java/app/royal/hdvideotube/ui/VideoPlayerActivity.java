/*
 * Plays one Dailymotion video in a PlayerWebView, using the "Vid" and "Title" extras that
 * RecycleAdapter puts on the intent, and shows the title. The player and the StartApp ad object
 * are paused and resumed along with the activity. The ad object is also told of back presses, and
 * showAd is called from onDestroy. The floating button queues a DownloadManager request for the
 * video's page URL, saved under a file name built from the title.
 */
package app.royal.hdvideotube.ui;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.royal.hdvideotube.R;

import com.dailymotion.android.player.sdk.PlayerWebView;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.File;
import java.util.HashMap;

public class VideoPlayerActivity extends AppCompatActivity implements View.OnClickListener {
    FloatingActionButton btnDownload;
    /**
     * Created in a field initializer, before onCreate runs, with the activity as its context.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    TextView txt_title;
    String vid_Title;
    String vid_id;
    private PlayerWebView videoView;

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.startAppAd.showAd();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_player);
        this.videoView = findViewById(R.id.dm_player_web_view);
        this.txt_title = findViewById(R.id.title);
        this.btnDownload = findViewById(R.id.btn_save);
        this.btnDownload.setOnClickListener(this);
        Bundle extras = getIntent().getExtras();
        // The launching intent must carry extras, or getExtras() returns null and this line
        // throws; the keys match those RecycleAdapter puts.
        this.vid_id = extras.getString("Vid");
        this.vid_Title = extras.getString("Title");
        this.txt_title.setText(this.vid_Title);
        // The empty map passes no extra player parameters.
        this.videoView.load(this.vid_id, new HashMap<>());
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.videoView.onPause();
        this.startAppAd.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.videoView.onResume();
        this.startAppAd.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.startAppAd.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view) {
        // The URL is the Dailymotion page for the current id, and the title becomes the file name.
        Downloading(this, "https://www.dailymotion.com/video/" + this.vid_id, this.vid_Title, ".mp4");
    }

    public void Downloading(Context context, String url, String title, String extension) {
        try {
            // Only spaces and dots are replaced, so the title "My Clip v1.2" gives
            // "My-Clip-v1-2.mp4".
            String fileName = title.replace(" ", "-").replace(".", "-") + extension;
            String filePath = Environment.getExternalStorageDirectory() + "/TubeVideo/" + fileName;
            Uri fileUri = Uri.parse("file://" + filePath);
            File file = new File(filePath);
            // Any earlier file at this path is deleted before the request is queued; the result of
            // delete() is not checked.
            if (file.exists()) {
                file.delete();
            }
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setTitle(fileName);
            request.setDescription("Downloading from server");
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            // Since Android 10 the directory type must be a standard one; the app's name is a folder in it.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, context.getString(R.string.app_name) + "/" + fileName);
            // This setter runs after setDestinationInExternalPublicDir, so the request carries the
            // TubeVideo path built above.
            request.setDestinationUri(fileUri);
            request.allowScanningByMediaScanner();
            ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
            Toast.makeText(getApplicationContext(), "Download Started", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Any exception while building or queuing the request, such as a null title or a
            // missing service, ends here with only this toast.
            Toast.makeText(getApplicationContext(), "Download Failed", Toast.LENGTH_SHORT).show();
        }
    }
}
