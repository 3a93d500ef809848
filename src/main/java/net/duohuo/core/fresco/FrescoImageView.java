/*
 * ImageView that first shows a default resource, then a bitmap downloaded on a new thread or
 * decoded from a file. The tag holds the last requested URL or path, and a late download is only
 * shown if it still matches. show() cuts a circle when asCircle() was called before the bitmap
 * arrives.
 */
package net.duohuo.core.fresco;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import net.duohuo.core.net.Net;
import net.duohuo.core.util.ImageUtil;

/** Shows a default picture, then the picture of a URL or file, cut to a circle after asCircle(). */
public class FrescoImageView extends ImageView {
    boolean circle;

    public FrescoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void asCircle() {
        circle = true;
    }

    public void loadView(final String url, int defaultRes) {
        setImageResource(defaultRes);
        // The tag marks the current request; a reused view given a new url drops the older
        // download when it lands.
        setTag(url);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        new Thread(() -> {
            // Net.server swaps in the override host when the magappx.server property is set.
            try (InputStream in = new URL(Net.server(url)).openStream()) {
                final Bitmap bitmap = BitmapFactory.decodeStream(in);
                // post() moves back to the UI thread, where the view may be changed.
                post(() -> {
                    if (bitmap != null && url.equals(getTag())) {
                        show(bitmap);
                    }
                });
            } catch (IOException e) {
                // On any read failure the default picture stays.
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Decodes on the calling thread at full size; an unreadable path leaves the default picture.
     */
    public void loadLocalImage(String path, int defaultRes) {
        setImageResource(defaultRes);
        setTag(path);
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            show(bitmap);
        }
    }

    void show(Bitmap bitmap) {
        // Radius is half the shorter side: 300x200 gives 100, a full circle for square bitmaps and
        // a pill shape otherwise.
        setImageBitmap(circle ? ImageUtil.toRoundCorner(bitmap, Math.min(bitmap.getWidth(), bitmap.getHeight()) / 2) : bitmap);
    }
}
