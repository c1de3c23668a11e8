package com.valsavo.client.modules.house.house_settings_flow.push_settings.list_device

import android.content.Context
import androidx.core.view.children
import com.valsavo.client.database.entities.Device
import com.valsavo.client.theme.R
import com.valsavo.client.ui.BlockHeaderItem
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.addSingleArrowItem
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.AndroidUtils.updateMargin

/**
 * One room of the push settings list: the room name as the header, then a row per device. The
 * header is the first child and stays shown; hiding the container hides only the device rows, so
 * a collapsed room can be opened again from its header.
 */
class DevicePushSettingContainer(context: Context) :
    SettingBlockCell(context, BlockHeaderItem(context), alwaysShowHeader = true) {

    init {
        headerItem?.let { addView(it, BlockHeaderItem.params) }
    }

    /**
     * Rooms after the first get a top margin above their name.
     */
    fun fillTextViewMargin(index: Int) {
        if (index == 0) return
        headerItem?.let { it.binding.mainText.updateMargin(top = AndroidUtils.px(context, R.dimen.spacing_md)) }
    }

    /**
     * Fills the header with the room name and adds the device rows in the given order. The rows
     * start shown whatever index and isExpanded say; the collapse state is kept by the screen.
     */
    fun set(
        index: Int,
        roomName: String,
        devices: List<Device>,
        isExpanded: Boolean,
        onPushDeviceItemClick: (Device) -> Unit
    ) {
        headerItem?.mainText = roomName
        devices.forEach { device ->
            addSingleArrowItem(mainText = device.name).also { item ->
                item.setOnClickListener { onPushDeviceItemClick(device) }
                if (addDividerCell) addDividerForView(item)
            }
        }
    }

    override fun setVisibility(visibility: Int) {
        children.filter { it !== headerItem }.forEach { it.visibility = visibility }
    }
}
