/*
 * Draws each AnouncementBean as an item_anouncement row that shows its title and input time.
 */
package com.evrorex.tp005.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evrorex.tp005.MCResource;
import com.evrorex.tp005.bean.AnouncementBean;

import java.util.List;

/** The announcement list's rows: title and time. */
public class AnounceAdapter extends ArrayAdapter<AnouncementBean> {
	private final MCResource res;

	public AnounceAdapter(Context context, List<AnouncementBean> list) {
		// The resource id 0 is never inflated by the superclass, because getView is overridden.
		super(context, 0, list);
		res = MCResource.getInstance(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates only when no recycled row is offered; a reused row has both TextViews
		// overwritten, so nothing from the previous item remains.
		if (convertView == null) {
			// attachToRoot is false because the ListView adds the row itself; passing parent still
			// yields the right layout params.
			convertView = LayoutInflater.from(getContext()).inflate(res.getLayoutId("item_anouncement"), parent, false);
		}
		AnouncementBean bean = getItem(position);
		((TextView) convertView.findViewById(res.getViewId("title"))).setText(bean.getTitle());
		((TextView) convertView.findViewById(res.getViewId("time"))).setText(bean.getInputtime());
		return convertView;
	}
}
