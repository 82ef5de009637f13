// Stand-in for the Baidu map SDK's MKSuggestionResult: nothing here delivers one.
package com.baidu.mapapi.search;

public class MKSuggestionResult {
}
