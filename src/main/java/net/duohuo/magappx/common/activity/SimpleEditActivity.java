/*
 * One-field editor opened by the simple_edit scheme. It shows the title extra and puts the content
 * extra in a full-screen EditText. Its 保存 action posts through Net. On success it sets RESULT_OK
 * and finishes; otherwise it shows the server message as a toast and stays open.
 */
package net.duohuo.magappx.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magappx.common.base.MagBaseActivity;

/** Edits "content" and posts it as "contentKey", with the params of "commonJsonStr", to "url"; RESULT_OK once saved. */
@SchemeName("simple_edit")
public class SimpleEditActivity extends MagBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent it = getIntent();
        setTitle(it.getStringExtra("title"));
        final EditText contentV = new EditText(this);
        contentV.setGravity(Gravity.TOP);
        contentV.setText(it.getStringExtra("content"));
        // The View overload of setContentView is not the one MagBaseActivity overrides, so no
        // binding or proxy runs here.
        setContentView(contentV);
        getNavigator().setActionText("保存", v -> {
            Net net = Net.url(it.getStringExtra("url"));
            net.param(it.getStringExtra("contentKey"), contentV.getText().toString());
            // Each top-level key of the JSON object becomes a param; a missing extra parses to
            // null and adds nothing.
            JSONObject common = JSON.parseObject(it.getStringExtra("commonJsonStr"));
            if (common != null) {
                for (String key : common.keySet()) {
                    // Added after the content, so a key equal to contentKey replaces the edited
                    // text.
                    net.param(key, common.get(key));
                }
            }
            // onResult runs on the main thread, so finish and showToast may be called there.
            net.post(new Task<Result>() {
                @Override
                public void onResult(Result result) {
                    if (result.success()) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        showToast(result.msg());
                    }
                }
            });
        });
    }
}
