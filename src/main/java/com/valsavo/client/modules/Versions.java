/*
 * Decides whether features are available for a version string by comparing its numeric parts, in
 * order, against fixed minimum versions. Some features keep separate minimums for the firmware
 * version and the other version, and the isFwVer flag picks between them. parseVersion instead
 * squeezes the version's first dash-separated part into one integer by joining its digits.
 */
package com.valsavo.client.modules;

import android.util.Log;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class Versions {
	private final static int[] ROTATE_CAMERA_VERSION = { 3, 6, 4 };
	private final static int[] SIGNAL_RF_VERSION = { 3, 6, 5, 1 };
	private final static int[] NEW_VIDEO_METHOD = { 3, 6, 6, 9 };
	private final static int[] STAGE_UPDATE_METHOD = { 3, 7, 0, 0 };
	private final static int[] ADD_WIFI_DEVICE = { 3, 8, 0, 0 };
	private final static int[] SAVE_DIMMER = { 3, 8, 0, 0 };
	/**
	 * The first array applies when isFwVer is false; the second applies when it is true.
	 */
	private final static Pair<int[], int[]> StatisticsVersion =
			new Pair<>(new int[]{3, 5, 1}, new int[]{3, 4, 0, 11});

	private final static Pair<int[], int[]> StatisticsVersionNewRequest =
			new Pair<>(new int[]{3, 6, 6}, new int[]{3, 4, 0, 11});

	private final static Pair<int[], int[]> CameraSnapshotsVersion =
			new Pair<>(new int[]{3, 6, 0}, new int[]{3, 4, 0, 215});

	/**
	 * These checks have no null or empty guard. An empty string parses to a single 0 part and so
	 * falls below these minimums.
	 */
	public static boolean isSupportStatistics(String version, boolean isFwVer) {
		int[] vers = isFwVer ? StatisticsVersion.second : StatisticsVersion.first;
		return isSupport(vers, version);
	}

	public static boolean isSupportStatisticsNewRequest(String version, boolean isFwVer) {
		int[] vers = isFwVer ? StatisticsVersionNewRequest.second : StatisticsVersionNewRequest.first;
		return isSupport(vers, version);
	}

	public static boolean isSupportCamerasSnapshot(String version, boolean isFwVer) {
		int[] vers = isFwVer ? CameraSnapshotsVersion.second : CameraSnapshotsVersion.first;
		return isSupport(vers, version);
	}

	public static boolean isShowCameraRotation(String version) {
		if (version == null || version.isEmpty()) {
			return false;
		}

		return isSupport(ROTATE_CAMERA_VERSION, version);
	}

	public static boolean isShowSignalRF(String version) {
		if (version == null || version.isEmpty()) {
			return false;
		}

		return isSupport(SIGNAL_RF_VERSION, version);
	}

	public static boolean isSupportNewVideoMethod(String version) {
		if (version == null || version.isEmpty()) {
			return false;
		}

		return isSupport(NEW_VIDEO_METHOD, version);
	}

	public static boolean isSupportStageUpdate(String version) {
		if (version == null || version.isEmpty()) {
			return false;
		}

		// Any version beginning with 3.6.999 is accepted even though it sorts below 3.7.0.0.
		return version.startsWith("3.6.999") || isSupport(STAGE_UPDATE_METHOD, version);
	}

	public static boolean isSupportSaveDimmer(String version) {
		if (version == null || version.isEmpty()) {
			return false;
		}

		return isSupport(SAVE_DIMMER, version);
	}

	/**
	 * Every dash- and dot-separated piece becomes a number, and non-numeric pieces count as 0.
	 * Only the first base.length numbers are compared, and an exact match counts as supported.
	 * Example: "3.6.5-2" gives 3,6,5,2 against 3,6,5,1, and 2 > 1 returns true.
	 */
	private static boolean isSupport(int[] base, String version) {
		if (base == null) {
			return false;
		}

		List<Integer> number = new ArrayList<>();

		String[] s = version.split("-");

		for (int i = 0; i < s.length; i++) {
			String[] ss = s[i].split("\\.");
			for(int k = 0; k < ss.length; k++){
				int num = 0;
				try {
					num = Integer.valueOf(ss[k]);
				} catch (NumberFormatException ignored) {}

				number.add(num);
			}
		}

		if (number.size() < base.length) {
			for (int i = number.size(); i < base.length; i++) {
				number.add(0);
			}
		}

		for (int i = 0; i < base.length; i++) {
			int num = number.get(i);
			if (num > base[i]) {
				return true;
			} else if (num < base[i]) {
				return false;
			}
		}
		
		return true;
	}

	/**
	 * Example: "3.6.4-1" becomes "364", giving 364, while "3.10.0" gives 3100. A non-numeric
	 * result is logged and 0 is returned.
	 */
	public static int parseVersion(String ver) {
		int versInt = 0;
		
		if (ver == null || ver.isEmpty())
			return versInt;

		String verStr = "";
		String[] sArray = ver.split("-");
		String[] digit = sArray[0].split("\\.");

		for(String d: digit)
			verStr += d;
		
		try {
			versInt = Integer.parseInt(verStr);
		} catch (NumberFormatException e) {
			Log.e("error", "parse version string to int error");
		}

		return versInt;
	}
}
