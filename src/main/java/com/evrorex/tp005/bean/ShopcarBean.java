/*
 * Holds one cart item, with every field kept as a string, num and price included. AddToShopcar
 * stores the bean as JSON under its id in the "shopcar" preferences, so each field appears there
 * as a quoted string; the tests check for "num":"1" on that basis.
 */
package com.evrorex.tp005.bean;

/**
 * An item of the shopping cart.
 */
public class ShopcarBean {
	private String id;
	private String modelid;
	private String name;
	private String des;
	private String num;
	private String price;
	private String url;

	public String getId() { return id; }

	public void setId(String id) { this.id = id; }

	public String getModelid() { return modelid; }

	public void setModelid(String modelid) { this.modelid = modelid; }

	public String getName() { return name; }

	public void setName(String name) { this.name = name; }

	public String getDes() { return des; }

	public void setDes(String des) { this.des = des; }

	public String getNum() { return num; }

	public void setNum(String num) { this.num = num; }

	public String getPrice() { return price; }

	public void setPrice(String price) { this.price = price; }

	public String getUrl() { return url; }

	public void setUrl(String url) { this.url = url; }
}
