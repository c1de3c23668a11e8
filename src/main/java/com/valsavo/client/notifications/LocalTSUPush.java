/*
 * Turns incoming notification data into locally stored Notification entries and writes pushed
 * snapshot images to one directory used by both paths. addPush builds a localized message through
 * getMessage, stamps the active house id and hands the entry to NotificationManager. When the data
 * carries a snapshot uuid, the entry's snapshot URL points at the file that saveFile writes under
 * that same uuid. The directory is resolved and created once, when the class is first loaded.
 */
package com.valsavo.client.notifications;

import android.content.Context;

import com.valsavo.client.R;
import com.valsavo.client.ValsavoApplication;
import com.valsavo.client.core.ValsavoManager;
import com.valsavo.client.house.HouseManager;
import com.valsavo.client.utils.AndroidUtils;
import com.valsavo.client.utils.AndroidUtilsKt;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import valsavo.tag.notification.FileData;
import valsavo.tag.notification.NotificationData;
import valsavo.tag.notification.NotificationType;

public class LocalTSUPush {

	/**
	 * Snapshot directory shared by addPush, which builds URLs from it, and saveFile, which writes
	 * into it; both rely on the uuid plus ".jpg" naming.
	 */
	static String path = AndroidUtils.INSTANCE.getThumbnailPath("valsavo", "local_push", true);
	
	static {
		// Runs once on class load, so the directory exists before any saveFile call writes into
		// it.
		AndroidUtilsKt.createDirIfNotExists(path);
	}

	/**
	 * Snapshot events get a fixed title, sensor events are mapped by their value, and every other
	 * type falls back to n.message.
	 */
	private static String getMessage(NotificationType type, NotificationData n) {
		String message = n.message;
		Context context = ValsavoApplication.getContext();
		String projectName = ValsavoManager.getInstance().getProject().getProjectName();
		switch(type) {
		case ntSnapshot:
			return context.getString(R.string.snapshot_full_title);
		case ntSensor:
            // Value "22" gives an opening text, "1" a text chosen by device type, and "3" a
            // low-battery text; any other value keeps n.message.
            switch (n.value) {
                case "22": message = String.format(context.getString(R.string.sensor_opening_message_android), n.getDevice_name());break;
                case "1": {
                    // An unlisted device type breaks out of this switch, so the "1" case then
                    // returns the original message.
                    switch (n.getDevice_type()) {
                        case "flood_sensor":
                        case "flood_sensor_plus":
                            return String.format(context.getString(R.string.flood_sensor_message_android), n.getDevice_name(), projectName);
                        case "gas_sensor":
                            return String.format(context.getString(R.string.gas_sensor_message_android), n.getDevice_name(), projectName);
                        case "smoke_sensor":
                            return String.format(context.getString(R.string.smoke_sensor_message_android), n.getDevice_name(), projectName);
                        case "open_sensor":
                            return String.format(context.getString(R.string.open_sensor_message_android), n.getDevice_name(), projectName);
                        // Binary sensors share the open-sensor text.
                        case "binary_sensor":
                            return String.format(context.getString(R.string.open_sensor_message_android), n.getDevice_name(), projectName);
                        case "pir_sensor":
                            return String.format(context.getString(R.string.pir_sensor_message_android), n.getDevice_name(), projectName);
                        case "glass_breakage_sensor":
                            // Uses the formatting overload of getString and passes only the device
                            // name, without the project name.
                            return context.getString(R.string.NOTIFICATION_EVENT_DETECTOR_ALARM_GLASS_BREAKAGE_SENSOR_ANDROID, n.getDevice_name());
                    }
                    break;
                }
                case "3":
                    message = String.format(context.getString(R.string.low_battery_message_android), n.getDevice_name());
                    break;
            }
			return message;
		}
		return message;
	}

	public static void addPush(NotificationType type, NotificationData n) {
		String message = getMessage(type, n);
		int activeHouseId = HouseManager.getInstance().getActiveHouseId();
		// n.time must be a decimal number string; a null or non-numeric value throws
		// NumberFormatException before anything is stored.
		Long timeStamp = Long.parseLong(n.time);

        com.valsavo.client.notifications.Notification notification = new com.valsavo.client.notifications.Notification(n.controller_id, System.currentTimeMillis(), timeStamp, message, n.type, n.value, n.device_id, (n.snapshot_uuid != null && !n.snapshot_uuid.isEmpty()) ? String.format("file://%s%s.jpg", path, n.snapshot_uuid) : null);
		// Replaces the uuid the constructor derived from push_id, so equals matches entries by
		// this uuid whenever it is non-empty.
		notification.push_uuid = n.push_uuid;
		notification.house_id = activeHouseId;
		NotificationManager.getInstance().addLocal(notification);
	}
	
	/**
	 * Writes the chunks of fileData.content in order into the uuid-named file that addPush links
	 * to; I/O errors are printed and not rethrown.
	 */
	public static void saveFile(FileData fileData) {
		File base = new File(path);
		File file = new File(base, fileData.uuid + ".jpg");
		try {
			// Skips the write when the uuid resolves outside the directory, e.g. a uuid containing
			// "../".
			if (!isInside(base, file))
				return;
			try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
				for(int i = 0; i < fileData.content.size(); i++)
					bos.write(fileData.content.get(i));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Canonical paths resolve ".." and symbolic links; appending a separator to the base keeps a
	 * sibling such as "local_push2" from matching "local_push".
	 */
	private static boolean isInside(File base, File file) throws IOException {
		String basePath = base.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return filePath.startsWith(prefix);
	}
}
