// Stand-in for the Baidu map SDK's MKTransitRouteResult: nothing here delivers one.
package com.baidu.mapapi.search;

public class MKTransitRouteResult {
}
