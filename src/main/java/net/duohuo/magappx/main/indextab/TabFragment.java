package net.duohuo.magappx.main.indextab;

import android.app.Fragment;

import net.duohuo.core.adapter.DataPageAdapter;

/** A tab's page; refresh() runs when its tab is tapped again. */
public class TabFragment extends Fragment {
    /**
     * Null here; a tab with a list overrides it.
     */
    public DataPageAdapter getAdapter() {
        return null;
    }

    /**
     * Empty here, so a tab that does not override it ignores a second tap.
     */
    public void refresh() {
    }
}
