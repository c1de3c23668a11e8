/*
 * Shows one page per string resource id in an int array, and binds each page through a holder that
 * resolves the id to text. The array starts empty. setStrings replaces the whole array and
 * refreshes every page.
 */
package com.valsavo.client.modules.add_device

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valsavo.client.databinding.DescriptionViewPagerItemBinding

class DescriptionPagerAdapter: RecyclerView.Adapter<DescriptionPagerHolder>() {
    private var strings: IntArray = intArrayOf()
    override fun getItemCount(): Int {
        return strings.size
    }

    fun setStrings(strings: IntArray) {
        this.strings = strings
        // The whole array is swapped at once, so a full refresh is required. Without it the pager
        // would keep the old item count.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: DescriptionPagerHolder, position: Int) {
        // The position indexes the array directly. This holds because the item count is always the
        // array size.
        holder.setTextDescription(strings[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DescriptionPagerHolder {
        return DescriptionPagerHolder(
            DescriptionViewPagerItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }
}
