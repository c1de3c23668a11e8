/*
 * Builds the RecyclerView adapter delegates for a mixed dashboard list of UIListItem rows: room
 * headers, camera and intercom tiles, device tiles, scenarios and an empty placeholder. It also
 * holds view helpers for camera status, the door lock flip and the face-ID button. Each factory
 * calls adapterDelegateViewBinding, whose block runs once per created view holder to set
 * mode-dependent visibility, sizes and listeners, and then registers a bind handler that runs on
 * every bind with the payload list. Listeners read item at tap time, so a recycled holder reports
 * whichever item is bound then. The init* functions forward to these factories, and the camera,
 * intercom-with-preview and Yoosee ones pick between list and grid layouts.
 */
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

/**
 * Room header row whose collapse control is shown only when isCollapsingAvailable is true. With
 * the flag false, no tap listener is attached, so tapping the row does nothing. The collapse
 * handler gets the binding and this holder, so it can read the room that is bound when the tap
 * happens.
 */
fun alternativeRoomDeviceAdapterDelegate(
    collapseClick: (UIRoom, Boolean) -> Unit,
    isCollapsingAvailable: Boolean = true,
) = adapterDelegateViewBinding<UIRoom, UIListItem, ItemRoomAlternativeBinding>(
    AlternativeRoomBindingFactory, layoutInflater = AlternativeRoomInflater
) {
    binding.collapseControlIv.isVisible = isCollapsingAvailable
    if (isCollapsingAvailable) {
        itemView.clickWithDebounce(action = AlternativeRoomCollapseClick(binding, this, collapseClick))
    }

    // Registered once per holder; the handler then runs on every bind, including payload-only
    // partial rebinds.
    bind(AlternativeRoomPayloadUpdater(this))
}

/**
 * Forwards its arguments unchanged to alternativeRoomDeviceAdapterDelegate.
 */
fun initAlternativeDeviceRoomAdapterDelegate(
    collapseClick: (UIRoom, Boolean) -> Unit,
    isCollapsingAvailable: Boolean = true,
) = alternativeRoomDeviceAdapterDelegate(
    collapseClick = collapseClick,
    isCollapsingAvailable = isCollapsingAvailable
)


/**
 * Full-width camera tile. In choose mode the play button is hidden and the selector shown. Outside
 * choose mode the play button gets a blurred backdrop. A non-null elementWidth or elementHeight
 * overrides the inflated layout size, and null keeps the size from the layout.
 */
fun deviceCameraDetailedAdapterDelegate(
    mode: DeviceViewMode,
    elementWidth: Int? = null,
    elementHeight: Int? = null,
    onItemClick: (CameraUiDevice, Boolean) -> Unit,
    onItemLongClick: (CameraUiDevice, View) -> Unit,
) = adapterDelegateViewBinding<CameraUiDevice, UIListItem, DashboardCamDetailedViewBinding>(
    DeviceCameraDetailedBindingFactory, layoutInflater = DeviceCameraDetailedInflater
) {
    // Clips the tile's children to its outline, which by default comes from the item background.
    itemView.clipToOutline = true
    binding.playButton.isVisible = mode.isChooseMode().not()
    // The blur is configured only when the play button is visible, so holders created in choose
    // mode never set it up.
    if (binding.playButton.isVisible) {
        binding.playButtonBlur.applyBlurStyle(binding.root)
    }

    // Applied once per created holder, so every tile from this delegate gets the same size; for
    // example, elementWidth = 300 forces 300 px whatever the layout says.
    elementWidth?.let { itemView.layoutParams.width = it }
    elementHeight?.let { itemView.layoutParams.height = it }

    binding.selector.isVisible = mode.isChooseMode()
    // The click handler receives the mode, binding, callback and holder; the debounce wrapper
    // filters rapid repeated taps.
    itemView.clickWithDebounce(action = DeviceCameraDetailedClick(mode, binding, onItemClick, this))

    // Long press calls back in every mode and returns true, so the press is consumed and no tap
    // follows it.
    itemView.setOnLongClickListener {
        onItemLongClick(item, it)
        true
    }
    bind(DeviceCameraDetailedUpdater(this, mode))
}

/**
 * Grid variant of the camera tile. It has no play button or blur setup, and on tablets it shrinks
 * the name text.
 */
