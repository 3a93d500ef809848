/*
 * A LinearLayout that, after laying out its children, passes the same changed flag and bounds to a
 * single listener.
 */
package net.duohuo.magappx.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Tells its listener of each layout pass. */
public class LayoutChangeLayout extends LinearLayout {
    OnLayoutChangeListener listener;

    public interface OnLayoutChangeListener {
        void onLayoutChange(boolean changed, int l, int t, int r, int b);
    }

    public LayoutChangeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLayoutChangeListener(OnLayoutChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // super runs first so the children are already placed when the listener is told.
        super.onLayout(changed, l, t, r, b);
        if (listener != null) {
            listener.onLayoutChange(changed, l, t, r, b);
        }
    }
}
