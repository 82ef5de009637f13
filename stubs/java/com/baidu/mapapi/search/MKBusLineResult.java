// Stand-in for the Baidu map SDK's MKBusLineResult: nothing here delivers one.
package com.baidu.mapapi.search;

public class MKBusLineResult {
}
