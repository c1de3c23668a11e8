package com.valsavo.client.utils

import android.text.InputFilter
import android.text.Spanned
import android.widget.EditText

import java.util.regex.Pattern

class DecimalDigitsInputFilter(maxDigitsIncludingPoint: Int, maxDecimalPlaces: Int) : InputFilter {

    /**
     * With (5, 3) the pattern is \d{0,4}+((\.\d{0,3})?)||(\.)?, which allows up to 4 digits and
     * then up to 3 decimals.
     */
    private val pattern = Pattern.compile("\\d{0," + (maxDigitsIncludingPoint - 1) + "}+((\\.\\d{0," + maxDecimalPlaces + "})?)||(\\.)?")

    override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
    ): CharSequence? {
        // The text as it would be after the edit is matched. Returning "" drops the insertion, and
        // null keeps it.
        if (dest != null) {
            val result = dest.subSequence(0, dstart).toString() + (source?.subSequence(start, end) ?: "") + dest.subSequence(dend, dest.length)
            val matcher = pattern.matcher(result)
            if (!matcher.matches()) {
                return ""
            }
        }
        return null
    }

}

fun EditText.addInputFilterDecimal(maxDigitsIncludingPoint: Int, maxDecimalPlaces: Int) {
    // Appends to the existing filters rather than replacing them.
    val filtersList = this.filters.toMutableList()
    filtersList += DecimalDigitsInputFilter(maxDigitsIncludingPoint, maxDecimalPlaces)
    this.filters = filtersList.toTypedArray()
}
