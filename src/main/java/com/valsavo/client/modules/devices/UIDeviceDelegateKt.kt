package com.valsavo.client.modules.devices

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewOutlineProvider

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.toBitmapOrNull
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import coil.Coil
import coil.load
import coil.request.ImageRequest

import com.google.android.material.imageview.ShapeableImageView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valsavo.client.R
import com.valsavo.client.base.devices.DeviceViewMode
import com.valsavo.client.base.devices.isChooseMode
import com.valsavo.client.base.devices.ui.BaseUIListViewDevice
import com.valsavo.client.base.devices.ui.CameraUiDevice
import com.valsavo.client.base.devices.ui.EmptyHolder
import com.valsavo.client.base.devices.ui.IntercomUiDevice
import com.valsavo.client.base.devices.ui.IntercomWithPreviewUiDevice
import com.valsavo.client.base.devices.ui.UIDeviceComplexControl
import com.valsavo.client.base.devices.ui.UIDeviceComplexSwitch
import com.valsavo.client.base.devices.ui.UIDeviceControlCenter
import com.valsavo.client.base.devices.ui.UIDeviceMeter
import com.valsavo.client.base.devices.ui.UIDeviceNonControllable
import com.valsavo.client.base.devices.ui.UIDeviceSwitch
import com.valsavo.client.base.devices.ui.YooseeCamIntercom
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.databinding.DashboardCamDetailedGridViewBinding
import com.valsavo.client.databinding.DashboardCamDetailedViewBinding
import com.valsavo.client.databinding.DashboardIntercomGridViewBinding
import com.valsavo.client.databinding.DashboardIntercomViewBinding
import com.valsavo.client.databinding.IntercomDeviceBinding
import com.valsavo.client.databinding.ItemDeviceMeterBinding
import com.valsavo.client.databinding.ItemDeviceNewBinding
import com.valsavo.client.databinding.ItemEmptyViewHolderBinding
import com.valsavo.client.databinding.ItemRoomAlternativeBinding
import com.valsavo.client.databinding.ItemRoomBinding
import com.valsavo.client.databinding.RootListScenarioItemBinding
import com.valsavo.client.modules.houses_list.UIRoom
import com.valsavo.client.modules.iot.faces.ui.main.FaceActivity
import com.valsavo.client.modules.scenarios.ui.scenarios_list.UIAutomaticScenarioView
import com.valsavo.client.modules.scenarios.ui.scenarios_list.UIManualScenarioView
import com.valsavo.client.repositories.subscription.model.SubscriptionType
import com.valsavo.client.ui.view.blur.BlurView
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.clickWithDebounce
import com.valsavo.client.utils.isTablet

fun alternativeRoomDeviceAdapterDelegate(
    collapseClick: (UIRoom, Boolean) -> Unit,
    isCollapsingAvailable: Boolean = true,
) = adapterDelegateViewBinding<UIRoom, UIListItem, ItemRoomAlternativeBinding>(
    { inflater, parent -> ItemRoomAlternativeBinding.inflate(inflater, parent, false) }
) {
    binding.collapseControlIv.isVisible = isCollapsingAvailable
    if (isCollapsingAvailable) {
        itemView.clickWithDebounce {
            // The click applies the look of the state being switched to before the callback runs,
            // so the arrow and elevation change at once. The values match what bind draws for the
            // new isCollapsed.
            binding.collapseControlIv.rotation = if (!item.isCollapsed) 0F else 180F
            binding.tvRoomName.elevation = if (!item.isCollapsed) 2F else 0F
            collapseClick.invoke(item, !item.isCollapsed)
        }
    }

    bind {
        binding.tvRoomName.text = item.name
        // Collapsed rooms show the arrow at 0° with no title elevation. Expanded rooms show it at
        // 180° with elevation 2.
        binding.collapseControlIv.rotation = if (item.isCollapsed) 0F else 180F
        binding.tvRoomName.elevation = if (item.isCollapsed) 0F else 2F
        binding.tvCount.text = buildString { append(item.devicesCount.name) }
    }
}

fun initAlternativeDeviceRoomAdapterDelegate(
    collapseClick: (UIRoom, Boolean) -> Unit,
    isCollapsingAvailable: Boolean = true,
) = alternativeRoomDeviceAdapterDelegate(
    collapseClick = collapseClick,
    isCollapsingAvailable = isCollapsingAvailable
)


fun deviceCameraDetailedAdapterDelegate(
    mode: DeviceViewMode,
    elementWidth: Int? = null,
    elementHeight: Int? = null,
    onItemClick: (CameraUiDevice, Boolean) -> Unit,
    onItemLongClick: (CameraUiDevice, View) -> Unit,
) = adapterDelegateViewBinding<CameraUiDevice, UIListItem, DashboardCamDetailedViewBinding>(
    { inflater, parent -> DashboardCamDetailedViewBinding.inflate(inflater, parent, false) }
) {
    // Clipping to the outline makes the preview follow the rounded background.
    itemView.clipToOutline = true
    // The blur is attached only when the play button is shown, so choose mode never sets it up.
    binding.playButton.isVisible = mode.isChooseMode().not()
    if (binding.playButton.isVisible) {
        binding.playButtonBlur.applyBlurStyle(binding.root)
    }

    // The size is set once per created holder. A null keeps the size from the layout.
    elementWidth?.let { itemView.layoutParams.width = it }
    elementHeight?.let { itemView.layoutParams.height = it }

    binding.selector.isVisible = mode.isChooseMode()
    itemView.clickWithDebounce {
        onItemClick(item, mode.isChooseMode().not())
    }

    itemView.setOnLongClickListener {
        onItemLongClick(item, it)
        true
    }
    bind {
        // The selector is marked only in choose mode, from the flag of that mode.
        binding.selector.isSelected = (mode.isChooseMode() && item.isChosenForMode(mode))
        // While the preview is loading, the placeholder drawable is loaded in its place and no
        // preview is fetched.
        binding.previewSnapshot.load(
            if (item.preview.isLoading) R.drawable.camera_placeholder else item.preview.data
        ) {
            crossfade(200)
            placeholder(R.drawable.camera_placeholder)
            // The black backdrop is hidden once an image loads and shown when loading fails.
            listener(
                onSuccess = { _, _ ->
                    binding.blackBack.isVisible = false
                },
                onError = { _, _ ->
                    binding.blackBack.isVisible = true
                },
            )
        }
        binding.deviceName.text = item.name
        binding.batteryLevel.update(null, null, R.drawable.ic_cam_circle_nav)
        binding.camLabel.text = item.room?.name

        // The loader shows when the camera is online or unknown and the preview holds no bitmap
        // yet. A camera known to be offline never shows it.
        if (
            item.status != false && binding.previewSnapshot.drawable.toBitmapOrNull() == null
        ) {
            binding.loading.isVisible = true
            binding.loading.playAnimation()
        } else {
            binding.loading.isVisible = false
        }

        binding.cameraStatus.apply {
            // An unknown online state hides the status view entirely.
            isVisible = item.status != null
            setImageResource(item.status.getCameraStatusIconRes())
        }
    }
}

