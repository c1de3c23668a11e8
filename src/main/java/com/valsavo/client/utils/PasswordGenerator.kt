/*
 * Builds random strings of a fixed length from 62 letters and digits, using SecureRandom. Each
 * read of password refills one shared buffer and copies it into a new String.
 */
package com.valsavo.client.utils

import java.security.SecureRandom

/**
 * Random login/password.
 */
class PasswordGenerator
/**
 * Create an alphanumeric string generator.

 * @param lenght length of the generated string
 */
(lenght: Int) {
    private val random = SecureRandom()

    private val symbols: CharArray

    private val buf: CharArray

    val password: String
        get() {
            (0 until buf.size)
                    .forEach { buf!![it] = symbols[random.nextInt(symbols.size)] }
            return String(buf)
        }

    init {
        symbols = AVAILABLE_SYMBOLS.toCharArray()
        // The buffer size fixes the output length; a negative length makes CharArray throw at
        // construction.
        buf = CharArray(lenght)
    }

    companion object {

        const val AVAILABLE_SYMBOLS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        const val UPPERMASK = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
        const val LOWERMASK = "abcdefghijklmnopqrstuvwxyz"
        const val DIGITSMASK = "0123456789"
    }
}
