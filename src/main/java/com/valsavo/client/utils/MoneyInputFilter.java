/*
 * Accepts an edit only if the text after it would still be a valid amount: an optional minus,
 * either 0 or a number without leading zeros, then an optional comma or dot with up to two digits.
 */
package com.valsavo.client.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Pattern;

public class MoneyInputFilter implements InputFilter {

	private Pattern mPattern;
	private static final int DIGITS_BEFORE_ZERO_DEFAULT = 5;


	public MoneyInputFilter() {
		this(DIGITS_BEFORE_ZERO_DEFAULT);
	}

	public MoneyInputFilter(Integer digitsBeforeZero) {
		// One is subtracted because the first digit is matched separately, so the default 5 gives
		// [1-9] plus up to 4 digits, at most 5 digits before the separator.
		digitsBeforeZero = (digitsBeforeZero != null ? digitsBeforeZero : DIGITS_BEFORE_ZERO_DEFAULT) - 1;
		mPattern = Pattern.compile("(-?(([1-9][0-9]{0," + (digitsBeforeZero) + "})|0)([,.][0-9]{0,2})?)?");      //  1 цифра, затем больше нуля
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

		// Добавляем строку вводимую
		String str = source.subSequence(start, end).toString();
		// Builds the full text as it would be after the edit by splicing the new characters
		// between the kept parts of dest.
		str = dest.subSequence(0, dstart).toString() + str + dest.subSequence(dend, dest.length()).toString();

		// Проверяем соответствие переданной строки паттерну
		if (mPattern.matcher(str).matches()) return null;
		else if (TextUtils.isEmpty(source)) return dest.subSequence(dstart, dend);
		// An invalid insertion is dropped, while an invalid deletion returns the removed text so
		// it stays in place.
		return "";
	}
}
