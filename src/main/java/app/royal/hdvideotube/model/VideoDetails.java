/*
 * Gson model for a whole search response. It holds the paging values page, limit, total and
 * has_more, the explicit flag, and the video entries under the "list" key. Every field is boxed,
 * so any key missing from the JSON leaves its field null.
 */
package app.royal.hdvideotube.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoDetails {
    @SerializedName("explicit")
    @Expose
    private Boolean explicit;
    @SerializedName("has_more")
    @Expose
    private Boolean hasMore;
    @SerializedName("limit")
    @Expose
    private Integer limit;
    @SerializedName("page")
    @Expose
    private Integer page;
    @SerializedName("total")
    @Expose
    private Integer total;
    @SerializedName("list")
    @Expose
    private java.util.List<List> list = null;

    public Integer getPage() {
        return this.page;
    }

    public Integer getLimit() {
        return this.limit;
    }

    public Boolean getExplicit() {
        return this.explicit;
    }

    public Integer getTotal() {
        return this.total;
    }

    public Boolean getHasMore() {
        return this.hasMore;
    }

    public java.util.List<List> getList() {
        return this.list;
    }
}
