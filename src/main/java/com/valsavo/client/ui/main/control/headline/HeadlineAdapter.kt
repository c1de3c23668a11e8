/*
 * Shows a list of headline strings in a RecyclerView, highlights one selected row, and turns
 * chosen positions into empty placeholder rows. Callers set data, selectedItem and
 * invisibleItemsPositions directly. The adapter never refreshes itself, so callers must notify it
 * after each change. Clicks go back to the listener as an adapter position.
 */
package com.valsavo.client.ui.main.control.headline

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.utils.OnItemClickListener
import com.valsavo.client.repositories.ThemeRepository

class HeadlineAdapter(private val onItemClickListener: OnItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The colors and fonts come from the application context, so the adapter holds no activity
     * reference, and both fonts are loaded once here rather than on every bind.
     */
    private val context: Context = ValsavoApplication.getContext()
    private val lightFont = ResourcesCompat.getFont(context, R.font.circe_light)
    private var regularFont = ResourcesCompat.getFont(context, R.font.circe_regular)

    /**
     * This is the position highlighted on bind; it is not range-checked, so a value outside data
     * highlights no row.
     */
    var selectedItem = 0
    var data = emptyList<String>()
    /**
     * Positions listed here still count toward getItemCount, but they are drawn as empty
     * placeholder rows and never bound.
     */
    var invisibleItemsPositions: Set<Int> = mutableSetOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        return when (viewType) {
            VISIBLE_HEADLINE -> {
                view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.headline_item, parent, false)
                ItemViewHolder(view)
            }
            else -> {
                view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.empty_item, parent, false)
                EmptyViewHolder(view)
            }
        }
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Placeholder rows need no binding, so only an ItemViewHolder gets text, colors, a font
        // and a click listener.
        if (holder is ItemViewHolder) {
            holder.name.text = data[position]

            // With selectedItem 3, row 3 gets the primary color and the regular font, and rows 2
            // and 3 both lose their divider, so no divider line touches the highlighted row.
            val isSelected = position == selectedItem
            holder.itemView.setBackgroundColor(
                    if (isSelected) ContextCompat.getColor(context, R.color.colorPrimary)
                    else ThemeRepository.getBackgroundColor(context)
            )

            holder.name.typeface = if (isSelected) regularFont else lightFont
            holder.name.isSelected = isSelected

            holder.itemView.setOnClickListener {
                // adapterPosition is read when the click happens, so the reported position
                // accounts for changes made after this row was bound.
                onItemClickListener.onItemClick(holder.adapterPosition)
            }

            // No divider next to the selected item
            holder.divider.visibility = if (isSelected || position == selectedItem - 1) View.GONE else View.VISIBLE
        }
    }

    /**
     * Membership in invisibleItemsPositions decides which layout onCreateViewHolder inflates;
     * every other position, including the selected one, becomes a normal headline row.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            invisibleItemsPositions.contains(position) -> INVISIBLE_HEADLINE
            else -> VISIBLE_HEADLINE
        }
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name: TextView = itemView.findViewById(R.id.name)
        var divider: View = itemView.findViewById(R.id.divider)
    }

    class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


    companion object {
        const val VISIBLE_HEADLINE = 1
        const val INVISIBLE_HEADLINE = 2
    }
}
