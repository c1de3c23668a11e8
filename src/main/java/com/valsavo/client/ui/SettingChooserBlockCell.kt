/*
 * A vertical block that wraps setting rows in one shared background and clips them to its outline.
 * The companion holds preset margins for placing such a block: top, center, bottom, single, empty
 * and none. The class does two more things. Each visibility change is passed on to
 * changeHeaderVisibility. unselectAll clears the choice marks of its ChooseItem children.
 */
package com.valsavo.client.ui

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.theme.R
import com.valsavo.client.utils.AndroidUtils

/**
 * Only the Context constructor exists, so this block is built in code rather than inflated from
 * XML.
 */
class SettingChooserBlockCell(context: Context) : LinearLayout(context) {
    companion object {
        /**
         * Built once, on first access to the companion, so ValsavoApplication.context must be
         * ready by then. Top, center and bottom all get spacing_md above and below.
         */
        val paramsTop = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(
                0,
                AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_md),
                0,
                AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_md)
            )
            // Relative start/end margins take precedence over left/right when set, so both pairs
            // are zeroed to keep the result the same in RTL layouts.
            marginStart = 0
            marginEnd = 0
        }
        val paramsCenter = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(
                0,
                AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_md),
                0,
                AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_md)
            )
            marginStart = 0
            marginEnd = 0
        }
        val paramsBottom = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(
                0,
                AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_md),
                0,
                AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_md)
            )
            marginStart = 0
            marginEnd = 0
        }
        /**
         * Each params object is a single instance shared by every view it is given to. Changing
         * its fields would move all of those views.
         */
        val paramsSingle = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // A single block gets the larger spacing_xxl gap above it and spacing_md below.
            setMargins(
                0,
                AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_xxl),
                0,
                AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_md)
            )
            marginStart = 0
            marginEnd = 0
        }

        val paramsEmpty = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // No space above, spacing_md below.
            setMargins(
                0,
                0,
                0,
                AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_md)
            )
            marginStart = 0
            marginEnd = 0
        }

        val paramsNoPaddings = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(
                0,
                0,
                0,
                0
            )
            marginStart = 0
            marginEnd = 0
        }
    }

    init {
        orientation = VERTICAL
        // Setting a background drawable can apply that drawable's own padding to the view, so
        // padding is reset afterwards rather than before.
        background = ContextCompat.getDrawable(context, com.valsavo.client.R.drawable.cell_settings_bg)
        AndroidUtils.setPaddingRTL(
            this,
            0,
            0,
            0,
            0
        )
        // Clips children to the outline, which by default comes from the background drawable. Row
        // content and ripples then stay inside its shape.
        clipToOutline = true
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)

        // Runs after super, so the new visibility is already applied when changeHeaderVisibility
        // receives this view and the value.
        changeHeaderVisibility(this, visibility)
    }

    fun unselectAll() {
        // The safe cast skips any child that is not a ChooseItem. Only the icon is hidden, and no
        // other state of the rows changes.
        for (child in children) {
            ((child as? ChooseItem)?.binding?.chooseIcon)?.visibility = View.GONE
        }
    }
}
