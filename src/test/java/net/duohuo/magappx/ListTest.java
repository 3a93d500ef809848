package net.duohuo.magappx;

import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Collections;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.magapp.R;
import net.duohuo.magappx.info.dataview.AllSubjectDataView;
import net.duohuo.magappx.main.FragmentDisplayActivity;
import net.duohuo.magappx.main.indextab.TabFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class ListTest extends ServerTest {
    static FragmentDisplayActivity open(Intent it) {
        return Robolectric.buildActivity(FragmentDisplayActivity.class, it).setup().get();
    }

    /**
     * Only rows that are TextViews can be read this way, such as the empty row and diy rows.
     */
    static String text(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
    }

    @Test
    public void subjectListShowsSubjectsOrOneEmptyRow() throws Exception {
        FragmentDisplayActivity a = open(new Intent(Intent.ACTION_VIEW, Uri.parse("magapp://allSubjectList")));
        assertEquals("专题列表", a.getTitle());
        ListView list = a.findViewById(R.id.listview);
        await(() -> list.getAdapter().getCount() == 2);
        AllSubjectDataView row = (AllSubjectDataView) list.getAdapter().getView(1, null, list);
        assertEquals("秋日登高", ((TextView) row.getChildAt(1)).getText().toString());

        // Emptying the server list and refreshing must leave one placeholder row.
        server.subjects.clear();
        ((DataPageAdapter) list.getAdapter()).refresh();
        await(() -> list.getAdapter().getCount() == 1);
        assertEquals("暂无内容", text(list, 0));
    }

    @Test
    public void diyListShowsItsItemsAndRefreshesAtTop() throws Exception {
        // The extras form the server key "news/1", which is seeded with two items.
        FragmentDisplayActivity a = open(new Intent(Intent.ACTION_VIEW, Uri.parse("magapp://diyList")).putExtra("id", "1").putExtra("source", "news"));
        ListView list = a.findViewById(R.id.listview);
        // getChildCount counts laid-out rows, so this also waits for them to be drawn.
        await(() -> list.getChildCount() == 2);
        assertEquals("便民服务", text(list, 1));

        server.diy.get("news/1").add(0, Collections.singletonMap("name", "天气"));
        ((TabFragment) a.getFragmentManager().findFragmentById(android.R.id.content)).refresh();
        await(() -> list.getChildCount() == 3);
        assertEquals("天气", text(list, 0));
    }
}
