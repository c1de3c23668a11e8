/*
 * Builds three list-adapter delegates, each mapping one Tile subtype to an inflated view-binding
 * layout and a click handler. All three share the clickEnabled flag, so a click on any tile blocks
 * clicks on every tile until startClickDebounce's timer sets it back. The two icon-tile delegates
 * also style each tile by isAvailable: available tiles are fully opaque with no icon filter, and
 * unavailable ones are dimmed to 0.4 alpha with a grayscale icon.
 */
package com.valsavo.client.modules.add_device.add_new_device.main

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.widget.ImageView
import coil.load
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.databinding.ItemNewDeviceTileBinding
import com.valsavo.client.databinding.ItemNewDeviceTileTextBinding
import com.valsavo.client.modules.add_device.add_new_device.entity.DeviceSubtitleTile
import com.valsavo.client.modules.add_device.add_new_device.entity.DeviceTile
import com.valsavo.client.modules.add_device.add_new_device.entity.DeviceTileText
import com.valsavo.client.modules.add_device.add_new_device.entity.Tile
import com.valsavo.client.utils.coroutines.timerTask

object AddNewDeviceAdapter {
    // Shared across all delegates so that only one tile click is handled per debounce window
    private var clickEnabled = true

    /**
     * Clears the flag right away, and the timerTask callback re-enables clicks after the 300 delay
     * passed to it.
     */
    private fun startClickDebounce() {
        clickEnabled = false
        timerTask(300) { clickEnabled = true }
    }

    /**
     * A color matrix with saturation 0 removes all color, so the icon draws in grayscale.
     */
    private fun desaturate(imageView: ImageView) {
        imageView.colorFilter = ColorMatrixColorFilter(
            ColorMatrix().apply {
                setSaturation(0f)
            }
        )
    }

    fun deviceSubtitleTileTextDelegate(): AdapterDelegate<List<Tile>> {
        return adapterDelegateViewBinding<DeviceSubtitleTile, Tile, ItemNewDeviceTileBinding>(
            { layoutInflater, root -> ItemNewDeviceTileBinding.inflate(layoutInflater, root, false) }
        ) {
            // The tile's own listener runs first, and only then is the debounce window opened;
            // clicks that arrive while clickEnabled is false are dropped.
            itemView.setOnClickListener {
                if (clickEnabled) {
                    item.clickListener.invoke()
                    startClickDebounce()
                }
            }
            bind {
                // This subtype holds its icon as a source for Coil's load.
                binding.itemNewDeviceIcon.load(item.icon)

                // title and subtitle here are string resource ids, resolved through the
                // application context.
                binding.itemNewDeviceTitle.text = ValsavoApplication.context.getString(item.title)
                binding.itemNewDeviceSubtitle.text = ValsavoApplication.context.getString(item.subtitle)
                // Both branches set every alpha and the icon filter, because a recycled view may
                // still carry the styling of the item it showed before.
                if (item.isAvailable) {
                    // Clears any grayscale filter left on the view by an earlier unavailable tile.
                    binding.itemNewDeviceIcon.colorFilter = null
                    binding.itemNewDeviceRoot.alpha = 1f
                    binding.itemNewDeviceTitle.alpha = 1f
                    binding.itemNewDeviceSubtitle.alpha = 1f
                    itemView.alpha = 1f
                    binding.itemNewDeviceIcon.alpha = 1f
                } else {
                    binding.itemNewDeviceRoot.alpha = 0.4f
                    binding.itemNewDeviceTitle.alpha = 0.4f
                    binding.itemNewDeviceSubtitle.alpha = 0.4f
                    itemView.alpha = 0.4f
                    binding.itemNewDeviceIcon.alpha = 0.4f
                    desaturate(binding.itemNewDeviceIcon)
                }
            }
        }
    }

    fun deviceTileDelegate(): AdapterDelegate<List<Tile>> {
        return adapterDelegateViewBinding<DeviceTile, Tile, ItemNewDeviceTileBinding>(
            { layoutInflater, root -> ItemNewDeviceTileBinding.inflate(layoutInflater, root, false) }
        ) {
            itemView.setOnClickListener {
                if (clickEnabled) {
                    item.clickListener.invoke()
                    startClickDebounce()
                }
            }
            bind {
                // Loads icon when it is non-null and otherwise falls back to drawable. If both are
                // null, nothing is loaded into the icon view.
                item.icon?.let {
                    binding.itemNewDeviceIcon.load(it)
                } ?: item.drawable?.let {
                    binding.itemNewDeviceIcon.load(it)
                }
                // Unlike the subtitle tile, title is set directly as text, not resolved as a
                // resource id.
                binding.itemNewDeviceTitle.text = item.title
                if (item.isAvailable) {
                    binding.itemNewDeviceIcon.colorFilter = null
                    binding.itemNewDeviceRoot.alpha = 1f
                    binding.itemNewDeviceTitle.alpha = 1f
                    // The subtitle view is only dimmed here; this delegate never sets its text.
                    binding.itemNewDeviceSubtitle.alpha = 1f
                    itemView.alpha = 1f
                    binding.itemNewDeviceIcon.alpha = 1f
                } else {
                    binding.itemNewDeviceRoot.alpha = 0.4f
                    binding.itemNewDeviceTitle.alpha = 0.4f
                    binding.itemNewDeviceSubtitle.alpha = 0.4f
                    itemView.alpha = 0.4f
                    binding.itemNewDeviceIcon.alpha = 0.4f
                    desaturate(binding.itemNewDeviceIcon)
                }
            }
        }
    }

    fun deviceTileTextDelegate(): AdapterDelegate<List<Tile>> {
        return adapterDelegateViewBinding<DeviceTileText, Tile, ItemNewDeviceTileTextBinding>(
            { layoutInflater, root -> ItemNewDeviceTileTextBinding.inflate(layoutInflater, root, false) }
        ) {
            itemView.setOnClickListener {
                if (clickEnabled) {
                    item.clickListener.invoke()
                    startClickDebounce()
                }
            }
            bind {
                // Text tiles show one line of text and get no availability dimming or icon filter.
                binding.itemNewDeviceSingleLineText.text = item.text
            }
        }
    }
}
