/*
 * A RecyclerView adapter listing strings in single-choice rows. The row whose index equals period
 * shows its image, and every other row hides it. Tapping a row passes its position to
 * onClickListener. The adapter never changes period itself.
 */
package com.valsavo.client.ui.custom

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valsavo.client.databinding.ItemSingleChooseBinding

/**
 * period is the index of the marked row. A value outside the item indices marks no row.
 */
class SelectItemDialogAdapter(
  private val period: Int,
    private val items: List<String>,
  private val onClickListener: (Int) -> Unit
) : RecyclerView.Adapter<SelectItemDialogAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSingleChooseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], position)
        // The listener captures the position at bind time. The adapter never changes items.
        holder.itemView.setOnClickListener { onItemClicked(position, it) }
    }

    override fun getItemCount(): Int = items.size

    private fun onItemClicked(position: Int, @Suppress("UNUSED_PARAMETER") view: View) {
    onClickListener(position)
    }

    inner class ViewHolder(val binding: ItemSingleChooseBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: String, position: Int) {
            binding.textView.text = item
            if (position == this@SelectItemDialogAdapter.period) {
                binding.imageView.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the image's space, so the text lines up in
                // every row.
                binding.imageView.visibility = View.INVISIBLE
            }
        }
    }
}
