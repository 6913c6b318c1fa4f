/*
 * Serializable holder for one tag read, with a tag number, a read time and an in/out value; all
 * three are plain strings that the setters store without parsing or checking.
 */
package cn.com.selsator.model.pojo;

import java.io.Serializable;

/**
 * tagnum 标签ID号
 */
public class TagDateInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	private String tagnum;
	private String readTime;
	private String in_out;

	public String getTagnum() {
		return tagnum;
	}

	public void setTagnum(String tagnum) {
		this.tagnum = tagnum;
	}

	public String getReadTime() {
		return readTime;
	}

	public void setReadTime(String readTime) {
		this.readTime = readTime;
	}

	public String getIn_out() {
		return in_out;
	}

	public void setIn_out(String in_out) {
		this.in_out = in_out;
	}

}
