// Stand-in for the Baidu location SDK's options: GPS is the only source here, in the device's
// coordinates; the scan span is the update interval in ms.
package com.baidu.location;

public class LocationClientOption {
	int scanSpan;

	public void setOpenGps(boolean openGps) { }

	public void setCoorType(String coorType) { }

	public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }
}
