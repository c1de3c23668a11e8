/*
 * Shows intercoms as an expandable list of header groups with child rows, reading counts and items
 * from the data provider on each call instead of caching them. Tapping a child row passes its
 * intercom to clickListener. The adapter implements the draggable interface, but every drag and
 * drop check returns false, so the move and drag callbacks stay empty. Group IDs are derived from
 * header text and child IDs come from the provider, which together meet the stable-ID requirement
 * set in init.
 */
package com.valsavo.client.modules.widget

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableDraggableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemState
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder
import com.valsavo.client.R
import com.valsavo.client.base.devices.iot.IOTIntercomEntity
import com.valsavo.client.modules.widget.ui.AbstractIntercomsDataProvider
import com.valsavo.client.modules.widget.ui.IntercomsExpandableDataProvider
import com.valsavo.client.ui.custom.expandable_item_indicator.ExpandableItemIndicator
import com.valsavo.client.utils.inflate

import java.util.UUID

import kotlin.text.Charsets

class IntercomListWidgetAdapter(
    private val clickListener: (IOTIntercomEntity) -> Unit,
    itemProvider: IntercomsExpandableDataProvider
) : AbstractExpandableItemAdapter<IntercomListWidgetAdapter.IntercomHeaderViewHolder, IntercomListWidgetAdapter.IntercomItemViewHolder>(),
    ExpandableDraggableItemAdapter<IntercomListWidgetAdapter.IntercomHeaderViewHolder, IntercomListWidgetAdapter.IntercomItemViewHolder> {

    companion object {
        /**
         * Divisor applied to the UUID bits in getGroupId.
         */
        const val RANDOM_ID_SEED = 89102688216L
    }

    init {
        // ExpandableItemAdapter requires stable IDs; getGroupId()/getChildId() provide them.
        setHasStableIds(true)
    }

    private val dataProvider: IntercomsExpandableDataProvider = itemProvider

    override fun getChildCount(groupPosition: Int): Int = dataProvider
        .getChildCount(groupPosition)

    override fun getChildId(groupPosition: Int, childPosition: Int): Long = dataProvider
        .getChildItem(groupPosition, childPosition).getChildId()

    override fun getGroupCount(): Int = dataProvider.groupCount

    /**
     * Hashes the header's UTF-8 text into a name-based UUID, takes its upper 64 bits and divides
     * them by RANDOM_ID_SEED. The same text therefore always yields the same ID across rebinds,
     * and two groups with identical text share one ID.
     */
    override fun getGroupId(groupPosition: Int): Long = UUID
        .nameUUIDFromBytes(dataProvider.getGroupItem(groupPosition).getText().toByteArray(Charsets.UTF_8))
        .mostSignificantBits / RANDOM_ID_SEED

    /**
     * Casts to ConcreteGroupData, so a provider returning any other group type throws
     * ClassCastException here; onBindGroupViewHolder makes the same cast.
     */
    override fun getInitialGroupExpandedState(groupPosition: Int): Boolean = (dataProvider
        .getGroupItem(groupPosition) as IntercomsExpandableDataProvider.ConcreteGroupData).isExpanded

    /**
     * Returning true lets a tap anywhere on the header toggle the group.
     */
    override fun onCheckCanExpandOrCollapseGroup(
        holder: IntercomHeaderViewHolder,
        groupPosition: Int,
        x: Int,
        y: Int,
        expand: Boolean
    ): Boolean = true

    /**
     * Dragging can never start for a child or a group, which is why the ranges below are null and
     * the drop and move callbacks never do anything.
     */
    override fun onCheckChildCanStartDrag(
        holder: IntercomItemViewHolder,
        groupPosition: Int,
        childPosition: Int,
        x: Int,
        y: Int
    ): Boolean = false

    override fun onCheckGroupCanStartDrag(
        holder: IntercomHeaderViewHolder,
        groupPosition: Int,
        x: Int,
        y: Int
    ): Boolean = false

    override fun onGetChildItemDraggableRange(
        holder: IntercomItemViewHolder,
        groupPosition: Int,
        childPosition: Int
    ): ItemDraggableRange? = null

    override fun onGetGroupItemDraggableRange(
        holder: IntercomHeaderViewHolder,
        groupPosition: Int
    ): ItemDraggableRange? = null

    /**
     * The child item is cast to IntercomChildData, so any other child type throws here.
     */
    override fun onBindChildViewHolder(
        holder: IntercomItemViewHolder,
        groupPosition: Int,
        childPosition: Int,
        viewType: Int
    ) {
        (dataProvider
            .getChildItem(groupPosition, childPosition) as AbstractIntercomsDataProvider.IntercomChildData)
            .let { itemData ->
                holder.intercomName.text = itemData.intercom.name
                // The listener is reassigned on every bind, so a recycled holder reports the
                // intercom at its current position, not a previous one.
                holder.container.setOnClickListener { clickListener.invoke(itemData.intercom) }
            }
    }

    override fun onBindGroupViewHolder(holder: IntercomHeaderViewHolder, groupPosition: Int, viewType: Int) {
        val item = dataProvider
            .getGroupItem(groupPosition) as IntercomsExpandableDataProvider.ConcreteGroupData
        holder.tvHeader.text = item.getText()
        // The indicator is touched only when the library has marked the state updated. It animates
        // only when the expanded flag actually changed, so plain rebinds set it without animation.
        holder.expandState.let {
            if (it.isUpdated) {
                val animateIndicator = it.hasExpandedStateChanged()
                holder.mIndicator.setExpandedState(it.isExpanded, animateIndicator)
            }
        }
    }

    /**
     * Child rows and headers use separate layouts, and each view holder looks up its views once at
     * creation.
     */
    override fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): IntercomItemViewHolder {
        return IntercomItemViewHolder(parent.inflate(R.layout.item_intercom_list_widget))
    }

    override fun onCreateGroupViewHolder(parent: ViewGroup, viewType: Int): IntercomHeaderViewHolder {
        return IntercomHeaderViewHolder(parent.inflate(R.layout.intercoms_header))
    }

    override fun onCheckChildCanDrop(
        draggingGroupPosition: Int,
        draggingChildPosition: Int,
        dropGroupPosition: Int,
        dropChildPosition: Int
    ): Boolean = false

    override fun onCheckGroupCanDrop(draggingGroupPosition: Int, dropGroupPosition: Int): Boolean = false

    override fun onChildDragFinished(
        fromGroupPosition: Int,
        fromChildPosition: Int,
        toGroupPosition: Int,
        toChildPosition: Int,
        result: Boolean
    ) {
    }

    override fun onChildDragStarted(groupPosition: Int, childPosition: Int) {
    }

    override fun onGroupDragFinished(fromGroupPosition: Int, toGroupPosition: Int, result: Boolean) {
    }

    override fun onGroupDragStarted(groupPosition: Int) {
    }

    override fun onMoveChildItem(
        fromGroupPosition: Int,
        fromChildPosition: Int,
        toGroupPosition: Int,
        toChildPosition: Int
    ) {
    }

    override fun onMoveGroupItem(fromGroupPosition: Int, toGroupPosition: Int) {
    }

    /**
     * Keeps its own ExpandableItemState. The library reads and writes expansion through the flag
     * accessors, and onBindGroupViewHolder reads the state back to drive mIndicator.
     */
    class IntercomHeaderViewHolder(v: View) : AbstractExpandableItemViewHolder(v) {
        private val expandState = ExpandableItemState()
        var mIndicator: ExpandableItemIndicator = v.findViewById(R.id.indicator)
        var tvHeader: TextView = v.findViewById(R.id.tv_header)
        var container: FrameLayout = v.findViewById(R.id.container)
        override fun getExpandStateFlags(): Int {
            return expandState.flags
        }

        override fun setExpandStateFlags(flags: Int) {
            expandState.flags = flags
        }

        override fun getExpandState(): ExpandableItemState {
            return expandState
        }
    }

    /**
     * Extends the draggable holder as the adapter's type requires, though dragging is never
     * enabled; container is the row that receives taps.
     */
    class IntercomItemViewHolder(v: View) : AbstractDraggableItemViewHolder(v) {
        var intercomName: TextView = v.findViewById(R.id.tv_intercom_name)
        var container: LinearLayout = v.findViewById(R.id.view_frame)
    }
}
