/*
 * Shows a single ListView as its whole content. The adapter loads its first page straight away,
 * and a tap on a row sets the result from that row's JSON and closes the screen.
 */
package net.duohuo.magappx.main.user;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.common.base.MagBaseActivity;

/** Lists the fans of "user_id"; a tap returns RESULT_OK with "atName" and "atUerId". */
@SchemeName("atFans")
public class AtFansActivity extends MagBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择好友");
        final DataPageAdapter adapter = new DataPageAdapter(this, "https://app.example/mag/user/v1/user/fans");
        // getStringExtra gives null when the extra is absent.
        adapter.param("user_id", getIntent().getStringExtra("user_id"));
        adapter.refresh();
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Rows are the JSON objects of the server page, so name and user_id are read straight
            // from them.
            JSONObject fan = (JSONObject) adapter.getItem(position);
            setResult(RESULT_OK, new Intent().putExtra("atName", fan.getString("name")).putExtra("atUerId", fan.getString("user_id")));
            finish();
        });
        setContentView(list);
    }
}
