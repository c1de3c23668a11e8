/*
 * Builds the adapterdelegates4 delegates for a sortable list of UIListItem rows: rooms, manual and
 * automatic scenarios, cameras, intercoms and several device kinds. Each builder pairs a row type
 * with a view binding and wires a long press that hands the item and its ViewHolder to the
 * caller's callback. It also passes a binder object that fills the row each time it is bound. The
 * init functions either build a delegate inline or forward to the matching builder below with the
 * same callback. The library's default check routes items by runtime type, so a delegate claims an
 * item only when it is an instance of its first type argument, and one list can mix all kinds.
 * Room rows also take a collapse callback.
 */
package com.valsavo.client.modules.entities_sorting.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valsavo.client.base.devices.ui.CameraUiDevice
import com.valsavo.client.base.devices.ui.IntercomUiDevice
import com.valsavo.client.base.devices.ui.UIDeviceComplexControl
import com.valsavo.client.base.devices.ui.UIDeviceComplexSwitch
import com.valsavo.client.base.devices.ui.UIDeviceControlCenter
import com.valsavo.client.base.devices.ui.UIDeviceMeter
import com.valsavo.client.base.devices.ui.UIDeviceNonControllable
import com.valsavo.client.base.devices.ui.UIDeviceSwitch
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.databinding.ItemCamDetailedViewSortingBinding
import com.valsavo.client.databinding.ItemDeviceMeterSortingBinding
import com.valsavo.client.databinding.ItemDeviceSortingBinding
import com.valsavo.client.databinding.ItemRoomWithdragBinding
import com.valsavo.client.databinding.RootListScenarioItemBinding
import com.valsavo.client.modules.houses_list.UIRoom
import com.valsavo.client.modules.scenarios.ui.scenarios_list.UIAutomaticScenarioView
import com.valsavo.client.modules.scenarios.ui.scenarios_list.UIManualScenarioView
import com.valsavo.client.theme.getResDependsOnTheme
import com.valsavo.client.utils.clickWithDebounce

/**
 * The long-click callback is typed on UIListItem but is passed where a UIRoom callback is
 * expected. Kotlin function types are contravariant in their parameters, so a handler for any
 * UIListItem also accepts a UIRoom. The same widening happens in initDoorsAdapterDelegate and
 * initDeviceCameraAdapterDelegate.
 */
fun initRoomAdapterDelegate(
    onItemLongClick: (UIListItem, RecyclerView.ViewHolder) -> Unit,
    collapseClick: (UIRoom, Boolean) -> Unit,
): AdapterDelegate<List<UIListItem>> {
    return roomAdapterDelegate(onItemLongClick, collapseClick)
}

fun initManualScenarioAdapterDelegate(
    onItemLongClick: (UIListItem, RecyclerView.ViewHolder) -> Unit,
): AdapterDelegate<List<UIListItem>> {
    // Inflates with attachToRoot false because RecyclerView attaches the row itself. The trailing
    // block runs once per created ViewHolder, not once per bind, so listeners set in it are
    // registered once and reused as the row is recycled.
    return adapterDelegateViewBinding<UIManualScenarioView, UIListItem, RootListScenarioItemBinding>(
        { layoutInflater, root -> RootListScenarioItemBinding.inflate(layoutInflater, root, false) },
    ) {
        // The listener reads item when the press happens, so a recycled row reports the item it
        // currently shows, not the one it held when the holder was created.
        binding.cell.setOnLongClickListener {
            onItemLongClick.invoke(item, this@adapterDelegateViewBinding)
            // Returning true consumes the long press, so no ordinary click is dispatched after it.
            true
        }
        // bind registers the binder as the block the library runs on every bind of this holder,
        // including rebinds that carry payloads.
        bind(ManualScenarioItemsBinder(this))
    }
}

