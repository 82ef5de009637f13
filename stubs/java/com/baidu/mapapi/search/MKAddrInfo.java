// Stand-in for the Baidu map SDK's reverse-geocoding result: nothing here delivers one.
package com.baidu.mapapi.search;

public class MKAddrInfo {
	public final Components addressComponents = new Components();

	public static class Components {
		public String city;
		public String district;
		public String street;
	}
}
