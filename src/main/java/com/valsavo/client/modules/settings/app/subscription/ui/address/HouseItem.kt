/*
 * Row model for one house: id, display name and selection state.
 */
package com.valsavo.client.modules.settings.app.subscription.ui.address

data class HouseItem(
    val houseIdV5: String,
    val name: String,
    var isChoice: Boolean
)