fun initAutomaticScenarioAdapterDelegate(
    onItemLongClick: (UIListItem, RecyclerView.ViewHolder) -> Unit,
): AdapterDelegate<List<UIListItem>> {
    // Uses the same layout and long-press wiring as the manual scenario row; only the claimed item
    // type and the binder differ.
    return adapterDelegateViewBinding<UIAutomaticScenarioView, UIListItem, RootListScenarioItemBinding>(
        { layoutInflater, root -> RootListScenarioItemBinding.inflate(layoutInflater, root, false) },
    ) {
        binding.cell.setOnLongClickListener {
            onItemLongClick.invoke(item, this@adapterDelegateViewBinding)
            true
        }
        bind(AutomaticScenarioItemsBinder(this))
    }
}

fun initDoorsAdapterDelegate(
    onItemLongClick: (UIListItem, RecyclerView.ViewHolder) -> Unit,
): AdapterDelegate<List<UIListItem>> {
    return doorsAdapterDelegate(onItemLongClick)
}

fun initDeviceMeterAdapterDelegate(
    onItemLongClick: (UIListItem, RecyclerView.ViewHolder) -> Unit,
): AdapterDelegate<List<UIListItem>> {
    return deviceMeterAdapterDelegate(onItemLongClick)
}

fun initDeviceCameraAdapterDelegate(
    onItemLongClick: (UIListItem, RecyclerView.ViewHolder) -> Unit,
): AdapterDelegate<List<UIListItem>> {
    return deviceCameraDetailedAdapterDelegate(onItemLongClick)
}

fun initDeviceSwitchAdapterDelegate(
    onItemLongClick: (UIListItem, RecyclerView.ViewHolder) -> Unit,
): AdapterDelegate<List<UIListItem>> {
    return deviceSwitchAdapterDelegate(onItemLongClick)
}

fun initDeviceComplexSwitchAdapterDelegate(
    onItemLongClick: (UIListItem, RecyclerView.ViewHolder) -> Unit,
): AdapterDelegate<List<UIListItem>> {
    return deviceComplexSwitchAdapterDelegate(onItemLongClick)
}

fun initDeviceComplexControlAdapterDelegate(
    onItemLongClick: (UIListItem, RecyclerView.ViewHolder) -> Unit,
): AdapterDelegate<List<UIListItem>> {
    return deviceComplexControlAdapterDelegate(onItemLongClick)
}

fun initDeviceNonControllableAdapterDelegate(
    onItemLongClick: (UIListItem, RecyclerView.ViewHolder) -> Unit,
): AdapterDelegate<List<UIListItem>> {
    return deviceNonControllableAdapterDelegate(onItemLongClick)
}

fun initDeviceControlCenterAdapterDelegate(
    onItemLongClick: (UIListItem, RecyclerView.ViewHolder) -> Unit,
): AdapterDelegate<List<UIListItem>> {
    return deviceControlCenterAdapterDelegate(onItemLongClick)
}

/**
 * The binding factory and inflater come from named objects rather than inline lambdas. The long
 * press is set on the whole itemView rather than on a child view.
 */
fun deviceCameraDetailedAdapterDelegate(
    onItemLongClick: (CameraUiDevice, RecyclerView.ViewHolder) -> Unit,
): AdapterDelegate<List<UIListItem>> {
    return adapterDelegateViewBinding<CameraUiDevice, UIListItem, ItemCamDetailedViewSortingBinding>(
        CameraDetailedViewBinder, layoutInflater = CameraDetailedLayoutInflater
    ) {
        itemView.apply {
            // With clipToOutline set, children are clipped to the view's outline, so content does
            // not draw past a shaped background.
            clipToOutline = true
            setOnLongClickListener {
                onItemLongClick.invoke(item, this@adapterDelegateViewBinding)
                true
            }
        }
        bind(CameraDetailedBindAction(this))
    }
}

fun doorsAdapterDelegate(
    onItemLongClick: (IntercomUiDevice, RecyclerView.ViewHolder) -> Unit,
): AdapterDelegate<List<UIListItem>> {
    // Intercom rows reuse the camera sorting binding type, but with their own factory, inflater
    // and binder.
    return adapterDelegateViewBinding<IntercomUiDevice, UIListItem, ItemCamDetailedViewSortingBinding>(
        DoorsBindingFactory, layoutInflater = DoorsInflater
    ) {
        itemView.apply {
            clipToOutline = true
            setOnLongClickListener {
                onItemLongClick.invoke(item, this@adapterDelegateViewBinding)
                true
            }
        }
        bind(DoorsItemsBinder(this))
    }
}

