package com.evrorex.tp005.bean;

/**
 * An entry of a menu: its icon and name.
 */
public class ClassBean {
	/**
	 * A drawable resource id; 0 leaves the menu row without an icon.
	 */
	private int imgId;
	private String catname;

	public int getImgId() { return imgId; }

	public void setImgId(int imgId) { this.imgId = imgId; }

	public String getCatname() { return catname; }

	public void setCatname(String catname) { this.catname = catname; }
}
