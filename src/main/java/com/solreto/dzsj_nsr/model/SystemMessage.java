package com.solreto.dzsj_nsr.model;

/**
 * 系统消息: 以消息项显示(系统名为标题)
 */
public class SystemMessage extends MessageInfo {

	public SystemMessage() {
		super(null, "", "", "", 0, 0);
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setSystemName(String systemName) {
		this.title = systemName;
	}

	public void setMessageContent(String messageContent) {
		this.content = messageContent;
	}
}
