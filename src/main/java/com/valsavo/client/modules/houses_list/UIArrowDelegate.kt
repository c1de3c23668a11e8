/*
 * Adapter delegate for UIArrowItem rows: Coil loads the icon, the title is shown, and debounced
 * clicks go to the callback.
 */
package com.valsavo.client.modules.houses_list

import coil.load
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.databinding.ItemArrowListBinding
import com.valsavo.client.utils.clickWithDebounce

fun arrowAdapterDelegate(
    clickCallback: (UIArrowItem) -> Unit,
) = adapterDelegateViewBinding<UIArrowItem, UIListItem, ItemArrowListBinding>(
    viewBinding = { inflater, parent -> ItemArrowListBinding.inflate(inflater, parent, false) }
) {
    // Set once per holder, but item is read at click time, so the currently bound row is reported.
    itemView.clickWithDebounce { clickCallback.invoke(item) }
    bind {
        binding.icon.load(item.icon)
        binding.title.text = item.title
    }
}
