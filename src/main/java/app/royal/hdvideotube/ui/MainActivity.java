/*
 * Each tap on the search button sends the typed text through ApiService.getMyJSON and shows the
 * returned list in the RecyclerView, replacing what was there. A failed call shows its message in
 * a short Toast. The Retrofit client is built once in onCreate from the api.url system property,
 * so that property must be set before the activity is created, and onClick relies on onCreate
 * having run first.
 */
package app.royal.hdvideotube.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.royal.hdvideotube.R;
import app.royal.hdvideotube.adapter.RecycleAdapter;
import app.royal.hdvideotube.api.ApiService;
import app.royal.hdvideotube.model.VideoDetails;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's start: searches the videos for the typed words and lists the matches.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private ApiService apiService;
    private EditText searchText;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        this.searchText = findViewById(R.id.search_text);
        this.recyclerView = findViewById(R.id.recycler_view);
        // Without a layout manager the RecyclerView lays out no rows, so this is set before any
        // adapter can arrive.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.search_button).setOnClickListener(this);
        // The API's address is a setting, so that runs and tests can point it at another server.
        this.apiService = new Retrofit.Builder().baseUrl(System.getProperty("api.url", "https://api.dailymotion.com/"))
                .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService.class);
    }

    @Override
    public void onClick(View view) {
        // enqueue returns at once and calls back later on the main thread; overlapping searches
        // each install their own list, so whichever answer arrives last is the one shown.
        this.apiService.getMyJSON(this.searchText.getText().toString()).enqueue(new Callback<VideoDetails>() {
            @Override
            public void onResponse(Call<VideoDetails> call, Response<VideoDetails> response) {
                MainActivity.this.recyclerView.setAdapter(new RecycleAdapter(MainActivity.this, response.body().getList()));
            }

            @Override
            public void onFailure(Call<VideoDetails> call, Throwable throwable) {
                // Only transport or parsing errors come here; an HTTP error status still goes to
                // onResponse.
                Toast.makeText(MainActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
