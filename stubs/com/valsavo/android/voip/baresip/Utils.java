// Stand-in for the baresip library's Utils (libbaresip_shared module is not available): file and network helpers.
package com.valsavo.android.voip.baresip;

import android.net.wifi.WifiManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.file.Files;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class Utils {
    private static final Pattern IPV4 = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");

    private Utils() {
    }

    /**
     * Null when the file is missing or unreadable.
     */
    public static byte[] getFileContents(String path) {
        File f = new File(path);
        if (!f.isFile()) return null;
        try {
            return Files.readAllBytes(f.toPath());
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean putFileContents(String path, byte[] contents) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(contents);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * "a.b.c.d:port" with a valid IPv4 address and a port 1..65535.
     */
    public static boolean checkIpPort(String value) {
        if (value == null) return false;
        int colon = value.lastIndexOf(':');
        if (colon < 0) return false;
        String ip = value.substring(0, colon);
        String port = value.substring(colon + 1);
        if (!IPV4.matcher(ip).matches()) return false;
        try {
            int p = Integer.parseInt(port);
            return p > 0 && p <= 65535;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * IPv4 addresses of the interfaces a Wi-Fi hotspot uses, address to interface name.
     */
    public static Map<String, String> hotSpotAddresses() {
        Map<String, String> result = new LinkedHashMap<>();
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                String name = nif.getName();
                if (!nif.isUp() || !(name.startsWith("ap") || name.startsWith("swlan") || name.startsWith("softap"))) {
                    continue;
                }
                for (InetAddress addr : Collections.list(nif.getInetAddresses())) {
                    if (addr instanceof Inet4Address && !addr.isLoopbackAddress()) {
                        result.put(addr.getHostAddress(), name);
                    }
                }
            }
        } catch (Exception e) {
            // no interfaces to report
        }
        return result;
    }

    /**
     * Asks the hidden WifiManager.isWifiApEnabled; false when it cannot be reached.
     */
    public static boolean isHotSpotOn(WifiManager wm) {
        if (wm == null) return false;
        try {
            Object on = wm.getClass().getMethod("isWifiApEnabled").invoke(wm);
            return Boolean.TRUE.equals(on);
        } catch (Exception e) {
            return false;
        }
    }
}
