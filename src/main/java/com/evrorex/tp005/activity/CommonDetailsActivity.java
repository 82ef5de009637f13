/*
 * Shows one article. initView reads the "CommonListBean" extra for id and modelid and sets up the
 * image loader. processLogic requests the details with action "details", and onFinish fills a
 * CommonListDetailsBean that setdata puts on screen. The title bar button adds the list item to
 * the collection, goShare opens a silent share and goPinglun opens the comments screen. commentid
 * and catid hold values from the details only after setdata has run; before that commentid is null
 * and catid is empty.
 */
package com.evrorex.tp005.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.evrorex.tp005.BaseActivity;
import com.evrorex.tp005.Constant;
import com.evrorex.tp005.MCResource;
import com.evrorex.tp005.ShareContentCustomize;
import com.evrorex.tp005.bean.CommonListBean;
import com.evrorex.tp005.bean.CommonListDetailsBean;
import com.evrorex.tp005.network.HttpFactory;
import com.evrorex.tp005.util.AddToCollection;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonDetailsActivity extends BaseActivity {
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	
	private String id = "";
	private String modelid = "";
	private String catid = "";
	private CommonListDetailsBean bean;
	private WebView webview;
	private String title;
	private String img;
	private TextView title_tv;
	private ImageView imgv;
	private ImageView collect_ibt;
	private CommonListBean commonListBean;
	private ImageView back;
	private MCResource res;
	private String commentid;
	private static String TAG = "CommonDetailsActivity";
	@Override
	protected void setContentView() {
		res = MCResource.getInstance(this);
		setContentView(res.getLayoutId("activity_common_details"));
	}

	@Override
	protected void initView() {
		// id and modelid for the details request come from this extra, and the same object is what
		// addToCollection stores and share uses for its description.
		commonListBean = (CommonListBean) getIntent().getSerializableExtra("CommonListBean");
		id = commonListBean.getId();
		modelid = commonListBean.getModelid();
		back = findViewById(res.getViewId("back"));
		title_tv = findViewById(res.getViewId("title_tv"));
		imgv = findViewById(res.getViewId("imgv"));
		collect_ibt = findViewById(res.getViewId("ivTitleBtnRigh"));
		webview = findViewById(res.getViewId("content"));
		
		// The shared ImageLoader is initialized with a default configuration. The display options
		// use the "load" drawable as placeholder and for failed or empty URIs, cache in memory and
		// on disc, and fade images in over 300 ms.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				this).build();
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);
		options = new DisplayImageOptions.Builder()
				.showStubImage(res.getDrawableId("load"))
				.showImageOnFail(res.getDrawableId("load"))
				.imageScaleType(ImageScaleType.EXACTLY)
				.showImageForEmptyUri(res.getDrawableId("load")).cacheInMemory(true)
				.cacheOnDisc(true)
				.displayer(new FadeInBitmapDisplayer(300))
				.imageScaleType(ImageScaleType.EXACTLY).build();
	}

	@Override
	protected void setOnClickListener() {
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		collect_ibt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addToCollection();
			}
		});

	}

	@Override
	protected void processLogic() {
		request = HttpFactory.getListDetails(this, this, "article_show", id, modelid,"details");
		request.setDebug(true);
	}

	@Override
	public void onFinish(boolean response, String jsonString, String action) {
		super.onFinish(response, jsonString, action);
		if(response&&"details".equals(action)){
			bean = new CommonListDetailsBean();
			JSONObject jo;
			// optString gives an empty string for a missing key. If the JSON cannot be parsed, the
			// setters after the failing point are skipped and setdata still runs with the bean as
			// far as it was filled.
			try {
				jo = new JSONObject(jsonString);
				bean.setTitle(jo.optString("title"));
				bean.setThumb(jo.optString("thumb"));
				bean.setUrl(jo.optString("url"));
				bean.setCommentid(jo.optString("commentid"));
				bean.setCatid(jo.optString("catid"));
				bean.setContent(jo.optString("content"));
				bean.setUrls(jo.optString("urls"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			setdata();
		}
	}
private void setdata(){
	commentid = bean.getCommentid();
	catid = bean.getCatid();
	img = bean.getThumb();
	title = bean.getTitle();
	title_tv.setText(title);
	// The image view is hidden when there is no thumbnail; otherwise the loader fetches it with
	// the options from initView and the view is shown.
	if (img == null || img.equals("")) {
		imgv.setVisibility(View.GONE);
	} else {
		imgv.setBackgroundDrawable(null);
		imageLoader.displayImage(img, imgv, options);
		imgv.setVisibility(View.VISIBLE);
	}
	Log.d(TAG,bean.getContent());
	System.out.println("=====================+++++"+bean.getUrls());
	// The page is loaded only when urls is non-empty, which with optString also covers a missing
	// key.
	if(!"".equals(bean.getUrls())){
	webview.loadUrl(bean.getUrls());
	webview.setWebViewClient(new HelloWebViewClient());
	WebSettings webSettings = webview.getSettings();
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
	}

}
	/**
	 * Keeps link navigation inside this WebView: it loads each clicked URL itself and reports the
	 * load as handled.
	 */
	private class HelloWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}
	/**
	 * Turns the result code of AddToCollection.add into a toast: 1 means added, 0 means failed,
	 * and -1 means already collected. Any other code shows nothing.
	 */
	public void addToCollection(){
		AddToCollection atc = AddToCollection.getInstance();
		switch(atc.add(CommonDetailsActivity.this,commonListBean)){
		case 1:
			Toast.makeText(CommonDetailsActivity.this,"加入成功", Toast.LENGTH_LONG).show();
			break;
		case 0:
			Toast.makeText(CommonDetailsActivity.this,"加入失败", Toast.LENGTH_LONG).show();
			break;
		case -1:
			Toast.makeText(CommonDetailsActivity.this,"您已经收藏过 了", Toast.LENGTH_LONG).show();
			break;
		}
	}
	/**
	 * 分享
	 * 
	 * @param silent
	 *            是否直接分享
	 */
	//第三方分享
	private void share(boolean silent,String platform) {
		OnekeyShare oks = new OnekeyShare();
		// 分享时Notification的图标和文字
		oks.setNotification(res.getDrawableId("ic_launcher"), Constant.appName);
		// Without a details response the share carries no text or image. The text joins the title,
		// the list item's description, the details URL and the app name.
		if(bean!=null){
			oks.setText(title
					+ ": "
					+commonListBean.getDescription() + bean.getUrl() + " -- "
					+ "来自: " + Constant.appName);
			oks.setImageUrl(bean.getThumb());
		}
		// This value is replaced by the setSilent(silent) call below, so the argument decides.
		oks.setSilent(true);
		oks.setShareContentCustomizeCallback(new ShareContentCustomize());
		// 设置是否直接分享
		oks.setSilent(silent);
		// 设置平台名称，设置该属性则让用户直接使用某平台分享
		if (platform != null) {
			oks.setPlatform(platform);
		}

		oks.show(this);
	}

//分享
public void goShare(View v){
	// The share is always silent, with no fixed platform.
	share(true,null);
}
//评论
public void goPinglun(View v){
	// Passes commentid and catid from the last details response and the article id taken from the
	// extra.
	Intent intent = new Intent(CommonDetailsActivity.this, CommentAcytivity.class);
	intent.putExtra("commentid", commentid);
	intent.putExtra("catid",catid);
	Log.d(TAG,"catid==="+catid);
	intent.putExtra("id",id);
	startActivity(intent);
}
}
