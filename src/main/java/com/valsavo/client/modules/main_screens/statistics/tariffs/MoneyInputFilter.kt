/*
 * Restricts an edit field to a decimal amount, optionally negative, with a capped number of
 * integer digits and up to two fraction digits after a comma or dot. The init block builds a regex
 * from the digit cap. Then filter builds the text the edit would produce and either keeps the
 * whole edit or rejects it.
 */
package com.valsavo.client.modules.main_screens.statistics.tariffs

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class MoneyInputFilter @JvmOverloads constructor(digitsBeforeZero: Int? = DIGITS_BEFORE_ZERO_DEFAULT) : InputFilter {

    /**
     * Maximum count of digits in the integer part.
     */
    private val digitsBeforeZero: Int

    /**
     * Pattern for Filter result input value
     *
     * Can accept (optionally preceded by '-'):
     * empty input
     * [1-9]
     * [1-9][0-9]+
     * [1-9][0-9]+[,.]
     * [1-9][0-9]+[,.][0-9]
     * [1-9][0-9]+[,.][0-9][0-9]
     * 0
     * 0[,.]
     * 0[,.][0-9]
     * 0[,.][0-9][0-9]
     */
    private val pattern: Pattern

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        // The would-be text is the prefix before dstart, the inserted slice, then the suffix after
        // dend; inserting "4" at 4 into "12.3" gives "12.34".
        val destinationInputValue = dest.subSequence(0, dstart).toString() +
                source.toString().substring(start, end) +
                dest.subSequence(dend, dest.length).toString()

        if (pattern.matcher(destinationInputValue).matches()) {
            return null
        } else {
            if (source.isEmpty()) {
                // A rejected deletion (empty source) returns the removed span, so it stays;
                // deleting "0" from "0.5" would leave ".5", so "0" is restored.
                return dest.subSequence(dstart, dend)
            }
        }

        return ""
    }

    companion object {
        private const val DIGITS_BEFORE_ZERO_DEFAULT = 5
    }

    init {
        // A null cap falls back to 5, so the pattern becomes [1-9][0-9]{0,4} and allows integer
        // parts up to 99999.
        this.digitsBeforeZero = digitsBeforeZero ?: DIGITS_BEFORE_ZERO_DEFAULT
        pattern = Pattern.compile(
            "(" +
                    "-?" +
                    "(" +
                    "([1-9][0-9]{0," + (this.digitsBeforeZero - 1) + "})" +
                    "|" +
                    "0" +
                    ")" +
                    "([,.][0-9]{0,2})?" +
                    ")?"
        )
    }
}
