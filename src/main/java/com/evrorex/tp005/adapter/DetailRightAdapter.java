/*
 * Builds each menu row in code as a plain TextView, with the entry's icon drawn to the left of its
 * name.
 */
package com.evrorex.tp005.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evrorex.tp005.bean.ClassBean;

import java.util.List;

/** The rows of the details screen's top-right menu: each entry's icon beside its name. */
public class DetailRightAdapter extends ArrayAdapter<ClassBean> {
	public DetailRightAdapter(List<ClassBean> list, Context context) {
		super(context, 0, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is; every property below is set again for each position,
		// so nothing from an earlier entry stays.
		TextView row = convertView == null ? new TextView(getContext()) : (TextView) convertView;
		ClassBean bean = getItem(position);
		// 10dp converted to pixels and truncated, for example 20px at density 2.0 or 15px at 1.5;
		// the value is used for the padding and the icon gap.
		int padding = (int) (10 * getContext().getResources().getDisplayMetrics().density);
		row.setPadding(padding, padding, padding, padding);
		row.setCompoundDrawablePadding(padding);
		// getImgId must be a drawable resource id; 0 leaves the row without an icon.
		row.setCompoundDrawablesWithIntrinsicBounds(bean.getImgId(), 0, 0, 0);
		row.setText(bean.getCatname());
		return row;
	}
}
