/*
 * Builds RecyclerView adapter delegates for a list typed as List<UIListItem>, one factory per
 * device item class. Each factory calls adapterDelegateLayoutContainer with a concrete item class,
 * so the adapter hands a list element to the delegate whose class it is an instance of and
 * inflates that delegate's layout. The bind block runs on every bind of a holder and re-attaches
 * the click and long-click listeners, which read the holder's current item when they fire. The
 * short-named functions at the end only forward their arguments to the longer-named factories.
 */
package com.valsavo.client.ui.adapter.delegate

import android.view.View
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer
import com.valsavo.client.R
import com.valsavo.client.modules.devices_screen.models.CameraUiDevice
import com.valsavo.client.base.devices.ui.UIDeviceComplexControl
import com.valsavo.client.ui.adapter.entity.global.UIDeviceComplexSwitch
import com.valsavo.client.ui.adapter.entity.global.UIDeviceControlCenter
import com.valsavo.client.ui.adapter.entity.global.UIDeviceMeter
import com.valsavo.client.ui.adapter.entity.global.UIDeviceNonControllable
import com.valsavo.client.base.devices.ui.UIDeviceSwitch
import com.valsavo.client.base.devices.ui.models.UIListItem

/**
 * Compact camera cell, inflated from item_device_new; a tap reports the bound CameraUiDevice with
 * false as the Boolean argument.
 */
fun deviceCameraAdapterDelegate(
    mode: DeviceViewMode,
    onItemClick: (CameraUiDevice, Boolean) -> Unit,
): AdapterDelegate<List<UIListItem>> {

    return adapterDelegateLayoutContainer<CameraUiDevice, UIListItem>(
        layout = R.layout.item_device_new,
        block = {
            bind {
                // Set inside bind rather than once per holder, so after recycling the listener
                // still sees whichever camera is bound at tap time.
                itemView.setOnClickListener {
                    onItemClick(item, false)
                }
            }
        }
    )
}

/**
 * Detailed camera cell whose size can be forced by the caller; a tap goes to onOpenClick and a
 * long press goes to onItemLongClick.
 */
fun deviceCameraDetailedAdapterDelegate(
    mode: DeviceViewMode,
    isGrid: Boolean,
    elementWidth: Int?,
    elementHeight: Int?,
    onItemClick: (CameraUiDevice, Boolean) -> Unit,
    onOpenClick: (CameraUiDevice) -> Unit,
    onItemLongClick: (View, CameraUiDevice) -> Unit,
): AdapterDelegate<List<UIListItem>> {
    return adapterDelegateLayoutContainer<CameraUiDevice, UIListItem>(
        layout = R.layout.dashboard_cam_detailed_view,
        block = {
            bind {
                // Explicit element size is applied only when both dimensions are given
                val layoutParams = itemView.layoutParams
                // Both dimensions must be non-null, otherwise the view keeps the size it already
                // has, which for a recycled holder may be one set by an earlier bind. For example,
                // elementWidth 300 and elementHeight 200 make the cell 300 by 200 pixels.
                if (elementWidth != null && elementHeight != null && layoutParams != null) {
                    layoutParams.width = elementWidth
                    layoutParams.height = elementHeight
                    // Assigning the params back to itemView is what asks the view to lay itself
                    // out again with the new size; editing the fields alone does not.
                    itemView.layoutParams = layoutParams
                }
                // Here a plain tap opens the camera through onOpenClick with only the device.
                itemView.setOnClickListener {
                    onOpenClick(item)
                }
                // The clicked View is passed first, which lets the callback anchor something to
                // this cell.
                itemView.setOnLongClickListener { view ->
                    onItemLongClick(view, item)
                    // Returning true consumes the long press, so Android does not also fire the
                    // click listener when the finger lifts.
                    return@setOnLongClickListener true
                }
            }
        }
    )
}

/**
 * Delegate for UIDeviceComplexControl items; it shares the item_device_new layout and the click
 * wiring with the complex switch, control center, non-controllable and switch delegates below.
 */
fun deviceComplexControlAdapterDelegate(
    mode: DeviceViewMode,
    onItemClick: (UIListItem, Boolean) -> Unit,
    onItemLongClick: (UIListItem, View) -> Unit,
): AdapterDelegate<List<UIListItem>> {
    return adapterDelegateLayoutContainer<UIDeviceComplexControl, UIListItem>(
        layout = R.layout.item_device_new,
        block = {
            bind {
                itemView.setOnClickListener {
                    onItemClick(item, false)
                }
                // The argument order here is item then view, the reverse of the detailed camera
                // callback.
                itemView.setOnLongClickListener { view ->
                    onItemLongClick(item, view)
                    // Consuming the long press keeps onItemClick from running after
                    // onItemLongClick for the same gesture.
                    return@setOnLongClickListener true
                }
            }
        }
    )
}

/**
 * Same wiring as the complex control delegate, matched on UIDeviceComplexSwitch items.
 */
fun deviceComplexSwitchAdapterDelegate(
    mode: DeviceViewMode,
    onItemClick: (UIListItem, Boolean) -> Unit,
    onItemLongClick: (UIListItem, View) -> Unit,
): AdapterDelegate<List<UIListItem>> {
    return adapterDelegateLayoutContainer<UIDeviceComplexSwitch, UIListItem>(
        layout = R.layout.item_device_new,
        block = {
            bind {
                itemView.setOnClickListener {
                    onItemClick(item, false)
                }
                itemView.setOnLongClickListener { view ->
                    onItemLongClick(item, view)
                    return@setOnLongClickListener true
                }
            }
        }
    )
}

/**
 * Same wiring, matched on UIDeviceControlCenter items.
 */
