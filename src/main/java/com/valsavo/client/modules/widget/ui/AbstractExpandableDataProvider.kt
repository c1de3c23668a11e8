/*
 * Defines the contract for a two-level list of groups and their children. Items are read, moved
 * and removed by position, and the last removal can be undone. Implementations own the data and
 * decide how positions map to items. Groups and children share a common base that carries pin
 * state and display text, and each level supplies its own Long ID so the two levels can be told
 * apart.
 */
package com.valsavo.client.modules.widget.ui

abstract class AbstractExpandableDataProvider {
    abstract val groupItems: List<GroupData>

    abstract val groupCount: Int

    abstract fun getChildCount(groupPosition: Int): Int

    abstract fun getGroupItem(groupPosition: Int): GroupData

    abstract fun getChildItem(groupPosition: Int, childPosition: Int): ChildData

    abstract fun undoLastRemoval(): Long

    abstract fun moveGroupItem(fromGroupPosition: Int, toGroupPosition: Int)

    abstract fun moveChildItem(
        fromGroupPosition: Int,
        fromChildPosition: Int,
        toGroupPosition: Int,
        toChildPosition: Int
    )

    abstract fun removeGroupItem(groupPosition: Int)

    abstract fun removeChildItem(groupPosition: Int, childPosition: Int)

    abstract class BaseData // Base class for the data classes

    {
        abstract fun isPinned(): Boolean

        abstract fun setPinned(pinned: Boolean)

        abstract fun getText(): String
    }

    abstract class GroupData : BaseData() {
        abstract val isSectionHeader: Boolean

        // Returns the ID of this group item.
        abstract fun getGroupId(): Long
    }

    abstract class ChildData : BaseData() {
        // Returns the ID of this child item.
        abstract fun getChildId(): Long
    }
}
