/*
 * Shows announcements as a paged list. processLogic requests page pageIndex of pageSize rows, and
 * onFinish appends each non-empty page to mAllList and binds the list to it. Scrolling to the
 * bottom and then stopping requests the next page. Tapping a row opens AnouncementDetail with that
 * item. res must be set in setContentView before initView and setOnClickListener look up views
 * through it.
 */
package com.evrorex.tp005.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.BaseActivity;
import com.evrorex.tp005.MCResource;
import com.evrorex.tp005.adapter.AnounceAdapter;
import com.evrorex.tp005.bean.AnouncementBean;
import com.evrorex.tp005.network.HttpFactory;

import java.util.ArrayList;
import java.util.List;

public class AnouncementList extends BaseActivity {
	private ListView lv;
	private List<AnouncementBean> mList;
	private AnounceAdapter mAdapter;
	/**
	 * Grows with every page received and backs the adapter, so a list position indexes it
	 * directly.
	 */
	private List<AnouncementBean> mAllList = new ArrayList<AnouncementBean>();
	private int pageIndex = 1;
	private int pageSize = 20;
	/**
	 * onScroll sets this once the last row is visible, and the next idle scroll state clears it,
	 * so one scroll to the end sends at most one page request.
	 */
	boolean isLastRow = false;
	private MCResource res;
	@Override
	protected void setContentView() {
		res = MCResource.getInstance(this);
		setContentView(res.getLayoutId("activity_anouncement"));
	}

	@Override
	protected void initView() {
		lv = findViewById(res.getViewId("lv"));
	
	}

	@Override
	protected void setOnClickListener() {
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				if(mAllList!=null && mAllList.size()>0){
					Intent intent = new Intent();
					intent.setClass(AnouncementList.this,AnouncementDetail.class);
					intent.putExtra("Anouncement", mAllList.get(position));
					startActivity(intent);
				}else{
					alertToast("暂无公告详情");
				}
				
			}
		});
		lv.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

				if (isLastRow && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					if (!is_requesting) {
						// The index is advanced before the request, so the first scroll to the end
						// asks for page 2 after the initial page 1.
						pageIndex++;
						request = HttpFactory.getAnouncement(
								AnouncementList.this, AnouncementList.this,
								"notice_list", "", "" + pageIndex, ""
										+ pageSize, "anouncement");
						request.setDebug(true);
					}
					isLastRow = false;
				}
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				if (firstVisibleItem + visibleItemCount == totalItemCount) {
					isLastRow = true;
				}
			}
		});
	}

	@Override
	protected void processLogic() {
		request = HttpFactory.getAnouncement(this, this, "notice_list",
				"", "" + pageIndex, "" + pageSize, "anouncement");
		request.setDebug(true);
	}

	@Override
	public void onFinish(boolean response, String jsonString, String action) {
		super.onFinish(response, jsonString, action);
		if (response) {
			// The response is parsed as an array of AnouncementBean without checking action; an
			// empty page leaves mAllList unchanged and only shows a toast.
			mList = JSON.parseArray(jsonString, AnouncementBean.class);
			if(mList.size()>0){
				for(int i=0;i<mList.size();i++){
					mAllList.add(mList.get(i));
				}
				// A new adapter over the whole accumulated list is set for every page received.
				mAdapter = new AnounceAdapter(this, mAllList);
				lv.setAdapter(mAdapter);
				// Keeps the newest page in view: selects the first row of the page just added, also
				// when that page holds fewer than pageSize rows.
				lv.setSelection(mAllList.size() - mList.size());
			}else{
				alertToast("暂无数据");
			}
		}
	}
	public void goBack(View v) {
		finish();
	}
}
