package app.royal.hdvideotube.api;

import app.royal.hdvideotube.model.VideoDetails;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit call that fetches one page of up to 50 videos matching a search term, sorted by
 * relevance.
 */
public interface ApiService {
    @GET("videos?fields=id,title,owner.screenname,duration,thumbnail_120_url&sort=relevance&page=1&limit=50")
    Call<VideoDetails> getMyJSON(@Query("search") String search);
}
