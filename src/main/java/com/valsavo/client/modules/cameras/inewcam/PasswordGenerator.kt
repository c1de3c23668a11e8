/*
 * Produces random strings of the length given at construction, drawing each character with
 * SecureRandom from the 62 ASCII upper-case letters, lower-case letters and digits.
 */
package com.valsavo.client.modules.cameras.inewcam

import java.security.SecureRandom

class PasswordGenerator(lenght: Int) {

    private val passwordChars: CharArray
    private val random: SecureRandom
    private val symbols: CharArray

    fun getPassword(): String {
        // Each call overwrites the whole buffer, and String(CharArray) copies it, so earlier
        // results are unaffected.
        for (i in passwordChars.indices) {
            passwordChars[i] = symbols[random.nextInt(symbols.size)]
        }
        return String(passwordChars)
    }

    companion object {

        private const val UPPERMASK = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
        private const val LOWERMASK = "abcdefghijklmnopqrstuvwxyz"
        private const val DIGITSMASK = "0123456789"
        /**
         * Concatenates the same three sets used to build symbols.
         */
        const val AVAILABLE_SYMBOLS = "$UPPERMASK$LOWERMASK$DIGITSMASK"
    }

    init {
        this.passwordChars = CharArray(lenght)
        this.random = SecureRandom()
        this.symbols = (UPPERMASK + LOWERMASK + DIGITSMASK).toCharArray()
    }
}
