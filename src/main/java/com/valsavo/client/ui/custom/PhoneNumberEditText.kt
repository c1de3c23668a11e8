/*
 * An EditText that keeps only the digits of whatever is typed and lays them out over a mask.
 * PhoneWatcher records the digits before each change and recomputes the digits and the digit
 * cursor after it. afterTextChanged then writes the masked text and restores the cursor. When a
 * deletion removes only a literal character, onTextChanged deletes the neighbouring digit itself.
 * getRawText returns the digits, capped at the mask's X count.
 */
package com.valsavo.client.ui.custom

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.valsavo.client.theme.R
import timber.log.Timber

open class PhoneNumberEditText : AppCompatEditText {
    /**
     * Each X takes one digit; any other character is copied literally.
     */
    private var mask: String? = null
    private var watcher: PhoneWatcher? = null

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    fun getRawText(): String {
        return digitsOnly(text.toString())
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        // Keep the cursor after the opening bracket unless the whole text is selected
        if (mask != null && mask == DEFAULT_PHONE_MASK) return
        if (selStart == 0 && text != null && selEnd == text!!.length) return
        if (text.toString().contains("(") && selStart < 2) {
            try {
                setSelection(1)
            } catch (ignore: Exception) {
                Timber.e(ignore)
            }
        }
    }

    private val maxDigits: Int
        get() {
            // Counts the X characters, so "(XXX) XXX" allows 6 digits. The default mask short-cuts
            // to 15.
            if (DEFAULT_PHONE_MASK == mask) return DEFAULT_MAX_DIGITS
            var digitCount = 0
            for (i in mask!!.toCharArray()) {
                if (i == 'X') digitCount++
            }
            return digitCount
        }

    private fun init(context: Context, attribute: AttributeSet?) {
        attribute?.apply {
            context.obtainStyledAttributes(attribute, R.styleable.PhoneNumberEditText).apply {
                mask = getString(R.styleable.PhoneNumberEditText_mask);
                recycle()
            }
        }
        // Falls back to the default mask when the layout gives none. Non-breaking spaces keep the
        // formatted number on one line.
        mask = (mask ?: DEFAULT_PHONE_MASK).replace(" ".toRegex(), "\u00a0")
        watcher = PhoneWatcher()
        addTextChangedListener(watcher)
        // This passes through the watcher, so an empty field still shows any literals before the
        // first X, for example "(" for a mask that starts with a bracket.
        setText("")
    }

    fun setMask(mask: String) {
        this.mask = mask.replace(" ".toRegex(), "\u00a0")
        // Reformats the current digits under the new mask, dropping any digits beyond its X count.
        setText(getRawText())
    }

    fun getMask(): String? {
        return mask
    }

    private fun digitsOnly(text: String): String {
        var text = text
        text = text.replace("\\D".toRegex(), "")
        // Keeps the leading digits. For example, "+1 (234) 56" becomes "123456" when the mask
        // allows six.
        if (text.length > maxDigits) text = text.substring(0, maxDigits)
        return text
    }

    private fun applyMask(digits: String): String {
        var digits = digits
        val finalString = StringBuilder()
        val chars = mask!!.toCharArray()
        digits = digitsOnly(digits)
        var index = 0
        for (aChar in chars) {
            if (aChar == 'X') {
                if (index < digits.length) {
                    finalString.append(digits[index])
                    index++
                } else {
                    // Output stops at the first X that has no digit, so trailing literals appear
                    // only once the digits reach them. Mask "(XXX) XXX" with "12" gives "(12".
                    break
                }
            } else {
                finalString.append(aChar)
            }
        }
        return finalString.toString()
    }

    private inner class PhoneWatcher : TextWatcher {
        /**
         * Set while afterTextChanged rewrites the text, so the watcher skips the callbacks caused
         * by its own setText.
         */
        private var isUpdating = false

        private var isAdding = false
        private var beforeDigits: String? = null
        private var digits: String? = null
        /**
         * Counts the digits before the cursor, taken as the number of X characters in the mask up
         * to the selection end.
         */
        private var digitCursor = 0


        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            if (this.isUpdating) return
            beforeDigits = digitsOnly(s.toString())
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (isUpdating) return
            isAdding = count > before
            digits = digitsOnly(s.toString())
            digitCursor = 0
            var end = selectionEnd
            if (end > mask!!.length) end = mask!!.length
            if (end > 0) {
                val prev = mask!!.substring(0, end)
                for (i in prev.toCharArray()) {
                    if (i == 'X') digitCursor++
                }
            }

            // An unchanged digit count means only a literal was deleted, so the digit before the
            // cursor is removed instead. With mask "(XXX) XXX" and text "(123) 456", a backspace
            // after ")" leaves the cursor at 4. That position covers three X characters, so digits
            // become "12456" and digitCursor becomes 2.
            if (digits!!.length == beforeDigits!!.length) {
                if (beforeDigits!!.isEmpty() || isAdding) return
                if (digitCursor == 0) return
                if (digitCursor == 1) digits = beforeDigits!!.substring(1)
                else if (digitCursor == beforeDigits!!.length) {
                    digits = beforeDigits!!.substring(0, digitCursor - 1)
                    digitCursor--
                } else {
                    val s1 = beforeDigits!!.substring(0, digitCursor - 1)
                    val s2 = beforeDigits!!.substring(digitCursor)
                    digits = s1 + s2
                    digitCursor--
                }
            }
        }

        override fun afterTextChanged(s: Editable) {
            if (isUpdating) return
            isUpdating = true
            try {
                val text = applyMask(digits!!)
                // Places the cursor just past the literals that follow the digitCursor-th digit.
                // Continuing the example, a count of 2 walks "(" and two X characters, then stops
                // at the third X, giving index 3 in "(124) 56".
                var digitCount = digitCursor
                digitCursor = 0
                for (i in getMask()!!.toCharArray()) {
                    if (i == 'X') digitCount--
                    if (digitCount < 0) break
                    digitCursor++
                }
                setText(text)
                if (digitCursor > text.length) setSelection(text.length)
                else setSelection(digitCursor)
            } finally {
                // State is cleared even if formatting throws, so the next edit starts from empty
                // digits.
                isUpdating = false
                digitCursor = 0
                beforeDigits = ""
                digits = beforeDigits
            }
        }
    }

    companion object {
        private const val DEFAULT_MAX_DIGITS = 15
        const val DEFAULT_MIN_DIGITS: Int = 5
        const val DEFAULT_PHONE_MASK = "XXXXXXXXXXXXXXX"
    }
}
