/*
 * Flattens sectioned data into the single position list that BaseAdapter expects, with an optional
 * header row at the start of each non-empty section. Subclasses report the section count, row
 * counts and per-section views. The position methods map a flat position to a section and a row,
 * where row -1 means the header, and route to the matching abstract call. Section sizes, positions
 * and totals are cached lazily and dropped in notifyDataSetChanged and notifyDataSetInvalidated,
 * so subclasses must call one of these after their data changes.
 */
package com.valsavo.client.base.mvp

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

abstract class BaseSectionsAdapter : BaseAdapter() {

    /*
     * SparseArray-based position to section and position cache
     */
    private var positionToSection = SparseArray<Int>()
    /**
     * Each cache maps a key to a boxed Int, and a missing key reads as null, which is how a cache
     * miss is detected.
     */
    private var positionToRow = SparseArray<Int>()
    private var sectionSizes = SparseArray<Int>()
    /**
     * -1 marks a total as not yet computed, since zero is a valid cached value.
     */
    private var cachedCount = -1
    private var cachedSectionCount = -1

    init {
        resetCaches()
    }

    private fun resetCaches() {
        positionToSection = SparseArray()
        positionToRow = SparseArray()
        sectionSizes = SparseArray()
        cachedCount = -1
        cachedSectionCount = -1
    }

    /**
     * Turns a position into a row inside its section, returning -1 for the header. With a first
     * section of size 3 (two items plus a header) and a second of size 1 (no header), position 0
     * gives -1, position 2 gives row 1, and position 3 gives row 0 of section 1.
     */
    private fun getItemRow(position: Int): Int {
        val section = getSectionForPosition(position)
        var rowPos = getSectionPosition(position)
        val hasHeader = isSectionNeedHeader(section)
        if (hasHeader) {
            if (rowPos == 0) {
                return -1
            }
            rowPos--
        }
        return rowPos
    }

    private fun getSectionPosition(position: Int): Int {
        val cachedRow = positionToRow.get(position)
        if (cachedRow != null) {
            return cachedRow
        }
        // Linear scan over section sizes, where each section covers offset up to offsetLimit,
        // exclusive. A negative position, or one past the total, matches no section and yields -1.
        var offset = 0
        val sectionCount = getCachedSectionCount()
        for (section in 0 until sectionCount) {
            val size = getSectionSize(section)
            val offsetLimit = offset + size

            if (offset <= position && position < offsetLimit) {
                val row = position - offset
                positionToRow.put(position, row)
                return row
            }
            offset = offsetLimit
        }
        return -1
    }

    private fun getSectionForPosition(position: Int): Int {
        val cachedSection = positionToSection.get(position)
        if (cachedSection != null) {
            return cachedSection
        }
        var offset = 0
        val sectionCount = getCachedSectionCount()
        for (section in 0 until sectionCount) {
            val size = getSectionSize(section)
            val offsetLimit = offset + size

            if (offset <= position && position < offsetLimit) {
                positionToSection.put(position, section)
                return section
            }
            offset = offsetLimit
        }
        return -1
    }

    private fun getSectionSize(section: Int): Int {
        val size = sectionSizes.get(section)
        return if (size != null) size else {
            val count = getCountForSection(section)
            // An empty section gets no header, so it takes up no positions at all.
            val size = count + if (count > 0 && isSectionNeedHeader(section)) 1 else 0
            sectionSizes.put(section, size)
            size
        }
    }

    private fun getCachedSectionCount(): Int {
        if (cachedSectionCount >= 0) return cachedSectionCount
        cachedSectionCount = getSectionCount()
        return cachedSectionCount
    }

    override fun getCount(): Int {
        if (cachedCount >= 0) {
            return cachedCount
        }
        // Summing the section sizes also fills the section size cache.
        cachedCount = 0
        val sectionCount = getCachedSectionCount()
        for (section in 0 until sectionCount) {
            cachedCount += getSectionSize(section)
        }
        return cachedCount
    }

    override fun getItem(position: Int): Any {
        val section = getSectionForPosition(position)
        val row = getItemRow(position)
        return (if (row < 0) null else getItem(section, row))!!
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        val section = getSectionForPosition(position)
        val row = getItemRow(position)
        return if (row < 0) {
            getHeaderViewType(section)
        }
        else {
            getItemViewType(section, row)
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val section = getSectionForPosition(position)
        val row = getItemRow(position)
        return if (row < 0) {
            getSectionHeaderView(section, convertView, parent)
        } else {
            getItemView(section, row, convertView, parent)!!
        }
    }

    override fun isEnabled(position: Int): Boolean {
        val section = getSectionForPosition(position)
        val row = getItemRow(position)
        return if (row < 0) {
            isHeaderEnable(section)
        } else {
            isRowEnabled(section, row)
        }
    }

    /**
     * The caches are cleared before the super call, so the list re-queries counts against fresh
     * data.
     */
    override fun notifyDataSetChanged() {
        resetCaches()
        super.notifyDataSetChanged()
    }

    override fun notifyDataSetInvalidated() {
        resetCaches()
        super.notifyDataSetInvalidated()
    }

    /**
     * Returning false makes the list ask isEnabled for each position, which is what lets headers
     * be disabled.
     */
    override fun areAllItemsEnabled(): Boolean {
        return false
    }

    abstract fun getSectionCount(): Int
    abstract fun isSectionNeedHeader(section: Int): Boolean
    abstract fun isRowEnabled(section: Int, row: Int): Boolean
    public abstract fun getCountForSection(section: Int): Int
    abstract fun getSectionHeaderView(section: Int, convertView: View?, parent: ViewGroup?): View
    abstract fun getItemView(section: Int, position: Int, convertView: View?, parent: ViewGroup?): View?
    abstract fun getItem(section: Int, position: Int): Any?
    abstract fun isHeaderEnable(section: Int): Boolean
    abstract fun getHeaderViewType(section: Int): Int
    abstract fun getItemViewType(section: Int, position: Int): Int
}
