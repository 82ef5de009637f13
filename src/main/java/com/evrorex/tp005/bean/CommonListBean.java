/*
 * Holds one list item as strings: id, modelid, title, description, thumbnail and the price jg. It
 * is Serializable so that screens can pass it in intent extras; the tests put one under
 * "CommonListBean" or "news". HttpFactory.getListDetails sends an id and a modelid as its query
 * parameters.
 */
package com.evrorex.tp005.bean;

import java.io.Serializable;

/**
 * An item of the site's lists; jg is a product's price.
 */
public class CommonListBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String modelid;
	private String title;
	private String description;
	private String thumb;
	private String jg;

	public String getId() { return id; }

	public void setId(String id) { this.id = id; }

	public String getModelid() { return modelid; }

	public void setModelid(String modelid) { this.modelid = modelid; }

	public String getTitle() { return title; }

	public void setTitle(String title) { this.title = title; }

	public String getDescription() { return description; }

	public void setDescription(String description) { this.description = description; }

	public String getThumb() { return thumb; }

	public void setThumb(String thumb) { this.thumb = thumb; }

	public String getJg() { return jg; }

	public void setJg(String jg) { this.jg = jg; }
}
