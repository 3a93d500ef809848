/*
 * Crop screen: decodes the file extra sampled toward 1080x1080 and shows it. 确定 cuts the centre
 * square, writes it as JPEG to topath and returns RESULT_OK. A write failure shows the error as a
 * toast and keeps the screen open.
 */
package net.duohuo.magappx.common.comp.picpick;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.util.PhotoUtil;
import net.duohuo.magappx.common.base.MagBaseActivity;

/** Shows the picture at "file"; "确定" crops its centre square to "topath" as JPEG at "compress". */
@SchemeName("image_zoom")
public class ImageZoomActivity extends MagBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("裁剪");
        final Intent it = getIntent();
        // Sampling keeps the decoded bitmap near 1080 pixels a side, so the saved square is at
        // most about that size.
        final Bitmap bitmap = PhotoUtil.getLocalImage(new File(it.getStringExtra("file")), 1080, 1080);
        ImageView image = new ImageView(this);
        image.setImageBitmap(bitmap);
        setContentView(image);
        getNavigator().setActionText("确定", v -> {
            // A 1080x1440 bitmap gives size 1080, left offset 0 and top offset (1440 - 1080) / 2 =
            // 180.
            int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
            Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
            try (OutputStream out = new FileOutputStream(it.getStringExtra("topath"))) {
                // compress is read as an int JPEG quality from 0 to 100; a missing or non-numeric
                // extra throws NumberFormatException.
                square.compress(Bitmap.CompressFormat.JPEG, Integer.parseInt(it.getStringExtra("compress")), out);
            } catch (IOException e) {
                showToast(e.getMessage());
                return;
            }
            setResult(RESULT_OK);
            finish();
        });
    }
}
