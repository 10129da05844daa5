/*
 * load paints the placeholder on the calling thread, then hands the work to a shared pool of three
 * threads. A pool thread either decodes the cached file or downloads, decodes and saves the image.
 * A decoded bitmap is posted back to the main looper through mHandler and drawn by show, which
 * rounds it for a CircleImageView and sets it plainly otherwise. Cache names depend only on the
 * URL and format, so every ImageLoader in the process shares the same cache files.
 */
package com.dorrobex.UIListEdit.ViewUtils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.dorrobex.UIListEdit.widget.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads network images off the main thread and shows them on it. Each download is kept as a
 * file in the app's cache folder, which later loads of the same URL read instead. The
 * placeholder shows until the image does, and stays when the download fails.
 */
public class ImageLoader {

    /**
     * Static, so all loaders share three threads, and further loads wait in the pool's queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

    /**
     * Bound to the main looper so show always runs on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * While null, load leaves the view's current image until the download lands.
     */
    private Bitmap mPlaceHolder;

    public void setPlaceHolderBitmap(Bitmap bitmap) {
        mPlaceHolder = bitmap;
    }

    public void load(ImageView view, String url) {
        // Square corners and a PNG cache file by default.
        load(view, url, 0, ".png");
    }

    /**
     * format, ".png" or ".jpg", is the type the download is saved as in the cache.
     */
    public void load(final ImageView view, final String url, final int corner, final String format) {
        // Painted synchronously, so load must be called on the main thread.
        if (mPlaceHolder != null) {
            show(view, mPlaceHolder, corner);
        }
        // A name-based UUID of the URL bytes, plus format, so the same URL saved with another
        // format is a separate file; url must be non-null.
        final File cache = new File(view.getContext().getCacheDir(),
                "UIListEdit/" + UUID.nameUUIDFromBytes(url.getBytes()) + format);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // An existing file is decoded with no network request; if it fails to decode, null
                // comes back and nothing is shown.
                final Bitmap bitmap = cache.exists()
                        ? BitmapFactory.decodeFile(cache.getPath()) : download(url, cache, format);
                // A failed load posts nothing, so the placeholder stays.
                if (bitmap != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            show(view, bitmap, corner);
                        }
                    });
                }
            }
        });
    }

    private static void show(ImageView view, Bitmap bitmap, int corner) {
        // Only a CircleImageView gets rounded; even corner 0 goes through it and produces a copy
        // of the bitmap.
        if (view instanceof CircleImageView) {
            ((CircleImageView) view).setWillRoundedBitmap(bitmap, corner);
        } else {
            view.setImageBitmap(bitmap);
        }
    }

    private static Bitmap download(String url, File cache, String format) {
        Bitmap bitmap;
        // Any I/O failure, including the exception openStream throws for an HTTP 404, returns null
        // and writes no file.
        try (InputStream in = new URL(url).openStream()) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
        // Only a decodable download is cached; decodeStream returns null for bytes that are not an
        // image.
        if (bitmap != null) {
            // Creates the UIListEdit folder on first use; a failure here surfaces as the write's
            // IOException.
            cache.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(cache)) {
                // Any format other than ".png" is saved as JPEG; quality 100 only affects JPEG,
                // since PNG is lossless.
                bitmap.compress(".png".equals(format) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
            } catch (IOException e) {
                // A partial file would be found by cache.exists() and decoded by later loads, so
                // it is removed.
                cache.delete();
            }
        }
        return bitmap;
    }
}
