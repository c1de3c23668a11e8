/*
 * A vertical container that groups settings rows into one block with a shared background and keeps
 * DividerCell separators between them. Callers add the rows. addDividerForView then inserts a
 * divider above a given row, while removeDividerForView and removeTopDividerForView take one away,
 * each by looking at the row's neighbours in child order. A change to the block's visibility is
 * copied onto its optional header unless alwaysShowHeader is set. The companion supplies four
 * shared margin presets for placing blocks in their parent.
 */
package com.valsavo.client.ui

import android.content.Context
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.core.view.setMargins

import com.valsavo.client.ValsavoApplication
import com.valsavo.client.theme.R
import com.valsavo.client.utils.AndroidUtils

/**
 * headerItem is not added to this layout here; the block only drives its visibility.
 */
open class SettingBlockCell(
    context: Context,
    val headerItem: BlockHeaderItem?,
    private val alwaysShowHeader: Boolean = false,
    val addDividerCell: Boolean = true
) : LinearLayout(context) {

    init {
        orientation = VERTICAL
        tag = "SettingBlock"

        setBackground(ContextCompat.getDrawable(context, com.valsavo.client.R.drawable.cell_settings_bg))
        AndroidUtils.setPaddingRTL(this, 0, 0, 0, 0)

        // clipToOutline clips drawing to the background's outline, while clipChildren and
        // clipToPadding are off, so children are not cut by their own bounds or by this view's
        // padding.
        clipToOutline = true
        clipToPadding = false
        clipChildren = false
    }

    /**
     * The view must already be a child: a missing view gives index -1 and the first child gives 0,
     * and in both cases nothing happens. If the row above is a header or a divider, nothing is
     * added; otherwise a divider is inserted at the view's index and pushes the view down. For
     * example, [Header, A, B] with B becomes [Header, A, Divider, B], while with A it stays
     * unchanged.
     */
    fun addDividerForView(view: View) {
        val viewIndex = indexOfChild(view)
        if (viewIndex > 0) {
            val prevView = get((viewIndex - 1).coerceAtLeast(0))
            if (prevView is BlockHeaderItem || prevView is DividerCell) {
                // skip
            } else {
                val divider = DividerCell(context)
                addView(divider, viewIndex)
            }
        }
    }

    /**
     * Removes at most one divider, preferring the one above the view and otherwise the one below,
     * so [A, Divider, B] loses its divider for either A or B. For the first child the previous
     * index coerces to 0, which is the view itself, so only the next child counts; with no
     * children at all, get throws IndexOutOfBoundsException.
     */
    fun removeDividerForView(view: View) {
        var divider: DividerCell? = null

        val viewIndex = indexOfChild(view)
        val prevView = get((viewIndex - 1).coerceAtLeast(0))

        if (prevView is DividerCell) {
            divider = prevView
        } else {
            val nextView = get((viewIndex + 1).coerceAtMost(childCount - 1))
            if (nextView is DividerCell) {
                divider = nextView
            }
        }

        divider?.let { removeView(it) }
    }

    /**
     * Only the child directly above is considered, and only if it is a DividerCell; a divider
     * below the view is kept.
     */
    fun removeTopDividerForView(view: View) {
        val topDivider = get((indexOfChild(view) - 1).coerceAtLeast(0)) as? DividerCell

        topDivider?.let { removeView(it) }
    }

    /**
     * super runs before the header is updated, so the block and its header end up with the same
     * visibility value.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (!alwaysShowHeader) {
            headerItem?.setVisibility(visibility)
        }
    }

    companion object {
        private val PARAMS_BOTTOM_AND_TOP = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(
                0,
                AndroidUtils.px(ValsavoApplication.getContext(), R.dimen.spacing_lg),
                0,
                AndroidUtils.px(ValsavoApplication.getContext(), R.dimen.spacing_xxl)
            )
            // Start and end margins are set to zero as well as left and right, so the horizontal
            // margins stay zero in either layout direction.
            marginStart = 0
            marginEnd = 0
        }

        private val PARAMS_SINGLE = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(
                0,
                AndroidUtils.px(ValsavoApplication.getContext(), R.dimen.spacing_xxl),
                0,
                AndroidUtils.px(ValsavoApplication.getContext(), R.dimen.spacing_md)
            )
            marginStart = 0
            marginEnd = 0
        }

        /**
         * This preset and PARAMS_NO_PADDINGS both give zero margins on every side, as separate
         * instances.
         */
        private val PARAMS_EMPTY = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(0)
            marginStart = 0
            marginEnd = 0
        }

        private val PARAMS_NO_PADDINGS = LinearLayout.LayoutParams(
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

        /**
         * Each getter returns the same instance every time, so a change to its fields reaches
         * every block that was given it.
         */
        fun getParamsBottomAndTop(): LinearLayout.LayoutParams {
            return PARAMS_BOTTOM_AND_TOP
        }

        fun getParamsSingle(): LinearLayout.LayoutParams {
            return PARAMS_SINGLE
        }

        fun getParamsEmpty(): LinearLayout.LayoutParams {
            return PARAMS_EMPTY
        }

        fun getParamsNoPaddings(): LinearLayout.LayoutParams {
            return PARAMS_NO_PADDINGS
        }
    }
}
