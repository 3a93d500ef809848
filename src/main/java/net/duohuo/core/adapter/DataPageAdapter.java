/*
 * List adapter that fetches a URL's JSON list through Net one page at a time and keeps the rows in
 * items. refresh() asks for page 1, and getView asks for page + 1 when the last row is drawn. The
 * callback parses "data" into itemClass objects, updates page and more, and notifies the list. The
 * loading flag keeps two requests from running at once. Subclasses change itemClass and itemView.
 */
package net.duohuo.core.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;

/** Loads the url's list page by page (params page, step) and pages on when the list's end shows. */
public class DataPageAdapter extends BaseAdapter {
    /**
     * Rows asked for per request; a page this size or larger counts as having a next page.
     */
    static final int step = 20;

    protected final Context context;
    final String url;
    final Map<String, Object> params = new LinkedHashMap<>();
    protected Class<?> itemClass = JSONObject.class;
    protected final List<Object> items = new ArrayList<>();
    int page;
    /**
     * single turns paging off; more means the last page came back full; loading is true from the
     * request until its callback.
     */
    boolean single, more, loading;

    public DataPageAdapter(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public void param(String key, Object value) {
        params.put(key, value);
    }

    public void singlePage() {
        single = true;
    }

    public void refresh() {
        load(1);
    }

    /**
     * Runs asynchronously; the callback comes on the main thread through Net, so items only change
     * there.
     */
    void load(final int p) {
        loading = true;
        Net net = Net.url(url);
        for (Map.Entry<String, Object> e : params.entrySet()) {
            net.param(e.getKey(), e.getValue());
        }
        // page and step are put after the caller's params, so they replace any param of the same
        // name.
        net.param("page", p);
        net.param("step", step);
        net.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                // On failure only loading is cleared; items, page and more keep their earlier
                // values.
                loading = false;
                if (result.success()) {
                    List<?> list = JSON.parseArray(result.get("data"), itemClass);
                    // Page 1 replaces the rows; any later page is appended.
                    if (p == 1) {
                        items.clear();
                    }
                    items.addAll(list);
                    page = p;
                    // A full page of 20 rows allows another request; 7 rows marks the end.
                    more = list.size() >= step;
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Asks for the next page only on the last row, when more is set, single is off and no
        // request is pending.
        if (position == items.size() - 1 && more && !single && !loading) {
            load(page + 1);
        }
        return itemView(position, convertView);
    }

    /** A row without a data view shows the item's name. */
    protected View itemView(int position, View convertView) {
        TextView v = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        Object item = getItem(position);
        // A JSONObject row shows its name field; any other item shows String.valueOf(item).
        v.setText(item instanceof JSONObject ? ((JSONObject) item).getString("name") : String.valueOf(item));
        v.setPadding(32, 32, 32, 32);
        return v;
    }
}
