/*
 * Holds a bitmap together with a web address string, set and read through plain accessors.
 */
package com.solreto.dzsj_nsr.ui.utils;

import android.graphics.Bitmap;

public class GridItem {
	private Bitmap bitmap;
	private String webUrl;

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public String getWebUrl() {
		return webUrl;
	}

	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}
}
