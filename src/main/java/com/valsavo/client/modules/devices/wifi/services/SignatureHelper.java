/*
 * Builds CRC32 request signatures from a device key, a seed and the request body, and converts
 * numbers to and from hex. getQuerySign reads the key and seed from the device and signs the body
 * with its outer characters removed. rawQuery recovers a received body up to its last sign field.
 */
package com.valsavo.client.modules.devices.wifi.services;

import com.valsavo.client.base.devices.wifi.model.WifiDevice;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

public class SignatureHelper {

    public static final String SEED = "seed";
    public static final String SIGN = "sign";

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Hashes seed hex, then key hex, then the query. For example, seed 1 and key 255 hash
     * "00000001000000FF" plus the query. CRC32 is never negative, so the result has at least eight
     * uppercase hex digits.
     */
    public static String calculateSign(long key, long seed, String query) {

        return String.format(Locale.US, "%08X", Math.abs(getSignature(
                String.format(Locale.US, "%08X", seed) + String.format(Locale.US, "%08X", key) + query)));
    }

    public static String getQuerySign(WifiDevice device, String request) {

        long key = device.getKey();
        long seedValue = device.incrementTxSeed();

        // strip the enclosing braces
        String query = request.substring(1, request.length() - 1);

        return calculateSign(key, seedValue, query);
    }

    public static long getSignature(String query) {
        CRC32 crc32 = new CRC32();
        crc32.update(query.getBytes(StandardCharsets.UTF_8));
        return crc32.getValue();
    }

    /**
     * The result lies in 0 to 2147483646, because nextInt excludes its bound.
     */
    public static long getNewSalt() {
        return RANDOM.nextInt(Integer.MAX_VALUE);
    }

    public static String getHecFromDec(long number) {
        return Long.toHexString(number).toUpperCase(Locale.US);
    }

    public static long getDecFromHex(String hex) {
        return Long.parseLong(hex, 16);
    }

    public static String rawQuery(String request) {
        // cut the request before the last "sign" field, dropping the opening brace
        Pattern pattern = Pattern.compile(",\\s*\"sign\":");
        Matcher matcher = pattern.matcher(request);

        int startIndex = 0;
        while (matcher.find()) {
            startIndex = matcher.start();
        }

        // With no match, startIndex stays 0 and substring(1, 0) throws. For example, {"a":1,
        // "sign":"X"} gives "a":1.
        return request.substring(1, startIndex);
    }
}
