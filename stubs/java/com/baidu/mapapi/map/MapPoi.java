// Stand-in for the Baidu map SDK's base-map POI.
package com.baidu.mapapi.map;

public class MapPoi {
	public String strText;
}
