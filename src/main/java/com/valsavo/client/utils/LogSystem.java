/*
 * Wraps android Log with a global on/off switch and can append lines to a file instead. Each level
 * method returns Log's result when logging is enabled and 0 when it is off. logInFile ignores that
 * switch and is governed by a shared preference.
 */
package com.valsavo.client.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.valsavo.client.ValsavoApplication;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressWarnings("unused")
public final class LogSystem {
	/**
	 * A relative path, resolved against the process working directory.
	 */
	public static final String PATH = "sdcard/valsavo/log.dat";

	/**
	 * On by default; setDebugLogging changes it for every level method at once.
	 */
	private static boolean mLoggingEnabled = true;

	// private because this class cant be instantiated
	private LogSystem() {
	}

	/**
	 * With the save_logs preference on, appends one line and returns 1, or 0 if writing fails;
	 * with it off, logs at debug level to logcat and returns 0.
	 */
	public static int logInFile(String tag, String msg) {
		Context context = ValsavoApplication.getContext();
		SharedPreferences pref = context.getSharedPreferences("loginfile", Context.MODE_PRIVATE);
		if (pref.getBoolean("save_logs", false)) {
			File file = new File(PATH);
			try {
				if (!file.exists())
					file.createNewFile();
				// Uses a 12-hour clock with no AM/PM marker.
				String dateFormat = "dd.MM.yy hh:mm:ss";
				SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
				String time = sdf.format(new Date());

				// The writer opens in append mode, so lines accumulate across calls and the
				// finally block closes it even when writing fails.
				BufferedWriter buf = new BufferedWriter(new FileWriter(file, true));
				try {
					buf.append(time + " (" + tag + ")" + "\t" + msg + "\n");
				} finally {
					buf.close();
				}
				return 1;
			} catch (IOException e) {
				e.printStackTrace();
			}
			return 0;
		} else {
			Log.d(tag, msg);
			return 0;
		}

	}

	public static void setDebugLogging(boolean debugLogging) {
		mLoggingEnabled = debugLogging;
	}

	public static int v(String tag, String msg) {
		return mLoggingEnabled ? Log.v(tag, msg) : 0;
	}

	public static int v(String tag, String msg, Throwable tr) {
		return mLoggingEnabled ? Log.v(tag, msg, tr) : 0;
	}

	public static int d(String tag, String msg) {
		return mLoggingEnabled ? Log.d(tag, msg) : 0;
	}

	public static int d(String tag, String msg, Throwable tr) {
		return mLoggingEnabled ? Log.d(tag, msg, tr) : 0;
	}

	public static int i(String tag, String msg) {
		return mLoggingEnabled ? Log.i(tag, msg) : 0;
	}

	public static int i(String tag, String msg, Throwable tr) {
		return mLoggingEnabled ? Log.i(tag, msg, tr) : 0;
	}

	public static int w(String tag, String msg) {
		return mLoggingEnabled ? Log.w(tag, msg) : 0;
	}

	public static int w(String tag, String msg, Throwable tr) {
		return mLoggingEnabled ? Log.w(tag, msg, tr) : 0;
	}

	public static int w(String tag, Throwable tr) {
		return mLoggingEnabled ? Log.w(tag, tr) : 0;
	}

	public static int e(String tag, String msg) {
		return mLoggingEnabled ? Log.e(tag, msg) : 0;
	}

	public static int e(String tag, String msg, Throwable tr) {
		return mLoggingEnabled ? Log.e(tag, msg, tr) : 0;
	}
}
