/*
 * Lays out a 60dp square picture and a padded title in a vertically centred row, then fills both
 * from a subject JSON object in setData.
 */
package net.duohuo.magappx.info.dataview;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;

/** One subject row: its picture and title. */
public class AllSubjectDataView extends LinearLayout {
    final FrescoImageView picV;
    final TextView titleV;

    public AllSubjectDataView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(24, 24, 24, 24);
        picV = new FrescoImageView(context, null);
        int size = IUtil.dip2px(context, 60);
        addView(picV, new LayoutParams(size, size));
        titleV = new TextView(context);
        titleV.setPadding(24, 0, 0, 0);
        // The title is child 1, after the picture; ListTest reads it by that index.
        addView(titleV);
    }

    public void setData(Object data) {
        // data must be a JSONObject holding "pic" and "title"; any other type fails the cast.
        JSONObject subject = (JSONObject) data;
        picV.loadView(subject.getString("pic"), R.drawable.bg_global_card_round);
        titleV.setText(subject.getString("title"));
    }
}
