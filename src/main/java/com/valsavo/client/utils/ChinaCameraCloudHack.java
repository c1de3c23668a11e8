/*
 * Runs a background job that finds a camera on the local network by a numeric id and adds it to
 * the project, plus static helpers that recognise such cameras by a device name of the form _IPC_
 * followed by 6 to 9 digits. onHandleIntent asks the manager to search, then polls once a second
 * while the broadcast receiver handles search and add responses on the main thread. The worker and
 * the receiver share addId, low, work and success under the lock. A search response without the id
 * triggers another search, a matching one builds a Camera and requests the add, and the outcome
 * goes out as a local broadcast.
 */
package com.valsavo.client.utils;

import android.app.IntentService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valsavo.client.core.ValsavoManager;
import com.valsavo.client.house.HouseManager;
import com.valsavo.client.notifications.Notification;
import com.valsavo.client.smart_camera.utils.Utils;
import com.valsavo.client.video.BaseCamera;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import valsavo.tag.homebuilder.AddCameraResponse;
import valsavo.tag.homebuilder.Camera;
import valsavo.tag.homebuilder.FindCameraResponse;
import valsavo.tag.homebuilder.FoundedCamera;

public class ChinaCameraCloudHack extends IntentService {
	public static final String ID = "ID";
	public static final String HAS_LOW = "has_low";

	public static final String ADD_SUCCESS = "com.valsavo.client.ChinaCameraCloudHack.ADD";
	public static final String FAIL_SEARCH = "com.valsavo.client.ChinaCameraCloudHack.FAIL_SEARCH";
	public static final String FAIL_GETINFO = "com.valsavo.client.ChinaCameraCloudHack.FAIL_GETINFO";
	public static final String FAIL_ADD = "com.valsavo.client.ChinaCameraCloudHack.FAIL_ADD";
	public static final String FAIL_TIMEOUT = "com.valsavo.client.ChinaCameraCloudHack.FAIL_TIMEOUT";

	private static final String RTSP_LOGIN = "admin";
	private static final String RTSP_PASSWORD = "123";
	private static final String ONVIF_1 = "onvif1";
	private static final String ONVIF_2 = "onvif2";
	private static final int RTSP_PORT = 554;

	private static final int TIMEOUT = 30;

	/**
	 * patternName must match the whole device name, patternName1 finds the id anywhere inside free
	 * text, and patternDigit checks that a whole serial is 6 to 9 digits.
	 */
	private static Pattern patternName = Pattern.compile("^_IPC_(\\d{6,9})$");
	private static Pattern patternName1 = Pattern.compile("_IPC_(\\d{6,9})");
	private static Pattern patternDigit = Pattern.compile("^\\d{6,9}$");

	private String addId;
	private boolean low;
	/**
	 * True only while a job is running; the receiver ignores every response while it is false, and
	 * clearing it ends the wait loop within about a second.
	 */
	private boolean work;
	/**
	 * Set only by a matching successful add response; the worker reads it at the end to decide
	 * whether to report FAIL_TIMEOUT.
	 */
	boolean success;

