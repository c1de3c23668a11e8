/*
 * Row model for arrow list entries, pairing an icon resource id and title with the list item's
 * identity.
 */
package com.valsavo.client.modules.houses_list

import com.valsavo.client.base.devices.ui.models.UIListItem

data class UIArrowItem(
    val icon: Int,
    val title: String,
    override val naturalId: String,
    override val name: String = "",
    override var position: Int = -1,
    ) : UIListItem
