/*
 * Binds MediaItem entries to thumbnail rows that carry download and share controls, choosing the
 * row layout from the view_style preference. The value "list", also returned when the key is
 * missing, selects status_item with text Buttons; any other value selects status_item2 with
 * ImageButtons. That preference is checked when a holder is created, inside the holder constructor
 * and on each bind, so it has to stay fixed while holders are alive, since a holder finds only the
 * controls of its own style. Thumbnail, download and share taps all reach the single
 * MediaCopyClickListener with the adapter position and the view.
 */
package com.renrevia.statussaver.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renrevia.statussaver.R;
import com.renrevia.statussaver.database.MessageDbHelper;
import com.renrevia.statussaver.upload.MediaItem;

import java.util.List;

public class MediaAdapterCopy extends RecyclerView.Adapter<MediaAdapterCopy.MediaCopyViewHolder> {

    List<MediaItem> items;
    MessageDbHelper helper;
    private MediaCopyClickListener listener;
    /**
     * Replaced on every bind, so it refers only to the most recently bound item.
     */
    private MediaItem currentItem;
    private Context context;

    public MediaAdapterCopy(List<MediaItem> items, MediaCopyClickListener listener, Context context) {
        this.items = items;
        this.listener = listener;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }
    /**
     * Looks up a key in the private preferences file "preferenceName", falling back to "list" when
     * it is missing, so the list layout is the default.
     */
    public String getPreference(String name) {
        SharedPreferences preferences = context.getSharedPreferences("preferenceName", Context.MODE_PRIVATE);
        return preferences.getString(name, "list");
    }

    @Override
    public void onBindViewHolder(MediaAdapterCopy.MediaCopyViewHolder holder, int position) {
        currentItem = items.get(position);

        helper = new MessageDbHelper(context);

        // List style puts the item's name on the download Button. The other style instead sets an
        // icon picked from that name.
        if (getPreference("view_style").equals("list")) {
            holder.downloadButton.setText(currentItem.getName());

        } else {

            // Lowercasing before contains makes the test case-blind and position-free, so "DELETE"
            // or "delete_all" gives the delete icon and "Save" the save icon.
            if (currentItem.getName().toLowerCase().contains("delete")) {
                holder.downloadImageButton.setImageResource(R.drawable.ic_menu_delete);
            } else {
                holder.downloadImageButton.setImageResource(R.drawable.ic_menu_save);
            }
        }

        // The request shows images_placehold until the load finishes, allows Glide's memory cache,
        // skips the disk cache entirely, and applies no transform or animation.
        RequestBuilder request = Glide.with(context)
                .load(currentItem.getUrl())
                .skipMemoryCache(false)
                .placeholder(R.drawable.images_placehold)
                .dontTransform()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        request.into(holder.thumbnail);

        // The suffix of the lowercased URL picks the overlay: "movie.Mp4" gives the play icon,
        // "x.GIF" the GIF icon, and others hide it. If the URL is null the call throws, the catch
        // swallows it, and the icon keeps the state left by the holder's previous item.
        try {
            if (currentItem.getUrl().toLowerCase().endsWith(".mp4")) {
                holder.actionIcon.setVisibility(View.VISIBLE);
                holder.actionIcon.setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
            } else if (currentItem.getUrl().toLowerCase().endsWith(".gif")) {
                holder.actionIcon.setVisibility(View.VISIBLE);
                holder.actionIcon.setImageResource(R.drawable.ic_gif_black_24dp);
            } else {
                holder.actionIcon.setVisibility(View.GONE);
            }
        } catch (NullPointerException exception) {

        }

    }

    @Override
    public MediaCopyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.status_item, parent, false);

        // A "list" value inflates status_item and anything else status_item2; the holder
        // constructor repeats this test and must agree with it.
        if (getPreference("view_style").equals("list")) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.status_item, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.status_item2, parent, false);
        }
        return new MediaCopyViewHolder(view, listener);
    }

    public class MediaCopyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        MediaCopyClickListener clickListener;
        public ImageView thumbnail;
        public ImageView actionIcon;
        public Button downloadButton;
        public Button shareButton;
        private ImageButton downloadImageButton;
        private ImageButton shareImageButton;

        public MediaCopyViewHolder(View itemView, MediaCopyClickListener clickListener) {
            super(itemView);
            this.clickListener = clickListener;

            thumbnail = itemView.findViewById(R.id.image_view_upload);
            actionIcon = itemView.findViewById(R.id.image_view_action);


            // The same ids exist in both layouts, and this branch decides whether they are held as
            // Button or ImageButton, so it has to match the layout chosen when the view was
            // inflated.
            if (getPreference("view_style").equals("list")) {
                downloadButton = itemView.findViewById(R.id.btn_download_image);
                shareButton = itemView.findViewById(R.id.btn_share_image);

                downloadButton.setOnClickListener(this);
                shareButton.setOnClickListener(this);
            } else {
                downloadImageButton = itemView.findViewById(R.id.btn_download_image);
                shareImageButton = itemView.findViewById(R.id.btn_share_image);


                downloadImageButton.setOnClickListener(this);
                shareImageButton.setOnClickListener(this);

            }
            // The thumbnail also listens, so three views share one callback and the listener tells
            // them apart by the View passed in.
            thumbnail.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // The position may be NO_POSITION (-1) if the row is being removed, so the listener
            // should guard before using it as an index.
            clickListener.onItemClick(getAdapterPosition(), v);

        }
    }

    public interface MediaCopyClickListener {
        void onItemClick(int position, View v);
    }

}
