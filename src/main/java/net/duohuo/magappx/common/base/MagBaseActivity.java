/*
 * Base activity for the screens. After setContentView(int) it binds ButterKnife views. If a class
 * named <screen>$$Proxy loads, it injects it, registers its events, and unregisters them in
 * onDestroy. Only the layout-id overload does this. It also gives helpers for toasts, delayed
 * runnables and a Navigator that puts action text in the action bar.
 */
package net.duohuo.magappx.common.base;

import android.app.ActionBar;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import net.duohuo.core.IProxy;

/** Base screen: setContentView also binds the views and runs the screen's $$Proxy. */
public class MagBaseActivity extends Activity {
    IProxy<Object> proxy;

    @Override
    @SuppressWarnings("unchecked")
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
        try {
            // Looked up by the runtime class name, so each subclass needs its own $$Proxy; if none
            // loads, proxy stays null and injection is skipped.
            proxy = (IProxy<Object>) Class.forName(getClass().getName() + "$$Proxy").newInstance();
        } catch (Exception e) {
            return;
        }
        // inject comes before injectEvent, with the activity as both context and target.
        proxy.inject(this, this);
        proxy.injectEvent(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // proxy is null when no proxy loaded or when setContentView(int) was never called.
        if (proxy != null) {
            proxy.unInjectEvent(this);
        }
    }

    /** This build has no swipe-back gesture to turn on or off. */
    public void setSwipeBackEnable(boolean enable) {
    }

    public Activity getActivity() {
        return this;
    }

    public Navigator getNavigator() {
        // A new Navigator each call; it holds no state and acts on this activity's action bar.
        return new Navigator();
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void postDelay(Runnable runnable, long delay) {
        // Posts to the decor view's queue, so the runnable runs on the UI thread after delay
        // milliseconds.
        getWindow().getDecorView().postDelayed(runnable, delay);
    }

    /** The title bar: the action bar, with a tappable action text at its end. */
    public class Navigator {
        public void setActionText(String text, View.OnClickListener listener) {
            TextView action = new TextView(MagBaseActivity.this);
            action.setText(text);
            action.setGravity(Gravity.CENTER);
            action.setPadding(32, 0, 32, 0);
            action.setOnClickListener(listener);
            // getActionBar() returns null under a theme without an action bar, and then this
            // throws.
            getActionBar().setCustomView(action, new ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
            getActionBar().setDisplayShowCustomEnabled(true);
        }
    }
}
