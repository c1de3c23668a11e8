/*
 * Splits a dash-separated user id into four hex-parsed keys and reads a channel from its last
 * digit.
 */
package com.valsavo.client.modules.devices.rf_868.network

class Rf868NetworkInfo(private val userId: String) {

    private val parts = userId.split("-")

    /**
     * Each part is parsed as hex, then cut to 32 bits, so "ffffffff" becomes -1. Fewer than four
     * parts, or non-hex text, throws during construction.
     */
    val key0 = parts[0].toLong(16).toInt()
    val key1 = parts[1].toLong(16).toInt()
    val key2 = parts[2].toLong(16).toInt()
    val key3 = parts[3].toLong(16).toInt()

    // The channel is the last digit of the user id; non-ASCII digits yield 0.
    fun getChannel(): Int {
        var ch = 0
        var i = userId.length - 1
        while (i >= 0) {
            val c = userId[i]
            // The scan stops at the first digit found from the end, so "ab-12-c7x" yields 7. An id
            // with no digit yields 0.
            if (c.isDigit()) {
                if (c in '0'..'9') {
                    ch = c - '0'
                }
                break
            }
            i--
        }
        return ch
    }
}
