/*
 * Shows a single-page DIY list in a tab fragment, loading listData with the id and source from its
 * arguments. getAdapter returns null until onActivityCreated has run. refresh pulls to refresh
 * when the list is already at the top, and otherwise scrolls back up.
 */
package net.duohuo.magappx.info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.FragmentSchemeName;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.main.indextab.TabFragment;

@FragmentSchemeName("diyList")
public class DiyListFragment extends TabFragment{

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.diy_list_fragment, null);
		ButterKnife.bind(this,v);
		return  v;
	}
	
	@BindView(R.id.listview)
	MagListView listV;
	
	DataPageAdapter adapter;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// getArguments() must not be null here; if the refreshable flag is absent, pull-to-refresh
		// stays on.
		boolean refreshable = getArguments().getBoolean("refreshable", true);
		listV.isRefreshAble(refreshable);
		adapter = new DataPageAdapter(getActivity(),"https://app.forum.example/mag/config/v1/cnmpDiy/listData");
		// getString returns null for an absent key, and that null is passed to param.
		String id = getArguments().getString("id");
		String source = getArguments().getString("source");
		adapter.param("source", source);
		adapter.param("id", id);
		adapter.refresh();
		adapter.singlePage();
		listV.setAdapter(adapter);
	}
	
	@Override
	public DataPageAdapter getAdapter() {
		return adapter;
	}
	
	@Override
	public void refresh() {
		super.refresh();
		boolean action=false;
		//在顶部
		if (listV.getFirstVisiblePosition() == 0 ){
			// An empty list has no child 0, so it counts as not at the top and takes the scroll
			// path.
			View view=listV.getChildAt(0);
			if(view!=null&&view.getTop()==0){
				action=true;
			}
		}
		if(action){
			listV.autoRefresh();
		}else{
			listV.smoothScrollToPosition(0);
			// After 900 ms, setSelection(0) jumps to the top in case the smooth scroll from far
			// down has not finished.
			listV.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					listV.setSelection(0);
					
				}
			}, 900);
		}
	}
}
