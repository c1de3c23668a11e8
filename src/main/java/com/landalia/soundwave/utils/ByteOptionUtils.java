/*
 * Reads a little-endian 32-bit int from a byte array, with bytes[index] as the lowest byte.
 */
package com.landalia.soundwave.utils;

public class ByteOptionUtils {
	private static int combineBytes(byte byte1, byte byte2, byte byte3,
			byte byte4) {
		int i = byte1 << 24 | (byte2 & 0xFF) << 16 | (byte3 & 0xFF) << 8
				| (byte4 & 0xFF);
		return i;
	}

	public static int getInt(byte[] bytes, int index) {
		int res = 0;

		// Bytes {1,2,3,4} from index give 0x04030201; index+3 must be inside the array.
		res = combineBytes(bytes[index + 3], bytes[index + 2], bytes[index + 1],
				bytes[index]);

		return res;
	}
}
