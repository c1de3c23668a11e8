/*
 * Builds the list adapter delegate that shows UIHouse items among other UIListItem entries. Click
 * listeners are attached once per view holder, and the views are filled on each bind.
 */
package com.valsavo.client.modules.houses_list

import androidx.core.view.isVisible
import coil.Coil
import coil.request.ImageRequest
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valsavo.client.R
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.databinding.ItemHouseListBinding
import com.valsavo.client.utils.clickWithDebounce

fun houseAdapterDelegate(
    clickCallback: ((UIHouse) -> Unit),
    deleteCallback: ((UIHouse) -> Unit)
): AdapterDelegate<List<UIListItem>> =
    adapterDelegateViewBinding<UIHouse, UIListItem, ItemHouseListBinding>(
        { layoutInflater, root -> ItemHouseListBinding.inflate(layoutInflater, root, false) }
    ) {
        // The listeners are set once per holder but read item only when clicked, so they act on
        // whichever house is bound at that moment.
        binding.exitIcon.clickWithDebounce {
            deleteCallback.invoke(item)
        }
        itemView.clickWithDebounce {
            clickCallback.invoke(item)
        }

        bind {
            // Owners get the owner badge and a close icon, and other users get the guest badge and
            // an exit icon; the same button calls deleteCallback in both cases.
            val userRoleIcon = if (item.isOwner) R.drawable.ic_house_access_owner else R.drawable.ic_house_access_guest
            val exitIconRes = if (item.isOwner) R.drawable.ic_close else R.drawable.ic_house_exit

            binding.apply {
                name.text = item.name
                icc.isVisible = item.thisRcpHere
                exitIcon.isVisible = true
                // Coil's shared image loader queues both icon loads straight into their image
                // views.
                Coil.imageLoader(exitIcon.context)
                    .enqueue(ImageRequest.Builder(exitIcon.context).data(exitIconRes).target(exitIcon).build())
                Coil.imageLoader(ownerIcon.context)
                    .enqueue(ImageRequest.Builder(ownerIcon.context).data(userRoleIcon).target(ownerIcon).build())
            }
        }
    }
