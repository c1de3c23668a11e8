/*
 * Shows the settings screen for one device group, picked by the groupIdKey extra. It builds three
 * setting blocks in code, hides them, and reveals them when the view model's first state arrives.
 * Each state emission relabels the name, room, icon, favourite and hidden cells. When editing is
 * not allowed, it also hides the editing controls and makes name and room taps do nothing. User
 * actions go to the view model or open other screens, and room choice and group editing come back
 * through activity result launchers. A deletion, from ungrouping here or reported by the group
 * devices screen, goes back to the caller as an isDelete extra before the screen finishes.
 */
package com.valsavo.client.modules.settings.device.group

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.load
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.entities_utils.getLocalizeName
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.databinding.ActivityDeviceSettingsNewBinding
import com.valsavo.client.databinding.CellFavoriteHiddenBinding
import com.valsavo.client.databinding.DialogWithTextEditLayoutBinding
import com.valsavo.client.ui.groupment_devices.GroupmentDevicesActivity
import com.valsavo.client.modules.house.rooms.RoomsActivity
import com.valsavo.client.strings.R
import com.valsavo.client.ui.BlockHeaderItem
import com.valsavo.client.ui.ComplexItem
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.IconChooseItem
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.SettingsToolbarHeader
import com.valsavo.client.ui.SingleArrowItem
import com.valsavo.client.ui.addComplexItem
import com.valsavo.client.ui.addCustomLayout
import com.valsavo.client.ui.addIconChooseBlock
import com.valsavo.client.ui.addSingleArrowItem
import com.valsavo.client.ui.isBottomSheet
import com.valsavo.client.utils.AndroidUtils
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Needs the groupIdKey string extra. buildSettingsLayout must run before observeViewState, because
 * the collector writes to the lateinit cells that the layout code creates.
 */
class GroupmentSettingsActivity : BaseActivity() {

    private val binding: ActivityDeviceSettingsNewBinding by viewBinding(CreateMethod.INFLATE)

    /**
     * Read lazily on first use, which happens when the view model is first created in
     * observeViewState. A missing extra throws IllegalStateException there and so fails onCreate.
     */
    private val groupId: String by lazy {
        intent?.extras?.getString("groupIdKey") ?: throw IllegalStateException("Value groupId null")
    }

