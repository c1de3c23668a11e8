// Stand-in for the bundled input-mask library (not on Maven Central): digit masks such as "[0] [000]"; only '0' (one digit) inside brackets and literals outside them.
package com.valsavo.client.ui.view.inputmask.helper

import com.valsavo.client.ui.view.inputmask.model.CaretString

class Mask private constructor(private val format: String) {

    class Result(val formattedText: CaretString, val complete: Boolean)

    /** Fills the mask with the digits of the text; a literal is written only when a digit follows it. */
    fun apply(text: CaretString): Result {
        val digits = text.string.filter { it.isDigit() }
        val out = StringBuilder()
        val pendingLiterals = StringBuilder()
        var used = 0
        var inBrackets = false
        var complete = true
        for (c in format) {
            when {
                c == '[' -> inBrackets = true
                c == ']' -> inBrackets = false
                inBrackets && c == '0' -> {
                    if (used >= digits.length) { complete = false; break }
                    out.append(pendingLiterals).append(digits[used++])
                    pendingLiterals.clear()
                }
                inBrackets -> Unit
                else -> pendingLiterals.append(c)
            }
        }
        val formatted = out.toString()
        return Result(CaretString(formatted, formatted.length, text.caretGravity), complete && used == digits.length)
    }

    companion object {
        private val cache = HashMap<String, Mask>()

        fun getOrCreate(format: String, customNotations: List<Any>): Mask =
            synchronized(cache) { cache.getOrPut(format) { Mask(format) } }
    }
}
