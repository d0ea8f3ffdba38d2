/*
 * Keeps the latest version-update information in the private SharedPreferences file
 * "versionManager": save writes each Version field under its own key, and query rebuilds a Version
 * from those keys.
 */
package com.solreto.dzsj_nsr.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.solreto.dzsj_nsr.model.Version;

public class VersionService {
	/**
	 * Static, so every instance shares the preferences opened with the first Context passed in.
	 */
	private static SharedPreferences sp = null;
	public VersionService(Context content) {
		super();
		if(sp == null){
			sp = content.getSharedPreferences("versionManager", Context.MODE_PRIVATE);
		}
	}
	
	/*
	 * 保存版本更新信息
	 */
	public void save(Version version){
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("version", version.getVersion_code());
		editor.putString("isforce", version.getIsforce());
		editor.putString("name", version.getName());
		editor.putString("url", version.getUrl());
		editor.putString("versionName", version.getVersion_name());
		editor.putString("description", version.getDescription());
		// commit writes synchronously, so a query right after save sees the new values.
		editor.commit();
	}
	/*
	 * 查询升级信息
	 */
	public Version query(){
		Version version = new Version();
		// Before any save, query yields version code "0" and empty strings for the other fields.
		version.setVersion_code(sp.getString("version", "0"));
		version.setIsforce(sp.getString("isforce", ""));
		version.setName(sp.getString("name", ""));
		version.setUrl(sp.getString("url", ""));
		version.setVersion_name(sp.getString("versionName", ""));
		version.setDescription(sp.getString("description", ""));
		return version;
	}
	
	
	
	
	
}
