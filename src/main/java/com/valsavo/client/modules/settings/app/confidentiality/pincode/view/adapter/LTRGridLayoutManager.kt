/*
 * Grid layout manager that always lays out left to right, so keypad column order is kept under
 * right-to-left locales.
 */
package com.valsavo.client.modules.settings.app.confidentiality.pincode.view.adapter

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class LTRGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {
    override fun isLayoutRTL(): Boolean {
        return false
    }
}
