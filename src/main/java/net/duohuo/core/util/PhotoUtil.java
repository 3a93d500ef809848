package net.duohuo.core.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class PhotoUtil {
    /** Scales the picture at path to fit w x h and writes it back there as JPEG at the quality. */
    public static File onPhotoZoom(String path, int w, int h, int quality) {
        File file = new File(path);
        Bitmap bitmap = getLocalImage(file, w, h);
        // Never scales up, since the factor is capped at 1: 2000x1000 into 1080x1080 gives 0.54,
        // so 1080x540.
        float scale = Math.min(1f, Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight()));
        bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return file;
    }

    /** Decodes the file sampled down to about w x h. */
    public static Bitmap getLocalImage(File file, int w, int h) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        // The smaller ratio keeps both sides at or above w x h: 4000x3000 to 1080x1080 gives
        // min(3,2)=2, so 2000x1500.
        options.inSampleSize = Math.max(1, Math.min(options.outWidth / w, options.outHeight / h));
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }
}
