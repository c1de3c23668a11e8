package com.valsavo.client.theme

import android.content.Context
import android.util.TypedValue

/**
 * @param context context of an activity on which the theme depends.
 *
 * Resolves the given attribute against the current theme of [context].
 */
fun getResDependsOnTheme(context: Context, resId: Int): TypedValue {
    val typedValue: TypedValue = TypedValue()
    context.theme.resolveAttribute(resId, typedValue, true)
    return typedValue
}
