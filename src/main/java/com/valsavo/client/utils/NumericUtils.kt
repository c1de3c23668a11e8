/*
 * Rounds doubles and turns them into display strings. roundValue picks the decimal places from the
 * size of the number. roundValueForUi rounds and then groups thousands with spaces. formatValueToK
 * divides by 1000 until the value is below 1000 and adds a suffix letter for each step. The scaled
 * value is rounded and formatted in the same way.
 */
package com.valsavo.client.utils

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.abs

object NumericUtils {
    /**
     * Index i holds the suffix for 1000^(i+1), so at most four divisions are made.
     */
    private val suffixes = charArrayOf('к','м','B','T')

    private fun formatWithSpaces(value: Double): String {
        val symbols = DecimalFormatSymbols(Locale.US)
        symbols.groupingSeparator = ' '
        // Up to two decimal places and groups of three, so 1234567.5 becomes "1 234 567.5 ", with
        // a trailing space.
        val formatter = DecimalFormat("###,###.##")
        formatter.decimalFormatSymbols = symbols
        return formatter.format(value) + " "
    }

    private fun scaleAndFormat(n: Double, iteration: Int): String {
        // 1500 recurses once as 1.5 with iteration 1, which gives "1.5 к". At iteration 4 the
        // recursion stops, so larger values keep more digits before 'T'.
        if (n >= 1000 && iteration <= suffixes.size - 1) {
            return scaleAndFormat(n / 1000, iteration + 1)
        }
        return if (iteration <= 0) {
            roundValueForUi(n)
        } else
            String.format(Locale.US, "%s%s", roundValueForUi(n), suffixes[iteration - 1])
    }

    fun formatValueForUi(value: Double) : String {
        val formatter = DecimalFormat()
        formatter.isDecimalSeparatorAlwaysShown = false
        //TODO: использовать регион из настроек
        formatter.decimalFormatSymbols = DecimalFormatSymbols(Locale.US)
        return formatter.format(value)
    }

    fun formatValueToK(n: Double): String {
        return (if (n < 0) "-" else "") + scaleAndFormat(abs(n), 0)
    }

    fun roundValue(value: Double): Double {
        // 123.45 gives scale 0 (123), 12.34 gives scale 1 (12.3), 1.234 gives scale 2 (1.23), and
        // a whole value such as 7.0 stays at scale 0.
        val scale = when {
            abs(value) >= 100 -> 0
            value % 1 == 0.0 -> 0
            abs(value) >= 10 -> 1
            else -> 2
        }
        // BigDecimal(Double) uses the exact binary value, so HALF_UP applies to that value and not
        // to the decimal literal. NaN or infinity throws NumberFormatException here.
        return BigDecimal(value).setScale(scale,RoundingMode.HALF_UP).toDouble()
    }

    fun roundValueForUi(value: Double) : String {
        // Guarding here keeps NaN and infinity away from the BigDecimal conversion in roundValue.
        if (value.isNaN() || value.isInfinite()) {
            return ""
        }
        return formatWithSpaces(roundValue(value))
    }
}
