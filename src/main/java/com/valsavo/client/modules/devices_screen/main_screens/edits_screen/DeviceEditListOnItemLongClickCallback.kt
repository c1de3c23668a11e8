/*
 * Supplies a long-press handler of type (UIListItem, View) -> Unit; invoke forwards each call to
 * onItemLongClick, whose body does nothing.
 */
package com.valsavo.client.modules.devices_screen.main_screens.edits_screen

import android.view.View
import com.valsavo.client.base.devices.ui.models.UIListItem

internal object DeviceEditListOnItemLongClickCallback : (UIListItem, View) -> Unit {
    override fun invoke(item: UIListItem, view: View) {
        onItemLongClick(item, view)
    }
    fun onItemLongClick(item: UIListItem, view: View) {
        // no-op
    }
}
