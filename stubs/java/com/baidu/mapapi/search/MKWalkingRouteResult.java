// Stand-in for the Baidu map SDK's MKWalkingRouteResult: nothing here delivers one.
package com.baidu.mapapi.search;

public class MKWalkingRouteResult {
}
