/*
 * Feeds a ViewPager one page per MediaItem from the list and context the caller passes in. Each
 * page is inflated from image_swap and loaded with Glide, using a placeholder, no disk cache and
 * no transformation. An .mp4 or .gif URL also gets an overlay icon, and clicking it opens the item
 * fullscreen through ImageSwapClickListener. That listener reads the items and context fields
 * directly, so they stay package-visible. Returning POSITION_NONE makes the pager treat every page
 * as gone on notifyDataSetChanged, so each page is recreated.
 */
package com.renrevia.statussaver;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renrevia.statussaver.upload.MediaItem;

import java.util.List;

public class MediaPagerAdapter extends PagerAdapter {
    List<MediaItem> items;
    Context context;
    private LayoutInflater inflater;
    private final int startPosition;

    public MediaPagerAdapter(Context context, List<MediaItem> list, int startPosition) {
        this.context = context;
        items = list;
        this.startPosition = startPosition;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return super.getPageTitle(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.image_swap, container, false);
        ImageView imageView = itemView.findViewById(R.id.fullscreen_content);
        ImageView playIcon = itemView.findViewById(R.id.play);
        RequestBuilder placeholderRequestBuilder = Glide.with(context)
                .load(items.get(position).getMediaUrl())
                .skipMemoryCache(false)
                .placeholder(R.drawable.images_placehold);
        placeholderRequestBuilder.dontTransform().diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);


        // PagerAdapter needs the page added to the container before it is returned; destroyItem
        // later removes this same view.
        container.addView(itemView);
        try {
            // Videos and GIFs get an overlay icon that opens them fullscreen
            if (items.get(position).getMediaUrl().toLowerCase().endsWith(".mp4")) {
                playIcon.setVisibility(View.VISIBLE);
                playIcon.setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
            } else if (items.get(position).getMediaUrl().toLowerCase().endsWith(".gif")) {
                playIcon.setVisibility(View.VISIBLE);
                playIcon.setImageResource(R.drawable.ic_gif_black_24dp);
            } else {
                playIcon.setVisibility(View.GONE);
            }
        } catch (NullPointerException e) {
        }

        // The listener is attached even when the icon is GONE, but a GONE view takes no taps, so
        // only .mp4 and .gif pages open fullscreen.
        playIcon.setOnClickListener(new ImageSwapClickListener(this, position));

        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((RelativeLayout) object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((RelativeLayout) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
