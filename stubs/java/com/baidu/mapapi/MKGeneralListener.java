// Stand-in for the Baidu map SDK's general listener: told when the key is refused.
package com.baidu.mapapi;

public interface MKGeneralListener {
	void onGetPermissionState(int iError);
}
