/*
 * Reads and writes boolean flags in the app-private "config" SharedPreferences file; isFirst reads
 * the "isFirst" flag with a default of true, so it reports a first launch until something stores
 * false under that key.
 */
package com.evdebex.shengquan.shengquanbusiness.utils;

import android.content.Context;
import android.content.SharedPreferences;

/***
 * 判断是否第一次打开app
 */
public class FirstUtils {
	public static final String NAME = "config";
	public static final String SHARE_IS_FIRST = "isFirst";


	public static void putBoolean(Context mContext, String key, boolean value) {
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		// commit writes synchronously and blocks until the value is stored.
		sp.edit().putBoolean(key, value).commit();
	}

	public static boolean getBoolean(Context mContext, String key,
			boolean defValue) {
		SharedPreferences sp = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		Boolean ret = sp.getBoolean(key, defValue);
		return ret;
	}

	/**
	 * 
	 * 是否是第一次启动应用
	 */
	public static boolean isFirst(Context mContext) {
		boolean isFirst = getBoolean(mContext, SHARE_IS_FIRST, true);
		if (isFirst) {// 第一次
			return true;
		} else {
			return false;
		}
	}
}
