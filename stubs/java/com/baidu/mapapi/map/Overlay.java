// Stand-in for the Baidu map SDK's overlay base class; this renderer-less map draws none.
package com.baidu.mapapi.map;

public class Overlay {
}