    /**
     * Registered as a property initializer, so registration happens while the activity is
     * constructed and before it reaches STARTED, as the Activity Result API requires. Results
     * arrive in handleRoomResult.
     */
    private val roomsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ::handleRoomResult,
    )

    /**
     * These are all assigned while buildSettingsLayout runs. Reading any of them before that
     * throws UninitializedPropertyAccessException, so code that touches them must run after it.
     */
    private lateinit var deviceHiddenFavorite: CellFavoriteHiddenBinding
    private lateinit var deviceIcon: IconChooseItem
    private lateinit var deviceName: SingleArrowItem
    private lateinit var deviceRoom: SingleArrowItem
    private lateinit var editGroup: SingleArrowItem
    private lateinit var deviceSettings: SingleArrowItem
    private lateinit var deviceRemove: ComplexItem
    private lateinit var rootSettings: ViewGroup
    /**
     * Kept so the state collector can rebuild the room click listener with the same block the
     * first listener used.
     */
    private lateinit var deviceRoomBlock: SettingBlockCell


    /**
     * onEditGroupClick launches through this, so the group devices screen's result reaches
     * onDeleteResult.
     */
    private val groupDevicesLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        onDeleteResult(result)
    }

    /**
     * Any other result code, including a cancel, leaves this screen open and unchanged.
     */
    private fun onDeleteResult(result: ActivityResult) {
        // The group devices screen reports a removed group with this result code
        if(result.resultCode == 37){
            // Reuses this activity's own launch intent as the result data, so the caller gets its
            // original extras plus isDelete=true.
            intent.putExtra("isDelete", true)
            setResult(Activity.RESULT_OK, intent)
            finish()

        }
    }

    /**
     * Koin resolves the view model with groupId as its parameter. The delegate is lazy, so groupId
     * is first read when viewState is accessed.
     */
    val viewModel: GroupmentSettingsViewModel by viewModel { parametersOf(groupId) }

    override fun getOnBackPressedCallback(): OnBackPressedCallback = onBackPressedCallback
    /**
     * Enabled from creation. It pops one fragment back stack entry if any exist, and closes the
     * activity only when the stack is empty.
     */
    private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (supportFragmentManager.backStackEntryCount > 0)
                supportFragmentManager.popBackStack()
            else
                finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Once registered, both the system back gesture and the toolbar back button (through
        // onBackClick) go through this callback.
        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        // The cells must exist before the collector starts writing to them.
        buildUi()
        observeViewState()
    }

    private fun buildUi() {
        buildSettingsLayout(binding.rootFr)
    }

    override fun hasModalWindowMode(): Boolean = true

    /**
     * Only a RESULT_OK that carries data is applied. The room name falls back to the localized
     * default room name when the extra is absent. The label is updated at once, before the view
     * model hears of the change.
     */
    private fun handleRoomResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            result.data?.let { data ->
                val newRoomName =
                    data.getStringExtra("extra_room_name") ?: getLocalizeName("default_room_name")
                deviceRoom.setSecondText(newRoomName)
                viewModel.changeDeviceRoom(newRoomName)
            }
        }
    }

    private fun observeViewState() {
        // distinctUntilChanged drops a state equal to the one before it, so repeated identical
        // emissions do not rewrite the cells.
        val viewStateFlow = viewModel.viewState
            .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            .distinctUntilChanged()
        lifecycleScope.launch {
            // Collection stops when the activity drops below STARTED and resumes when it starts
            // again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewStateFlow.collect { state ->
                    deviceIcon.setIcon(state.showIcon, state.typeDevice)
                    deviceRoom.setSecondText(state.showRoom)
                    deviceName.setSecondText(state.showName)
                    deviceName.setShowRightArrow(state.isEditAvailable)
                    deviceRoom.setShowRightArrow(state.isEditAvailable)
                    deviceIcon.isChooseAvailable = state.isEditAvailable

                    // Without edit rights, the listeners are replaced by empty ones, overriding
                    // those set in buildSettingsLayout, so taps on name and room do nothing. The
                    // listeners are rebuilt on every emission, so regaining rights restores them.
                    if (!state.isEditAvailable) {
                        deviceName.setOnClickListener { }
                        deviceRoom.setOnClickListener { }
                    } else {
                        deviceName.setOnClickListener { view -> onDeviceNameClick(view) }
                        deviceRoom.setOnClickListener { view -> onRoomClick(deviceRoomBlock, view) }
                    }
                    // The favourite/hide cell, edit group and ungroup items are shown only with
                    // edit rights. Device settings stays visible either way.
                    deviceHiddenFavorite.root.isVisible = state.isEditAvailable
                    editGroup.isVisible = state.isEditAvailable
                    deviceRemove.isVisible = state.isEditAvailable

                    // Each icon and label pair switches on one flag: showIsFavorite picks the
                    // filled or plain favourite icon and its text, and showIsHidden picks the eye
                    // icon and its text.
                    deviceHiddenFavorite.apply {
                        favoriteImage.load(
                            if (state.showIsFavorite)
                                com.valsavo.client.R.drawable.ic_general_favorite_bold_fill
                            else com.valsavo.client.R.drawable.ic_general_favorite_bold,
                        )
                        favoriteText.text = getString(
                            if (state.showIsFavorite)
                                R.string.common_in_favorite
                            else R.string.to_favorites,
                        )
                        hideImage.load(
                            if (state.showIsHidden) com.valsavo.client.R.drawable.ic_general_eye_unavailable_bold
                            else com.valsavo.client.R.drawable.ic_general_eye_bold,
                        )
                        hideText.text = getString(
                            if (state.showIsHidden) R.string.common_is_hidden
                            else R.string.common_hide,
                        )
                    }
                    // Set on every emission, but only the first one changes anything, because
                    // buildSettingsLayout left the root hidden.
                    rootSettings.isVisible = true
                }
            }
        }
    }

    /**
     * The callback runs only when onRenameConfirmed accepts a non-empty name that differs from the
     * current one.
     */
    private fun showRenameDialog(currName: String, callback: (String) -> Unit) {
        val dialogBinding = DialogWithTextEditLayoutBinding.bind(
            View.inflate(
                this@GroupmentSettingsActivity,
                com.valsavo.client.R.layout.dialog_with_text_edit_layout,
                null,
            ),
        )
        dialogBinding.dialogEditText.apply {
            requestFocus()
        }

        // Hides the extra text view of the shared dialog layout, so only the edit field shows.
        dialogBinding.dialogText.isGone = true
        // Drops leading and trailing characters with codes up to space, control characters
        // included. The trimmed value is both prefilled and used for the no-change check.
        val previousDeviceName = currName.trim { it <= ' ' }

        MaterialAlertDialogBuilder(
            this,
            com.valsavo.client.theme.R.style.ThemeOverlay_Application_MaterialAlertDialog,
        ).apply {
            setTitle(getString(R.string.manage_device_name))
            setNegativeButton(getString(R.string.button_cancel), null)
            setView(dialogBinding.root)
            dialogBinding.dialogEditText.apply {
                setText(previousDeviceName)
                // Puts the cursor after the prefilled name. A null text gives position 0.
                setSelection(text?.length ?: 0)
            }
            // Cancel has no handler and just closes. OK goes through onRenameConfirmed, which
            // dismisses the dialog itself on every path.
            setPositiveButton(R.string.common_ok) { dialog, _ ->
                onRenameConfirmed(
                    previousDeviceName,
                    dialogBinding.dialogEditText,
                    callback,
                    dialog,
                )
            }
        }.create().show()
    }

    /**
     * Appends a SettingLayout to root, fills it with a header and three blocks, and wires each
     * item's click handler. It then stores root in rootSettings and hides it until the first view
     * state arrives.
     */
    private fun buildSettingsLayout(root: FrameLayout): ViewGroup {
        // Using the current child count as the index places the new layout after any children root
        // already has.
        val layoutIndex = root.childCount
        val layoutParams = SettingLayout.paramsWithoutTopPadding
        val layout = SettingLayout(root.context)
        root.addView(layout, layoutIndex, layoutParams)

        val title = getString(R.string.group_settings_title)
        val bottomSheet = isBottomSheet()
        val header = SettingsToolbarHeader(layout.context)
        header.setTitle(title)
        header.setBackButton { view -> onBackClick(view) }
        layout.addView(header)
        // Outside bottom sheet mode, the toolbar wraps its content height and the title is not
        // centered.
        if (!bottomSheet) {
            header.binding.toolbar.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            header.binding.toolbar.isTitleCentered = false
        }

        // Block with name, room and icon
        val deviceBlockTop = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_xxl)
        val deviceBlockRight = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_md)
        val deviceBlockLeft = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_md)
        val deviceBlockBottom = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_xs)
        val deviceHeaderStart = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_md)
        val deviceHeaderEnd = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_md)
        // The block title is empty, so no header item is added
        val deviceBlockHeader = if ("".isNotBlank()) {
            BlockHeaderItem(layout.context, 0, deviceHeaderStart, deviceHeaderEnd, 0, false, false, true).also {
                it.setMainText("")
                layout.addView(it, BlockHeaderItem.params)
            }
        } else {
            null
        }
        // deviceRoomBlock is assigned here, before the state collector starts, and the collector
        // later reuses it for the room listener.
        val deviceBlock = SettingBlockCell(layout.context, deviceBlockHeader, false, true)
        deviceRoomBlock = deviceBlock
        val deviceBlockParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        // "".isNotEmpty() is always false, so each block gets the spacing_xxl top gap. Start and
        // end margins are then set explicitly, both from spacing_md.
        deviceBlockParams.setMargins(
            deviceBlockLeft,
            if ("".isNotEmpty()) {
                AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_xs)
            } else {
                deviceBlockTop
            },
            deviceBlockRight,
            deviceBlockBottom,
        )
        deviceBlockParams.marginStart = deviceBlockRight
        deviceBlockParams.marginEnd = deviceBlockLeft
        layout.addView(deviceBlock, deviceBlockParams)
        // These first listeners are replaced on every state emission in observeViewState.
        deviceName = deviceBlock.addSingleArrowItem(getString(R.string.manage_device_name))
        deviceName.setOnClickListener { view -> onDeviceNameClick(view) }
        deviceRoom = deviceBlock.addSingleArrowItem(getString(R.string.Devices_Setting_location))
        deviceRoom.setOnClickListener { view -> onRoomClick(deviceBlock, view) }
        // Starts with DeviceType.UnknownDevice until the collector calls setIcon. A chosen icon is
        // sent to the view model as its strPresent value.
        deviceIcon = deviceBlock.addIconChooseBlock(DeviceType.UnknownDevice) { deviceView ->
            viewModel.setNewIcon(
                deviceView.strPresent,
            )
        }
        // Put a divider between neighbouring items
        val deviceBlockCount = deviceBlock.children.count()
        // Each inserted divider shifts the later items by one, so the offset grows after every
        // insert. For three counted items A, B, C: index 0 inserts at 1, giving A D B C. Index 1
        // inserts at 3, giving A D B D C. Index 2 is the last item and gets no divider.
        var deviceDividerOffset = 1
        deviceBlock.children.forEachIndexed { index, _ ->
            if (index < deviceBlockCount - 1) {
                deviceBlock.addView(DividerCell(layout.context), index + deviceDividerOffset)
                deviceDividerOffset++
            }
        }

        // With no layout transition, the views added below and the visibility changes made by the
        // collector happen without animation.
        layout.layoutTransition = null
        // Binds the first child of the view returned by addCustomLayout as the root of the
        // favourite/hidden cell.
        deviceHiddenFavorite = CellFavoriteHiddenBinding
            .bind(
                layout.addCustomLayout(com.valsavo.client.R.layout.cell_favorite_hidden)
                    .getChildAt(0),
            )
        deviceHiddenFavorite.favoriteLayout.setOnClickListener { view -> onFavoriteClick(view) }
        deviceHiddenFavorite.hideLayout.setOnClickListener { view -> onHideClick(view) }

        // Block with group editing
        val groupBlockTop = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_xxl)
        val groupBlockRight = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_md)
        val groupBlockLeft = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_md)
        val groupBlockBottom = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_xs)
        val groupHeaderStart = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_md)
        val groupHeaderEnd = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_md)
        val groupBlockHeader = if ("".isNotBlank()) {
            BlockHeaderItem(layout.context, 0, groupHeaderStart, groupHeaderEnd, 0, false, false, true).also {
                it.setMainText("")
                layout.addView(it, BlockHeaderItem.params)
            }
        } else {
            null
        }
        val groupBlock = SettingBlockCell(layout.context, groupBlockHeader, false, true)
        val groupBlockParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        groupBlockParams.setMargins(
            groupBlockLeft,
            if ("".isNotEmpty()) {
                AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_xs)
            } else {
                groupBlockTop
            },
            groupBlockRight,
            groupBlockBottom,
        )
        groupBlockParams.marginStart = groupBlockRight
        groupBlockParams.marginEnd = groupBlockLeft
        layout.addView(groupBlock, groupBlockParams)
        editGroup = groupBlock.addSingleArrowItem(getString(R.string.edit_group))
        editGroup.setOnClickListener { view -> onEditGroupClick(view) }
        deviceSettings = groupBlock.addSingleArrowItem(getString(R.string.device_settings))
        deviceSettings.setOnClickListener { view -> onDeviceSettingsClick(view) }
        // The two items here, edit group and device settings, get one divider between them by the
        // same offset rule as the first block.
        val groupBlockCount = groupBlock.children.count()
        var groupDividerOffset = 1
        groupBlock.children.forEachIndexed { index, _ ->
            if (index < groupBlockCount - 1) {
                groupBlock.addView(DividerCell(layout.context), index + groupDividerOffset)
                groupDividerOffset++
            }
        }

        // Block with ungrouping
        val removeBlockTop = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_xxl)
        val removeBlockRight = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_md)
        val removeBlockLeft = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_md)
        val removeBlockBottom = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_xs)
        val removeHeaderStart = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_md)
        val removeHeaderEnd = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_md)
        val removeBlockHeader = if ("".isNotBlank()) {
            BlockHeaderItem(layout.context, 0, removeHeaderStart, removeHeaderEnd, 0, false, false, true).also {
                it.setMainText("")
                layout.addView(it, BlockHeaderItem.params)
            }
        } else {
            null
        }
        val removeBlock = SettingBlockCell(layout.context, removeBlockHeader, false, true)
        val removeBlockParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        removeBlockParams.setMargins(
            removeBlockLeft,
            if ("".isNotEmpty()) {
                AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_xs)
            } else {
                removeBlockTop
            },
            removeBlockRight,
            removeBlockBottom,
        )
        removeBlockParams.marginStart = removeBlockRight
        removeBlockParams.marginEnd = removeBlockLeft
        layout.addView(removeBlock, removeBlockParams)
        // The text uses the theme's error color. Tapping the item only opens a confirmation
        // dialog.
        deviceRemove = removeBlock.addComplexItem(
            getString(R.string.ungroup),
            mainTextColor = ContextCompat.getColor(
                removeBlock.context, com.valsavo.client.theme.R.color.md_theme_light_error,
            ),
        )
        deviceRemove.setOnClickListener { view -> onUngroupClick(view) }
        val removeBlockCount = removeBlock.children.count()
        var removeDividerOffset = 1
        removeBlock.children.forEachIndexed { index, _ ->
            if (index < removeBlockCount - 1) {
                removeBlock.addView(DividerCell(layout.context), index + removeDividerOffset)
                removeDividerOffset++
            }
        }

        // Hidden here and shown again by the first collected state, so the placeholder labels are
        // never visible.
        rootSettings = root
        root.isGone = true
        return root
    }

    private fun onFavoriteClick(view: View) {
        viewModel.favoriteClicked()
    }

    private fun onHideClick(view: View) {
        viewModel.hideClicked()
    }

    private fun onEditGroupClick(view: View) {
        // Launched through groupDevicesLauncher, so a group removed there comes back as result
        // code 37 and closes this screen too.
        groupDevicesLauncher.launch(
            Intent(this, GroupmentDevicesActivity::class.java).putExtra(
                "editingGroupmentKey",
                groupId,
            ),
        )
    }

    private fun onDeviceSettingsClick(view: View) {
        // Started without a result launcher, passing the same groupIdKey extra this activity
        // reads.
        val intent = Intent(this, GroupmentDevicesSettingsActivity::class.java)
        intent.putExtra("groupIdKey", groupId)
        startActivity(intent)
    }

    /**
     * Nothing changes until the positive button is pressed. Cancel just closes the dialog.
     */
    private fun onUngroupClick(view: View) {
        MaterialAlertDialogBuilder(
            this,
            com.valsavo.client.theme.R.style.ThemeOverlay_Application_MaterialAlertDialog,
        )
            .setTitle(R.string.ungroup_dialog_title)
            .setMessage(R.string.ungroup_dialog_message)
            .setPositiveButton(R.string.ungroup) { di, i ->
                onUngroupConfirmed(di, i)
            }
            .setNegativeButton(R.string.button_cancel, null)
            .show()
    }

    private fun onUngroupConfirmed(di: DialogInterface, i: Int) {
        // The lambda given to deleteDevice is what closes the screen, with isDelete=true and
        // result code 1. Whether and when it runs depends on the view model.
        viewModel.deleteDevice(){
            intent.putExtra("isDelete", true)
            setResult(1, intent)
            finish()
        }
    }

    private fun onBackClick(view: View) {
        // Goes through the dispatcher, so the registered callback decides between popping a
        // fragment and finishing.
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onDeviceNameClick(view: View) {
        // The current label text is the starting value. On success the label is updated before the
        // view model is told.
        showRenameDialog(deviceName.secondText) { newName ->
            deviceName.setSecondText(newName)
            viewModel.setNewName(newName)
        }
    }

    private fun onRoomClick(cell: SettingBlockCell, view: View) {
        // Passes the current room label to the rooms screen. Its result comes back through
        // roomsLauncher to handleRoomResult.
        roomsLauncher.launch(RoomsActivity.createIntent(cell.context, deviceRoom.secondText))
    }

    private fun onRenameConfirmed(
        previousDeviceName: String,
        deviceNameEdit: TextInputEditText,
        callback: (String) -> Unit,
        di: DialogInterface,
    ) {
        // Any exception while reading the field yields an empty string, which the next check
        // treats like blank input.
        val newDeviceName = runCatching {
            deviceNameEdit.text.toString().trim { it <= ' ' }
        }.getOrDefault("")
        // Blank input shows a toast and closes the dialog without calling the callback, so the old
        // name stays.
        if (newDeviceName.isEmpty()) {
            Toast.makeText(
                this,
                getString(R.string.settings_project_name_device_no_empty),
                Toast.LENGTH_SHORT,
            ).show()
            di.dismiss()
            return
        }
        // Example: with previous name Lamp, the input "  Lamp " trims to Lamp, which is equal, so
        // the dialog just closes and the view model is not called.
        if (previousDeviceName == newDeviceName) {
            di.dismiss()
            return
        }
        // Writes the trimmed value back into the field before passing it to the callback.
        deviceNameEdit.setText(newDeviceName)
        callback(newDeviceName)
        di.dismiss()
    }
}
