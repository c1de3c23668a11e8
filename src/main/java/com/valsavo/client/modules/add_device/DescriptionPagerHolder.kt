/*
 * Holds one description page and sets its text from a string resource id.
 */
package com.valsavo.client.modules.add_device

import androidx.recyclerview.widget.RecyclerView
import com.valsavo.client.databinding.DescriptionViewPagerItemBinding

class DescriptionPagerHolder(private val binding: DescriptionViewPagerItemBinding):RecyclerView.ViewHolder(binding.root) {

    fun setTextDescription(resource: Int){
        // An id that does not resolve in this context throws Resources.NotFoundException.
        binding.tvDescription.text = binding.tvDescription.context.getString(resource)
    }
}
