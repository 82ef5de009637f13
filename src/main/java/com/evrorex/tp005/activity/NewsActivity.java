/*
 * Shows the item from the "news" extra in a WebView after requesting its details with action
 * "detail". For modelid "35" it also shows the price and an add-to-cart button. processLogic
 * builds the three-entry menu (comment, collect, share) that collect shows in a popup under the
 * top-right button. The comment entry needs the details in cBean, while collect and share start
 * from the list item in bean. bean is set in processLogic and cBean in onFinish, so actions taken
 * before those run find them null.
 */
package com.evrorex.tp005.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.BaseActivity;
import com.evrorex.tp005.Constant;
import com.evrorex.tp005.MCResource;
import com.evrorex.tp005.ShareContentCustomize;
import com.evrorex.tp005.adapter.DetailRightAdapter;
import com.evrorex.tp005.bean.ClassBean;
import com.evrorex.tp005.bean.CommonListBean;
import com.evrorex.tp005.bean.CommonListDetailsBean;
import com.evrorex.tp005.bean.ShopcarBean;
import com.evrorex.tp005.network.HttpFactory;
import com.evrorex.tp005.util.AddToCollection;
import com.evrorex.tp005.util.AddToShopcar;
import com.evrorex.tp005.util.Dp2pxUtil;

import java.util.ArrayList;
import java.util.List;

public class NewsActivity extends BaseActivity{
	private WebView wv_detail;
	private ImageButton detail_right;
	private PopupWindow  popupWindow;
	/**
	 * Menu rows in popup order; the click handler's positions 0, 1 and 2 depend on this order.
	 */
	private List<ClassBean> operateList;
	private MCResource res;
	/**
	 * Filled by onFinish from the details response; stays null if no request was sent or none
	 * succeeded.
	 */
	private CommonListDetailsBean cBean;
	private Intent intent;
	private CommonListBean bean;
	private LinearLayout linear_layout;
	private TextView price_tv;
	private Button add_shopping_car_bt;
	@Override
	protected void setContentView() {
		res = MCResource.getInstance(this);
		setContentView(res.getLayoutId("activity_news"));
	}

	@Override
	protected void initView() {
		wv_detail = findViewById(res.getViewId("wv_detail"));
		detail_right = findViewById(res.getViewId("detail_right"));
		linear_layout = findViewById(res.getViewId("linear_layout"));
		price_tv = findViewById(res.getViewId("price_tv"));
		add_shopping_car_bt = findViewById(res.getViewId("add_shopping_car_bt"));
	}

