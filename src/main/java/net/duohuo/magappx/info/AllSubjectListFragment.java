/*
 * Shows the subject list in a tab fragment registered as allSubjectList. onCreateView inflates the
 * layout and binds listView. onActivityCreated then styles the list, builds an adapter for the
 * subjectList endpoint with JSONObject rows drawn by AllSubjectDataView, starts the first load and
 * attaches the adapter.
 */
package net.duohuo.magappx.info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.annotation.FragmentSchemeName;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.adapter.IncludeEmptyAdapter;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.info.dataview.AllSubjectDataView;
import net.duohuo.magappx.main.FragmentDisplayActivity;
import net.duohuo.magappx.main.indextab.TabFragment;

@FragmentSchemeName("allSubjectList")
public class AllSubjectListFragment extends TabFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root view's XML layout params are not applied at inflation time.
        View view = inflater.inflate(R.layout.view_all_subject_list, null);
        // Binding has to happen here, because onActivityCreated dereferences listView.
        ButterKnife.bind(this, view);
        return view;
    }

    @BindView(R.id.listview)
    MagListView listView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title is set only when the host is FragmentDisplayActivity; other hosts keep their
        // own title.
        if (getActivity() instanceof FragmentDisplayActivity) {
            getActivity().setTitle("专题列表");
        }
        listView.setBackgroundResource(R.drawable.bg_global_card_round);
        listView.setVerticalScrollBarEnabled(false);
        IncludeEmptyAdapter adapter = new IncludeEmptyAdapter(getActivity(), "https://app.forum.example/mag/info/v1/info/subjectList", JSONObject.class,
                AllSubjectDataView.class);
        adapter.refresh();
        listView.setAdapter(adapter);
    }

}
