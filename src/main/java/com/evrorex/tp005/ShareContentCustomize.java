package com.evrorex.tp005;

import android.content.Intent;

import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

/**
 * Has the last say on what is shared: the app's name goes as the subject.
 */
public class ShareContentCustomize implements ShareContentCustomizeCallback {
	@Override
	public void onShare(String platform, Intent paramsToShare) {
		// Runs for every platform; only the subject changes, and the other share params stay as
		// given.
		paramsToShare.putExtra(Intent.EXTRA_SUBJECT, Constant.appName);
	}
}
