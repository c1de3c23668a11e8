/*
 * Builds a list-row delegate showing one UIHouse with its name, an icc marker, an owner or guest
 * badge and an exit icon. Listeners are set once and read the currently bound item; bind refreshes
 * the views for each item.
 */
package com.valsavo.client.ui.adapter.delegate

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer
import com.valsavo.client.R
import com.valsavo.client.ui.adapter.entity.global.UIHouse
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.utils.setOnDebouncedClickListener
import kotlinx.android.synthetic.main.item_house_list.*

fun houseAdapterDelegate(
    clickCallback: (UIHouse) -> Unit,
    deleteCallback: (UIHouse) -> Unit
) = adapterDelegateLayoutContainer<UIHouse, UIListItem>(layout = R.layout.item_house_list) {

    // A locked house cannot be removed by its owner
    exit_icon.setOnDebouncedClickListener {
        when {
            // Only the owner-and-locked pair is blocked, so a guest reaches deleteCallback whether
            // the house is locked or not.
            !item.isLocked || !item.isOwner -> deleteCallback(item)
        }
    }

    item_house_list.setOnDebouncedClickListener {
        clickCallback(item)
    }

    bind {
        val iconOwner = when {
            item.isOwner -> R.drawable.ic_house_access_owner
            else -> R.drawable.ic_house_access_guest
        }
        val exitIconRes = when {
            item.isOwner -> R.drawable.ic_close
            else -> R.drawable.ic_house_exit
        }
        name.setText(item.name)
        icc.isVisible = item.hasIcc

        if (item.isOwner && item.isLocked) {
            // Invisible rather than gone, so the row layout keeps the icon's space.
            exit_icon.isInvisible = true
        } else {
            // Rows are recycled, so visibility must be restored after a previous locked owner row
            // hid it.
            exit_icon.isVisible = true
            exit_icon.setImageResource(exitIconRes)
        }
        owner_icon.setImageResource(iconOwner)

    }
}