/**
 * Unlike the other rows, only the drag handle reacts to a long press. Pressing the name or the
 * collapse icon does not trigger the long-press callback.
 */
fun roomAdapterDelegate(
    onItemLongClick: (UIRoom, RecyclerView.ViewHolder) -> Unit,
    collapseClick: (UIRoom, Boolean) -> Unit,
): AdapterDelegate<List<UIListItem>> {
    return adapterDelegateViewBinding<UIRoom, UIListItem, ItemRoomWithdragBinding>(
        { layoutInflater, root -> ItemRoomWithdragBinding.inflate(layoutInflater, root, false) },
    ) {
        // Both views get the same handler, so tapping either the room name or the collapse icon
        // calls collapseClick with the current room and false.
        listOf(
            binding.tvRoomName,
            binding.collapseControlIv,
        ).forEach {
            it.clickWithDebounce { collapseClick.invoke(item, false) }
        }
        // Long-pressing the drag handle passes the room and this holder to the callback.
        binding.ivDragHandler.setOnLongClickListener {
            onItemLongClick.invoke(item, this@adapterDelegateViewBinding)
            true
        }
        bind(RoomBindAction(this))
    }
}

/**
 * The meter row uses its own layout type, with the long press on its cell.
 */
fun deviceMeterAdapterDelegate(
    onItemLongClick: (UIListItem, RecyclerView.ViewHolder) -> Unit,
): AdapterDelegate<List<UIListItem>> {
    return adapterDelegateViewBinding<UIDeviceMeter, UIListItem, ItemDeviceMeterSortingBinding>(
        { layoutInflater, root -> ItemDeviceMeterSortingBinding.inflate(layoutInflater, root, false) },
    ) {
        binding.cell.setOnLongClickListener {
            onItemLongClick.invoke(item, this@adapterDelegateViewBinding)
            true
        }
        bind(DeviceMeterItemBinder(this))
    }
}

/**
 * Switch row colours are set once at creation from theme attributes rather than on each bind.
 * Unlike the complex switch, complex control and non-controllable rows, this row leaves the group
 * icon visible.
 */
fun deviceSwitchAdapterDelegate(
    onItemLongClick: (UIListItem, RecyclerView.ViewHolder) -> Unit,
): AdapterDelegate<List<UIListItem>> {
    return adapterDelegateViewBinding<UIDeviceSwitch, UIListItem, ItemDeviceSortingBinding>(
        { layoutInflater, root -> ItemDeviceSortingBinding.inflate(layoutInflater, root, false) },
    ) {
        binding.apply {
            // getResDependsOnTheme resolves the attribute against this row's context, and its data
            // field is passed straight on as the colour. The colours therefore follow whichever
            // theme the context carries.
            deviceName.setTextColor(getResDependsOnTheme(context, ru.cloudpayments.sdk.R.attr.colorOnTertiary).data)
            stateView.setTextColor(getResDependsOnTheme(context, ru.cloudpayments.sdk.R.attr.colorOutlineVariant).data)
            // The card background uses the surface colour attribute, resolved the same way as the
            // text colours.
            cell.setCardBackgroundColor(
                getResDependsOnTheme(context, com.fenrofen.sdk.R.attr.colorSurface).data,
            )
            cell.setOnLongClickListener {
                onItemLongClick.invoke(item, this@adapterDelegateViewBinding)
                true
            }
        }
        // The binder runs on every bind. It could overwrite colours set above, but those
        // assignments are not repeated here.
        bind(DeviceSwitchItemBinder(this))
    }
}

/**
 * Same setup as the switch row, except the group icon is hidden.
 */