	@Override
	protected void setOnClickListener() {
		add_shopping_car_bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addShoppingCar();
			}
		});
	}

	/**
	 * Builds a cart entry for one unit of the list item, with its jg value as the price and its
	 * thumb as the image URL.
	 */
	protected void addShoppingCar(){
		ShopcarBean shopcarBean = new ShopcarBean();
		shopcarBean.setId("" + bean.getId());
		shopcarBean.setDes(bean.getDescription());
		shopcarBean.setName(bean.getTitle());
		shopcarBean.setNum("1");
		shopcarBean.setPrice(bean.getJg());
		shopcarBean.setUrl(bean.getThumb());
		shopcarBean.setModelid(bean.getModelid());
		AddToShopcar ats = AddToShopcar.getInstance();
		// Codes 1 and -1 both show the success toast; 0 shows the failure toast.
		switch(ats.add(NewsActivity.this,shopcarBean)){
		case 1:
			Toast.makeText(NewsActivity.this,"成功加入购物车", Toast.LENGTH_LONG).show();
			break;
		case 0:
			Toast.makeText(NewsActivity.this,"加入购物车失败", Toast.LENGTH_LONG).show();
			break;
		case -1:
			Toast.makeText(NewsActivity.this,"成功加入购物车", Toast.LENGTH_LONG).show();
			break;
		}
	}
	@Override
	protected void processLogic() {
		intent = getIntent();
		// Without the "news" extra or with an empty id or modelid no detail request is sent, so
		// cBean stays null and the comment entry in the popup says there are no details.
		bean = (CommonListBean) intent.getSerializableExtra("news");
				if(bean!=null){
					if (!TextUtils.isEmpty(bean.getId()) && !TextUtils.isEmpty(bean.getModelid())){
						request = HttpFactory.getListDetails(this, this,
								"article_show", bean.getId(),
								bean.getModelid(), "detail");
						request.setDebug(true);
					}else{
						alertToast("暂无详情");
					}
					// Only modelid "35" shows the price bar with the add-to-cart button. The price
					// gets a yuan sign in front and is left unset when jg is empty.
					if("35".equals(bean.getModelid())){
						linear_layout.setVisibility(View.VISIBLE);
						if(!TextUtils.isEmpty(bean.getJg())){
							price_tv.setText("￥"+bean.getJg());
						}
					}
				}else{
					alertToast("暂无详情");
				}
		// The menu is built whether or not the extra was present, so the popup always has its
		// three rows.
		operateList = new ArrayList<ClassBean>();
		ClassBean cb1 = new ClassBean();
		cb1.setImgId(res.getDrawableId("ymhleaveword") );
		cb1.setCatname("评论");
		operateList.add(cb1);
		ClassBean cb2 = new ClassBean();
		cb2.setImgId(res.getDrawableId("ymhcollect") );
		cb2.setCatname("收藏");
		operateList.add(cb2);
		ClassBean cb3 = new ClassBean();
		cb3.setImgId(res.getDrawableId("ymhshare") );
		cb3.setCatname("分享");
		operateList.add(cb3);
		
	}
	public void goBack(View v){
		finish();
	}
	public void collect(View v){
		// The offsets 15 and 20 are pixels passed on to showAsDropDown under the top-right button.
		showPopupWindow(15,20);
	}
	public void share(View v){
		alertToast("分享");
		share(true,null);
	}
	/**
	 * 分享
	 * @param silent 是否直接分享
	 */
	//第三方分享
		private void share(boolean silent,String platform) {
			OnekeyShare oks = new OnekeyShare();
			// Notification, text and image are set only when both the list item and its details
			// exist. The text joins the details title, the list item description, the details URL
			// and the app name.
			if(bean!=null&&cBean!=null){
				// 分享时Notification的图标和文字
				oks.setNotification(res.getDrawableId("ic_launcher"), Constant.appName);
				oks.setText(cBean.getTitle()
						+ ": "
						+bean.getDescription() + cBean.getUrl() + " -- "
						+ "来自: " + Constant.appName);
				oks.setImageUrl(cBean.getThumb());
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
		/**
		 * 显示右上角图标点击出现的popupwindow
		 */
		private void showPopupWindow(int xoff,int yoff) {
			// A new adapter, list and popup are made on every call. The popup is three times as
			// wide as the anchor button, and its height wraps the rows.
			DetailRightAdapter adapter = new DetailRightAdapter(operateList,this);			
			ListView listview = new ListView(this);
			listview.setMinimumHeight(Dp2pxUtil.dip2px(this, 20));
			listview.setAdapter(adapter);
			popupWindow = new PopupWindow(this);
			popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			popupWindow.setWidth(detail_right.getWidth()*3);
			popupWindow.setOutsideTouchable(true);
			//这句使不在弹出对话框之外处点击窗口消失
			popupWindow.setFocusable(true);

			popupWindow.setContentView(listview);
			
			popupWindow.showAsDropDown(detail_right, xoff, yoff);
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,	int position, long id) {
					// The popup is dismissed before the choice is handled, so it closes whichever
					// row was tapped, including when a toast follows.
					popupWindow.dismiss();
					switch(position){
					case 0:
						// The comment screen needs commentid, catid and id from the details
						// response, so nothing opens until onFinish has set cBean.
						if(cBean==null){
							alertToast("暂无详情");
							break;
						}
						Intent intent = new Intent(NewsActivity.this, CommentAcytivity.class);
						intent.putExtra("commentid", cBean.getCommentid());
						intent.putExtra("catid",cBean.getCatid());
						Log.d("catid===","catid==="+cBean.getCatid());
						intent.putExtra("id",cBean.getId());
						startActivity(intent);
						break;
					case 1:
						if(bean==null){
							alertToast("暂无详情");
							break;
						}
						// Copies only the fields the collection uses from the list item.
						CommonListBean collectBean = new CommonListBean();
						collectBean.setDescription(bean.getDescription());
						collectBean.setId(bean.getId());
						collectBean.setModelid(bean.getModelid());
						collectBean.setThumb(bean.getThumb());
						collectBean.setTitle(bean.getTitle());
						collectBean.setJg(bean.getJg());
						AddToCollection atc = AddToCollection.getInstance();
						int added = atc.add(NewsActivity.this,collectBean);
						// 1 means added and 0 means failed; any other code is reported as already
						// collected.
						alertToast(added==1 ? "收藏成功" : added==0 ? "收藏失败" : "您已经收藏过 了");
						break;
					case 2:
						share(true,null);
						break;
					}
				}
			});
		}
		@Override
		public void onFinish(boolean response, String jsonString, String action) {
			super.onFinish(response, jsonString, action);
			if(response&&"detail".equals(action)){
				// fastjson maps the response onto cBean by property name. The WebView then loads
				// its urls value and keeps later link clicks inside itself.
				cBean = JSON.parseObject(jsonString, CommonListDetailsBean.class);
				wv_detail.loadUrl(cBean.getUrls());
				wv_detail.setWebViewClient(new HelloWebViewClient());
				WebSettings webSettings = wv_detail.getSettings();
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			}
		}
		/**
		 * 调用的网页
		 *
		 */
		private class HelloWebViewClient extends WebViewClient {
			//重写此句使引用的网页回调在WebView中执行，而不是跳转到系统浏览器中
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		}
}
