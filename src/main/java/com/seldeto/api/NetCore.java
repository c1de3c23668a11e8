/*
 * Java binding to native networking code. The static block loads PPCS_API, Vscp and NetCore when
 * the class is first initialized, and every method below is implemented natively.
 */
package com.seldeto.api;

import android.util.Log;

public class NetCore {
	static {
		try {
			// Libraries load in the listed order, and a thrown Exception skips any loads after it.
			System.loadLibrary("PPCS_API");
			System.loadLibrary("Vscp");
			System.loadLibrary("NetCore");
		} catch (Exception e) {
			Log.d("NetCore", "!!!!! loadLibrary(PPCS_API|Vscp|NetCore), Error:" + e.getMessage());
		}
	}
	
	public static native int NMInit();
	public static native int NMDeInit();
	
	public static native int AirKissSendData(String ssid, String pwd, String uid);	// ssid, pwd, uid
	
	public static native int NMSearch(Object param);
	public static native int NMConnect(String uid, Object param);
	public static native int NMTalkData(int hSession, int type, byte databuffer[], int datalen);
	public static native int NMSendCmd(int hSession, int type, String key, int datalen);
	public static native int NMDisConnect(int hSession);
}
