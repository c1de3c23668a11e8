/*
 * One bottom sheet menu entry: optional icon, label, color and click action.
 */
package com.valsavo.client.widgets.bottom_sheet_dialog

import android.graphics.Color

data class BottomMenuItem (
    val resIdImage: Int?,
    val name: String,
    val color: Int = Color.WHITE,
    val action: ((id: Int) -> Unit)
)
