// Stand-in for the Baidu map SDK's engine manager: init refuses every key, reports that to the
// listener and gates nothing.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
	public static final int E_PERMISSION_REFUSED = 300;

	public BMapManager(Context context) {
	}

	public boolean init(String strKey, MKGeneralListener listener) {
		if (listener != null) {
			listener.onGetPermissionState(E_PERMISSION_REFUSED);
		}
		return true;
	}
}
