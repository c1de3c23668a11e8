/*
 * Binds an FAQ entry row by resolving the entry's title resource into its text view; no other
 * field is shown.
 */
package com.valsavo.client.modules.settings.app.faq.ui.recycler

import com.valsavo.client.databinding.FaqItemBinding
import com.valsavo.client.modules.settings.app.faq.data.FaqItem

class FaqItemHolder(private val binding: FaqItemBinding)
    : BaseFaqHolder<FaqItem>(binding.root) {
    override fun bind(item: FaqItem) {
        binding.itemTitle.text = binding.root.context.getString(item.title)
    }
}
