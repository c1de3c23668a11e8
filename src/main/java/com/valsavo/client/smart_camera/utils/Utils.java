package com.valsavo.client.smart_camera.utils;

import android.content.Context;

import com.p2p.core.P2PHandler;
import com.valsavo.client.smart_camera.data.Contact;
import com.valsavo.client.smart_camera.global.SmartCameraManager;

import java.net.InetAddress;

/**
 * Helpers of the camera screens. The byte and address conversions are those of
 * modules.add_device.cam.utils.Utils, and getByteBinnery is the camera setting listener's.
 */
public class Utils {

    public static int ipToIntValue(InetAddress inetAddress) {
        return com.valsavo.client.modules.add_device.cam.utils.Utils.ipToIntValue(inetAddress);
    }

    public static int bytesToInt(byte[] data, int offset) {
        return com.valsavo.client.modules.add_device.cam.utils.Utils.bytesToInt(data, offset);
    }

    public static int[] getByteBinnery(byte b, boolean opposite) {
        return com.valsavo.client.modules.cameras.yoosee.SettingListener.Companion.getByteBinnery(b, opposite);
    }

    public static int dip2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The smallest index, from 0, that the array does not hold. */
    public static int getNextItem(int[] used) {
        int next = 0;
        boolean found = true;
        while (found) {
            found = false;
            for (int u : used) {
                if (u == next) {
                    next++;
                    found = true;
                }
            }
        }
        return next;
    }

    /**
     * Sends a preset-point command in the 7-byte 'Y' message that AddSensersActivity uses for
     * sensor locations: byte 2 the operation, byte 3 the point.
     */
    public static void setPrePoints(String contactId, String password, int operation, int point) {
        byte[] bytes = {'Y', '\0', (byte) operation, (byte) point, 0, 0, 0};
        P2PHandler.getInstance().sMesgPresetMotorPos(contactId, password, bytes, 0);
    }

    public static boolean isNumeric(String s) {
        return s != null && s.matches("[0-9]+");
    }

    /** How many of digits, letters and other characters the password has, 0 for none. */
    public static int getPassWordStatus(String password) {
        if (password == null) return 0;
        int status = 0;
        if (password.matches(".*[0-9].*")) status++;
        if (password.matches(".*[a-zA-Z].*")) status++;
        if (password.matches(".*[^0-9a-zA-Z].*")) status++;
        return status;
    }

    /** Contact type 5 is the doorbell (see SmartCameraManager.deviceType). */
    public static boolean isSmartHomeContatct(int contactType, int subType) {
        return contactType == 5;
    }

    /** The stored camera's name, or the id when no camera has it. */
    public static String getDeviceName(String contactId, int deviceType) {
        Contact contact = SmartCameraManager.findById(contactId);
        return contact == null ? contactId : contact.getContactName();
    }
}
