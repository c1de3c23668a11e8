/*
 * Lists ISimpleListItem entries sorted by itemName, and each row shows a check mark when its item
 * is in selectedItems. A row click passes the item and its checked state at bind time to
 * updateSelection, which edits selectedItems according to mode. The listener then receives the
 * whole selection list. Replacing data or selectedItems re-sorts data and refreshes every row.
 */
package com.valsavo.client.ui.custom

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valsavo.client.R
import com.valsavo.client.utils.ISimpleListItem
import com.valsavo.client.utils.inflate

open class TextWithCheckMarkAdapter<T : ISimpleListItem>(private val listener: SelectedItemsChangedListener<T>) :
        RecyclerView.Adapter<TextWithCheckMarkAdapter.ItemViewHolder>() {

    /**
     * Assigning here calls sort, which reassigns data when the order changes. That nested set
     * finds the list already sorted, so the recursion stops after one level.
     */
    var data: List<T> = mutableListOf()
        set(value) {
            field = value
            sort()
            notifyDataSetChanged()
        }

    var selectedItems: MutableList<T> = mutableListOf()
        set(value) {
            field = value
            sort()
            notifyDataSetChanged()
        }

    var mode = Mode.SINGLE_SELECTION

    /**
     * The selected flag is the item's state before the click. In single mode, clicking the checked
     * item keeps it selected. In multiple mode, the item is removed and only its row is redrawn.
     */
    private fun updateSelection(item: T, selected: Boolean) {
        if (selected) {
            if (mode == Mode.SINGLE_SELECTION && selectedItems.contains(item)) {
                return
            }

            if (selectedItems.contains(item)) {
                selectedItems.remove(item)
                notifyItemChanged(data.indexOf(item))
                return
            }

            return
        } else {
            if (selectedItems.contains(item)) {
                return
            }

            if (mode == Mode.MULTIPLE_SELECTION) {
                selectedItems.add(item)
                notifyItemChanged(data.indexOf(item))
                return
            } else {
                // In single mode the selection is cleared and then set, and all rows are redrawn
                // because the previously checked row may be anywhere. For example, with B checked,
                // clicking A makes the selection [A].
                selectedItems.clear()
                selectedItems.add(item)
                notifyDataSetChanged()
                return
            }
        }
    }

    private fun onItemClick(item: T, selected: Boolean) {
        updateSelection(item, selected)
        listener.getSelectedItems(selectedItems)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    protected open fun sort() {
        val sorted = data.sortedBy {
            it.itemName
        }
        if (sorted != data) data = sorted
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = data[position]
        val checked = selectedItems.contains(item)

        holder.check.visibility = if (checked) View.VISIBLE else View.INVISIBLE
        // findViewById gives null when the layout has no uncheckedIcon view, and the safe call
        // then skips it.
        holder.uncheck?.visibility = if (!checked) View.VISIBLE else View.INVISIBLE

        holder.name.text = item.itemName

        // The last row hides its divider.
        holder.underline.visibility = if (position != itemCount - 1) View.VISIBLE else View.INVISIBLE

        holder.itemView.setOnClickListener {
            onItemClick(item, checked)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemViewHolder(
            parent.inflate(R.layout.text_with_check_mark_item)
    )

    open class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var check: ImageView = itemView.findViewById(R.id.check)
        var uncheck: ImageView? = itemView.findViewById(R.id.uncheckedIcon)
        var name: TextView = itemView.findViewById(R.id.name)
        var underline: View = itemView.findViewById(R.id.underline)
    }

    enum class Mode {
        SINGLE_SELECTION,
        MULTIPLE_SELECTION
    }
}
