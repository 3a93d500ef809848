/*
 * Static view helpers: press feedback by alpha, screen height, dp-to-pixel conversion, and showing
 * or hiding the soft keyboard through the view's InputMethodManager.
 */
package net.duohuo.core.util;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import net.duohuo.core.ioc.Ioc;

public class IUtil {
    /** Dims the view while it is pressed; the click still goes through. */
    public static void touchAlpha(View view) {
        // Replaces any earlier touch listener on the view.
        view.setOnTouchListener((v, e) -> {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                v.setAlpha(0.5f);
            } else if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
                v.setAlpha(1f);
            }
            // Returning false leaves the event unconsumed, so click handling still runs.
            return false;
        });
    }

    public static int getDisplayHeight() {
        // Uses Ioc.context, so Ioc.init must have run first.
        return Ioc.context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dip) {
        // Adding 0.5 rounds to nearest: 60dp at density 2.625 is 157.5 + 0.5, giving 158.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    static InputMethodManager input(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void hideSoftInput(View view) {
        input(view).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftInput(View view) {
        view.requestFocus();
        input(view).showSoftInput(view, 0);
    }

    public static void delayShowSoftInput(final View view) {
        // Waits 300 ms on the view's message queue before asking for focus and the keyboard.
        view.postDelayed(() -> showSoftInput(view), 300);
    }
}