fun deviceCameraDetailedGridAdapterDelegate(
    mode: DeviceViewMode,
    elementWidth: Int? = null,
    elementHeight: Int? = null,
    onItemClick: (CameraUiDevice, Boolean) -> Unit,
    onItemLongClick: (CameraUiDevice, View) -> Unit,
) = adapterDelegateViewBinding<CameraUiDevice, UIListItem, DashboardCamDetailedGridViewBinding>(
    CameraGridInflater.cameraGridInflater, layoutInflater = DeviceCameraDetailedGridInflater
) {
    itemView.clipToOutline = true

    // Only tablets get the 12sp override; phones keep the text size from the layout.
    if (binding.root.context.isTablet()) {
        binding.deviceName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
    }

    elementWidth?.let { itemView.layoutParams.width = it }
    elementHeight?.let { itemView.layoutParams.height = it }

    binding.selector.isVisible = mode.isChooseMode()
    itemView.clickWithDebounce(action = CameraItemClickListener(mode, binding, onItemClick, this))

    itemView.setOnLongClickListener {
        onItemLongClick(item, it)
        true
    }
    bind(CameraPayloadsBinder(this, mode))
}

/**
 * Device tile for complex controls built on the shared ItemDeviceNewBinding layout.
 */
fun deviceComplexControlAdapterDelegate(
    mode: DeviceViewMode = DeviceViewMode.NORMAL,
    onItemClick: (UIListItem, Boolean) -> Unit,
    onItemLongClick: (UIListItem, View) -> Unit
) = adapterDelegateViewBinding<UIDeviceComplexControl, UIListItem, ItemDeviceNewBinding>(
    ComplexControlInflater.complexControlInflater, layoutInflater = ComplexControlParentInflater
) {

    // Group icon, param and low charge stay hidden for this type.
    binding.selector.isVisible = mode.isChooseMode()
    binding.groupIcon.isVisible = false
    binding.param.isVisible = false
    binding.lowCharge.isVisible = false

    // Long press is wired only outside choose mode. In choose mode no long-click listener is
    // attached here.
    if (!mode.isChooseMode()) {
        itemView.setOnLongClickListener {
            onItemLongClick(item, itemView)
            true
        }
    }

    itemView.clickWithDebounce(action = ComplexControlItemClickListener(mode, binding, onItemClick, this))

    bind(ComplexControlPayloadsBinder(this, mode))
}

/**
 * Complex switch tile on the shared device layout, with the same visibility and long-press rules
 * as the complex control tile.
 */
fun deviceComplexSwitchAdapterDelegate(
    mode: DeviceViewMode = DeviceViewMode.NORMAL,
    onItemClick: (UIListItem, Boolean) -> Unit,
    onItemLongClick: (UIListItem, View) -> Unit
) = adapterDelegateViewBinding<UIDeviceComplexSwitch, UIListItem, ItemDeviceNewBinding>(
    ComplexSwitchBindingFactory, layoutInflater = ComplexSwitchInflaterFactory
) {

    binding.selector.isVisible = mode.isChooseMode()
    binding.lowCharge.isVisible = false
    binding.groupIcon.isVisible = false
    binding.param.isVisible = false

    // No long-click listener in choose mode, as for the complex control tile.
    if (!mode.isChooseMode()) {
        itemView.setOnLongClickListener {
            onItemLongClick(item, itemView)
            true
        }
    }

    itemView.clickWithDebounce(action = ComplexSwitchClickHandler(mode, binding, this, onItemClick))

    bind(ComplexSwitchPayloadHandler(this, mode))
}

/**
 * Control center tile on the shared device layout.
 */
fun deviceControlCenterAdapterDelegate(
    mode: DeviceViewMode = DeviceViewMode.NORMAL,
    onItemClick: (UIListItem, Boolean) -> Unit,
    onItemLongClick: (UIListItem, View) -> Unit
) = adapterDelegateViewBinding<UIDeviceControlCenter, UIListItem, ItemDeviceNewBinding>(
    ControlCenterBindingFactory, layoutInflater = ControlCenterInflaterFactory
) {
    // These start hidden, and bind shows the param only when its text is not blank.
    binding.selector.isVisible = mode.isChooseMode()
    binding.lowCharge.isVisible = false
    binding.param.isVisible = false

    // Unlike the switch-type delegates, long press is wired in every mode, choose mode included.
    itemView.setOnLongClickListener {
        onItemLongClick(item, itemView)
        true
    }

    itemView.clickWithDebounce(action = ControlCenterClickHandler(mode, binding, onItemClick, this))

    bind(DeviceControlCenterPayloadHandler(this, mode))
}

