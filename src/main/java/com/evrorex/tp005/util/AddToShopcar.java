package com.evrorex.tp005.util;

import android.content.Context;

import com.evrorex.tp005.bean.ShopcarBean;

/** Keeps the cart's items on the device, by id. */
public class AddToShopcar {
	private static AddToShopcar instance;

	public static AddToShopcar getInstance() {
		if (instance == null) {
			instance = new AddToShopcar();
		}
		return instance;
	}

	/** As AddToCollection.add. */
	public int add(Context context, ShopcarBean bean) {
		// The same rule applies here: the first bean stored under an id stays, and a repeat
		// returns -1.
		return AddToCollection.keep(context, "shopcar", bean.getId(), bean);
	}
}
