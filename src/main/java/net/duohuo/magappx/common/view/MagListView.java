/*
 * A ListView that a caller can lock against refreshing, after which autoRefresh does nothing.
 */
package net.duohuo.magappx.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import net.duohuo.core.adapter.DataPageAdapter;

public class MagListView extends ListView {
    /**
     * Refreshing is allowed until isRefreshAble(false) is called.
     */
    boolean refreshAble = true;

    public MagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void isRefreshAble(boolean refreshAble) {
        this.refreshAble = refreshAble;
    }

    /** Reloads the list from its first page, when it is refreshable. */
    public void autoRefresh() {
        // An adapter of any other type, or none, makes this a no-op.
        if (refreshAble && getAdapter() instanceof DataPageAdapter) {
            ((DataPageAdapter) getAdapter()).refresh();
        }
    }
}
