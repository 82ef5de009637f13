package com.evrorex.tp005.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrorex.tp005.MCResource;
import com.evrorex.tp005.bean.AnouncementBean;

import java.util.List;

/**
 * The announcement list's rows: title and time.
 */
public class AnounceAdapter extends BaseAdapter {
	private final Context context;
	private final List<AnouncementBean> list;
	private final MCResource res;

	public AnounceAdapter(Context context, List<AnouncementBean> list) {
		this.context = context;
		this.list = list;
		res = MCResource.getInstance(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(res.getLayoutId("item_anouncement"), parent, false);
		}
		AnouncementBean bean = list.get(position);
		((TextView) convertView.findViewById(res.getViewId("title"))).setText(bean.getTitle());
		((TextView) convertView.findViewById(res.getViewId("time"))).setText(bean.getInputtime());
		return convertView;
	}
}
