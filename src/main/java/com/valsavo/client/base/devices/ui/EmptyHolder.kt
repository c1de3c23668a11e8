/*
 * A minimal UIListItem that holds only name, naturalId and position, with no device fields.
 */
package com.valsavo.client.base.devices.ui

import com.valsavo.client.base.devices.ui.models.UIListItem

data class EmptyHolder(
    override val name: String,
    override val naturalId: String,
    override var position: Int
) : UIListItem