fun deviceCameraDetailedGridAdapterDelegate(
    mode: DeviceViewMode,
    elementWidth: Int? = null,
    elementHeight: Int? = null,
    onItemClick: (CameraUiDevice, Boolean) -> Unit,
    onItemLongClick: (CameraUiDevice, View) -> Unit,
) = adapterDelegateViewBinding<CameraUiDevice, UIListItem, DashboardCamDetailedGridViewBinding>(
    { inflater, parent -> DashboardCamDetailedGridViewBinding.inflate(inflater, parent, false) }
) {
    itemView.clipToOutline = true

    // Tablets shrink the grid name to 12sp to fit the narrower cell.
    if (binding.root.context.isTablet()) {
        binding.deviceName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
    }

    elementWidth?.let { itemView.layoutParams.width = it }
    elementHeight?.let { itemView.layoutParams.height = it }

    binding.selector.isVisible = mode.isChooseMode()
    itemView.clickWithDebounce { onItemClick(item, mode.isChooseMode().not()) }

    itemView.setOnLongClickListener {
        onItemLongClick(item, it)
        true
    }
    bind {
        binding.selector.isSelected = (mode.isChooseMode() && item.isChosenForMode(mode))
        binding.previewSnapshot.load(
            if (item.preview.isLoading) R.drawable.camera_placeholder else item.preview.data
        ) {
            crossfade(200)
            placeholder(R.drawable.camera_placeholder)
            listener(
                onSuccess = { _, _ ->
                    binding.blackBack.isVisible = false
                },
                onError = { _, _ ->
                    binding.blackBack.isVisible = true
                },
            )
        }
        binding.deviceName.text = item.name
        binding.batteryLevel.update(null, null, R.drawable.ic_cam_circle_nav)
        binding.camLabel.text = item.room?.name

        if (item.status != false && binding.previewSnapshot.drawable.toBitmapOrNull() == null) {
            binding.loading.isVisible = true
            binding.loading.playAnimation()
        } else {
            binding.loading.isVisible = false
        }

        binding.cameraStatus.apply {
            isVisible = item.status != null
            setImageResource(item.status.getCameraStatusIconRes())
        }
    }
}

fun deviceComplexControlAdapterDelegate(
    mode: DeviceViewMode = DeviceViewMode.NORMAL,
    onItemClick: (UIListItem, Boolean) -> Unit,
    onItemLongClick: (UIListItem, View) -> Unit
) = adapterDelegateViewBinding<UIDeviceComplexControl, UIListItem, ItemDeviceNewBinding>(
    { inflater, parent -> ItemDeviceNewBinding.inflate(inflater, parent, false) }
) {

    // Group icon, param and low charge stay hidden for this type. Bind sets their text but never
    // their visibility.
    binding.selector.isVisible = mode.isChooseMode()
    binding.groupIcon.isVisible = false
    binding.param.isVisible = false
    binding.lowCharge.isVisible = false

    // Long click is registered only outside choose mode. The mode is fixed per delegate, so
    // holders in choose mode never get one.
    if (!mode.isChooseMode()) {
        itemView.setOnLongClickListener {
            onItemLongClick(item, itemView)
            true
        }
    }

    // In choose mode the flag is the new selected state. Otherwise it is false.
    itemView.clickWithDebounce {
        if (mode.isChooseMode()) {
            onItemClick(item, !item.isChosenForMode(mode))
        } else {
            onItemClick(item, false)
        }
    }


    bind {
        binding.selector.isSelected = (mode.isChooseMode() && item.isChosenForMode(mode))
        binding.label.isVisible = item.isPass
        binding.accessCard.isVisible = item.isPass
        binding.deviceName.text = item.name
        binding.batteryLevel.update(item.battery)
        binding.deviceIcon.setImageResource(item.icon)
        binding.state0.text = item.state0

        // state1 may be null. Its dot shows only with non-empty text, so no separator dangles.
        binding.state1.isVisible = item.state1?.isNotEmpty() == true
        binding.state1.text = item.state1
        binding.dot1.isVisible = item.state1?.isNotEmpty() == true

        binding.param.text = item.param
        binding.lowCharge.text = item.lowCharge
        // The second dot follows state2 so it appears only between two pieces of text.
        binding.state2.isVisible = item.state2.isNotEmpty()
        binding.state2.text = item.state2
        binding.dot2.isVisible = item.state2.isNotEmpty()
    }
}

fun deviceComplexSwitchAdapterDelegate(
    mode: DeviceViewMode = DeviceViewMode.NORMAL,
    onItemClick: (UIListItem, Boolean) -> Unit,
    onItemLongClick: (UIListItem, View) -> Unit
) = adapterDelegateViewBinding<UIDeviceComplexSwitch, UIListItem, ItemDeviceNewBinding>(
    { inflater, parent -> ItemDeviceNewBinding.inflate(inflater, parent, false) }
) {

    binding.selector.isVisible = mode.isChooseMode()
    binding.lowCharge.isVisible = false
    binding.groupIcon.isVisible = false
    binding.param.isVisible = false

    if (!mode.isChooseMode()) {
        itemView.setOnLongClickListener {
            onItemLongClick(item, itemView)
            true
        }
    }

    itemView.clickWithDebounce {
        if (mode.isChooseMode()) {
            onItemClick(item, !item.isChosenForMode(mode))
        } else {
            onItemClick(item, false)
        }
    }

    bind {
        binding.selector.isSelected = (mode.isChooseMode() && item.isChosenForMode(mode))
        // Offline rows are dimmed to half opacity, except in choose mode, where every row is drawn
        // at full opacity.
        binding.root.alpha = if (item.isOnline == true || mode.isChooseMode()) 1.0f else 0.5f
        binding.battery.update(item.battery)
        binding.deviceIcon.setImageResource(item.icon)
        binding.state0.text = item.state0
        binding.state1.isVisible = item.state1?.isNotEmpty() ?: false
        binding.state1.text = item.state1
        binding.dot1.isVisible = item.state1?.isNotEmpty() ?: false
        binding.param.text = item.param
        binding.lowCharge.text = item.lowCharge
        binding.state2.isVisible = item.state2.isNotEmpty()
        binding.state2.text = item.state2
        binding.dot2.isVisible = item.state2.isNotEmpty()
        binding.deviceName.text = item.name
        binding.deviceSwitch.isEnabled = item.isOnline
        binding.deviceSwitch.isChecked = item.isOn
    }
}

