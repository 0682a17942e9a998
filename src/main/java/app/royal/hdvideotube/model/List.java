/*
 * Gson model for one video entry in the search response. Each field is filled from the JSON key
 * named in its annotation. A key missing from the JSON leaves its field null.
 */
package app.royal.hdvideotube.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class List {
    @SerializedName("duration")
    @Expose
    private Integer duration;
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Gson matches "owner.screenname" as one flat key, not as a nested object; this field has no
     * getter.
     */
    @SerializedName("owner.screenname")
    @Expose
    private String ownerScreenname;
    @SerializedName("thumbnail_120_url")
    @Expose
    private String thumbnail120Url;
    @SerializedName("title")
    @Expose
    private String title;

    public String getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public String getThumbnail120Url() {
        return this.thumbnail120Url;
    }

    /**
     * Boxed, so it is null when the JSON has no duration key.
     */
    public Integer getDuration() {
        return this.duration;
    }
}
