// Stand-in for ShareSDK's content callback: may change what is shared before it goes out.
package cn.sharesdk.onekeyshare;

import android.content.Intent;

public interface ShareContentCustomizeCallback {
	void onShare(String platform, Intent paramsToShare);
}
