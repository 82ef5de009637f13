package com.evrorex.tp005.util;

import android.content.Context;

public class Dp2pxUtil {
	/** Pixels to density-independent pixels, rounded. */
	public static int px2dip(Context context, float pxValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}
}
