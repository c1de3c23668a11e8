/*
 * Shows a two-level list where tapping a directory row expands its FaqItem entries in place, and a
 * search string can narrow the list to matching entries. setData fills both the full list and the
 * shown list. Filtering rebuilds the shown list from the full one. Toggling inserts or removes a
 * directory's entries just below it. Each directory's isCollapsed flag decides which way a toggle
 * goes, so it has to agree with what visibleItems holds. Subclasses may override
 * onClickItemDirectory to react when an entry row is tapped.
 */
package com.valsavo.client.modules.settings.app.faq.ui.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.databinding.FaqDirectoryBinding
import com.valsavo.client.databinding.FaqItemBinding
import com.valsavo.client.modules.settings.app.faq.data.FaqDirectory
import com.valsavo.client.modules.settings.app.faq.data.FaqItem
import java.util.Locale

abstract class FaqDirectoriesAdapter : RecyclerView.Adapter<BaseFaqHolder<*>>(),
    ItemTouchHelperAdapter {

    companion object {
        private const val TYPE_DIRECTORY = 0
        private const val TYPE_ITEM = 1
    }

    /**
     * Full data from setData; toggling and filtering never change its contents, only the
     * directories' flags.
     */
    private val items = mutableListOf<Any>()
    /**
     * Rows on screen; indexes here are the adapter positions used in every notify call.
     */
    private val visibleItems = mutableListOf<Any>()

    override fun onClickItemDirectory(item: FaqItem) {}

    /**
     * Searches only the entries inside each directory's device list, comparing resolved title
     * strings in lower case. Directory titles and top-level FaqItem objects in items are never
     * matched. For example, "pay" matches an entry titled "Payment".
     */
    private fun searchItems(search: String): MutableList<FaqItem> {
        val result = mutableListOf<FaqItem>()
        items.forEach {
            if (it is FaqDirectory) {
                it.device.forEach { device ->
                    if (ValsavoApplication.context.getString(device.title).lowercase(Locale.getDefault())
                            .contains(search.lowercase(Locale.getDefault()))) {
                        result.add(device)
                    }
                }
            }
        }
        return result
    }

    private fun toggleDirectory(item: FaqDirectory) {
        val index = visibleItems.indexOf(item)
        if (item.isCollapsed) {
            // Entries go right after the directory, so a directory at position 3 with 2 entries
            // places them at 4 and 5.
            visibleItems.addAll(index + 1, item.device)
            notifyItemRangeInserted(index + 1, item.device.size)
            item.isCollapsed = false
        } else {
            visibleItems.removeAll(item.device.toSet())
            // The removed range assumes the entries are the rows directly after the directory,
            // which is where expansion put them.
            notifyItemRangeRemoved(index + 1, item.device.size)
            item.isCollapsed = true
        }
    }

    /**
     * A blank search restores the full list. Any other search shows only the matching entries,
     * with no directories above them.
     */
    fun filter(search: String) {
        visibleItems.clear()
        // Either list shows no directory open, so each one is marked collapsed again.
        items.forEach { if (it is FaqDirectory) it.isCollapsed = true }
        visibleItems.addAll(if (search.isBlank()) {
            items
        } else {
            val newSearch = search.trimStart().trimEnd()
            searchItems(newSearch)
        })
        notifyDataSetChanged()
    }

    override fun getItemCount() = visibleItems.size

    override fun getItemViewType(position: Int): Int {
        // Anything other than a directory or an entry throws here, so setData may receive only
        // those two types.
        return when (visibleItems[position]) {
            is FaqDirectory -> TYPE_DIRECTORY
            is FaqItem -> TYPE_ITEM
            else -> throw IllegalArgumentException("Invalid type of item $position")
        }
    }

    /**
     * Both lists get the same contents and directory flags are left as given, so an expanded
     * directory's entries must already follow it in the list.
     */
    fun setData(list: List<Any>) {
        visibleItems.clear()
        visibleItems.addAll(list)

        items.clear()
        items.addAll(list)

        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseFaqHolder<*>, position: Int) {
        when (holder) {
            is FaqDirectoriesHolder -> {
                val item = visibleItems[position] as FaqDirectory

                holder.bind(item)
                // The toggle runs first, so the arrow animates to the state that isCollapsed now
                // holds.
                holder.itemView.setOnClickListener {
                    toggleDirectory(item)
                    holder.rotationArrow(item.isCollapsed)
                }
            }
            is FaqItemHolder -> {
                val item = visibleItems[position] as FaqItem

                holder.bind(item)
                holder.itemView.setOnClickListener { onClickItemDirectory(item) }
            }
            else -> {
                throw IllegalArgumentException()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseFaqHolder<*> {
        return when (viewType) {
            TYPE_DIRECTORY -> {
                val inflater = LayoutInflater.from(parent.context)
                FaqDirectoriesHolder(FaqDirectoryBinding.inflate(inflater, parent, false))
            }
            TYPE_ITEM -> {
                val inflater = LayoutInflater.from(parent.context)
                FaqItemHolder(FaqItemBinding.inflate(inflater, parent, false))
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }
}
