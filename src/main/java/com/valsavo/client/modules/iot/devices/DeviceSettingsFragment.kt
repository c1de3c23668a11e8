/*
 * Builds the device settings bottom sheet in code by appending a SettingLayout to the root
 * FrameLayout and filling it with three blocks. The first block holds three text rows and a row of
 * three icons, the second holds five text rows, and the third holds a single remove item. Each
 * block goes through blockCell, which attaches the cell, lets the caller fill it and then inserts
 * dividers between its rows. Once all blocks are in place, every child of the layout is styled by
 * its position.
 */
package com.valsavo.client.modules.iot.devices

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.children
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseBottomSheetFragment
import com.valsavo.client.ui.BlockHeaderItem
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.ui.addSingleColorBackgroundItem
import com.valsavo.client.ui.addRowWithItems
import com.valsavo.client.ui.applyChildStyle
import com.valsavo.client.ui.icon
import com.valsavo.client.ui.mainText

class DeviceSettingsFragment : BaseBottomSheetFragment(R.layout.container) {

    companion object {
        const val TAG = "DeviceSettingsFragment"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Using childCount as the index places the settings after any children the layout already
        // has.
        this.view?.findViewById<FrameLayout>(R.id.root)?.let { root ->
            val index = root.childCount
            val params = SettingLayout.createLayoutParams()
            val settingLayout = SettingLayout(root.context)
            root.addView(settingLayout, index, params)

            settingLayout.blockCell {
                mainText(getString(R.string.manage_device_name))
                mainText(getString(R.string.Devices_Setting_location))
                mainText(getString(R.string.regime))
                addRowWithItems {
                    icon(R.drawable.ic_save_image)
                    icon(R.drawable.ic_share_image)
                    icon(R.drawable.ic_question_active)
                }
            }

            settingLayout.blockCell {
                mainText(getString(R.string.settings_wifi_title))
                mainText(getString(R.string.wifi_quality))
                mainText(getString(R.string.wifi_device_settings_pass_homekit))
                mainText(getString(R.string.gurnale_events))
                mainText(getString(R.string.manage_device_about_title))
            }

            settingLayout.blockCell {
                addSingleColorBackgroundItem(resources.getString(R.string.remove))
            }

            // This runs after all blocks are added, so each child's index is final before it is
            // styled.
            settingLayout.children.forEachIndexed { childIndex, _ ->
                settingLayout.applyChildStyle(childIndex, false, false)
            }
        }
    }

    /**
     * A header item goes above the cell only when the header is non-empty; none of the calls here
     * pass one.
     */
    private fun SettingLayout.blockCell(header: String = "", fill: SettingBlockCell.() -> Unit) {
        val headerStart = AndroidUtils.dpToPx(16)
        val headerTop = AndroidUtils.dpToPx(8)
        val headerEnd = AndroidUtils.dpToPx(8)
        val headerBottom = AndroidUtils.dpToPx(4)
        val cell = SettingBlockCell(context)
        if (header.isNotEmpty()) {
            val headerItem = BlockHeaderItem(cell.context, headerTop, headerStart, headerEnd, headerBottom)
            headerItem.setMainText(header)
            addView(headerItem, BlockHeaderItem.createLayoutParams())
        }
        addView(cell)
        cell.fill()

        // Put a divider after every row except the last one
        val rowCount = cell.children.count()
        var offset = 1
        cell.children.forEachIndexed { rowIndex, _ ->
            if (rowIndex < rowCount - 1) {
                cell.addView(DividerCell(context), rowIndex + offset)
                offset++
            }
        }
    }
}
