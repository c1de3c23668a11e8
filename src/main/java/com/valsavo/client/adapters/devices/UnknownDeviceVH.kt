package com.valsavo.client.adapters.devices

import android.view.View
import com.valsavo.client.devices.RealDevice

/**
 * Holder для неизвестных устройств, ничего не отображает.
 */
class UnknownDeviceVH(itemView: View) : BaseDeviceViewHolder(itemView) {

    /**
     * Binds nothing, so the row keeps the layout's default look.
     */
    override fun initUi(realDevice: RealDevice) {
    }
}
