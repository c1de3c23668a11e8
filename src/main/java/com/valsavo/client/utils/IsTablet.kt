/*
 * Reads the isTablet boolean resource. The Fragment and View forms reach it through their activity
 * or context.
 */
package com.valsavo.client.utils

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.valsavo.client.base.R

fun Context.isTablet(): Boolean {
    return this.resources.getBoolean(R.bool.isTablet)
}

fun Fragment.isTablet(): Boolean {
    return this.requireActivity().isTablet()
}

fun View.isTablet() : Boolean {
    return this.context.isTablet()
}
