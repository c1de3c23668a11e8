// Stand-in for the Yoosee AP-mode Wi-Fi config SDK piece (vendor code, not on any registry): reads the camera id from its access point name.
package com.valsavo.client.modules.add_device.cam.yoosee.ap_add;

public class MUtils {
    /**
     * The camera's access point is named after its id with a letter prefix (for example "GW_AP_1234567");
     * the trailing digits are the id. A name without digits gives "".
     */
    public static String getAPNaturalId(String apSsid) {
        if (apSsid == null) return "";
        String ssid = apSsid.replace("\"", "");
        int end = ssid.length();
        int start = end;
        while (start > 0 && Character.isDigit(ssid.charAt(start - 1))) start--;
        return ssid.substring(start, end);
    }
}
