// Stand-in for the Baidu map SDK's MKDrivingRouteResult: nothing here delivers one.
package com.baidu.mapapi.search;

public class MKDrivingRouteResult {
}
