package com.valsavo.client.utils

import java.util.Locale

/**
 * Extension function to convert a hexadecimal string to a byte array.
 */
fun String.hexStringToByteArray(): ByteArray {
    val result = ByteArray(length / 2)
    var i = 0
    while (i < length) {
        // Only uppercase digits map; any other character gives -1. An odd length throws at this[i
        // + 1].
        val firstIndex = "0123456789ABCDEF".indexOf(this[i]);
        val secondIndex = "0123456789ABCDEF".indexOf(this[i + 1]);
        // For "A5": 10 shl 4 or 5 = 165, stored as byte -91.
        val octet = firstIndex.shl(4).or(secondIndex)
        result[i.shr(1)] = octet.toByte()
        i += 2
    }
    return result
}

/**
 * Extension function to convert a byte to a hexadecimal string representation.
 */
fun Byte.toHexByte() = String.format(Locale.US, "%02x", this).uppercase(Locale.US)

/**
 * Extension function to convert a byte array to a hexadecimal string representation.
 */
fun ByteArray.toHexString() = joinToString("") { it.toHexByte() }

fun ByteArray.toHex() = toHexString()
