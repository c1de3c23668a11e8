/*
 * Shows a name-sorted list of items as rows with a check mark and lets the user select them, one
 * at a time or several, depending on the mode. Assigning data or selectedItems re-sorts the list
 * and redraws every row. Each bind records whether its item is selected at that moment, and a
 * click toggles selection from that recorded state. After each click the listener is handed the
 * selectedItems list.
 */
package com.valsavo.client.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valsavo.client.R
import com.valsavo.client.adapters.interfaces.ISimpleListItem
import com.valsavo.client.adapters.interfaces.SelectedItemsChangedListener

open class TextWithCheckMarkAdapter<T : ISimpleListItem>(private val selectedItemsChangedListener: SelectedItemsChangedListener<T>)
    : RecyclerView.Adapter<TextWithCheckMarkAdapter.ItemViewHolder>() {

    /**
     * Defaults to single selection; setMode only stores the value and does not redraw rows.
     */
    private var mode: Mode = Mode.SINGLE_SELECTION

    var data: List<T> = mutableListOf()
        set(value) {
            // Writes the backing field before sort(), because sort() reads data through the
            // getter.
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

    fun setMode(mode: Mode) {
        this.mode = mode
    }

    /**
     * If the list is out of order, assigning the sorted copy runs the data setter again, where the
     * sort finds it equal and stops, so an unsorted list triggers two full refreshes.
     */
    protected open fun sort() {
        val sorted = data.sortedBy { it.getItemName() }
        if (sorted != data) data = sorted
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = layoutInflater.inflate(R.layout.text_with_check_mark_item, parent, false)
        return ItemViewHolder(binding)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = data[position]
        // Uses equals() on the items, so an equal but distinct instance still counts as selected.
        val isChecked = selectedItems.contains(item)

        if (isChecked) {
            holder.check.visibility = View.VISIBLE
        } else {
            holder.check.visibility = View.INVISIBLE
        }

        holder.name.text = item.getItemName()

        // Hides the divider only under the last row.
        if (position == itemCount - 1) {
            holder.underline.visibility = View.INVISIBLE
        } else {
            holder.underline.visibility = View.VISIBLE
        }

        holder.itemView.setOnClickListener {
            // Passes the selection state from bind time, not the current state of the list.
            itemClicked(item, isChecked)
            selectedItemsChangedListener.getSelectedItems(selectedItems)
        }
    }

    /**
     * In single mode with [A] selected, clicking B clears the list and adds B, giving [B] and a
     * full redraw so A's check disappears; clicking B again removes it, leaving an empty selection
     * in either mode.
     */
    private fun itemClicked(item: T, isChecked: Boolean) {
        selectedItemsChangedListener.apply {
            if (isChecked) {
                if (selectedItems.contains(item)) {
                    selectedItems.remove(item)
                    notifyItemChanged(data.indexOf(item))
                }
            } else {
                if (!selectedItems.contains(item)) {
                    if (mode == Mode.MULTIPLE_SELECTION) {
                        selectedItems.add(item)
                        notifyItemChanged(data.indexOf(item))
                    } else {
                        selectedItems.clear()
                        selectedItems.add(item)
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    open class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var check: ImageView = itemView.findViewById(R.id.check)
        var name: TextView = itemView.findViewById(R.id.name)
        var underline: View = itemView.findViewById(R.id.underline)
    }

    enum class Mode {
        SINGLE_SELECTION, MULTIPLE_SELECTION
    }
}
