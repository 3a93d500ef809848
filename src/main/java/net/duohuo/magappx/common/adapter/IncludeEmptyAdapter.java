/*
 * DataPageAdapter subclass that parses rows into the given item class and builds each row by
 * reflection from the data-view class. getCount reports at least 1, so an empty list shows one
 * placeholder row.
 */
package net.duohuo.magappx.common.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import net.duohuo.core.adapter.DataPageAdapter;

/** Rows made by the data-view class (a View with a Context constructor and setData(Object)), one empty row for an empty list. */
public class IncludeEmptyAdapter extends DataPageAdapter {
    final Class<?> dataView;

    public IncludeEmptyAdapter(Context context, String url, Class<?> item, Class<?> dataView) {
        super(context, url);
        itemClass = item;
        this.dataView = dataView;
    }

    @Override
    public int getCount() {
        // With 0 items this is 1, and getView's last-row check looks for position -1, so the
        // placeholder row never asks for a next page.
        return Math.max(1, items.size());
    }

    @Override
    protected View itemView(int position, View convertView) {
        if (items.isEmpty()) {
            TextView empty = new TextView(context);
            empty.setText("暂无内容");
            empty.setPadding(32, 32, 32, 32);
            return empty;
        }
        try {
            // A recycled view is reused only when it is a dataView instance; the placeholder or
            // any other view gets a new instance.
            View v = dataView.isInstance(convertView) ? convertView : (View) dataView.getConstructor(Context.class).newInstance(context);
            dataView.getMethod("setData", Object.class).invoke(v, getItem(position));
            return v;
        } catch (Exception e) {
            // A missing Context constructor or setData(Object) method fails here as a
            // RuntimeException.
            throw new RuntimeException(e);
        }
    }
}
