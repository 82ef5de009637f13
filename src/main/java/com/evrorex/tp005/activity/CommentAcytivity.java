/*
 * Lists an article's comments and posts new ones, both through HttpFactory, with tags that pick
 * the branch taken in onFinish. processLogic requests comment_list for commentid tagged
 * "comments". The send button posts comment_add with commentid, catid, id and the trimmed text,
 * tagged "send". Answers arrive on the main thread: a "comments" answer is a JSON array whose
 * objects' content fields are appended, and a "send" answer is one object whose content is
 * appended before the box is cleared.
 */
package com.evrorex.tp005.activity;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.evrorex.tp005.BaseActivity;
import com.evrorex.tp005.MCResource;
import com.evrorex.tp005.network.HttpFactory;

/**
 * An article's comments (extras commentid, catid, id) and a box to send a new one.
 */
public class CommentAcytivity extends BaseActivity {
	private MCResource res;
	private String commentid;
	private String catid;
	private String id;
	private ListView lv;
	private EditText content_et;
	private Button send_bt;
	private ArrayAdapter<String> mAdapter;

	@Override
	protected void setContentView() {
		res = MCResource.getInstance(this);
		setContentView(res.getLayoutId("activity_comment"));
	}

	@Override
	protected void initView() {
		// Read here, before processLogic runs, because its comment_list request needs commentid
		// and the send button needs all three.
		commentid = getIntent().getStringExtra("commentid");
		catid = getIntent().getStringExtra("catid");
		id = getIntent().getStringExtra("id");
		lv = findViewById(res.getViewId("lv"));
		content_et = findViewById(res.getViewId("content_et"));
		send_bt = findViewById(res.getViewId("send_bt"));
		// The adapter starts empty; rows appear only as answers add them.
		mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		lv.setAdapter(mAdapter);
	}

	@Override
	protected void setOnClickListener() {
		send_bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String content = content_et.getText().toString().trim();
				// Checked after trim, so text of spaces only, such as "  ", is refused with a
				// toast and no request starts, which leaves is_requesting false.
				if (content.length() == 0) {
					alertToast("评论内容不能为空");
					return;
				}
				request = HttpFactory.sendComment(CommentAcytivity.this, CommentAcytivity.this,
						"comment_add", commentid, catid, id, content, "send");
				request.setDebug(true);
			}
		});
	}

	@Override
	protected void processLogic() {
		request = HttpFactory.getComments(this, this, "comment_list", commentid, "comments");
		request.setDebug(true);
	}

	@Override
	public void onFinish(boolean response, String jsonString, String action) {
		// super runs first so the request flag drops before any parsing here.
		super.onFinish(response, jsonString, action);
		// A failure, either a status other than 200 or an IOException, only shows a toast; the tag
		// is not examined.
		if (!response) {
			alertToast("网络请求失败");
		} else if ("comments".equals(action)) {
			JSONArray comments = JSON.parseArray(jsonString);
			for (int i = 0; i < comments.size(); i++) {
				// Each item is appended to the end, so the rows follow the array's order.
				mAdapter.add(comments.getJSONObject(i).getString("content"));
			}
		} else if ("send".equals(action)) {
			// The row shows the content the server echoes back, not the text typed into the box.
			mAdapter.add(JSON.parseObject(jsonString).getString("content"));
			content_et.setText("");
		}
	}

	public void goBack(View v) {
		finish();
	}
}