fun deviceComplexSwitchAdapterDelegate(
    onItemLongClick: (UIListItem, RecyclerView.ViewHolder) -> Unit,
): AdapterDelegate<List<UIListItem>> {
    return adapterDelegateViewBinding<UIDeviceComplexSwitch, UIListItem, ItemDeviceSortingBinding>(
        { layoutInflater, root -> ItemDeviceSortingBinding.inflate(layoutInflater, root, false) },
    ) {
        binding.apply {
            // GONE removes the icon from layout entirely, so it takes no space in the row.
            groupIcon.visibility = View.GONE
            deviceName.setTextColor(getResDependsOnTheme(context, ru.cloudpayments.sdk.R.attr.colorOnTertiary).data)
            stateView.setTextColor(getResDependsOnTheme(context, ru.cloudpayments.sdk.R.attr.colorOutlineVariant).data)
            cell.setCardBackgroundColor(
                getResDependsOnTheme(context, com.fenrofen.sdk.R.attr.colorSurface).data,
            )
            cell.setOnLongClickListener {
                onItemLongClick.invoke(item, this@adapterDelegateViewBinding)
                true
            }
        }
        bind(ComplexSwitchBindAction(this))
    }
}

/**
 * Complex control rows share the complex switch row's setup and differ only in the item type
 * claimed and the binder.
 */
fun deviceComplexControlAdapterDelegate(
    onItemLongClick: (UIListItem, RecyclerView.ViewHolder) -> Unit,
): AdapterDelegate<List<UIListItem>> {
    return adapterDelegateViewBinding<UIDeviceComplexControl, UIListItem, ItemDeviceSortingBinding>(
        { layoutInflater, root -> ItemDeviceSortingBinding.inflate(layoutInflater, root, false) },
    ) {
        binding.apply {
            groupIcon.visibility = View.GONE
            deviceName.setTextColor(getResDependsOnTheme(context, ru.cloudpayments.sdk.R.attr.colorOnTertiary).data)
            stateView.setTextColor(getResDependsOnTheme(context, ru.cloudpayments.sdk.R.attr.colorOutlineVariant).data)
            cell.setCardBackgroundColor(
                getResDependsOnTheme(context, com.fenrofen.sdk.R.attr.colorSurface).data,
            )
            cell.setOnLongClickListener {
                onItemLongClick.invoke(item, this@adapterDelegateViewBinding)
                true
            }
        }
        bind(ComplexControlBindAction(this))
    }
}

/**
 * Non-controllable devices use the same setup as the complex rows: the group icon is hidden, the
 * theme colours are applied and the cell takes the long press.
 */
fun deviceNonControllableAdapterDelegate(
    onItemLongClick: (UIListItem, RecyclerView.ViewHolder) -> Unit,
): AdapterDelegate<List<UIListItem>> {
    return adapterDelegateViewBinding<UIDeviceNonControllable, UIListItem, ItemDeviceSortingBinding>(
        { layoutInflater, root -> ItemDeviceSortingBinding.inflate(layoutInflater, root, false) },
    ) {
        binding.apply {
            groupIcon.visibility = View.GONE
            deviceName.setTextColor(getResDependsOnTheme(context, ru.cloudpayments.sdk.R.attr.colorOnTertiary).data)
            stateView.setTextColor(getResDependsOnTheme(context, ru.cloudpayments.sdk.R.attr.colorOutlineVariant).data)
            cell.setCardBackgroundColor(
                getResDependsOnTheme(context, com.fenrofen.sdk.R.attr.colorSurface).data,
            )
            cell.setOnLongClickListener {
                onItemLongClick.invoke(item, this@adapterDelegateViewBinding)
                true
            }
        }
        bind(DeviceNonControllableItemBinder(this))
    }
}

/**
 * Control centre rows keep the layout's own colours and group icon; only the long press and the
 * binder are set.
 */
fun deviceControlCenterAdapterDelegate(
    onItemLongClick: (UIListItem, RecyclerView.ViewHolder) -> Unit,
): AdapterDelegate<List<UIListItem>> {
    return adapterDelegateViewBinding<UIDeviceControlCenter, UIListItem, ItemDeviceSortingBinding>(
        { layoutInflater, root -> ItemDeviceSortingBinding.inflate(layoutInflater, root, false) },
    ) {
        // As with the other device rows, the long press sits on the cell rather than on the whole
        // itemView.
        binding.cell.setOnLongClickListener {
            onItemLongClick.invoke(item, this@adapterDelegateViewBinding)
            true
        }
        bind(DeviceControlCenterItemBinder(this))
    }
}
