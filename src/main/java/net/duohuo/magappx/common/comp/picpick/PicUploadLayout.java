/*
 * Horizontal row of picture thumbnails with an add button at its end. pick() starts either the
 * camera, writing to a new cache file through a FileProvider, or the album screen. The host
 * activity must pass its onActivityResult here. Each returned path gets a thumbnail and an
 * immediate upload. uploading counts pending uploads, ids collects each success's data, and a
 * failure removes its thumbnail.
 */
package net.duohuo.magappx.common.comp.picpick;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.FileUtil;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.PhotoUtil;

/** Row of pictures: the add button takes a photo (camera type) or picks from the album; each one is uploaded at once. */
public class PicUploadLayout extends LinearLayout {
    /**
     * Request code for both camera and album, checked again in onActivityResult.
     */
    static final int code_pick = 0x3001;
    boolean camera;
    File photo;
    int uploading;
    final List<String> ids = new ArrayList<>();

    public PicUploadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView add = new TextView(context);
        add.setText("+图片");
        add.setPadding(32, 32, 32, 32);
        add.setOnClickListener(v -> pick());
        addView(add);
    }

    public void setTypeCamera() {
        camera = true;
    }

    void pick() {
        // Needs an Activity context; the result goes to that activity, not this view.
        Activity activity = (Activity) getContext();
        if (camera) {
            // A millisecond timestamp names the file the camera writes to; photo is read back when
            // the result comes.
            photo = new File(FileUtil.getCacheDir(), System.currentTimeMillis() + ".jpg");
            // Write permission on the content URI lets the camera app write the photo.
            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, "com.appbyme.app197173.fileprovider", photo)), code_pick);
        } else {
            activity.startActivityForResult(new Intent(activity, PicPickAlbumActivity.class), code_pick);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == code_pick && resultCode == Activity.RESULT_OK) {
            // Camera mode uploads the saved photo; album mode parses the result extra as a JSON
            // array of paths.
            for (String path : camera ? Collections.singletonList(photo.getPath()) : JSON.parseArray(data.getStringExtra("result"), String.class)) {
                upload(new File(path));
            }
        }
    }

    void upload(File file) {
        final ImageView pic = new ImageView(getContext());
        pic.setImageBitmap(PhotoUtil.getLocalImage(file, 200, 200));
        int size = IUtil.dip2px(getContext(), 60);
        // Index getChildCount() - 1 puts each thumbnail just before the add button, which stays
        // last; thumbnails are 60dp squares.
        addView(pic, getChildCount() - 1, new LayoutParams(size, size));
        // Counted up before the request and down in the main-thread callback, on success or
        // failure.
        uploading++;
        Net net = Net.url("https://app.example/mag/common/v1/upload/pic");
        net.param("file", file);
        net.upload(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                uploading--;
                if (result.success()) {
                    // Each success's data string is kept in completion order, which may differ
                    // from thumbnail order.
                    ids.add(result.get("data"));
                } else {
                    // The failed picture's thumbnail is removed and the server message shown.
                    removeView(pic);
                    Toast.makeText(getContext(), result.msg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public boolean checkUploadOk() {
        // True when no upload is pending, including when none was started.
        return uploading == 0;
    }

    public String getValues() {
        // Comma-joined ids such as 12,15; empty when none succeeded.
        return TextUtils.join(",", ids);
    }
}
