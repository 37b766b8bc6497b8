/**
 * Stand-in for com.bumptech.glide.RequestBuilder: into(ImageView) shows the placeholder, then
 * decodes the file path, file: URI or content: URI into a Bitmap (scaled down to override(w, h) or
 * 1024 px) and shows it. A video shows its first frame when one can be read; anything that cannot
 * be decoded keeps the placeholder. There is no cache, animation or transformation.
 */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class RequestBuilder {
    private static final String[] VIDEO_ENDINGS = {".mp4", ".3gp", ".mkv", ".webm", ".avi", ".mov"};

    private final Context context;
    private final Object model;
    private int placeholder;
    /**
     * Without override(), the decode is capped at 1024 px, while Glide sizes it to the ImageView's
     * measured size.
     */
    private int width = 1024;
    private int height = 1024;

    RequestBuilder(Context context, Object model) {
        this.context = context;
        this.model = model;
    }

    /** There is no cache. */
    public RequestBuilder skipMemoryCache(boolean skip) {
        return this;
    }

    public RequestBuilder placeholder(int placeholderRes) {
        placeholder = placeholderRes;
        return this;
    }

    /** There is no cache. */
    public RequestBuilder diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }

    /** There is no animation: the image is shown at once. */
    public RequestBuilder dontAnimate() {
        return this;
    }

    /** There is no transformation: the image is shown as the ImageView's scaleType says. */
    public RequestBuilder dontTransform() {
        return this;
    }

    public RequestBuilder override(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public void into(ImageView view) {
        if (placeholder != 0) {
            view.setImageResource(placeholder);
        }
        try {
            // Decodes at once on the calling thread, unlike Glide, which loads off the main thread
            // and sets the image later.
            Bitmap bitmap = decode();
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            }
        } catch (IOException | RuntimeException e) {
            // cannot be decoded: the placeholder stays
        }
    }

    private Bitmap decode() throws IOException {
        Uri uri = model instanceof Uri ? (Uri) model : Uri.parse(model.toString());
        String scheme = uri.getScheme();
        String path = scheme == null ? model.toString() : "file".equals(scheme) ? uri.getPath() : null;
        // An http or https model keeps the placeholder, unlike Glide, which would download it.
        if (path == null && !"content".equals(scheme)) {
            return null; // no network here
        }
        if (isVideo(uri, path)) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                if (path != null) {
                    retriever.setDataSource(path);
                } else {
                    retriever.setDataSource(context, uri);
                }
                return retriever.getFrameAtTime();
            } finally {
                retriever.release();
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(uri, path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= width
                && options.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        return decode(uri, path, options);
    }

    private Bitmap decode(Uri uri, String path, BitmapFactory.Options options) throws IOException {
        try (InputStream in = path != null ? new FileInputStream(path)
                : context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    private boolean isVideo(Uri uri, String path) {
        if (path == null) {
            String type = context.getContentResolver().getType(uri);
            return type != null && type.startsWith("video/");
        }
        String name = path.toLowerCase();
        for (String ending : VIDEO_ENDINGS) {
            if (name.endsWith(ending)) {
                return true;
            }
        }
        return false;
    }
}
