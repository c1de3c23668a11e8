/*
 * Supplies the RecyclerView pieces for a checkable list of houses. The diff callback matches rows
 * by houseIdV5 and rebinds a row when its name or isChoice changes. The delegate inflates
 * CheckedSelectorBinding, sends taps and long presses to the caller, and shows one of two icons
 * depending on isChoice.
 */
package com.valsavo.client.modules.settings.app.subscription.ui.address

import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valsavo.client.databinding.CheckedSelectorBinding

private val houseItemCallback = object : DiffUtil.ItemCallback<HouseItem>() {
    override fun areItemsTheSame(oldItem: HouseItem, newItem: HouseItem): Boolean {
        return oldItem.houseIdV5 == newItem.houseIdV5
    }

    override fun areContentsTheSame(oldItem: HouseItem, newItem: HouseItem): Boolean {
        return oldItem.houseIdV5 == newItem.houseIdV5 &&
                oldItem.name == newItem.name &&
                oldItem.isChoice == newItem.isChoice
    }
}

val diffUtilHouseItemCallback: DiffUtil.ItemCallback<HouseItem>
    get() = houseItemCallback

fun initHousesDelegate(
    cancelSubClickedListener: (HouseItem) -> Unit,
    cancelSubLongClickListener: (HouseItem) -> Unit,
): AdapterDelegate<List<HouseItem>> {
    return adapterDelegateViewBinding<HouseItem, HouseItem, CheckedSelectorBinding>(
        {layoutInflater, parent -> CheckedSelectorBinding.inflate(layoutInflater, parent, false)},
        {item, _, _-> item is HouseItem },
        block = {
            itemView.setOnClickListener { cancelSubClickedListener(item) }
            itemView.setOnLongClickListener {cancelSubLongClickListener(item); true}
            bind {
                binding.mainText.text = item.name
                // Exactly one of the two icons is visible at a time.
                binding.checkedIcon.isVisible = item.isChoice
                binding.uncheckedIcon.isVisible = !item.isChoice
            }
        }
    )
}
