/*
 * Photo picker. It asks for image-read permissions, and on any answer queries MediaStore for
 * images, newest first. It lists each image with its file path as both icon and label. A tap moves
 * the cursor to that row and returns its path.
 */
package net.duohuo.magappx.common.comp.picpick;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.alibaba.fastjson.JSON;

import net.duohuo.magappx.common.base.MagBaseActivity;

/** Lists the device's photos; a tap returns RESULT_OK with "result", a JSON array of that photo's path. */
public class PicPickAlbumActivity extends MagBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("相册");
        requestPermissions(new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_EXTERNAL_STORAGE"}, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Runs on every permission result, granted or denied; _id is the row id CursorAdapter
        // requires, and _data is the file path.
        final Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "_data"}, null, null, "date_added desc");
        ListView list = new ListView(this);
        // SimpleCursorAdapter sets the path on the icon as an image URI and on text1 as text.
        list.setAdapter(new SimpleCursorAdapter(this, android.R.layout.activity_list_item, cursor, new String[]{"_data", "_data"},
                new int[]{android.R.id.icon, android.R.id.text1}, 0));
        list.setOnItemClickListener((parent, view, position, id) -> {
            cursor.moveToPosition(position);
            // Column 1 is _data; the result is a one-element JSON array, the form PicUploadLayout
            // parses.
            setResult(RESULT_OK, new Intent().putExtra("result", JSON.toJSONString(new String[]{cursor.getString(1)})));
            finish();
        });
        setContentView(list);
    }
}
