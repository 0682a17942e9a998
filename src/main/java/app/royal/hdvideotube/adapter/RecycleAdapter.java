/*
 * Shows a list of video entries in a RecyclerView, with a Picasso-loaded thumbnail, the title and
 * a formatted duration in each row. The adapter and every holder use the same list reference, so a
 * tap and a bind read the same data. A tap opens VideoPlayerActivity and passes the tapped video's
 * id and title as the extras "Vid" and "Title".
 */
package app.royal.hdvideotube.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.royal.hdvideotube.R;
import app.royal.hdvideotube.ui.VideoPlayerActivity;

import com.squareup.picasso.Picasso;

import java.util.List;

public class RecycleAdapter extends RecyclerView.Adapter<RecycleAdapter.RecyclerViewHolder> {
    private Context context;
    private List<app.royal.hdvideotube.model.List> videoDetailsList;

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        Context context;
        List<app.royal.hdvideotube.model.List> data;
        ImageView imageView;
        TextView titleView;
        TextView durationView;

        @Override
        public void onClick(View view) {
            // Looks up the tapped item by the holder's current adapter position in the shared
            // list; the extra keys below must match the ones VideoPlayerActivity reads.
            app.royal.hdvideotube.model.List video = this.data.get(getAdapterPosition());
            Intent intent = new Intent(this.context, VideoPlayerActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("Vid", video.getId());
            bundle.putString("Title", video.getTitle());
            intent.putExtras(bundle);
            this.context.startActivity(intent);
        }

        RecyclerViewHolder(View view, Context context, List<app.royal.hdvideotube.model.List> list) {
            super(view);
            this.context = context;
            this.data = list;
            this.imageView = view.findViewById(R.id.vid_thumb);
            this.titleView = view.findViewById(R.id.vid_title);
            this.durationView = view.findViewById(R.id.duration);
            view.setOnClickListener(this);
        }
    }

    public RecycleAdapter(Context context, List<app.royal.hdvideotube.model.List> list) {
        this.context = context;
        this.videoDetailsList = list;
    }

    @Override
    @NonNull
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the holder gets the
        // adapter's context and list so its click handler can start the activity.
        return new RecyclerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_video_adapter, viewGroup, false), this.context, this.videoDetailsList);
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onBindViewHolder(@NonNull RecyclerViewHolder recyclerViewHolder, int position) {
        app.royal.hdvideotube.model.List video = this.videoDetailsList.get(position);
        // fit() waits until the ImageView is measured and then scales the image to its bounds;
        // noFade() shows the image without the fade-in.
        Picasso.with(this.context).load(video.getThumbnail120Url()).fit().noFade().into(recyclerViewHolder.imageView);
        recyclerViewHolder.titleView.setText(video.getTitle());
        // Duration must be non-null, because it is unboxed.
        recyclerViewHolder.durationView.setText("Duration " + secToTime(video.getDuration()));
    }

    // Formats a duration in seconds as HH:MM:SS
    private String secToTime(int totalSeconds) {
        // For 3725 seconds: seconds is 5 and minutes is 62, which is at least 60, so the result is
        // 01:02:05; for 125 seconds the result is 00:02:05.
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60;
        if (minutes >= 60) {
            return String.format("%02d:%02d:%02d", minutes / 60, minutes % 60, seconds);
        }
        return String.format("00:%02d:%02d", minutes, seconds);
    }

    @Override
    public int getItemCount() {
        // The count comes from the same list that onBindViewHolder and the click handler index
        // into.
        return this.videoDetailsList.size();
    }
}
