/*
 * Stand-in for the sign-in service, which this build cannot have: it signs in the account that the
 * server answers for myInfo, keeps it in UserPreference and returns.
 */
package net.duohuo.magappx.main.login;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.main.login.model.UserPreference;

@SchemeName("login")
public class LoginActivity extends MagBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("登录");
        Net.url("https://app.example/mag/user/v1/user/myInfo").get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    JSONObject user = result.getData();
                    UserPreference preference = Ioc.get(UserPreference.class);
                    preference.userId = user.getIntValue("user_id");
                    preference.setHead(user.getString("head"));
                    preference.commit();
                    setResult(RESULT_OK);
                } else {
                    showToast(result.msg());
                }
                finish();
            }
        });
    }
}