/**
 * Meter tile with its own layout. It hides nothing at creation except the selector outside choose
 * mode.
 */
fun deviceMeterAdapterDelegate(
    mode: DeviceViewMode = DeviceViewMode.NORMAL,
    onItemClick: (UIListItem, Boolean) -> Unit,
    onItemLongClick: (UIListItem, View) -> Unit
) = adapterDelegateViewBinding<UIDeviceMeter, UIListItem, ItemDeviceMeterBinding>(
    DeviceMeterBindingInflater, layoutInflater = DeviceMeterParentInflater
) {
    itemView.clickWithDebounce(action = MeterItemClickHandler(mode, binding, onItemClick, this))

    // Long press is active in every mode and always consumes the event.
    itemView.setOnLongClickListener {
        onItemLongClick(item, itemView)
        true
    }

    binding.selector.isVisible = mode.isChooseMode()


    bind(MeterPayloadHandler(this, mode))
}

/**
 * Non-controllable device tile. Only the group icon is hidden here; low charge and param stay as
 * the layout defines them.
 */
fun deviceNonControllableAdapterDelegate(
    mode: DeviceViewMode = DeviceViewMode.NORMAL,
    onItemClick: (UIListItem, Boolean) -> Unit,
    onItemLongClick: (UIListItem, View) -> Unit
) = adapterDelegateViewBinding<UIDeviceNonControllable, UIListItem, ItemDeviceNewBinding>(
    NonControllableBindingFactory, layoutInflater = NonControllableInflater
) {
    binding.groupIcon.isVisible = false
    binding.selector.isVisible = mode.isChooseMode()
    itemView.clickWithDebounce(action = NonControllableClickListener(mode, binding, onItemClick, this))
    // Long press is active in every mode, choose mode included.
    itemView.setOnLongClickListener {
        onItemLongClick(item, itemView)
        true
    }
    bind(NonControllablePayloadBinder(this, mode))
}

/**
 * Simple switch tile. It keeps the group icon but hides low charge and param at creation.
 */
fun deviceSwitchAdapterDelegate(
    mode: DeviceViewMode = DeviceViewMode.NORMAL,
    onItemClick: (UIListItem, Boolean) -> Unit,
    onItemLongClick: (UIListItem, View) -> Unit
) = adapterDelegateViewBinding<UIDeviceSwitch, UIListItem, ItemDeviceNewBinding>(
    SwitchBindingFactory, layoutInflater = SwitchInflater
) {
    binding.selector.isVisible = mode.isChooseMode()
    binding.lowCharge.isVisible = false
    binding.param.isVisible = false

    // No long-click listener in choose mode.
    if (!mode.isChooseMode()) {
        itemView.setOnLongClickListener {
            onItemLongClick(item, itemView)
            true
        }
    }

    // Argument order differs from the sibling handlers: the holder comes before the binding.
    itemView.clickWithDebounce(action = ItemClickHandler(mode, this, binding, onItemClick))

    bind(DeviceSwitchPayloadBinder(this, mode))
}

/**
 * Makes the view's outline follow its background and clips to it, then sets the blur up over root
 * with root's background as the frame clear drawable and a radius of 20.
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
internal fun Boolean?.getCameraStatusIconRes(): Int =
    when (this) {
        // Both online (true) and unknown (null) yield 0, so only an offline camera gets a status
        // drawable.
        true -> 0
        false -> R.drawable.ic_camera_status_offline
        else -> 0
    }

/**
 * Null gives an empty string instead of a status label, while true and false map to the online and
 * offline strings.
 */
internal fun Boolean?.getCameraStatusText(context: Context): String {
    return when (this) {
        true -> context.getString(com.valsavo.client.strings.R.string.camera_state_online)
        false -> context.getString(com.valsavo.client.strings.R.string.camera_status_offline)
        else -> ""
    }
}

/**
 * Flips the image to the lock state. It turns edge-on to 90 degrees, swaps the drawable at the end
 * of that half, then turns on to 180 degrees.
 */
