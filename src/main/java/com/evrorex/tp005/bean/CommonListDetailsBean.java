/*
 * Holds an article's details, all as strings. Unlike CommonListBean it does not implement
 * Serializable, so it cannot travel whole as a Serializable intent extra. Its commentid, catid and
 * id fields match the three values that CommentAcytivity reads from its extras and sends with
 * comment_add. The page comes in two fields, url and urls.
 */
package com.evrorex.tp005.bean;

/**
 * An article's details, as article_show answers them; urls is the page to show.
 */
public class CommonListDetailsBean {
	private String id;
	private String title;
	private String thumb;
	private String url;
	private String urls;
	private String commentid;
	private String catid;
	private String content;

	public String getId() { return id; }

	public void setId(String id) { this.id = id; }

	public String getTitle() { return title; }

	public void setTitle(String title) { this.title = title; }

	public String getThumb() { return thumb; }

	public void setThumb(String thumb) { this.thumb = thumb; }

	public String getUrl() { return url; }

	public void setUrl(String url) { this.url = url; }

	public String getUrls() { return urls; }

	public void setUrls(String urls) { this.urls = urls; }

	public String getCommentid() { return commentid; }

	public void setCommentid(String commentid) { this.commentid = commentid; }

	public String getCatid() { return catid; }

	public void setCatid(String catid) { this.catid = catid; }

	public String getContent() { return content; }

	public void setContent(String content) { this.content = content; }
}
