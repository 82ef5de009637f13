// Stand-in for ShareSDK's OnekeyShare (a sharing service, not rebuilt): it hands on to Android's
// own share, an ACTION_SEND chooser with the text, after the content callback has had its say.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;

public class OnekeyShare {
	private String title;
	private String text;
	private String platform;
	private ShareContentCustomizeCallback callback;

	/**
	 * No notification, unlike ShareSDK: icon dropped, title heads the chooser.
	 */
	public void setNotification(int icon, String title) { this.title = title; }

	public void setText(String text) { this.text = text; }

	/** A text share: no image. */
	public void setImageUrl(String imageUrl) { }

	/** Always the chooser. */
	public void setSilent(boolean silent) { }

	public void setPlatform(String platform) { this.platform = platform; }

	public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
		this.callback = callback;
	}

	public void show(Context context) {
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_TEXT, text);
		if (callback != null) {
			callback.onShare(platform, send);
		}
		context.startActivity(Intent.createChooser(send, title));
	}
}
