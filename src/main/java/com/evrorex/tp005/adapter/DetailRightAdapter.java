package com.evrorex.tp005.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrorex.tp005.bean.ClassBean;

import java.util.List;

/**
 * The rows of the details screen's top-right menu: each entry's icon beside its name.
 */
public class DetailRightAdapter extends BaseAdapter {
	private final List<ClassBean> list;
	private final Context context;

	public DetailRightAdapter(List<ClassBean> list, Context context) {
		this.list = list;
		this.context = context;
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
		TextView row = convertView == null ? new TextView(context) : (TextView) convertView;
		ClassBean bean = list.get(position);
		int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
		row.setPadding(padding, padding, padding, padding);
		row.setCompoundDrawablePadding(padding);
		row.setCompoundDrawablesWithIntrinsicBounds(bean.getImgId(), 0, 0, 0);
		row.setText(bean.getCatname());
		return row;
	}
}
