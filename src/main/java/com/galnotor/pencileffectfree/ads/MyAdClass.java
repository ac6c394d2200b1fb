/*
 * Holds one in-house ad: the store package name opened on tap, its icon drawable resource, and an
 * app name that defaults to UNKNOWN.
 */
package com.galnotor.pencileffectfree.ads;

public class MyAdClass {

	public static final String UNKNOWN = "Unknown";
	String adPackageName;
	int iconID;
	String appName;

	public MyAdClass(String adURL, int iconID) {
		this(adURL, iconID, UNKNOWN);
	}

	public MyAdClass(String adURL, int iconID, String appName) {
		this.adPackageName =adURL;
		this.iconID = iconID;
		this.appName = appName;
	}

}
