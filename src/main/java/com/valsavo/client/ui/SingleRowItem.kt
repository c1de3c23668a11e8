/*
 * Sets up a horizontal row that centers its children, with spacing_xxl padding on the left and
 * right and spacing_md on the top and bottom, converted to pixels through the application context.
 * The companion holds one full-width, wrap-height params object that every caller shares.
 */
package com.valsavo.client.ui

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.theme.R
import com.valsavo.client.utils.AndroidUtils

class SingleRowItem @JvmOverloads constructor(context: Context) : LinearLayout(context) {

    init {
        this.orientation = HORIZONTAL
        this.gravity = Gravity.CENTER
        AndroidUtils.setPaddingRTL(
            this,
            AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_xxl),
            AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_md),
            AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_xxl),
            AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_md)
        )
    }

    companion object {

        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
    }
}