fun deviceControlCenterAdapterDelegate(
    mode: DeviceViewMode = DeviceViewMode.NORMAL,
    onItemClick: (UIListItem, Boolean) -> Unit,
    onItemLongClick: (UIListItem, View) -> Unit
) = adapterDelegateViewBinding<UIDeviceControlCenter, UIListItem, ItemDeviceNewBinding>(
    { inflater, parent -> ItemDeviceNewBinding.inflate(inflater, parent, false) }
) {
    // These start hidden, and bind shows each one only when its value is non-null.
    binding.selector.isVisible = mode.isChooseMode()
    binding.lowCharge.isVisible = false
    binding.param.isVisible = false

    // Unlike the switch types, long click is active here in every mode.
    itemView.setOnLongClickListener {
        onItemLongClick(item, itemView)
        true
    }

    itemView.clickWithDebounce {
        if (mode.isChooseMode()) {
            onItemClick(item, !item.isChosenForMode(mode))
        } else {
            onItemClick(item, false)
        }
    }

    bind {
        binding.selector.isSelected = (mode.isChooseMode() && item.isChosenForMode(mode))
        binding.lowCharge.isVisible = item.lowCharge != null
        binding.param.isVisible = item.param != null
        binding.label.isVisible = false
        binding.accessCard.isVisible = false
        binding.deviceName.text = item.name
        binding.batteryLevel.update(item.battery)
        binding.deviceIcon.setImageResource(item.icon)
        binding.state0.text = item.state0
        binding.param.text = item.param
        binding.lowCharge.text = item.lowCharge
        binding.state1.isVisible = item.state1.isNotEmpty()
        binding.state1.text = item.state1
        binding.dot1.isVisible = item.state1.isNotEmpty()
        binding.state2.isVisible = item.state2.isNotEmpty()
        binding.state2.text = item.state2
        binding.dot2.isVisible = item.state2.isNotEmpty()
    }
}

