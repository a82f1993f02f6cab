/*
 * Binds a list of MediaItem thumbnails into RecyclerView rows and opens the tapped item in a
 * detail screen. Each row shows the item's bitmap, plus an overlay for videos. A tap starts
 * VideoDetailActivity or ShowImageActivity through the stored activity and passes the item's name
 * as an extra. The list is held by reference, so changes to it appear only after the adapter is
 * notified.
 */
package app.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.MediaItem;

import com.dravozo.securestorage.R;
import com.dravozo.securestorage.activities.ShowImageActivity;
import com.dravozo.securestorage.activities.VideoDetailActivity;

import java.util.List;

public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MediaViewHolder> {

    public List<MediaItem> items;
    public Context context;
    public Activity activity;

    public MediaAdapter(List<MediaItem> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    public static class MediaViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnailView;
        public ImageView overlayView;

        public MediaViewHolder(View itemView) {
            super(itemView);

            thumbnailView = (ImageView) itemView.findViewById(R.id.imageView);
            overlayView = (ImageView) itemView.findViewById(R.id.overlay);
        }
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Context is taken from the parent RecyclerView when the first holder is created, and it
        // is null before then.
        context = viewGroup.getContext();

        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is passed
        // only so the row's layout params resolve.
        View row = inflater.inflate(R.layout.medialist_item_view,viewGroup,false);

        MediaViewHolder holder = new MediaViewHolder(row);

        return holder;
    }

    @Override
    public void onBindViewHolder(MediaViewHolder mediaViewHolder, int position) {
        final MediaItem item = items.get(position);
        mediaViewHolder.thumbnailView.setImageBitmap(item.thumbnail);

        if (item.isVideo) {
            mediaViewHolder.overlayView.setImageResource(R.drawable.video_overlay);
        } else {
            // Holders are recycled, so a picture row must clear any video overlay left from an
            // earlier binding.
            mediaViewHolder.overlayView.setImageDrawable(null);
        }

        // The listener captures this binding's item, so a rebound holder opens its new item.
        mediaViewHolder.thumbnailView.setOnClickListener(view -> {
            openItem(item, view);
        });

    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows instead of failing.
        return items == null ? 0 : items.size();
    }

    public void openItem(MediaItem item, final View view) {
        try {

            Intent showIntent;

            if (item.isVideo) {
                showIntent = new Intent(activity, VideoDetailActivity.class);
            } else {
                showIntent = new Intent(activity, ShowImageActivity.class);
            }

            Bundle bundle = new Bundle();
            bundle.putString("statusmodel", item.name);
            showIntent.putExtras(bundle);

            activity.startActivity(showIntent);

        } catch (Exception ex) {
            Log.e("", ex.getMessage());
        }

    }


}