fun deviceControlCenterAdapterDelegate(
    mode: DeviceViewMode,
    onItemClick: (UIListItem, Boolean) -> Unit,
    onItemLongClick: (UIListItem, View) -> Unit,
): AdapterDelegate<List<UIListItem>> {
    return adapterDelegateLayoutContainer<UIDeviceControlCenter, UIListItem>(
        layout = R.layout.item_device_new,
        block = {
            bind {
                itemView.setOnClickListener {
                    onItemClick(item, false)
                }
                itemView.setOnLongClickListener { view ->
                    onItemLongClick(item, view)
                    return@setOnLongClickListener true
                }
            }
        }
    )
}

/**
 * Meter items use item_device_meter, the one UIListItem delegate here with its own layout; clicks
 * behave as in the other device cells.
 */
fun deviceMeterAdapterDelegate(
    mode: DeviceViewMode,
    onItemClick: (UIListItem, Boolean) -> Unit,
    onItemLongClick: (UIListItem, View) -> Unit,
): AdapterDelegate<List<UIListItem>> {
    return adapterDelegateLayoutContainer<UIDeviceMeter, UIListItem>(
        layout = R.layout.item_device_meter,
        block = {
            bind {
                itemView.setOnClickListener {
                    onItemClick(item, false)
                }
                itemView.setOnLongClickListener { view ->
                    onItemLongClick(item, view)
                    return@setOnLongClickListener true
                }
            }
        }
    )
}

/**
 * Same wiring, matched on UIDeviceNonControllable items; taps are still reported to onItemClick.
 */
fun deviceNonControllableAdapterDelegate(
    mode: DeviceViewMode,
    onItemClick: (UIListItem, Boolean) -> Unit,
    onItemLongClick: (UIListItem, View) -> Unit,
): AdapterDelegate<List<UIListItem>> {
    return adapterDelegateLayoutContainer<UIDeviceNonControllable, UIListItem>(
        layout = R.layout.item_device_new,
        block = {
            bind {
                itemView.setOnClickListener {
                    onItemClick(item, false)
                }
                itemView.setOnLongClickListener { view ->
                    onItemLongClick(item, view)
                    return@setOnLongClickListener true
                }
            }
        }
    )
}

/**
 * Same wiring, matched on UIDeviceSwitch items.
 */
fun deviceSwitchAdapterDelegate(
    mode: DeviceViewMode,
    onItemClick: (UIListItem, Boolean) -> Unit,
    onItemLongClick: (UIListItem, View) -> Unit,
): AdapterDelegate<List<UIListItem>> {
    return adapterDelegateLayoutContainer<UIDeviceSwitch, UIListItem>(
        layout = R.layout.item_device_new,
        block = {
            bind {
                itemView.setOnClickListener {
                    onItemClick(item, false)
                }
                itemView.setOnLongClickListener { view ->
                    onItemLongClick(item, view)
                    return@setOnLongClickListener true
                }
            }
        }
    )
}

/**
 * Shorter alias that forwards to deviceCameraAdapterDelegate; no size or long-press options exist
 * on this path.
 */
fun cameraDelegate(mode: DeviceViewMode, onItemClick: (CameraUiDevice, Boolean) -> Unit): AdapterDelegate<List<UIListItem>> {
    return deviceCameraAdapterDelegate(mode = mode, onItemClick = onItemClick)
}

/**
 * This alias and those after it pass mode and both callbacks through unchanged to the matching
 * device factory.
 */
fun complexControlDelegate(mode: DeviceViewMode, onItemClick: (UIListItem, Boolean) -> Unit, onItemLongClick: (UIListItem, View) -> Unit): AdapterDelegate<List<UIListItem>> {
    return deviceComplexControlAdapterDelegate(mode = mode, onItemClick = onItemClick, onItemLongClick = onItemLongClick)
}

fun complexSwitchDelegate(mode: DeviceViewMode, onItemClick: (UIListItem, Boolean) -> Unit, onItemLongClick: (UIListItem, View) -> Unit): AdapterDelegate<List<UIListItem>> {
    return deviceComplexSwitchAdapterDelegate(mode = mode, onItemClick = onItemClick, onItemLongClick = onItemLongClick)
}

fun controlCenterDelegate(mode: DeviceViewMode, onItemClick: (UIListItem, Boolean) -> Unit, onItemLongClick: (UIListItem, View) -> Unit): AdapterDelegate<List<UIListItem>> {
    return deviceControlCenterAdapterDelegate(mode = mode, onItemClick = onItemClick, onItemLongClick = onItemLongClick)
}

fun meterDelegate(mode: DeviceViewMode, onItemClick: (UIListItem, Boolean) -> Unit, onItemLongClick: (UIListItem, View) -> Unit): AdapterDelegate<List<UIListItem>> {
    return deviceMeterAdapterDelegate(mode = mode, onItemClick = onItemClick, onItemLongClick = onItemLongClick)
}

fun nonControllableDelegate(mode: DeviceViewMode, onItemClick: (UIListItem, Boolean) -> Unit, onItemLongClick: (UIListItem, View) -> Unit): AdapterDelegate<List<UIListItem>> {
    return deviceNonControllableAdapterDelegate(mode = mode, onItemClick = onItemClick, onItemLongClick = onItemLongClick)
}

fun switchDelegate(mode: DeviceViewMode, onItemClick: (UIListItem, Boolean) -> Unit, onItemLongClick: (UIListItem, View) -> Unit): AdapterDelegate<List<UIListItem>> {
    return deviceSwitchAdapterDelegate(mode = mode, onItemClick = onItemClick, onItemLongClick = onItemLongClick)
}
