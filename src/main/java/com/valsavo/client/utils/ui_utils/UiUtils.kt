/*
 * Resolves a theme attribute against the context's theme, following references, into a TypedValue.
 */
package com.valsavo.client.utils.ui_utils

import android.content.Context
import android.util.TypedValue

fun getResDependsOnTheme(context: Context, resId: Int): TypedValue {
    val outValue = TypedValue()
    context.theme.resolveAttribute(resId, outValue, true)
    return outValue
}
