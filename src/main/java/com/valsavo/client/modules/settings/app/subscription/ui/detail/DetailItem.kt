/*
 * Holds one subscription detail row: title, detail text, icon Int and position.
 */
package com.valsavo.client.modules.settings.app.subscription.ui.detail

data class DetailItem(
    val title: String,
    val details: String,
    val leftIcon: Int,
    val index: Int
)
