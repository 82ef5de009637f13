/*
 * Holds one announcement's title, input time and content as strings. It is Serializable so that a
 * screen can pass it whole in an intent extra, which is how AnouncementDetail receives it.
 */
package com.evrorex.tp005.bean;

import java.io.Serializable;

/**
 * An announcement of the site's notice list.
 */
public class AnouncementBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String title;
	private String inputtime;
	private String content;

	public String getTitle() { return title; }

	public void setTitle(String title) { this.title = title; }

	public String getInputtime() { return inputtime; }

	public void setInputtime(String inputtime) { this.inputtime = inputtime; }

	public String getContent() { return content; }

	public void setContent(String content) { this.content = content; }
}
