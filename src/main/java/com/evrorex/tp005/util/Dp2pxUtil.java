package com.evrorex.tp005.util;

import android.content.Context;

public class Dp2pxUtil {
	/** Density-independent pixels to pixels, rounded. */
	public static int dip2px(Context context, float dipValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5f rounds the result: 5dp at density 1.5 is 7.5, giving 8.
		return (int) (dipValue * scale + 0.5f);
	}
}