fun deviceMeterAdapterDelegate(
    mode: DeviceViewMode = DeviceViewMode.NORMAL,
    onItemClick: (UIListItem, Boolean) -> Unit,
    onItemLongClick: (UIListItem, View) -> Unit
) = adapterDelegateViewBinding<UIDeviceMeter, UIListItem, ItemDeviceMeterBinding>(
    { inflater, parent -> ItemDeviceMeterBinding.inflate(inflater, parent, false) }
) {
    itemView.clickWithDebounce {
        if (mode.isChooseMode()) {
            onItemClick(item, !item.isChosenForMode(mode))
        } else {
            onItemClick(item, false)
        }
    }

    itemView.setOnLongClickListener {
        onItemLongClick(item, itemView)
        true
    }

    binding.selector.isVisible = mode.isChooseMode()


    bind {
        binding.selector.isSelected = (mode.isChooseMode() && item.isChosenForMode(mode))
        binding.deviceIcon.setImageResource(item.icon)
        binding.updatedAt.apply {
            // A null update time hides the label instead of showing an empty one.
            item.updatedAt?.let { updated ->
                text = context.getString(com.valsavo.client.strings.R.string.scalar_device_meter_updated_at, updated)
                isVisible = true
            } ?: run {
                isVisible = false
            }
        }
        binding.valueTextView.apply {
            // The value and the unit prefix share one string. For amount "23" and prefix "kWh" the
            // content is "23kWh", and the size span below covers indices 2 to 5, so only "kWh" is
            // set at 16dp.
            val content =
                SpannableString("${item.amount}${item.device.mask().prefix}")
            // With no prefix the whole value is drawn at 24sp. With a prefix the base size drops
            // to 16sp so the number and the unit line up.
            setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                if (item.device.mask().prefix.isEmpty()) 24f else 16f
            )
            // The span starts where the amount ends, so it covers the prefix alone. When the
            // prefix is empty the range is empty, for example 2 to 2 for amount "23".
            content.setSpan(
                AbsoluteSizeSpan(16, true), item.amount.length,
                content.length, SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Only the Type.VALUE0 type shows the built value. Every other type clears the text.
            text = when (item.device.type) {
                Type.VALUE0 -> {
                    if ((item.amount.length + item.device.mask().prefix.length) == 1) {
                        content.setSpan(
                            ForegroundColorSpan(Color.TRANSPARENT), item.amount.length - 1,
                            item.amount.length - 1, SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    content
                }
                else -> null
            }
        }
        binding.deviceName.text = item.name
    }
}

fun deviceNonControllableAdapterDelegate(
    mode: DeviceViewMode = DeviceViewMode.NORMAL,
    onItemClick: (UIListItem, Boolean) -> Unit,
    onItemLongClick: (UIListItem, View) -> Unit
) = adapterDelegateViewBinding<UIDeviceNonControllable, UIListItem, ItemDeviceNewBinding>(
    { inflater, parent -> ItemDeviceNewBinding.inflate(inflater, parent, false) }
) {
    binding.groupIcon.isVisible = false
    binding.selector.isVisible = mode.isChooseMode()
    itemView.clickWithDebounce {
        if (mode.isChooseMode()) {
            onItemClick(item, !item.isChosenForMode(mode))
        } else {
            onItemClick(item, false)
        }
    }
    itemView.setOnLongClickListener {
        onItemLongClick(item, itemView)
        true
    }
    bind {
        binding.selector.isSelected = (mode.isChooseMode() && item.isChosenForMode(mode))
        binding.deviceIcon.setImageResource(item.icon)
        binding.deviceName.text = item.name
    }
}

fun deviceSwitchAdapterDelegate(
    mode: DeviceViewMode = DeviceViewMode.NORMAL,
    onItemClick: (UIListItem, Boolean) -> Unit,
    onItemLongClick: (UIListItem, View) -> Unit
) = adapterDelegateViewBinding<UIDeviceSwitch, UIListItem, ItemDeviceNewBinding>(
    { inflater, parent -> ItemDeviceNewBinding.inflate(inflater, parent, false) }
) {
    binding.selector.isVisible = mode.isChooseMode()
    binding.lowCharge.isVisible = false
    binding.param.isVisible = false

    if (!mode.isChooseMode()) {
        itemView.setOnLongClickListener {
            onItemLongClick(item, itemView)
            true
        }
    }

    itemView.clickWithDebounce {
        if (mode.isChooseMode()) {
            // In CHANGE_SPOT mode the flag is always true, whatever the selection. In other choose
            // modes it is the new selected state. Outside choose mode it is true only for
            // CHANGE_SPOT.
            onItemClick(item, mode == DeviceViewMode.CHANGE_SPOT || !item.isChosenForMode(mode))
        } else {
            onItemClick(item, mode == DeviceViewMode.CHANGE_SPOT)
        }
    }

    bind {
        binding.selector.isSelected = (mode.isChooseMode() && item.isChosenForMode(mode))
        binding.deviceName.text = item.name
        binding.actionOpenBtn.isEnabled = item.isOnline
        // The open button shows only for the On state and the close button only for Off. Any other
        // state hides both.
        binding.actionOpenBtn.isVisible = item.relativeState is RelativeState.On
        binding.actionCloseBtn.isEnabled = item.isOnline
        binding.actionCloseBtn.isVisible = item.relativeState is RelativeState.Off
        binding.statusDot.isEnabled = item.online
        // The status dot is hidden in CHANGE_SPOT mode.
        binding.statusDot.isVisible = mode != DeviceViewMode.CHANGE_SPOT
        binding.lockIcon.isVisible = item.hasAccessCards
    }
}

/**
 * The outline comes from the background and is clipped, so the blur takes the view's shape. The
 * blur radius is fixed at 20.
 */
private fun BlurView.applyBlurStyle(root: ConstraintLayout) {
    outlineProvider = ViewOutlineProvider.BACKGROUND
    clipToOutline = true
    setupWith(root)
        .setFrameClearDrawable(root.background)
        .setBlurRadius(20f)
}

/*
*   Cameras helper
* */
private fun Boolean?.getCameraStatusIconRes(): Int =
    when (this) {
        // A resource id of 0 makes setImageResource clear the image, so only an offline camera
        // shows a status icon.
        true -> 0
        false -> R.drawable.ic_camera_status_offline
        else -> 0
    }

private fun Boolean?.getCameraStatusText(context: Context): String {
    return when (this) {
        true -> context.getString(com.valsavo.client.strings.R.string.camera_state_online)
        false -> context.getString(com.valsavo.client.strings.R.string.camera_status_offline)
        else -> ""
    }
}

/**
 * The flip runs in two halves of 150 ms. The view turns to 90°, where it is edge-on, and the image
 * is swapped at that point so the change is hidden. The second half then turns it to 180°.
 */
private fun AppCompatImageView.animateLockDoor() {
    val lockImgRotateDuration = 150L

    val anim = this.animate().rotationY(90f).setDuration(lockImgRotateDuration)
    anim.withEndAction {
        loadLockDoorImage()
    }.start()
}

private fun AppCompatImageView.loadLockDoorImage() {
    // The placeholder is the same drawable as the data, so the lock image shows at once while the
    // request resolves.
    val imgQuery: Any = R.drawable.dashboard_intercom_lock
    val imageLoader = Coil.imageLoader(this.context)
    val request = ImageRequest.Builder(this.context)
        .data(imgQuery)
        .target(this)
        .placeholder(R.drawable.dashboard_intercom_lock)
        .build()
    imageLoader.enqueue(request)

    this.animate().rotationY(180f).setDuration(150L).start()
}

fun initAutomaticScenarioAdapterDelegate(
    isInSelectorMode: Boolean = false,
    onItemClick: (UIAutomaticScenarioView, Boolean) -> Unit,
    onItemLongClick: (UIAutomaticScenarioView) -> Unit,
) = adapterDelegateViewBinding<UIAutomaticScenarioView, UIListItem, RootListScenarioItemBinding>(
    { inflate, parent -> RootListScenarioItemBinding.inflate(inflate, parent, false) }
) {
    // The click reports the inverse of the current selector state. Only in selector mode is the
    // selector toggled here, without waiting for a rebind.
    binding.cell.setOnClickListener {
        onItemClick(item, !binding.selector.isSelected)
        if (isInSelectorMode) binding.selector.isSelected = !binding.selector.isSelected
    }

    binding.cell.setOnLongClickListener { onItemLongClick.invoke(item); true }

    bind {
        binding.selector.isSelected = item.isSelected
        // The selector is shown only for selected items.
        binding.selector.isVisible = item.isSelected
        /*
        * Scenario
        * */
        binding.scenarioNameTv.text = item.name
        binding.tvScenarioCreator.text = item.data.creator
        // A null or empty creator hides the line.
        binding.tvScenarioCreator.isVisible = item.data.creator?.isNotEmpty() ?: false

        binding.tvScenarioDescription.text = item.data.scenarioView?.title
        // A null scenario view hides the dot.
        binding.statusDot.isVisible = item.data.scenarioView?.showOnDashboard ?: false
        item.data.scenarioView?.let {
            binding.scenarioItem.update(it)
        }
    }
}

fun initDeviceCameraDetailedAdapterDelegate(
    mode: DeviceViewMode,
    isTablet: Boolean,
    isGridPosition: Boolean = false,
    elementWidth: Int? = null,
    elementHeight: Int? = null,
    onItemClick: (CameraUiDevice, Boolean) -> Unit,
    onItemLongClick: (CameraUiDevice, View) -> Unit
): AdapterDelegate<List<UIListItem>> {
    // The list layout is used only when the item is not at a grid position and either the mode
    // isn't ONLY_FAVORITES or the device is a tablet. A phone in ONLY_FAVORITES gets the grid
    // layout. A tablet in ONLY_FAVORITES gets the list layout. A grid position always gets the
    // grid layout.
    return when (!isGridPosition && (mode != DeviceViewMode.ONLY_FAVORITES || isTablet)) {
        true -> {
            deviceCameraDetailedAdapterDelegate(
                mode = mode,
                elementWidth = elementWidth,
                elementHeight = elementHeight,
                onItemClick = onItemClick,
                onItemLongClick = onItemLongClick
            )
        }

        else -> {
            deviceCameraDetailedGridAdapterDelegate(
                mode = mode,
                elementWidth = elementWidth,
                elementHeight = elementHeight,
                onItemClick = onItemClick,
                onItemLongClick = onItemLongClick
            )
        }
    }

}

fun initDeviceComplexControlAdapterDelegate(
    mode: DeviceViewMode,
    onItemClick: (UIListItem, Boolean) -> Unit,
    onItemLongClick: (UIListItem, View) -> Unit
) = deviceComplexControlAdapterDelegate(mode, onItemClick, onItemLongClick)

fun initDeviceComplexSwitchAdapterDelegate(
    mode: DeviceViewMode,
    onItemClick: (UIListItem, Boolean) -> Unit,
    onItemLongClick: (UIListItem, View) -> Unit
) = deviceComplexSwitchAdapterDelegate(mode, onItemClick, onItemLongClick)

fun initDeviceControlCenterAdapterDelegate(
    mode: DeviceViewMode,
    onItemClick: (UIListItem, Boolean) -> Unit,
    onItemLongClick: (UIListItem, View) -> Unit,
) = deviceControlCenterAdapterDelegate(mode, onItemClick, onItemLongClick)

fun initDeviceMeterAdapterDelegate(
    mode: DeviceViewMode,
    onItemClick: (UIListItem, Boolean) -> Unit,
    onItemLongClick: (UIListItem, View) -> Unit,
) = deviceMeterAdapterDelegate(mode, onItemClick, onItemLongClick)

fun initDeviceNonControllableAdapterDelegate(
    mode: DeviceViewMode,
    onItemClick: (UIListItem, Boolean) -> Unit,
    onItemLongClick: (UIListItem, View) -> Unit,
) = deviceNonControllableAdapterDelegate(mode, onItemClick, onItemLongClick)

fun initDeviceRoomAdapterDelegate(
    collapseClick: (UIRoom, Boolean) -> Unit,
    isCollapsingAvailable: Boolean = true,
) = roomDeviceAdapterDelegate(
    collapseClick = collapseClick,
    isCollapsingAvailable = isCollapsingAvailable
)

fun initDeviceSwitchAdapterDelegate(
    mode: DeviceViewMode,
    onItemClick: (UIListItem, Boolean) -> Unit,
    onItemLongClick: (UIListItem, View) -> Unit,
) = deviceSwitchAdapterDelegate(mode, onItemClick, onItemLongClick)

/**
 * This holder only inflates its layout. There is nothing to bind.
 */
fun initEmptyHolderAdapterDelegate() = adapterDelegateViewBinding<EmptyHolder, UIListItem, ItemEmptyViewHolderBinding>(
    { inflater, parent -> ItemEmptyViewHolderBinding.inflate(inflater, parent, false) }
) {
    bind {
    }
}

/**
 * Grid positions use the grid layout. All others use the list layout.
 */
fun initIntercomWithPreviewAdapterDelegate(
    mode: DeviceViewMode,
    isGridPosition: Boolean = false,
    onItemClick: (BaseUIListViewDevice, Boolean) -> Unit,
    onLongClick: (BaseUIListViewDevice, View) -> Unit,
    onOpenClick: (BaseUIListViewDevice, doSuccess: () -> Unit, doError: () -> Unit, isLongClick: Boolean) -> Unit,
    onClickFaceId: (isFaceDetectionState: Boolean) -> Unit,
): AdapterDelegate<List<UIListItem>> =
    if (isGridPosition) {
        intercomWithPreviewGridAdapterDelegate(
            mode = mode,
            onItemClick = onItemClick,
            onLongClick = onLongClick,
            onOpenClick = onOpenClick,
            onClickFaceId = onClickFaceId
        )
    } else {
        intercomWithPreviewAdapterDelegate(
            mode = mode,
            onItemClick = onItemClick,
            onLongClick = onLongClick,
            onOpenClick = onOpenClick,
            onClickFaceId = onClickFaceId
        )
    }

fun initIntercomWithoutPreviewDeviceAdapterDelegate(
    mode: DeviceViewMode,
    onItemClick: (IntercomUiDevice, Boolean) -> Unit,
    onLongClick: (IntercomUiDevice, View) -> Unit,
    onWatchClick: (IntercomUiDevice, Boolean) -> Unit,
) = intercomWithoutPreviewAdapterDelegate(mode, onItemClick, onLongClick, onWatchClick)

fun initManualScenarioAdapterDelegate(
    isInSelectorMode: Boolean = false,
    onItemClick: (UIManualScenarioView, Boolean) -> Unit,
    onItemLongClick: (UIManualScenarioView) -> Unit,
) = adapterDelegateViewBinding<UIManualScenarioView, UIListItem, RootListScenarioItemBinding>(
    { inflate, parent -> RootListScenarioItemBinding.inflate(inflate, parent, false) }
) {
    // The click reports the inverse of the current selector state. Only in selector mode is the
    // selector toggled here, without waiting for a rebind.
    binding.cell.setOnClickListener {
        onItemClick(item, !binding.selector.isSelected)
        if (isInSelectorMode) binding.selector.isSelected = !binding.selector.isSelected
    }

    binding.cell.setOnLongClickListener {
        onItemLongClick.invoke(item); true
    }

    bind {
        binding.selector.isSelected = item.isSelected
        binding.selector.isVisible = item.isSelected
        /*
        * Commands
        * */
        binding.tvCommandName.text = item.commandView.text
        binding.commandItem.update(command = item.commandView)
        // A null showOnDashboard hides the dot.
        binding.statusDot.isVisible = item.commandView.showOnDashboard ?: false
    }
}

/**
 * Grid positions use the grid layout. All others use the list layout.
 */
fun initYooseeIntercomAdapterDelegate(
    mode: DeviceViewMode,
    isGridPosition: Boolean = false,
    onItemClick: (BaseUIListViewDevice, Boolean) -> Unit,
    onOpenClick: (BaseUIListViewDevice, doSuccess: () -> Unit, doError: () -> Unit, isLongClick: Boolean) -> Unit,
): AdapterDelegate<List<UIListItem>> =
    if (isGridPosition) {
        yooseeIntercomGridAdapterDelegate(
            mode = mode,
            onItemClick = onItemClick,
            onOpenClick = onOpenClick
        )
    } else {
        yooseeIntercomAdapterDelegate(
            mode = mode,
            onItemClick = onItemClick,
            onOpenClick = onOpenClick
        )
    }

fun intercomWithPreviewAdapterDelegate(
    mode: DeviceViewMode = DeviceViewMode.NORMAL,
    onItemClick: (BaseUIListViewDevice, Boolean) -> Unit,
    onLongClick: (BaseUIListViewDevice, View) -> Unit,
    onOpenClick: (BaseUIListViewDevice, doSuccess: () -> Unit, doError: () -> Unit, isLongClick: Boolean) -> Unit,
    onClickFaceId: (isFaceDetectionState: Boolean) -> Unit,
) = adapterDelegateViewBinding<IntercomWithPreviewUiDevice, UIListItem, DashboardIntercomViewBinding>(
    { inflater, parent -> DashboardIntercomViewBinding.inflate(inflater, parent, false) }
) {
    itemView.clipToOutline = true
    binding.dashboardOpen.isVisible = mode.isChooseMode().not()
    binding.playButton.isVisible = mode.isChooseMode().not()
    if (binding.playButton.isVisible) {
        binding.playButtonBlur.applyBlurStyle(binding.root)
    }
    binding.selector.isVisible = mode.isChooseMode()

    // Bind replaces this listener in the loading and normal face states. The error branch leaves
    // the current listener in place.
    binding.faceDetectionIcon.setOnClickListener {
        if (item.isFaceDetectionError && item.isFaceDetection) {
            with(FaceActivity) { context.faceIdMigrationDialog() }
        }
    }

    // Open taps are ignored in choose mode and while a lock request is still loading. This
    // prevents a second request from starting on top of one in flight.
    binding.dashboardOpen.clickWithDebounce {
        if (mode.isChooseMode()) return@clickWithDebounce
        if (item.isDoorLockLoading) return@clickWithDebounce
        // Each callback updates both the views and the item flags, so a later bind draws the same
        // state. Success marks the door as not closed, which makes bind run the lock animation.
        onOpenClick(item, {
            binding.dashboardOpen.isVisible = false
            binding.dashboardOpenImg.isVisible = false
            binding.dashboardLockProgress.isVisible = false
            item.isDoorLockLoading = false
            item.isDoorLockClosed = false
        }, {
            binding.dashboardOpen.isVisible = true
            binding.dashboardOpenImg.isVisible = true
            binding.dashboardLockProgress.isVisible = true
            item.isDoorLockLoading = true
        }, false)
    }

    // The long click is always consumed, but the callback runs only outside choose mode.
    itemView.setOnLongClickListener {
        if (mode.isChooseMode().not())
            onLongClick(item, it)
        true
    }
    itemView.clickWithDebounce {
        if (mode.isChooseMode()) {
            onItemClick(item, !item.isChosenForMode(mode))
        } else {
            onItemClick(item, false)
        }
    }

    bind {
        binding.selector.isSelected = (mode.isChooseMode() && item.isChosenForMode(mode))
        binding.progressPeer.isInvisible = item.isPeerConnected
        // The button is hidden while a lock request loads. Otherwise closed doors run the unlock
        // flip and open doors the lock flip, and this replays on every bind.
        binding.dashboardOpenImg.apply {
            isVisible = item.isDoorLockLoading.not()
            when {
                item.isDoorLockLoading -> setImageResource(R.drawable.dashboard_intercom_loading)
                item.isDoorLockClosed -> animateUnlockDoor()
                else -> animateLockDoor()
            }
        }
        binding.dashboardLockProgress.isVisible = item.isDoorLockLoading
        binding.faceDetectionIcon.apply {
            if (item.isFaceDetection) {
                isVisible = true
                when {
                    // While face detection loads, the disabled icon is shown and taps are removed.
                    item.isFaceDetectionLoading -> {
                        Coil.imageLoader(context).enqueue(
                            ImageRequest.Builder(context)
                                .data(R.drawable.ic_face_disabled)
                                .target(this)
                                .build()
                        )
                        setOnClickListener(null)
                    }

                    item.isFaceDetectionError -> {
                        showFaceIdInfoIcon()
                    }

                    else -> {
                        // The normal state uses the smaller spacing_2xs padding instead of the
                        // default spacing_sm.
                        this.bindFaceIdButton(
                            item.subscriptionType,
                            onClickFaceId,
                            contentPadding = AndroidUtils.px(
                                context,
                                com.valsavo.client.theme.R.dimen.spacing_2xs
                            )
                        )
                    }
                }
            } else {
                isVisible = false
            }
        }
        binding.progressPeer.isInvisible = item.isPeerConnected
        binding.cameraPreviewButton.apply {
            isVisible = item.isPlayIconVisible
            setImageResource(item.playIcon)
        }
        binding.lastOpenState.apply {
            // The last-open icon and the camera status are exclusive. The status shows only when
            // openState is NONE.
            isVisible = item.openState != IntercomOpenState.NONE
            setImageResource(item.openState.asIconResId())
        }
        binding.cameraStatus.apply {
            isVisible = item.isStatusVisible && item.openState == IntercomOpenState.NONE
            setImageResource(item.status.getCameraStatusIconRes())
        }
        binding.cameraIcon.setImageResource(item.device.icon())
        binding.deviceName.text = item.name
        binding.batteryLevel.update(null, item.state2Battery, R.drawable.dashboard_icon_door)
        binding.camLabel.text = item.room?.name

        // The back layer and loader follow the item flags outside choose mode, or when the device
        // is not known to be online. In choose mode an online device hides both.
        if (!mode.isChooseMode() || item.status != true) {
            binding.cameraPreviewBack.isVisible = item.isBackVisible
            // The loader needs the item flag, an online or unknown state, and no bitmap in the
            // preview yet. A device known to be offline never shows it.
            if (
                item.isLoaderVisible &&
                item.status != false &&
                binding.previewSnapshot.drawable.toBitmapOrNull() == null
            ) {
                binding.loadingView.isVisible = true
                binding.loadingView.playAnimation()
            } else {
                binding.loadingView.isVisible = false
            }
        } else {
            binding.cameraPreviewBack.isVisible = false
            binding.loadingView.isVisible = false
        }

        // The placeholder is loaded instead of the preview while the loader shows or either
        // preview is still loading. No preview is fetched in that time.
        binding.previewSnapshot.load(
            if (
                item.isLoaderVisible ||
                item.isLoadingPreview ||
                item.preview.isLoading
            ) {
                R.drawable.camera_placeholder
            } else {
                item.preview.data
            }
        ) {
            crossfade(200)
            placeholder(R.drawable.camera_placeholder)
            listener(
                onSuccess = { _, _ -> binding.blackBack.isVisible = false },
                onError = { _, _ -> binding.blackBack.isVisible = true }
            )
        }
    }
}

fun intercomWithPreviewGridAdapterDelegate(
    mode: DeviceViewMode = DeviceViewMode.NORMAL,
    onItemClick: (BaseUIListViewDevice, Boolean) -> Unit,
    onLongClick: (BaseUIListViewDevice, View) -> Unit,
    onOpenClick: (BaseUIListViewDevice, doSuccess: () -> Unit, doError: () -> Unit, isLongClick: Boolean) -> Unit,
    onClickFaceId: (isFaceDetectionState: Boolean) -> Unit,
) = adapterDelegateViewBinding<IntercomWithPreviewUiDevice, UIListItem, DashboardIntercomGridViewBinding>(
    { inflater, parent -> DashboardIntercomGridViewBinding.inflate(inflater, parent, false) }
) {
    // Tablets shrink the grid name to 12sp to fit the narrower cell.
    if (binding.root.context.isTablet()) {
        binding.deviceName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
    }
    itemView.clipToOutline = true
    binding.dashboardOpen.isVisible = mode.isChooseMode().not()
    binding.selector.isVisible = mode.isChooseMode()

    binding.dashboardOpen.clickWithDebounce {
        if (mode.isChooseMode()) return@clickWithDebounce
        if (item.isDoorLockLoading) return@clickWithDebounce
        onOpenClick(item, {
            binding.dashboardOpen.isVisible = false
            binding.dashboardOpenImg.isVisible = false
            binding.dashboardLockProgress.isVisible = false
            item.isDoorLockLoading = false
            item.isDoorLockClosed = false
        }, {
            binding.dashboardOpen.isVisible = true
            binding.dashboardOpenImg.isVisible = true
            binding.dashboardLockProgress.isVisible = true
            item.isDoorLockLoading = true
        }, false)
    }
    itemView.setOnLongClickListener {
        if (mode.isChooseMode().not())
            onLongClick(item, it)
        true
    }
    itemView.clickWithDebounce {
        if (mode.isChooseMode()) {
            onItemClick(item, !item.isChosenForMode(mode))
        } else {
            onItemClick(item, false)
        }
    }


    bind {
        binding.selector.isSelected = (mode.isChooseMode() && item.isChosenForMode(mode))
        binding.progressPeer.isInvisible = item.isPeerConnected
        binding.cameraPreviewButton.isVisible = item.isPlayIconVisible
        // While a lock request loads, visibility is left as the open callbacks set it. Only the
        // image changes.
        when {
            item.isDoorLockLoading -> binding.dashboardOpenImg.setImageResource(R.drawable.dashboard_intercom_loading)
            item.isDoorLockClosed -> {
                binding.dashboardOpenImg.isVisible = true
                binding.dashboardOpenImg.animateUnlockDoor()
            }

            else -> {
                binding.dashboardOpenImg.isVisible = true
                binding.dashboardOpenImg.animateLockDoor()
            }
        }
        binding.cameraPreviewButton.setImageResource(item.playIcon)
        binding.lastOpenState.apply {
            isVisible = item.openState != IntercomOpenState.NONE
            setImageResource(item.openState.asIconResId())
        }
        binding.cameraStatus.apply {
            isVisible = item.isStatusVisible &&
                    item.openState == IntercomOpenState.NONE
            setImageResource(item.status.getCameraStatusIconRes())
        }
        binding.cameraIcon.setImageResource(item.device.icon())
        binding.deviceName.text = item.name
        binding.batteryLevel.update(null, item.state2Battery, R.drawable.dashboard_icon_door)
        binding.camLabel.text = item.room?.name

        // This is the same back-layer and loader rule as the list variant.
        if (!mode.isChooseMode() || item.status != true) {
            binding.cameraPreviewBack.isVisible = item.isBackVisible
            if (
                item.isLoaderVisible &&
                item.status != false &&
                binding.previewSnapshot.drawable.toBitmapOrNull() == null
            ) {
                binding.loadingView.isVisible = true
                binding.loadingView.playAnimation()
            } else {
                binding.loadingView.isVisible = false
            }
        } else {
            binding.cameraPreviewBack.isVisible = false
            binding.loadingView.isVisible = false
        }

        binding.previewSnapshot.load(
            if (
                item.isLoaderVisible ||
                item.isLoadingPreview ||
                item.preview.isLoading
            ) {
                R.drawable.camera_placeholder
            } else {
                item.preview.data
            }
        ) {
            crossfade(200)
            placeholder(R.drawable.camera_placeholder)

            listener(
                onSuccess = { _, _ ->
                    binding.blackBack.isVisible = false
                },
                onError = { _, _ ->
                    binding.blackBack.isVisible = true
                },
            )
        }
    }
}

fun intercomWithoutPreviewAdapterDelegate(
    mode: DeviceViewMode = DeviceViewMode.NORMAL,
    onItemClick: (IntercomUiDevice, Boolean) -> Unit,
    onLongClick: (IntercomUiDevice, View) -> Unit,
    onWatchClick: (IntercomUiDevice, Boolean) -> Unit
) = adapterDelegateViewBinding<IntercomUiDevice, UIListItem, IntercomDeviceBinding>(
    { inflater, parent -> IntercomDeviceBinding.inflate(inflater, parent, false) }
) {
    // The state view is hidden in choose mode. The watch button always reports false.
    binding.stateView.isVisible = mode.isChooseMode().not()
    binding.selector.isVisible = mode.isChooseMode()
    binding.watchVideo.setOnClickListener {
        onWatchClick(item, false)
    }
    // The long click is always consumed, but the callback runs only outside choose mode.
    itemView.setOnLongClickListener {
        if (mode.isChooseMode().not())
            onLongClick(item, it)
        true
    }
    itemView.clickWithDebounce {
        if (mode.isChooseMode()) {
            onItemClick(item, !item.isChosenForMode(mode))
        } else {
            onItemClick(item, false)
        }
    }

    bind {
        binding.selector.isSelected = (mode.isChooseMode() && item.isChosenForMode(mode))
        binding.deviceName.text = item.name
    }
}

/**
 * The padding and background are removed so the alert icon fills the view. bindFaceIdButton
 * restores both.
 */
private fun ShapeableImageView.showFaceIdInfoIcon() {
    Coil.imageLoader(context)
        .enqueue(ImageRequest.Builder(context)
            .data(R.drawable.ic_info_alert_filled)
            .target(this)
            .build()
        )
    setContentPadding(0, 0, 0, 0)
    setPadding(0, 0, 0, 0)
    background = null
}

private fun ShapeableImageView.bindFaceIdButton(
    subscriptionType: SubscriptionType?,
    onClickFaceId: (isFaceDetectionState: Boolean) -> Unit,
    contentPadding: Int = AndroidUtils.px(context, com.valsavo.client.theme.R.dimen.spacing_sm),
    drawableBackground: Drawable? = AppCompatResources.getDrawable(context, R.drawable.bg_rounded_oval_12_dp)
) {
    // Pro and Unlimited get the active icon and report false on tap. Standard and null get the
    // disabled icon and report true.
    when (subscriptionType) {
        SubscriptionType.Pro,
        SubscriptionType.Unlimited -> {
            setOnClickListener { onClickFaceId(false) }
            Coil.imageLoader(context)
                .enqueue(ImageRequest.Builder(context)
                    .data(R.drawable.ic_face)
                    .target(this)
                    .build()
                )
        }

        SubscriptionType.Standard,
        null -> {
            setOnClickListener { onClickFaceId(true) }
            Coil.imageLoader(context)
                .enqueue(ImageRequest.Builder(context)
                    .data(R.drawable.ic_face_disabled)
                    .target(this)
                    .build()
                )
        }
    }
    // Padding and background are set after every branch. This undoes the reset done by
    // showFaceIdInfoIcon when a recycled view returns to this state.
    setContentPadding(contentPadding, contentPadding, contentPadding, contentPadding)
    background = drawableBackground
}

/**
 * This mirrors animateLockDoor but ends at 0°. Lock and unlock alternate between 180° and 0°, each
 * passing 90° when the image changes.
 */
private fun AppCompatImageView.animateUnlockDoor() {
    val lockImgRotateDuration = 150L

    val anim = this.animate().rotationY(90f).setDuration(lockImgRotateDuration)
    anim.withEndAction {
        loadUnlockDoorImage()
    }.start()
}

private fun AppCompatImageView.loadUnlockDoorImage() {
    // The placeholder is the same drawable as the data, so the unlock image shows at once.
    val imgQuery: Any = R.drawable.dashboard_intercom_unlock
    val imageLoader = Coil.imageLoader(this.context)
    val request = ImageRequest.Builder(this.context)
        .data(imgQuery)
        .target(this)
        .placeholder(R.drawable.dashboard_intercom_unlock)
        .build()
    imageLoader.enqueue(request)

    this.animate().rotationY(0f).setDuration(150L).start()
}

fun roomDeviceAdapterDelegate(
    collapseClick: (UIRoom, Boolean) -> Unit,
    isCollapsingAvailable: Boolean = true,
) = adapterDelegateViewBinding<UIRoom, UIListItem, ItemRoomBinding>(
    { inflater, parent -> ItemRoomBinding.inflate(inflater, parent, false) }
) {
    binding.collapseControlIv.isVisible = isCollapsingAvailable
    if (isCollapsingAvailable) {
        itemView.clickWithDebounce {
            // The click applies the look of the state being switched to before the callback runs.
            // The values match what bind draws for the new isCollapsed.
            binding.collapseControlIv.rotation = if (!item.isCollapsed) 0F else 180F
            binding.tvRoomName.elevation = if (!item.isCollapsed) 2F else 0F
            collapseClick.invoke(item, !item.isCollapsed)
        }
    }

    bind {
        binding.tvRoomName.text = item.name
        binding.tvCount.text = buildString { append(item.devicesCount.name) }
        // Collapsed rooms show the arrow at 0° with no title elevation. Expanded rooms show it at
        // 180° with elevation 2.
        binding.collapseControlIv.rotation = if (item.isCollapsed) 0F else 180F
        binding.tvRoomName.elevation = if (item.isCollapsed) 0F else 2F
    }
}

fun yooseeIntercomAdapterDelegate(
    mode: DeviceViewMode = DeviceViewMode.NORMAL,
    onItemClick: (BaseUIListViewDevice, Boolean) -> Unit,
    onOpenClick: (BaseUIListViewDevice, doSuccess: () -> Unit, doError: () -> Unit, isLongClick: Boolean) -> Unit,
) = adapterDelegateViewBinding<YooseeCamIntercom, UIListItem, DashboardCamDetailedViewBinding>(
    { inflater, parent -> DashboardCamDetailedViewBinding.inflate(inflater, parent, false) }
) {
    itemView.clipToOutline = true
    binding.selector.isVisible = mode.isChooseMode()
    // The open tap is not blocked in choose mode. Success hides the doorbell image and error shows
    // it again.
    binding.doorbellOpen.clickWithDebounce {
        onOpenClick(item, {
            binding.doorbell.isVisible = false
        }, {
            binding.doorbell.isVisible = true
        }, false)
    }
    itemView.clickWithDebounce {
        if (mode.isChooseMode()) {
            onItemClick(item, !item.isChosenForMode(mode))
        } else {
            onItemClick(item, false)
        }
    }

    bind {
        binding.selector.isSelected = (mode.isChooseMode() && item.isChosenForMode(mode))
        binding.doorbell.setImageResource(
            if (item.isOnline == true)
                R.drawable.dashboard_intercom_doorbell_online
            else
                R.drawable.dashboard_intercom_doorbell_offline
        )
        // Only a device known to be online enables the doorbell. A null state counts as offline.
        binding.doorbell.isEnabled = item.isOnline == true
        // Only isLoaderVisible selects the placeholder here. The preview's own loading state is
        // not checked.
        binding.doorbell.load(
            if (item.isLoaderVisible) {
                R.drawable.camera_placeholder
            } else {
                item.preview.data
            }
        ) {
            crossfade(200)
            placeholder(R.drawable.camera_placeholder)
            listener(
                onSuccess = { _, _ ->
                    binding.doorbellBlackBack.isVisible = false
                },
                onError = { _, _ ->
                    binding.doorbellBlackBack.isVisible = true
                }
            )
        }
        binding.cameraStatus.apply {
            isVisible = item.isStatusVisible
            setImageResource(item.isOnline.getCameraStatusIconRes())
        }
        binding.cameraIcon.setImageResource(item.device.icon())
        binding.deviceName.text = item.name
        binding.batteryLevel.update(R.drawable.dashboard_icon_door)
        binding.camLabel.text = item.room?.name

        // The same back-layer and loader rule as the intercom with preview applies, plus the play
        // button follows it.
        if (!mode.isChooseMode() || item.isOnline != true) {
            binding.doorbellBack.isVisible = item.isBackVisible
            binding.doorbellPlayButton.isVisible = item.isPlayIconVisible
            if (
                item.isOnline != false &&
                binding.doorbell.drawable.toBitmapOrNull() == null
            ) {
                binding.doorbellLoadingView.isVisible = true
                binding.doorbellLoadingView.playAnimation()
            } else {
                binding.doorbellLoadingView.isVisible = false
            }
        } else {
            binding.doorbellBack.isVisible = false
            binding.doorbellPlayButton.isVisible = false
            binding.doorbellLoadingView.isVisible = false
        }
    }
}

fun yooseeIntercomGridAdapterDelegate(
    mode: DeviceViewMode = DeviceViewMode.NORMAL,
    onItemClick: (BaseUIListViewDevice, Boolean) -> Unit,
    onOpenClick: (BaseUIListViewDevice, doSuccess: () -> Unit, doError: () -> Unit, isLongClick: Boolean) -> Unit,
) = adapterDelegateViewBinding<YooseeCamIntercom, UIListItem, DashboardCamDetailedGridViewBinding>(
    { inflater, parent -> DashboardCamDetailedGridViewBinding.inflate(inflater, parent, false) }
) {
    if (binding.root.context.isTablet()) {
        binding.deviceName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
    }
    itemView.clipToOutline = true
    binding.selector.isVisible = mode.isChooseMode()
    // The open tap is not blocked in choose mode. Success hides the doorbell image and error shows
    // it again.
    binding.doorbellOpen.clickWithDebounce {
        onOpenClick(item, {
            binding.doorbell.isVisible = false
        }, {
            binding.doorbell.isVisible = true
        }, false)
    }
    itemView.clickWithDebounce {
        if (mode.isChooseMode()) {
            onItemClick(item, !item.isChosenForMode(mode))
        } else {
            onItemClick(item, false)
        }
    }

    bind {
        binding.selector.isSelected = (mode.isChooseMode() && item.isChosenForMode(mode))
        binding.doorbell.setImageResource(
            if (item.isOnline == true)
                R.drawable.dashboard_intercom_doorbell_online
            else
                R.drawable.dashboard_intercom_doorbell_offline
        )
        binding.doorbell.isEnabled = item.isOnline == true
        binding.doorbell.load(
            if (item.isLoaderVisible) {
                R.drawable.camera_placeholder
            } else {
                item.preview.data
            }
        ) {
            crossfade(200)
            placeholder(R.drawable.camera_placeholder)
            listener(
                onSuccess = { _, _ ->
                    binding.doorbellBlackBack.isVisible = false
                },
                onError = { _, _ ->
                    binding.doorbellBlackBack.isVisible = true
                }
            )
        }
        binding.cameraStatus.apply {
            isVisible = item.isStatusVisible
            setImageResource(item.isOnline.getCameraStatusIconRes())
        }
        binding.cameraIcon.setImageResource(item.device.icon())
        binding.deviceName.text = item.name
        binding.batteryLevel.update(R.drawable.dashboard_icon_door)
        binding.camLabel.text = item.room?.name


        // The same back-layer and loader rule as the list variant applies.
        if (!mode.isChooseMode() || item.isOnline != true) {
            binding.doorbellBack.isVisible = item.isBackVisible
            binding.doorbellPlayButton.isVisible = item.isPlayIconVisible
            if (
                item.isOnline != false &&
                binding.doorbell.drawable.toBitmapOrNull() == null
            ) {
                binding.doorbellLoadingView.isVisible = true
                binding.doorbellLoadingView.playAnimation()
            } else {
                binding.doorbellLoadingView.isVisible = false
            }
        } else {
            binding.doorbellBack.isVisible = false
            binding.doorbellPlayButton.isVisible = false
            binding.doorbellLoadingView.isVisible = false
        }
    }
}