internal fun AppCompatImageView.animateLockDoor() {
    // Duration of each half of the flip, so the whole flip takes about 300 ms.
    val lockImgRotateDuration = 150L

    val anim = this.animate().rotationY(90f).setDuration(lockImgRotateDuration)
    // withEndAction runs only if the rotation ends normally. If another animate() call on this
    // view cancels it first, the image is not swapped.
    anim.withEndAction {
        loadLockDoorImage()
    }.start()
}

private fun AppCompatImageView.loadLockDoorImage() {
    // Typed as Any because Coil's ImageRequest data accepts any model; here it is a drawable
    // resource id.
    val imgQuery: Any = R.drawable.dashboard_intercom_lock
    val imageLoader = Coil.imageLoader(this.context)
    // The same drawable is the placeholder, so it appears immediately while Coil processes the
    // request.
    val request = ImageRequest.Builder(this.context)
        .data(imgQuery)
        .target(this)
        .placeholder(R.drawable.dashboard_intercom_lock)
        .build()
    // enqueue is asynchronous, so the second half of the rotation below starts without waiting for
    // the load.
    imageLoader.enqueue(request)

    // Completes the flip, leaving rotationY at 180; animateUnlockDoor later turns it back through
    // 90 to 0.
    this.animate().rotationY(180f).setDuration(150L).start()
}

/**
 * Automatic scenario row. The click callback receives the selection state the tap asks for,
 * computed before the selector is toggled.
 */
fun initAutomaticScenarioAdapterDelegate(
    isInSelectorMode: Boolean = false,
    onItemClick: (UIAutomaticScenarioView, Boolean) -> Unit,
    onItemLongClick: (UIAutomaticScenarioView) -> Unit,
) = adapterDelegateViewBinding<UIAutomaticScenarioView, UIListItem, RootListScenarioItemBinding>(
    AutomaticScenarioItemInflater, layoutInflater = AutomaticScenarioInflater
) {
    binding.cell.setOnClickListener {
        // For example, if the selector is unselected the callback gets true, and in selector mode
        // the selector then becomes selected. Outside selector mode the selector is not toggled,
        // so repeated taps keep sending the same value.
        onItemClick(item, !binding.selector.isSelected)
        if (isInSelectorMode) binding.selector.isSelected = !binding.selector.isSelected
    }

    // Long press always calls back and returns true to consume the press.
    binding.cell.setOnLongClickListener { onItemLongClick.invoke(item); true }

    // The binder receives isInSelectorMode so each bind can apply the mode to the row.
    bind(AutomaticScenarioBinder(this, isInSelectorMode))
}

/**
 * Chooses the list or grid camera tile. Grid position always gets the grid tile. Outside grid
 * position, ONLY_FAVORITES on a phone also gets the grid tile, and every other case gets the
 * detailed list tile.
 */
