/*
 * Shows and edits the settings of one cloud camera or intercom door, building the screen in code
 * and filling it from a view model. The view model is created with the ids from the launch intent
 * and with the name, hide, favorite and notification interactors that match the `cameraType`
 * extra. `onCreate` must build the layout before it starts observing, because the state collector
 * writes into `lateinit` items that only `buildSettingsLayout` assigns. Taps on those items call
 * the view model. Each new view state then repaints the name, favorite, hidden and notification
 * items. The whole settings root stays hidden until the first state arrives.
 */
package com.valsavo.client.modules.iot.settings

import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.activity.OnBackPressedCallback
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import coil.load

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.databinding.ActivityDeviceSettingsNewBinding
import com.valsavo.client.databinding.DialogWithTextEditLayoutBinding
import com.valsavo.client.modules.iot.cameras.settings.IOTCameraFavoriteInteractor
import com.valsavo.client.modules.iot.cameras.settings.IOTCameraHideInteractor
import com.valsavo.client.modules.iot.cameras.settings.IOTCameraNameInteractor
import com.valsavo.client.modules.iot.cameras.settings.IOTCameraNotificationInteractor
import com.valsavo.client.modules.iot.intercoms.settings.IntercomFavoriteInteractor
import com.valsavo.client.modules.iot.intercoms.settings.IntercomHideInteractor
import com.valsavo.client.modules.iot.intercoms.settings.IntercomNameInteractor
import com.valsavo.client.modules.iot.intercoms.settings.IntercomNotificationInteractor
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.theme.R as ThemeR
import com.valsavo.client.ui.BlockHeaderItem
import com.valsavo.client.ui.CubeViewItem
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.SettingsToolbarHeader
import com.valsavo.client.ui.SingleArrowItem
import com.valsavo.client.ui.addCubeViewItem
import com.valsavo.client.ui.addRowWithItems
import com.valsavo.client.ui.addSingleArrowItem
import com.valsavo.client.ui.isBottomSheet
import com.valsavo.client.utils.AndroidUtils

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class IotSettingsActivity : BaseActivity() {
    /**
     * The type string is compared with the `toString()` of the two `DeviceType` values to pick an
     * interactor set. Any other type passes seven nulls, so the view model gets no ids or
     * interactors. Reading `cameraType` here throws if that extra is missing.
     */
    val viewModel: IotSettingsViewModel by viewModel {
        val cameraType = cameraType
        if (cameraType == DeviceType.IOTCloudCamera.toString()) {
            val nameInteractor: IOTCameraNameInteractor by Di.inject()
            val hideInteractor: IOTCameraHideInteractor by Di.inject()
            val favoriteInteractor: IOTCameraFavoriteInteractor by Di.inject()
            val notificationInteractor: IOTCameraNotificationInteractor by Di.inject()
            parametersOf(naturalId, idV5, houseIdV5, nameInteractor, hideInteractor, favoriteInteractor, notificationInteractor)
        } else if (cameraType == DeviceType.IntercomDoor.toString()) {
            val nameInteractor: IntercomNameInteractor by Di.inject()
            val hideInteractor: IntercomHideInteractor by Di.inject()
            val favoriteInteractor: IntercomFavoriteInteractor by Di.inject()
            val notificationInteractor: IntercomNotificationInteractor by Di.inject()
            parametersOf(naturalId, idV5, houseIdV5, nameInteractor, hideInteractor, favoriteInteractor, notificationInteractor)
        } else {
            parametersOf(null, null, null, null, null, null, null)
        }
    }

    private val binding: ActivityDeviceSettingsNewBinding by viewBinding(CreateMethod.INFLATE)

    /**
     * These lazy extras are null when the intent or key is absent, but `as String?` throws a
     * ClassCastException if the key holds a non-string value.
     */
    private val naturalId: String? by lazy {
        intent?.extras?.get("naturalId") as String?
    }
    private val idV5: String? by lazy {
        intent?.extras?.get("deviceIdV5") as String?
    }
    private val houseIdV5: String? by lazy {
        intent?.extras?.get("houseIdV5") as String?
    }
    /**
     * `as?` turns a missing or non-string extra into null, and `error` then throws
     * IllegalStateException on first access. The view model factory, the toolbar title and the
     * notification item's visibility all read this value.
     */
    private val cameraType: String by lazy {
        intent?.extras?.get("cameraType") as? String ?: error("Value cameraType null")
    }

    /**
     * The callback is enabled from creation. Back first pops the fragment back stack and finishes
     * the activity only when that stack is empty.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStack()
            } else {
                finish()
            }
        }
    }

    /**
     * These are assigned only in `buildSettingsLayout`; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rootSettings: ViewGroup
    private lateinit var deviceName: SingleArrowItem
    private lateinit var hideItem: CubeViewItem
    private lateinit var favoriteItem: CubeViewItem
    private lateinit var notificationItem: CubeViewItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        buildSettingsLayout()
        // Observing starts after the layout exists and before `updateUI` is launched, so the state
        // it produces reaches ready views.
        observeViewState()
        lifecycleScope.launch {
            viewModel.updateUI()
        }
    }

    /**
     * Hands the back handler above to `BaseActivity`.
     */
    override fun getOnBackPressedCallback() = backPressedCallback

    override fun hasModalWindowMode() = true

    /**
     * The new `SettingLayout` is appended as the last child of `rootFr`. Only `IOTCloudCamera`
     * gets the camera title, and every other type gets the door header.
     */
    private fun buildSettingsLayout(): ViewGroup {
        val rootFr = binding.rootFr
        val layout = SettingLayout(rootFr.context)
        rootFr.addView(layout, rootFr.childCount, SettingLayout.paramsWithoutTopPadding)

        val title = if (cameraType == DeviceType.IOTCloudCamera.toString()) {
            layout.resources.getString(StringsR.string.camera_manage_settings_title)
        } else {
            layout.resources.getString(StringsR.string.smartcamera_setting_new_header_door)
        }
        val bottomSheet = isBottomSheet()
        val header = SettingsToolbarHeader(layout.context)
        header.setTitle(title)
        header.setBackButton { onBackPressedDispatcher.onBackPressed() }
        layout.addView(header)
        // Outside a bottom sheet, the toolbar sizes to its content and its title is not centred.
        if (!bottomSheet) {
            header.binding.toolbar.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            header.binding.toolbar.isTitleCentered = false
        }

        val blockTopMargin = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xxl)
        val blockStartMargin = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
        val blockEndMargin = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
        val blockBottomMargin = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xs)
        val headerStartPadding = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
        val headerEndPadding = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
        // The settings block has no header text, so no header item is added
        val blockHeaderText = ""
        // With blank text no header item is created, so the cell below gets a null header.
        val blockHeader = if (blockHeaderText.isNotBlank()) {
            val item = BlockHeaderItem(layout.context, 0, headerStartPadding, headerEndPadding, 0, false, false, true)
            item.setMainText(blockHeaderText)
            layout.addView(item, BlockHeaderItem.params)
            item
        } else {
            null
        }
        val cell = SettingBlockCell(layout.context, blockHeader, false, true)
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The left and right values are swapped here, but both come from `spacing_md`, and the
        // explicit start and end margins set just after take precedence. The top margin is
        // `spacing_xs` when a header exists and `spacing_xxl` otherwise, which applies now because
        // the text is empty.
        params.setMargins(
            blockEndMargin,
            if (blockHeaderText.isNotEmpty()) {
                AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xs)
            } else {
                blockTopMargin
            },
            blockStartMargin,
            blockBottomMargin
        )
        params.marginStart = blockStartMargin
        params.marginEnd = blockEndMargin
        layout.addView(cell, params)

        deviceName =
            cell.addSingleArrowItem(
                mainText = getString(StringsR.string.manage_device_name)
            )
        // The dialog opens prefilled with the name the view state last put into the item's second
        // text.
        deviceName.setOnClickListener {
            showRenameDialog(deviceName.secondText)
        }

        // Put a divider between neighbouring items of the block
        val itemCount = cell.children.count()
        var insertedDividers = 1
        cell.children.forEachIndexed { index, _ ->
            if (index < itemCount - 1) {
                cell.addView(DividerCell(layout.context), index + insertedDividers)
                insertedDividers++
            }
        }
        // Clearing the layout transition stops the rows added next from being animated in.
        layout.layoutTransition = null

        val row = layout.addRowWithItems {
            hideItem =
                addCubeViewItem(
                    resources.getString(StringsR.string.common_hide),
                    R.drawable.ic_general_eye_bold,
                    null
                )
            hideItem.setOnClickListener {
                viewModel.changeHiddenState()
            }
            favoriteItem =
                addCubeViewItem(
                    resources.getString(StringsR.string.to_favorites),
                    R.drawable.ic_general_favorite_bold,
                    null
                )
            favoriteItem.setOnClickListener {
                viewModel.changeFavoriteState()
            }
            notificationItem =
                addCubeViewItem(
                    resources.getString(StringsR.string.notifications),
                    R.drawable.ic_notification_enable,
                    null
                )
            notificationItem.setOnClickListener {
                viewModel.changeNotificationState()
            }
            // The notification toggle is shown only for intercom doors; cloud cameras keep it
            // gone.
            notificationItem.isVisible =
                cameraType == DeviceType.IntercomDoor.toString()
        }
        with(AndroidUtils) {
            row.setMargins(topMarginInPx = layout.context.px(ThemeR.dimen.spacing_xs))
        }
        row.setPadding(0, 0, 0, 0)

        // The root stays invisible until the first collected state makes it visible.
        rootSettings = rootFr
        rootSettings.isVisible = false
        return rootSettings
    }

    /**
     * The dialog's own description text is hidden, so only the prefilled edit field shows. Cancel
     * just closes it.
     */
    private fun showRenameDialog(previousDeviceName: String) {
        val binding = DialogWithTextEditLayoutBinding.inflate(layoutInflater)
        binding.dialogEditText.setText(previousDeviceName)
        binding.dialogText.isVisible = false
        MaterialAlertDialogBuilder(this, R.style.AppTheme_MaterialDialogTheme)
            .setView(binding.getRoot())
            .setTitle(getString(StringsR.string.manage_device_name))
            .setPositiveButton(StringsR.string.common_ok) { dialog, _ ->
                val newDeviceName = binding.dialogEditText.text.toString().trim { it <= ' ' }
                // The view model is called only when the trimmed text differs. A name cleared to
                // an empty string still differs, so it is passed on.
                if (previousDeviceName != newDeviceName) {
                    viewModel.changeName(newDeviceName)
                }
                dialog.dismiss()
            }
            .setNegativeButton(StringsR.string.common_cancel, null)
            .show()
    }

    private fun observeViewState() {
        // `distinctUntilChanged` drops a state equal to the previous one, so an identical update
        // does not reload icons.
        val viewStateFlow = viewModel.getViewState().distinctUntilChanged()
        lifecycleScope.launch {
            // Collection runs only while the activity is at least started. It is cancelled on stop
            // and restarted on the next start, which delivers the current state again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewStateFlow.collect { viewState ->
                    deviceName.setSecondText(viewState.showName)

                    // The filled icon and "in favorite" text mark a favorite, and the outline icon
                    // with "to favorites" offers to add one. The placeholder is the same drawable,
                    // so nothing else flashes while Coil loads it.
                    if (viewState.showIsFavorite) {
                        favoriteItem.binding.icon.load(R.drawable.ic_general_favorite_bold_fill) {
                            placeholder(R.drawable.ic_general_favorite_bold_fill)
                        }
                        favoriteItem.binding.mainText.setText(StringsR.string.common_in_favorite)
                    } else {
                        favoriteItem.binding.icon.load(R.drawable.ic_general_favorite_bold) {
                            placeholder(R.drawable.ic_general_favorite_bold)
                        }
                        favoriteItem.binding.mainText.setText(StringsR.string.to_favorites)
                    }

                    // Two different flags are read here: `showIsHidden` decides whether the item
                    // appears at all, and `isHidden` chooses its icon and label.
                    hideItem.isVisible = viewState.showIsHidden
                    if (viewState.isHidden) {
                        hideItem.binding.icon.load(R.drawable.ic_general_eye_unavailable_bold) {
                            placeholder(R.drawable.ic_general_eye_unavailable_bold)
                        }
                        hideItem.binding.mainText.setText(StringsR.string.common_is_hidden)
                    } else {
                        hideItem.binding.icon.load(R.drawable.ic_general_eye_bold) {
                            placeholder(R.drawable.ic_general_eye_bold)
                        }
                        hideItem.binding.mainText.setText(StringsR.string.common_hide)
                    }

                    // Only the notification icon changes; its label stays "notifications".
                    if (viewState.showIsNotificationEnabled) {
                        notificationItem.binding.icon.load(R.drawable.ic_notification_enable) {
                            placeholder(R.drawable.ic_notification_enable)
                        }
                    } else {
                        notificationItem.binding.icon.load(R.drawable.ic_notification_disable) {
                            placeholder(R.drawable.ic_notification_disable)
                        }
                    }

                    // Setting this on every emission is harmless, and the first emission reveals
                    // the screen only after all items hold real values.
                    rootSettings.isVisible = true
                }
            }
        }
    }
}
