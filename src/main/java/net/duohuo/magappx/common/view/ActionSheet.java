/*
 * Wraps an AlertDialog list: setItems supplies the labels, and show builds a new dialog on each
 * call, with a cancel button that only dismisses it.
 */
package net.duohuo.magappx.common.view;

import android.app.AlertDialog;
import android.content.Context;

/** A sheet of choices; a tap hands its index to the listener set by then. */
public class ActionSheet {
    String[] items;
    OnActionClickListener<Integer> listener;

    public interface OnActionClickListener<T> {
        void onAction(T item);
    }

    /**
     * The context given here is not kept; show takes its own.
     */
    public ActionSheet(Context context) {
    }

    public void setItems(String[] items) {
        this.items = items;
    }

    public void setOnActionClickListener(OnActionClickListener<Integer> listener) {
        this.listener = listener;
    }

    public void show(Context context) {
        new AlertDialog.Builder(context).setItems(items, (dialog, which) -> {
            // Without a listener, a tap just closes the dialog.
            if (listener != null) {
                listener.onAction(which);
            }
        }).setNegativeButton("取消", null).show();
    }
}