fun initDeviceCameraDetailedAdapterDelegate(
    mode: DeviceViewMode,
    isTablet: Boolean,
    isGridPosition: Boolean = false,
    elementWidth: Int? = null,
    elementHeight: Int? = null,
    onItemClick: (CameraUiDevice, Boolean) -> Unit,
    onItemLongClick: (CameraUiDevice, View) -> Unit
): AdapterDelegate<List<UIListItem>> {
    // For example, isGridPosition = false, mode = ONLY_FAVORITES and isTablet = false gives false
    // && … → false, so the grid tile. The same inputs with isTablet = true give the detailed tile.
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

/**
 * This and the following init* device functions pass their arguments unchanged to the matching
 * factory.
 */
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

/**
 * Routes to roomDeviceAdapterDelegate with ItemRoomBinding, not to the alternative room layout.
 */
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
 * Placeholder row inflated without attaching to the parent. Its bind block is empty, so a bind
 * leaves the view unchanged.
 */
fun initEmptyHolderAdapterDelegate() = adapterDelegateViewBinding<EmptyHolder, UIListItem, ItemEmptyViewHolderBinding>(
    { inflater, parent -> ItemEmptyViewHolderBinding.inflate(inflater, parent, false) }
) {
    bind {
    }
}

/**
 * Picks the grid or list intercom-with-preview tile; both receive the same callbacks.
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

/**
 * Forwards its arguments unchanged to intercomWithoutPreviewAdapterDelegate.
 */
fun initIntercomWithoutPreviewDeviceAdapterDelegate(
    mode: DeviceViewMode,
    onItemClick: (IntercomUiDevice, Boolean) -> Unit,
    onLongClick: (IntercomUiDevice, View) -> Unit,
    onWatchClick: (IntercomUiDevice, Boolean) -> Unit,
) = intercomWithoutPreviewAdapterDelegate(mode, onItemClick, onLongClick, onWatchClick)

/**
 * Manual scenario row with the same click, selector and long-press rules as the automatic scenario
 * row.
 */
fun initManualScenarioAdapterDelegate(
    isInSelectorMode: Boolean = false,
    onItemClick: (UIManualScenarioView, Boolean) -> Unit,
    onItemLongClick: (UIManualScenarioView) -> Unit,
) = adapterDelegateViewBinding<UIManualScenarioView, UIListItem, RootListScenarioItemBinding>(
    ManualScenarioItemInflater, layoutInflater = ManualScenarioViewInflater
) {
    binding.cell.setOnClickListener {
        // The callback gets the inverted current selector state, which becomes the selector's
        // state only in selector mode.
        onItemClick(item, !binding.selector.isSelected)
        if (isInSelectorMode) binding.selector.isSelected = !binding.selector.isSelected
    }

    binding.cell.setOnLongClickListener {
        onItemLongClick.invoke(item); true
    }

    bind(ManualScenarioBinder(this, isInSelectorMode))
}

/**
 * Picks the grid or list Yoosee tile; neither variant takes a long-click callback.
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

/**
 * Intercom tile with a video preview. In choose mode the open and play buttons are hidden and the
 * selector shown.
 */
fun intercomWithPreviewAdapterDelegate(
    mode: DeviceViewMode = DeviceViewMode.NORMAL,
    onItemClick: (BaseUIListViewDevice, Boolean) -> Unit,
    onLongClick: (BaseUIListViewDevice, View) -> Unit,
    onOpenClick: (BaseUIListViewDevice, doSuccess: () -> Unit, doError: () -> Unit, isLongClick: Boolean) -> Unit,
    onClickFaceId: (isFaceDetectionState: Boolean) -> Unit,
) = adapterDelegateViewBinding<IntercomWithPreviewUiDevice, UIListItem, DashboardIntercomViewBinding>(
    IntercomWithPreviewItemInflater, layoutInflater = IntercomWithPreviewViewInflater
) {
    itemView.clipToOutline = true
    binding.dashboardOpen.isVisible = mode.isChooseMode().not()
    binding.playButton.isVisible = mode.isChooseMode().not()
    // The blur is set up only when the play button is visible, as in the camera tile.
    if (binding.playButton.isVisible) {
        binding.playButtonBlur.applyBlurStyle(binding.root)
    }
    binding.selector.isVisible = mode.isChooseMode()

    // The tap opens the migration dialog only when the bound item has both isFaceDetectionError
    // and isFaceDetection set; otherwise it does nothing here.
    binding.faceDetectionIcon.setOnClickListener {
        if (item.isFaceDetectionError && item.isFaceDetection) {
            with(FaceActivity) { context.faceIdMigrationDialog() }
        }
    }

    // Open taps are ignored in choose mode.
    binding.dashboardOpen.clickWithDebounce(action = IntercomWithPreviewOpenClickListener(mode, this, onOpenClick))

    // Returns true in every mode, so in choose mode a long press is swallowed without a callback.
    itemView.setOnLongClickListener {
        if (mode.isChooseMode().not())
            onLongClick(item, it)
        true
    }
    itemView.clickWithDebounce(action = IntercomWithPreviewItemClickListener(mode, binding, onItemClick, this))

    // The face-ID callback goes to the bind handler rather than to a creation-time listener, so
    // its handling can change with each bound item.
    bind(IntercomWithPreviewPayloadsBinder(this, mode, onClickFaceId))
}

/**
 * Grid intercom-with-preview tile. It has no play button or blur, and on tablets it shrinks the
 * name text.
 */
fun intercomWithPreviewGridAdapterDelegate(
    mode: DeviceViewMode = DeviceViewMode.NORMAL,
    onItemClick: (BaseUIListViewDevice, Boolean) -> Unit,
    onLongClick: (BaseUIListViewDevice, View) -> Unit,
    onOpenClick: (BaseUIListViewDevice, doSuccess: () -> Unit, doError: () -> Unit, isLongClick: Boolean) -> Unit,
    onClickFaceId: (isFaceDetectionState: Boolean) -> Unit,
) = adapterDelegateViewBinding<IntercomWithPreviewUiDevice, UIListItem, DashboardIntercomGridViewBinding>(
    bindingFactory, layoutInflater = IntercomWithPreviewGridInflater
) {
    if (binding.root.context.isTablet()) {
        binding.deviceName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
    }
    itemView.clipToOutline = true
    binding.dashboardOpen.isVisible = mode.isChooseMode().not()
    binding.selector.isVisible = mode.isChooseMode()

    binding.dashboardOpen.clickWithDebounce(action = OpenClickHandler(mode, this, onOpenClick))
    itemView.setOnLongClickListener {
        if (mode.isChooseMode().not())
            onLongClick(item, it)
        true
    }
    // Tap handling is inline here instead of going through a handler object.
    itemView.clickWithDebounce {
        if (mode.isChooseMode()) {
            // In choose mode the callback gets the inverted chosen state; for example, an item
            // already chosen for this mode sends false. Outside choose mode it always sends false.
            onItemClick(item, !item.isChosenForMode(mode))
        } else {
            onItemClick(item, false)
        }
    }

    bind(PayloadHandler(this, mode))
}

/**
 * Intercom tile without a preview. In choose mode the state view is hidden and the selector shown.
 */
fun intercomWithoutPreviewAdapterDelegate(
    mode: DeviceViewMode = DeviceViewMode.NORMAL,
    onItemClick: (IntercomUiDevice, Boolean) -> Unit,
    onLongClick: (IntercomUiDevice, View) -> Unit,
    onWatchClick: (IntercomUiDevice, Boolean) -> Unit
) = adapterDelegateViewBinding<IntercomUiDevice, UIListItem, IntercomDeviceBinding>(
    IntercomBindingInflater, layoutInflater = IntercomWithoutPreviewLayoutInflater
) {
    binding.stateView.isVisible = mode.isChooseMode().not()
    binding.selector.isVisible = mode.isChooseMode()
    binding.watchVideo.setOnClickListener {
        // Always passes false, whatever the mode or the item's state.
        onWatchClick(item, false)
    }
    // Consumes the long press in every mode but calls back only outside choose mode.
    itemView.setOnLongClickListener {
        if (mode.isChooseMode().not())
            onLongClick(item, it)
        true
    }
    itemView.clickWithDebounce(action = IntercomItemClickListener(mode, binding, onItemClick, this))

    bind(IntercomPayloadBinder(this, mode))
}

/**
 * Shows the info alert icon with no padding or background. bindFaceIdButton restores padding and
 * background when it is called again.
 */
internal fun ShapeableImageView.showFaceIdInfoIcon() {
    Coil.imageLoader(context)
        .enqueue(ImageRequest.Builder(context)
            .data(R.drawable.ic_info_alert_filled)
            .target(this)
            .build()
        )
    // Clears both the ShapeableImageView content padding and the normal view padding.
    setContentPadding(0, 0, 0, 0)
    setPadding(0, 0, 0, 0)
    background = null
}

/**
 * Sets the face-ID icon and tap action from the subscription type, then reapplies padding and
 * background. The default padding and background are evaluated on each call using this view's
 * context.
 */
internal fun ShapeableImageView.bindFaceIdButton(
    subscriptionType: SubscriptionType?,
    onClickFaceId: (isFaceDetectionState: Boolean) -> Unit,
    contentPadding: Int = AndroidUtils.px(context, com.valsavo.client.theme.R.dimen.spacing_sm),
    drawableBackground: Drawable? = AppCompatResources.getDrawable(context, R.drawable.bg_rounded_oval_12_dp)
) {
    when (subscriptionType) {
        SubscriptionType.Pro,
        SubscriptionType.Unlimited -> {
            // Pro and Unlimited show the normal face icon, and a tap passes false.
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
            // Standard and a missing subscription show the disabled icon, and a tap passes true.
            setOnClickListener { onClickFaceId(true) }
            Coil.imageLoader(context)
                .enqueue(ImageRequest.Builder(context)
                    .data(R.drawable.ic_face_disabled)
                    .target(this)
                    .build()
                )
        }
    }
    // Applied after either branch, undoing the zero padding and null background set by
    // showFaceIdInfoIcon.
    setContentPadding(contentPadding, contentPadding, contentPadding, contentPadding)
    background = drawableBackground
}

/**
 * Mirror of animateLockDoor: turns to 90 degrees, swaps in the unlock drawable, then returns to 0.
 */
internal fun AppCompatImageView.animateUnlockDoor() {
    val lockImgRotateDuration = 150L

    val anim = this.animate().rotationY(90f).setDuration(lockImgRotateDuration)
    // As with the lock flip, the swap happens only if the first half ends without being cancelled.
    anim.withEndAction {
        loadUnlockDoorImage()
    }.start()
}

private fun AppCompatImageView.loadUnlockDoorImage() {
    // A drawable resource id passed as a generic model, with the same drawable as placeholder so
    // it shows at once.
    val imgQuery: Any = R.drawable.dashboard_intercom_unlock
    val imageLoader = Coil.imageLoader(this.context)
    val request = ImageRequest.Builder(this.context)
        .data(imgQuery)
        .target(this)
        .placeholder(R.drawable.dashboard_intercom_unlock)
        .build()
    imageLoader.enqueue(request)

    // Returns the view to rotationY 0, the state it had before animateLockDoor.
    this.animate().rotationY(0f).setDuration(150L).start()
}

/**
 * Room header on ItemRoomBinding, with the same collapse rules as the alternative room row.
 */
fun roomDeviceAdapterDelegate(
    collapseClick: (UIRoom, Boolean) -> Unit,
    isCollapsingAvailable: Boolean = true,
) = adapterDelegateViewBinding<UIRoom, UIListItem, ItemRoomBinding>(
    RoomBindingInflater, layoutInflater = RoomLayoutInflater
) {
    binding.collapseControlIv.isVisible = isCollapsingAvailable
    if (isCollapsingAvailable) {
        itemView.clickWithDebounce(action = RoomCollapseClickListener(binding, this, collapseClick))
    }

    bind(RoomPayloadBinder(this))
}

/**
 * Yoosee intercom on the detailed camera layout. No long-click listener is set, so long presses
 * get no callback from this delegate.
 */
fun yooseeIntercomAdapterDelegate(
    mode: DeviceViewMode = DeviceViewMode.NORMAL,
    onItemClick: (BaseUIListViewDevice, Boolean) -> Unit,
    onOpenClick: (BaseUIListViewDevice, doSuccess: () -> Unit, doError: () -> Unit, isLongClick: Boolean) -> Unit,
) = adapterDelegateViewBinding<YooseeCamIntercom, UIListItem, DashboardCamDetailedViewBinding>(
    YooseeBindingInflater, layoutInflater = YooseeLayoutInflater
) {
    itemView.clipToOutline = true
    binding.selector.isVisible = mode.isChooseMode()
    // The open tap is not blocked in choose mode.
    binding.doorbellOpen.clickWithDebounce(action = YooseeIntercomOpenClick(binding, onOpenClick, this))
    itemView.clickWithDebounce(action = YooseeIntercomItemClick(mode, binding, onItemClick, this))

    // The bind handler receives the mode so each bind can reflect the choose state.
    bind(YooseeIntercomPayloadsHandler(this, mode))
}

/**
 * Grid Yoosee intercom on the camera grid layout, with the tablet text size override and no
 * long-click listener.
 */
fun yooseeIntercomGridAdapterDelegate(
    mode: DeviceViewMode = DeviceViewMode.NORMAL,
    onItemClick: (BaseUIListViewDevice, Boolean) -> Unit,
    onOpenClick: (BaseUIListViewDevice, doSuccess: () -> Unit, doError: () -> Unit, isLongClick: Boolean) -> Unit,
) = adapterDelegateViewBinding<YooseeCamIntercom, UIListItem, DashboardCamDetailedGridViewBinding>(
    YooseeIntercomGridBindingInflater, layoutInflater = YooseeIntercomGridLayoutInflater
) {
    if (binding.root.context.isTablet()) {
        binding.deviceName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
    }
    itemView.clipToOutline = true
    binding.selector.isVisible = mode.isChooseMode()
    // The open tap is not blocked in choose mode.
    binding.doorbellOpen.clickWithDebounce(action = YooseeIntercomGridOpenClick(this, onOpenClick))
    itemView.clickWithDebounce(action = YooseeIntercomGridItemClick(mode, binding, onItemClick, this))

    // Registered once per holder and run on every bind with the payload list.
    bind(YooseeIntercomPayloadsInvoker(this, mode))
}
