package com.evrorex.tp005.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.bean.CommonListBean;

/** Keeps the collected items on the device, by id. */
public class AddToCollection {
	private static AddToCollection instance;

	public static AddToCollection getInstance() {
		if (instance == null) {
			instance = new AddToCollection();
		}
		return instance;
	}

	/** 1 added, -1 when that id is already collected, 0 when storing fails. */
	public int add(Context context, CommonListBean bean) {
		return keep(context, "collection", bean.getId(), bean);
	}

	/** Stores bean as JSON under id in the preferences file name. */
	static int keep(Context context, String name, String id, Object bean) {
		// name picks the file: "collection" or "shopcar".
		SharedPreferences items = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		// An existing id is never overwritten: collecting id "1" twice returns 1, then -1.
		if (items.contains(id)) {
			return -1;
		}
		// commit writes synchronously, so 0 reports a failed write.
		return items.edit().putString(id, JSON.toJSONString(bean)).commit() ? 1 : 0;
	}
}
