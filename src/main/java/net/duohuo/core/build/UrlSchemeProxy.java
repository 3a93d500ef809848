package net.duohuo.core.build;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens the screen of a scheme name (magapp://NAME in the manifest); each setter becomes an extra of its name. */
public class UrlSchemeProxy {
    final Context context;
    final Intent intent;

    UrlSchemeProxy(Context context, String scheme) {
        this.context = context;
        // setPackage limits resolution to this app's own activities, so another app cannot handle
        // the URI.
        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("magapp://" + scheme)).setPackage(context.getPackageName());
    }

    public static UrlSchemeProxy atFans(Context context) {
        return new UrlSchemeProxy(context, "atFans");
    }

    public static UrlSchemeProxy login(Context context) {
        return new UrlSchemeProxy(context, "login");
    }

    public static UrlSchemeProxy simple_edit(Context context) {
        return new UrlSchemeProxy(context, "simple_edit");
    }

    public static UrlSchemeProxy image_zoom(Context context) {
        return new UrlSchemeProxy(context, "image_zoom");
    }

    /**
     * Returns this for chaining; a later call with the same key replaces the earlier value.
     */
    UrlSchemeProxy put(String key, String value) {
        intent.putExtra(key, value);
        return this;
    }

    public UrlSchemeProxy user_id(String v) {
        return put("user_id", v);
    }

    public UrlSchemeProxy url(String v) {
        return put("url", v);
    }

    public UrlSchemeProxy contentKey(String v) {
        return put("contentKey", v);
    }

    public UrlSchemeProxy title(String v) {
        return put("title", v);
    }

    public UrlSchemeProxy commonJsonStr(String v) {
        return put("commonJsonStr", v);
    }

    public UrlSchemeProxy content(String v) {
        return put("content", v);
    }

    public UrlSchemeProxy file(String v) {
        return put("file", v);
    }

    public UrlSchemeProxy topath(String v) {
        return put("topath", v);
    }

    public UrlSchemeProxy compress(String v) {
        return put("compress", v);
    }

    public void go() {
        context.startActivity(intent);
    }

    /**
     * Needs an Activity context; any other Context makes the cast throw ClassCastException.
     */
    public void goForResult(int requestCode) {
        ((Activity) context).startActivityForResult(intent, requestCode);
    }
}
