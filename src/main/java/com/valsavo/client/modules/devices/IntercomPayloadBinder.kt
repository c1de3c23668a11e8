/*
 * Binds an intercom device row, either fully or per change payload. An empty payload list means a
 * full bind that sets the video button, name, selector and tinted notification icon. Otherwise
 * each payload collection is walked, and only the views tied to each recognized change are
 * refreshed. The mode passed at construction decides which views apply: the selector only in
 * choose mode, the video button and notification icon only outside it.
 */
package com.valsavo.client.modules.devices

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.valsavo.client.base.devices.DeviceViewMode
import com.valsavo.client.base.devices.isChooseMode
import com.valsavo.client.base.devices.ui.IntercomUiDevice
import com.valsavo.client.databinding.IntercomDeviceBinding
import com.valsavo.client.modules.devices_screen.main_screens.FaceDetectionStateChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.FavoriteStateChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.HasRtspStateChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.HiddenStateChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.NameChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.NotificationEnableChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.SubscriptionChangedPayload
import com.valsavo.client.theme.getResDependsOnTheme

class IntercomPayloadBinder(
    private val holder: AdapterDelegateViewBindingViewHolder<IntercomUiDevice, IntercomDeviceBinding>,
    private val mode: DeviceViewMode
) : (List<Any>) -> Unit {

    override fun invoke(payloadsList: List<Any>): Unit = with(holder.binding) {
        if (payloadsList.isNotEmpty()) {
            // Only elements that are collections are read, so any other element in the list is
            // skipped, as are payload objects of types not matched below.
            payloadsList.filterIsInstance<Collection<*>>().forEach { payloads ->
                payloads.forEach {
                    when (it) {
                        is HasRtspStateChangedPayload -> {
                            // The video button is shown only outside choose mode and only when
                            // hasRtsp is non-null.
                            watchVideo.isVisible = !mode.isChooseMode() && holder.item.hasRtsp != null
                        }
                        is NameChangedPayload -> {
                            deviceName.text = holder.item.name
                        }
                        is HiddenStateChangedPayload -> {
                            // Hidden and favorite changes both recompute the selection from
                            // isChosenForMode, and only in choose mode.
                            if (mode.isChooseMode()) {
                                selector.isSelected = holder.item.isChosenForMode(mode)
                            }
                        }
                        is FavoriteStateChangedPayload -> {
                            if (mode.isChooseMode()) {
                                selector.isSelected = holder.item.isChosenForMode(mode)
                            }
                        }
                        is FaceDetectionStateChangedPayload -> {

                        }

                        is NotificationEnableChangedPayload -> {
                            if (!mode.isChooseMode()) {
                                // The icon is shown when notifications are disabled and hidden
                                // when they are enabled.
                                notificationEnable.isVisible = !holder.item.isNotificationEnable
                            }
                        }

                        is SubscriptionChangedPayload -> {

                        }
                    }
                }
            }
        } else {
            watchVideo.isVisible = !mode.isChooseMode() && holder.item.hasRtsp != null
            deviceName.text = holder.item.name

            if (mode.isChooseMode()) {
                selector.isSelected = holder.item.isChosenForMode(mode)
            }

            if (!mode.isChooseMode()) {
                // The tint is set only on a full bind, so partial updates keep it. The theme
                // attribute's data is used as the color with SRC_IN, which recolors the icon's
                // drawn pixels.
                notificationEnable.setColorFilter(
                    PorterDuffColorFilter(
                        getResDependsOnTheme(holder.context, ru.cloudpayments.sdk.R.attr.colorOnTertiary).data,
                        PorterDuff.Mode.SRC_IN
                    )
                )
                notificationEnable.isVisible = !holder.item.isNotificationEnable
            }
        }
    }
}
