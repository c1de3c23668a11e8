/*
 * Binds a group device row: initUi derives a state code, an icon tint, an alarm badge, power text
 * and click behaviour from the device's isAvailable code and its isEnabled flag. For most
 * isAvailable values a row tap toggles the whole group. When isAvailable is 3, a tap instead opens
 * a dialog whose negative button hands the device to settingsListener.
 */
package com.valsavo.client.adapters.devices

import android.graphics.PorterDuff
import android.view.View

import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.valsavo.client.R
import com.valsavo.client.devices.GroupmentDevice
import com.valsavo.client.devices.RealDevice

class GroupmentVH(itemView: View) : BaseDeviceViewHolder(itemView) {
    override fun initUi(realDevice: RealDevice) {
        // The cast throws ClassCastException unless the bound device is a GroupmentDevice.
        val device = realDevice as GroupmentDevice
        updateState(
            if (device.isAvailable == 3)
                -1
            else if (device.isEnabled) 3 else 1,
            false, false, false, true
        )
        groupIcon.visibility = View.VISIBLE
        // The tint is white only when the group is enabled and isAvailable is not 3. SRC_IN
        // recolours just the icon's opaque pixels, so its shape is kept.
        groupIcon.setColorFilter(
            ContextCompat.getColor(
                context, getGroupIconColorRes(
                    device.isEnabled, device.isAvailable != 3
                )
            ), PorterDuff.Mode.SRC_IN
        )
        // The alarm badge shows for every isAvailable value except 1. Only values 2 and 4 get a
        // click listener with their own dialog texts below.
        alarm.visibility = if (device.isAvailable != 1) View.VISIBLE
        else View.GONE
        if (device.isAvailable == 2) {
            alarm.setOnClickListener {
                showAlertDialog(realDevice, R.string.group_part_unavailable_title)
            }
        }
        if (device.isAvailable == 4) {
            alarm.setOnClickListener {
                showAlertDialog(
                    realDevice, R.string.groups_different_states,
                    R.string.groups_different_states_description
                )
            }
        }
        if (device.isEnabled) {
            // Positive power is truncated to whole watts: for example, 152.7 gives "152 " plus the
            // watt unit string. Zero or less shows the turned-on text instead.
            stateView.text = if (device.getPact() > 0) device.getPact().toInt().toString() + " " +
                    context.getString(R.string.units_watt) else context.getString(R.string.turned_on)
        } else {
            stateView.text = ""
        }
        if (device.isAvailable != 3) {
            itemView.setOnClickListener(View.OnClickListener {
                // The new state code and the icon tint are both read from device.isEnabled after
                // enableDevices returns. The watt text stays blank until initUi runs again.
                device.enableDevices(!device.isEnabled)
                updateState(
                    if (device.isEnabled) 1 else 3,
                    false, false, false, true
                )
                stateView.text = ""
                groupIcon.setColorFilter(
                    ContextCompat.getColor(
                        context, getGroupIconColorRes(
                            !device.isEnabled, true
                        )
                    ), PorterDuff.Mode.SRC_IN
                )
            })
        } else {
            itemView.setOnClickListener(View.OnClickListener {
                showAlertDialog(
                    realDevice,
                    R.string.group_unavailable_title
                )
            })
        }
    }

    /**
     * The title varies by case and the message defaults to the group-unavailable text. The
     * negative button passes this device to settingsListener with false; the positive button only
     * closes.
     */
    private fun showAlertDialog(realDevice: RealDevice, titleRes: Int, msg: Int = R.string.group_unavailable_message) {
        AlertDialog.Builder(context)
            .setTitle(titleRes)
            .setMessage(msg)
            .setNegativeButton(
                R.string.group_settings_title
            ) { di, i ->
                settingsListener.invoke(realDevice.deviceType, realDevice, itemView, false) }
            .setPositiveButton(R.string.common_close, null)
            .create()
            .show()
    }

    @ColorRes
    private fun getGroupIconColorRes(groupEnabled: Boolean, groupOnline: Boolean): Int {
        return if (groupOnline && groupEnabled && groupEnabled) {
            R.color.white
        } else {
            R.color.device_icon_inactive
        }
    }
}
