/*
 * Registers touch feedback for UserDetailActivity. inject passes the five views that the activity
 * marks with @ClickAlpha to IUtil.touchAlpha. injectEvent and unInjectEvent are empty, so no event
 * wiring is set up or removed.
 */
package net.duohuo.magappx.main.user;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.IUtil;

public class UserDetailActivity$$Proxy implements IProxy<UserDetailActivity> {

    @Override
    public void injectEvent(final UserDetailActivity injectActivity) {

    }

    @Override
    public void inject(Context context, final UserDetailActivity injectActivity) {
        IUtil.touchAlpha(injectActivity.avatarLayoutV);
        IUtil.touchAlpha(injectActivity.headV);
        IUtil.touchAlpha(injectActivity.signatureLayoutV);
        IUtil.touchAlpha(injectActivity.sexLineV);
        IUtil.touchAlpha(injectActivity.birthDateV);
    }

    @Override
    public void unInjectEvent(UserDetailActivity unInjectActivity) {

    }
}
