/*
 * Lays SegmentedButton children out as equal-width weighted columns and records them in buttons in
 * the order they are added, which is the order position indexes. Setting position marks only the
 * button at that index as selected. Clicks go through onSegmentClick, which sets position first
 * and then calls the listener.
 */
package com.valsavo.client.ui.view.segmentedbutton

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

/**
 * Horizontal row of SegmentedButtons of which exactly one is selected. A click on a segment
 * selects it and reports its index to the position listener; setting position selects without a
 * report.
 */
class SegmentedButtonGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Holds only SegmentedButton children, and onViewRemoved keeps it in step when they are
     * removed.
     */
    val buttons = ArrayList<SegmentedButton>()
    private var onPositionChanged: ((Int) -> Unit)? = null

    /**
     * An index outside the list leaves every button unselected.
     */
    var position: Int = 0
        set(value) {
            field = value
            buttons.forEachIndexed { index, button -> button.isSelected = index == value }
        }

    init {
        orientation = HORIZONTAL
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        if (child is SegmentedButton) {
            val lp = generateLayoutParams(params).apply {
                // Zero width with weight 1 splits the row equally among the segments.
                width = 0
                weight = 1f
            }
            super.addView(child, index, lp)
            buttons.add(child)
            // A segment added after position was set is selected if its index matches.
            child.isSelected = buttons.size - 1 == position
            child.setOnClickListener { onSegmentClick(it as SegmentedButton) }
        } else {
            super.addView(child, index, params)
        }
    }

    /**
     * Removing a segment shifts the indices of later ones, but position is not changed.
     */
    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        buttons.remove(child)
    }

    fun setOnPositionChangedListener(listener: ((Int) -> Unit)?) {
        onPositionChanged = listener
    }

    private fun onSegmentClick(button: SegmentedButton) {
        val index = buttons.indexOf(button)
        // A click on the segment already selected is not reported again.
        if (index < 0 || index == position) return
        position = index
        onPositionChanged?.invoke(index)
    }
}
