/*
 * Holds three shared string values; only THUMBNAIL_PATH is final, the other two can be reassigned.
 */
package com.valsavo.client;

public class ValsavoReferences {
    public static String HIDE_HIDDEN_DEVICES = "hide_hidden_devices";
    public static String WAS_CONNECTED_DEVEL = "wasConnectedDevel";
	public static final String THUMBNAIL_PATH = "valsavo";
}
