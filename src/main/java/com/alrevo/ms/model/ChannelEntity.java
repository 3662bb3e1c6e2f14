/*
 * A news channel from the server's channel list: an id paired with its display name, both strings
 * with plain getters and setters.
 */
package com.alrevo.ms.model;

import java.io.Serializable;

/** 新闻频道 (server channel list item) */
public class ChannelEntity implements Serializable {
	private String channelid;
	private String channelname;

	public String getChannelid() {
		return channelid;
	}

	public void setChannelid(String channelid) {
		this.channelid = channelid;
	}

	public String getChannelname() {
		return channelname;
	}

	public void setChannelname(String channelname) {
		this.channelname = channelname;
	}
}
