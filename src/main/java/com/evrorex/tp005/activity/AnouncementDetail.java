/*
 * Fills a three-field screen from one AnouncementBean: the layout and its title, time and content
 * TextViews are looked up by name through MCResource, then processLogic copies the bean's title,
 * input time and content into them.
 */
package com.evrorex.tp005.activity;

import android.view.View;
import android.widget.TextView;

import com.evrorex.tp005.BaseActivity;
import com.evrorex.tp005.MCResource;
import com.evrorex.tp005.bean.AnouncementBean;

/**
 * Shows the announcement passed in the "Anouncement" extra.
 */
public class AnouncementDetail extends BaseActivity {
	private MCResource res;
	private TextView title;
	private TextView time;
	private TextView content;

	@Override
	protected void setContentView() {
		res = MCResource.getInstance(this);
		setContentView(res.getLayoutId("activity_anouncement_detail"));
	}

	@Override
	protected void initView() {
		title = findViewById(res.getViewId("title"));
		time = findViewById(res.getViewId("time"));
		content = findViewById(res.getViewId("content"));
	}

	@Override
	protected void setOnClickListener() {
	}

	@Override
	protected void processLogic() {
		// The extra must be present and hold an AnouncementBean, as the rows of AnounceAdapter do;
		// it arrives as a Serializable copy.
		AnouncementBean bean = (AnouncementBean) getIntent().getSerializableExtra("Anouncement");
		title.setText(bean.getTitle());
		time.setText(bean.getInputtime());
		content.setText(bean.getContent());
	}

	public void goBack(View v) {
		finish();
	}
}
