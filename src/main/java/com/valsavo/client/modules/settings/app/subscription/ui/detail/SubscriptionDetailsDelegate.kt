/*
 * Renders DetailItem rows in a RecyclerView and tells DiffUtil how rows compare. The delegate
 * inflates an InfoItemBinding for each view holder, and each bind loads the icon through Coil and
 * fills the two text views. The callback below is used for list diffing.
 */
package com.valsavo.client.modules.settings.app.subscription.ui.detail

import androidx.recyclerview.widget.DiffUtil
import coil.Coil
import coil.request.ImageRequest
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valsavo.client.databinding.InfoItemBinding

fun initSubscriptionDetailsDelegate(): AdapterDelegate<List<DetailItem>> {
    return adapterDelegateViewBinding<DetailItem, DetailItem, InfoItemBinding>(
        { layoutInflater, parent -> InfoItemBinding.inflate(layoutInflater, parent, false) }
    ) {
        bind {
            val icon = this.item.leftIcon
            // The request is enqueued rather than executed, so the icon can appear after the texts
            // are set.
            val imageLoader = Coil.imageLoader(this.binding.icon.context)
            val imageRequest = ImageRequest.Builder(this.binding.icon.context)
                .data(icon)
                .target(this.binding.icon)
                .build()
            imageLoader.enqueue(imageRequest)
            binding.infoTitle.text = item.title
            binding.infoDetail.text = item.details
        }
    }
}

val diffUtilSubscriptionItemCallback: DiffUtil.ItemCallback<DetailItem> = object : DiffUtil.ItemCallback<DetailItem>() {
    override fun areItemsTheSame(oldItem: DetailItem, newItem: DetailItem): Boolean {
        // Every DetailItem has the same class, so this returns true for any pair, and matching
        // then rests on areContentsTheSame.
        return oldItem::class.java == newItem::class.java
    }

    // All four fields must match, so an index change alone still counts as changed content.
    override fun areContentsTheSame(oldItem: DetailItem, newItem: DetailItem): Boolean {
        return oldItem.title == newItem.title &&
                oldItem.details == newItem.details &&
                oldItem.leftIcon == newItem.leftIcon &&
                oldItem.index == newItem.index
    }
}
