package com.valsavo.client.utils

import android.text.InputFilter
import android.text.Spanned

/**
 * An InputFilter implementation to restrict input numbers to a specified range.
 *
 * @param min The minimum allowed value.
 * @param max The maximum allowed value.
 */
class MinMaxInputFilter(
    private val min: Int,
    private val max: Int
) : InputFilter {

    /**
     * Checks if a given value is within a specified range.
     *
     * @param min The minimum allowed value.
     * @param max The maximum allowed value.
     * @param value The value to be checked.
     * @return 'true' if the value is within the range, otherwise 'false'.
     */
    private fun isInRange(min: Int, max: Int, value: Int) =
        if (max > min) value in min..max else value in max..min

    /**
     * Rejects input that forms a number outside the specified range.
     */
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Checks the text that results from replacing dest[dstart, dend) with source. For dest "1"
        // and source "5" typed at the end the value is 15. A null dest becomes the text "null"
        // and fails to parse.
        val input = (dest?.let {
            StringBuilder(it).replace(dstart, dend, source.subSequence(start, end).toString()).toString()
        } ?: "$dest$source").toIntOrNull()

        // Returning "" drops the typed characters; null keeps them.
        return if (input != null) {
            if (isInRange(min, max, input)) {
                null
            } else {
                ""
            }
        } else {
            // Text that does not parse as an Int, such as "-", is accepted.
            null
        }
    }

}