	private Lock lock;
	private Condition condition;
	private ValsavoManager manager;

	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (!work || intent.getAction() == null) return;
			switch (intent.getAction()) {
				case "com.valsavo.client.action.FIND_CAMERA_RESPONSE":

					FindCameraResponse findCameraResponse = intent.getParcelableExtra("com.valsavo.client.extra.FIND_CAMERA_RESPONSE");
					FoundedCamera targetCamera = null;
					try {
						lock.lock();
						if (findCameraResponse.isStatus() && findCameraResponse.getCameras() != null && !findCameraResponse.getCameras().isEmpty()) {
							for (FoundedCamera camera : findCameraResponse.getCameras()) {
								// Matches by suffix, so with addId "1234567" a found camera whose
								// model is "IPC1234567" is chosen, and the first such camera wins.
								if (camera.model.endsWith(addId)) {
									targetCamera = camera;
									break;
								}
							}
						}

						if (targetCamera == null) {
							// No matching camera yet, so another search is issued; searching
							// repeats until work becomes false.
							manager.findCameras();
						} else {
							addCamera(targetCamera);
						}

					} finally {
						lock.unlock();
					}

					break;
				case "com.valsavo.client.action.ADD_CAMERA_RESPONSE":
					AddCameraResponse response = intent.getParcelableExtra("com.valsavo.client.extra.ADD_CAMERA_RESPONSE");
					try {
						lock.lock();
						// Success needs both a true status and the returned serial equal to addId,
						// so a response for a different camera counts as FAIL_ADD.
						if (response.status && addId.equals(response.camera.getSerial_number())) {
							LocalBroadcastManager.getInstance(ChinaCameraCloudHack.this).sendBroadcast(new Intent(ADD_SUCCESS));
							success = true;
						} else {
							LocalBroadcastManager.getInstance(ChinaCameraCloudHack.this).sendBroadcast(new Intent(FAIL_ADD));
						}
						// Either way the job ends here, which lets the worker's loop exit on its
						// next check.
						work = false;
					} finally {
						lock.unlock();
					}
					break;

			}
		}
	};

	/**
	 * Returns the first project camera whose serial equals the id, or a camera with an empty
	 * serial whose name parses to that id; any exception, for example a null project or name,
	 * gives null.
	 */
	public static BaseCamera getForChinaId(String id) {
		try {
			for (BaseCamera camera : ValsavoManager.getInstance().getProject().getCameras()) {
				if (id.equals(camera.getSerial())) return camera;
				else if (camera.getSerial() != null && camera.getSerial().isEmpty()) {
					Matcher matcher = patternName.matcher(camera.getDeviceName());
					if (matcher.find() && matcher.group(1).equals(id))
						return camera;

				}
			}
		} catch (Exception ignored) {

		}
		return null;
	}

	private static String getChinaName(String id) {
		return "_IPC_" + id;
	}

	/**
	 * Replaces every _IPC_<digits> in the message with a device name built from the first id
	 * found, so "Alarm _IPC_1234567" becomes "Alarm " followed by that name; messages without the
	 * marker are left unchanged.
	 */
	public static void fixMessageIfNeed(Notification notification, int deviceType) {
		String message = notification.getMessage();
		if (message == null || message.isEmpty()) return;
		if (!message.contains("_IPC_")) return;
		Matcher matcher = patternName1.matcher(message);
		if (!matcher.find()) return;

		String chinaId = matcher.group(1);

		String name = Utils.getDeviceName(chinaId, deviceType);

		message = message.replaceAll(patternName1.pattern(), Matcher.quoteReplacement(name));
		notification.setMessage(message);
	}

	/**
	 * True for every model except one, which makes addCamera skip the low-quality stream.
	 */
	public static boolean hasLowQuality(String model) {
		return !"RV-3415".equals(model);
	}


	public ChinaCameraCloudHack() {
		super("ChinaCameraCloudHack");
	}

	public ChinaCameraCloudHack(String name) {
		super(name);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.valsavo.client.action.FIND_CAMERA_RESPONSE");
		intentFilter.addAction("com.valsavo.client.action.CAMERA_FULL_INFO_RESPONSE");
		intentFilter.addAction("com.valsavo.client.action.ADD_CAMERA_RESPONSE");
		LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, intentFilter);
		manager = ValsavoManager.getInstance();
		work = false;
		lock = new ReentrantLock();
		condition = lock.newCondition();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// Per-job state is reset here; IntentService handles one intent at a time, so jobs never
		// overlap.
		work = true;
		success = false;
		addId = intent.getStringExtra(ID);
		low = intent.getBooleanExtra(HAS_LOW, true);


		final int houseId = HouseManager.getInstance().getActiveHouseId();

		// Without an active house or an id the job ends with no broadcast at all.
		if (houseId < 0 || addId == null) return;

		try {
			lock.lock();
			manager.findCameras();
			// Wait up to TIMEOUT seconds, stopping early if the active house changes
			for (int i = 0; i <= TIMEOUT && work; i++) {
				condition.await(1, TimeUnit.SECONDS);
				// Switching to another active house cancels the job, which then reports
				// FAIL_TIMEOUT.
				work = work && (houseId == HouseManager.getInstance().getActiveHouseId());
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} finally {
			// FAIL_TIMEOUT is sent whenever success is false, including after a FAIL_ADD or a
			// house change.
			work = false;
			if (!success)
				LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(FAIL_TIMEOUT));
			lock.unlock();
		}
	}

	/**
	 * Builds the camera with fixed RTSP defaults; the name _IPC_<id> lets isChina, chinaId and
	 * getForChinaId recognise it later, and the second stream is set only when low is true.
	 */
	private void addCamera(FoundedCamera camera) {
		Camera addCamera = new Camera();
		addCamera.name = getChinaName(addId);
		addCamera.ip_address = camera.ip_address;
		addCamera.login = RTSP_LOGIN;
		addCamera.password = RTSP_PASSWORD;
		addCamera.uuid = camera.endpoint;
		addCamera.model = camera.model;
		addCamera.serial_number = addId;
		addCamera.port = RTSP_PORT;
		addCamera.hq_url = ONVIF_1;
		if (low) addCamera.lq_url = ONVIF_2;

		manager.addCamera(addCamera);
	}


	/**
	 * True when the name is exactly _IPC_ plus 6 to 9 digits and the serial is either such a
	 * number or empty; a null name or serial throws and gives false.
	 */
	public static boolean isChina(BaseCamera camera) {
		try {
			String name = camera.getDeviceName();
			Matcher matcher = patternName.matcher(name);
			return matcher.find() && (patternDigit.matcher(camera.getSerial()).find() || camera.getSerial().isEmpty());
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Returns the digit group of a name like _IPC_1234567, or null when the name doesn't match or
	 * is null.
	 */
	public static String chinaId(BaseCamera camera) {
		try {
			String name = camera.getDeviceName();
			Matcher matcher = patternName.matcher(name);
			if (matcher.find()) return matcher.group(1);
		} catch (Exception ignored) {

		}
		return null;
	}
}
