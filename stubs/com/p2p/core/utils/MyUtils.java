// Stand-in for the Yoosee/Gwell P2P SDK helper com.p2p.core.utils.MyUtils: the byte/int conversions the app uses on device data, little-endian as the SDK's native structs.
package com.p2p.core.utils;

public class MyUtils {

    /** The four bytes of value, lowest byte first. */
    public static byte[] intToByte4(int value) {
        byte[] bytes = new byte[4];
        bytes[0] = (byte) (value & 0xFF);
        bytes[1] = (byte) ((value >> 8) & 0xFF);
        bytes[2] = (byte) ((value >> 16) & 0xFF);
        bytes[3] = (byte) ((value >> 24) & 0xFF);
        return bytes;
    }

    /** The unsigned 16-bit value at data[offset], data[offset + 1], lowest byte first. */
    public static int bytes2ToInt(byte[] data, int offset) {
        return (data[offset] & 0xFF) | ((data[offset + 1] & 0xFF) << 8);
    }

    /** The signed 16-bit value at data[offset], data[offset + 1], lowest byte first. */
    public static short byte2ToShort(byte[] data, int offset) {
        return (short) ((data[offset] & 0xFF) | ((data[offset + 1] & 0xFF) << 8));
    }

    /** Whether a device sub type is a 180-degree panorama camera; the stand-in knows of none. */
    public static boolean is180Pano(int subType) {
        return false;
    }
}
