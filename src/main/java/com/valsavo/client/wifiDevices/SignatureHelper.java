/*
 * Static helpers for CRC32-based message signatures. calculateSign joins seed and key as
 * eight-digit uppercase hex with a JSON body and hashes its UTF-8 bytes. getQuerySign signs a JSON
 * body without its outer braces, advancing the device's transmit seed each call.
 */
package com.valsavo.client.wifiDevices;

import com.valsavo.client.wifiDevices.localModels.devices.WifiDevice;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

public class SignatureHelper {

    public static final String SEED = "seed";
    public static final String SIGN = "sign";

    public static long getSignature(String str) {
        CRC32 crc32 = new CRC32();
        try {
            crc32.update(str.getBytes("utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return crc32.getValue();
    }

    public static long getNewSalt() {
        // Random value in the range 0 to Integer.MAX_VALUE, exclusive.
        return (long) (Math.random() * Integer.MAX_VALUE);
    }

    public static long getDecFromHex(String str) {
        return Long.parseLong(str, 16);
    }

    public static String getHecFromDec(long val) {
        return Long.toHexString(val).toUpperCase();
    }

    public static String getQuerySign(WifiDevice device, String json) {
        // Strips the first and last characters, e.g. {"a":1} is signed as "a":1.
        return calculateSign(device.getKey(), device.incrementTxSeed(), json.substring(1, json.length() - 1));
    }

    public static String rawQuery(String query) {
        Pattern pattern = Pattern.compile(",\\s*\"sign\":");
        Matcher matcher = pattern.matcher(query);
        int pos = 0;
        while (matcher.find()) {
            pos = matcher.start();
        }

        // pos is the start of the last match; with no match it stays 0 and substring(1, 0) throws
        // StringIndexOutOfBoundsException.
        return query.substring(1, pos);
    }

    public static String calculateSign(long key, long seed, String json) {
        // Seed 1 and key 255 prefix the body with 00000001000000FF before hashing.
        return String.format("%08X", Math.abs(getSignature(String.format("%08X", seed) + String.format("%08X", key) + json)));
    }
}
