/*
 * A vertical LinearLayout that serves as the container for a settings screen. It is marked as a
 * scroll container so the window can resize around the soft keyboard. The companion supplies
 * shared margin presets for children placed in it. The default is spacing_xxl on the sides and
 * spacing_md above and below. Variants drop the top, the bottom, both, the sides, or everything.
 * All presets are computed once from ValsavoApplication.context on first companion access.
 */
package com.valsavo.client.ui

import android.annotation.SuppressLint
import android.content.Context
import android.widget.LinearLayout
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.theme.R
import com.valsavo.client.utils.AndroidUtils

/**
 * With only a Context constructor, the lint check about missing XML view constructors is silenced;
 * this layout must be created in code.
 */
@SuppressLint("ViewConstructor")
class SettingLayout(context: Context) : LinearLayout(context) {
    companion object {
        /**
         * Despite the field names, every value set here is an outer margin, not padding.
         */
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(
                AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_xxl),
                AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_md),
                AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_xxl),
                AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_md)
            )
            // Start/end are set to the same spacing_xxl as left/right, so the margins look
            // identical in LTR and RTL.
            marginStart = AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_xxl)
            marginEnd = AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_xxl)
        }

        /**
         * Drops only the top margin, leaving spacing_md below and spacing_xxl at the sides.
         */
        val paramsWithoutTopPadding = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(
                AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_xxl),
                0,
                AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_xxl),
                AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_md)
            )
            marginStart = AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_xxl)
            marginEnd = AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_xxl)
        }

        /**
         * Only the bottom margin is zero here; spacing_md remains above and
         * spacing_xxl remains horizontally.
         */
        val paramsWithoutBottomPadding = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(
                AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_xxl),
                AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_md),
                AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_xxl),
                0
            )
            marginStart = AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_xxl)
            marginEnd = AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_xxl)
        }

        val paramsWithoutTopBottomPadding = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(
                AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_xxl),
                0,
                AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_xxl),
                0
            )
            marginStart = AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_xxl)
            marginEnd = AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_xxl)
        }

        /**
         * No start/end margins are set here. The zero left/right values therefore apply directly,
         * and only spacing_md above and below remains.
         */
        val paramsWithoutStartEndPadding = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(
                0,
                AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_md),
                0,
                AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_md)
            )
        }

        /**
         * Every margin is zero; a child placed with this preset sits flush against the layout.
         */
        val paramsWithoutALLPadding = LinearLayout.LayoutParams(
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
        // Marks this view as scrollable for the window. The window can then resize instead of pan
        // when a soft input area opens.
        isScrollContainer = true
    }
}
