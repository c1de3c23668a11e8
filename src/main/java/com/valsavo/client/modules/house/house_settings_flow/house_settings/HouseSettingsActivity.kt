/*
 * Builds and drives the house settings screen as the view half of an MVP pair.
 * HouseSettingsPresenter is fetched or created in attachPresenter, bound in onResume and unbound
 * in onPause, and calls back into the show and update methods to change item texts and visibility.
 * onCreate starts a coroutine that reads the active house and builds four block cells of clickable
 * items plus a delete-or-leave button, storing each item in a field that later callbacks and
 * coroutines change. Most item clicks go through runWhenConnected, which runs the action when a
 * connection is active and shows a no-internet dialog otherwise. The tariff block follows the
 * active-house flow and shows only the tariff kinds found for that house, re-spacing its dividers
 * after each change.
 */
package com.valsavo.client.modules.house.house_settings_flow.house_settings

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.text.HtmlCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.WhiteLabelConfig
import com.valsavo.client.base.entities_utils.canChangeTSUSettings
import com.valsavo.client.base.entities_utils.isExtendedGuestOrOwner
import com.valsavo.client.base.entities_utils.isOwner
import com.valsavo.client.base.mvp.BaseActivityMvp
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.database.dao.sub.IotDeviceDao
import com.valsavo.client.database.dao.sub.WifiDeviceDao
import com.valsavo.client.database.entities.House
import com.valsavo.client.databinding.ActivityHouseSettingsNewBinding
import com.valsavo.client.databinding.DialogWithTextEditLayout16DpBinding
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.EntitiesEditConstKeys
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.ui.EntitiesEditActivity
import com.valsavo.client.modules.house.house_settings_flow.guests_screen.GuestsActivity
import com.valsavo.client.modules.house.house_settings_flow.invite_screens.SharingActivity
import com.valsavo.client.modules.house.house_settings_flow.push_settings.list_device.ListDevicePushSettingsActivity
import com.valsavo.client.modules.house.sms.SmsInformActivity
import com.valsavo.client.modules.house.tariffs.TariffSettingsFragment
import com.valsavo.client.modules.settings.cc.ControlCenterSettingsFragment
import com.valsavo.client.repositories.subscription.startWithActiveConnection
import com.valsavo.client.strings.R
import com.valsavo.client.ui.BlockHeaderItem
import com.valsavo.client.ui.ComplexItem
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.SwitchItem
import com.valsavo.client.ui.addComplexItem
import com.valsavo.client.ui.addCustomLayout
import com.valsavo.client.ui.addSwitchItem
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.connection.NetworkStatusTracker
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

/**
 * Implements HouseSettingsView, so the presenter reaches the screen only through these overrides,
 * plus getContext, which returns the activity itself.
 */
class HouseSettingsActivity : BaseActivityMvp(), HouseSettingsView {
    companion object {
        const val TAG = "HouseSettingsActivity"
    }

    private val binding: ActivityHouseSettingsNewBinding by viewBinding(CreateMethod.INFLATE)
    override fun getPresenter(): HouseSettingsPresenter = presenter
    /**
     * Assigned in attachPresenter and read by every click handler and lifecycle method, so it must
     * be set before onResume calls bind.
     */
    private lateinit var presenter: HouseSettingsPresenter
        private set
    /**
     * Internal rather than private, so other code in the same module can use these DAOs through
     * the activity.
     */
    internal val wifiDeviceDao: WifiDeviceDao by Di.inject()
    internal val iotDeviceDao: IotDeviceDao by Di.inject()
    private val networkStatusTracker: NetworkStatusTracker by Di.inject()

    // SettingBlockCell 1
    private lateinit var itemHouseName: ComplexItem
    /**
     * Nullable, unlike the other items, so updateAutoUpdateSettings can run safely before
     * initLayoutView has created the switch; the call is then just skipped.
     */
    private var itemAutoUpdate: SwitchItem? = null
    /**
     * These lateinit items are set only while initLayoutView builds the layout, and that happens
     * inside a coroutine. Any show or update callback that touches one before then, or after
     * initLayoutView returned early with no active house, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var itemUTC: ComplexItem
    private lateinit var itemGeo: ComplexItem
    private lateinit var itemInvites: ComplexItem
    private lateinit var itemGuests: ComplexItem

    //SettingBlockCell 2
    private lateinit var itemPushes: ComplexItem
    private lateinit var itemSmsNotification: ComplexItem
    private lateinit var alertsBlockCell: SettingBlockCell

    //SettingBlockCell 3
    private lateinit var itemDevicesHidden: ComplexItem
    private lateinit var itemFavorite: ComplexItem
    private lateinit var itemGroups: ComplexItem

    //SettingBlockCell 4
    private lateinit var tariffsBlockCell: SettingBlockCell
    private lateinit var itemHeat: ComplexItem
    private lateinit var itemElectricity: ComplexItem
    private lateinit var itemWater: ComplexItem

    /**
     * Set to the container once all blocks and the bottom button have been added.
     */
    private var settingsContainer: ViewGroup? = null

    /**
     * One flag per tariff kind. fillTariffsBlockIfNeed shows the whole tariff block when any flag
     * is true and shows each item only for its own flag.
     */
    data class AvailableTariffs(
        val hasElectroDevices: Boolean,
        val hasHeatDevices: Boolean,
        val hasWaterDevices: Boolean
    )

    /**
     * Reuses the presenter kept in PresentersStorage under this view's viewId and creates a fresh
     * HouseSettingsPresenter only when none is stored. The !! requires viewId to be set by the
     * time this runs, and the cast requires any stored presenter to be a HouseSettingsPresenter.
     */
    override fun attachPresenter() {
        val presenter = PresentersStorage.getPresenter(viewId!!)
        this.presenter = if (presenter == null) HouseSettingsPresenter() else presenter as HouseSettingsPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupToolbar()
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        // The layout is built in a coroutine because initLayoutView suspends on the house lookups,
        // so the item fields are filled only after that coroutine gets to them.
        lifecycleScope.launch(Dispatchers.Main) {
            initLayoutView()
        }
    }

    override fun onPause() {
        super.onPause()
        // Any exception thrown by unbind is swallowed here, so pausing never crashes. Binding in
        // onResume and unbinding here means the presenter talks to the view only while the screen
        // is in the foreground.
        runCatching { presenter.unbind() }
    }

    override fun onResume() {
        super.onResume()
        presenter.bind(this)
    }

    /**
     * Shows a rename dialog prefilled with the current name. It calls the presenter only when the
     * trimmed input is non-empty and differs from houseName.
     */
    override fun openEditHouseNameDialog(houseName: String) {
        val builder = DialogWithTextEditLayout16DpBinding.bind(
            LayoutInflater
                .from(this)
                .inflate(com.valsavo.client.R.layout.dialog_with_text_edit_layout_16_dp, null)
        )

        builder.dialogTitle.setText(getString(R.string.home_setting_name_header))
        builder.dialogText.setText(getString(R.string.edit_title_house_description))
        // Caps input at 55 characters, including the prefilled name when it is longer.
        builder.dialogEditText.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(55)))
        builder.dialogEditText.setText(houseName)
        val dialog = MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
            .setView(builder.getRoot())
            .setNegativeButton(com.valsavo.client.ui.R.string.common_cancel, null)
            .setPositiveButton(com.valsavo.client.ui.R.string.common_save) { dial, _ ->
                val currentText = runCatching {
                    // Drops leading and trailing characters at or below space, which covers
                    // whitespace and control characters. For example, "  Dacha " becomes "Dacha",
                    // and a failure while reading the text falls back to the empty case.
                    builder.dialogEditText.getText().toString().trim { it <= ' ' }
                }.getOrDefault("")
                // An empty result shows a toast, but the dialog is still dismissed below and the
                // name stays unchanged.
                if (currentText.isEmpty()) {
                    Toast.makeText(
                        this@HouseSettingsActivity,
                        getString(R.string.house_name_null_alert),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // Saving an unchanged name, such as "Home" against "Home", makes no presenter
                    // call.
                    if (houseName != currentText) {
                        presenter.updateHouseName(currentText)
                    }
                }
                dial.dismiss()
            }.create()
        dialog.show()
        // The button margin is set only after show(), because the dialog creates its button views
        // when it is shown.
        val pb = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        // The cast needs the positive button's parent to use LinearLayout.LayoutParams; any other
        // parent would throw a ClassCastException here.
        val params = pb.getLayoutParams() as LinearLayout.LayoutParams
        params.setMarginEnd(with(AndroidUtils) { this@HouseSettingsActivity.px(com.valsavo.client.theme.R.dimen.spacing_md) })
        pb.setLayoutParams(params)
    }

    /**
     * When isReady is false, only a function-unavailable toast appears. When it is true, the
     * control-center fragment opens only if the active house allows TSU settings changes, and
     * otherwise nothing happens.
     */
    override fun openSettings(isReady: Boolean) {
        if (isReady) {
            lifecycleScope.launch {
                if (houseManager.requireActiveHouse().canChangeTSUSettings()) {
                    ControlCenterSettingsFragment.newInstance()
                        .show(supportFragmentManager, "ControlCenterSettingsFragment")
                }
            }
        } else {
            AndroidUtils.toastFunctionUnavailable(this).show()
        }
    }

    override fun openSharingScreen() {
        val intent = Intent(this, SharingActivity::class.java).apply {
            // SharingActivity receives the "inviteList" action string as its intent action.
            action = "inviteList"
        }
        this.startActivity(intent)
    }

    /**
     * This toggles the whole alerts block. showPushes toggles only the push item.
     */
    override fun showAlerts(show: Boolean) {
        alertsBlockCell.isVisible = show
    }

    override fun showError(errorTitle: String) {
        Toast.makeText(this, errorTitle, Toast.LENGTH_SHORT).show()
    }

    override fun showGuests(show: Boolean) {
        // When the build flag is off, the call is ignored, so the guests item stays hidden as
        // initLayoutView left it.
        if (WhiteLabelConfig.isInviteAndGuestAvailableForBuild) {
            itemGuests.isVisible = show
        }
    }

    override fun showHideSettings(show: Boolean) {
        itemDevicesHidden.isVisible = show
    }

    override fun showInvites(show: Boolean) {
        if (WhiteLabelConfig.isInviteAndGuestAvailableForBuild) {
            itemInvites.isVisible = show
        }
    }

    /**
     * A null location shows the not-chosen text instead of an empty line.
     */
    override fun showLocation(currentLocationString: String?) {
        itemGeo.setSecondText(currentLocationString ?: getString(R.string.not_choosed))
    }

    override fun showPushes(show: Boolean) {
        itemPushes.isVisible = show
    }

    override fun showSmsNotifications(show: Boolean) {
        itemSmsNotification.isVisible = show
    }

    override fun showUTC(name: String) {
        itemUTC.setSecondText(name)
    }

    override fun updateAutoUpdateSettings(isEnable: Boolean) {
        itemAutoUpdate?.checked = isEnable
    }

    override fun updateHouseName(houseName: String) {
        itemHouseName.setSecondText(houseName)
    }

    override fun getContext(): Context {
        return this
    }

    override fun hasFlatModalWindowMode(): Boolean = true

    override fun hasModalWindowMode(): Boolean = true

    override fun showLoading(loading: Boolean) {
    }

    override fun getOnBackPressedCallback(): OnBackPressedCallback = onBackPressedCallback
    /**
     * Always enabled. Back first pops fragments from the support back stack one at a time and
     * finishes the activity only when the stack is empty.
     */
    private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // True when no fragment transactions are on the back stack, so the two when branches
            // cover every case.
            val tagTransaction = supportFragmentManager.backStackEntryCount == 0
            when {
                tagTransaction -> finish()
                !tagTransaction -> supportFragmentManager.popBackStack()
            }
        }
    }

    /** API **/
    private fun setupToolbar() = with(binding) {
        // The toolbar's navigation button finishes the activity at once, even with fragments on
        // the back stack, unlike the system back handling below.
        toolbar.setNavigationOnClickListener { finish() }
    }

    // The IoT device tariff ids and Wi-Fi log lists this once read exist in no DAO or entity of the
    // tree; the split part availableTariffs (IoT meter lists and the house's Wi-Fi devices) answers.
    suspend fun getAvailableTariffs(houseIdV5: String?): AvailableTariffs =
        withContext(dispatcherIO) { availableTariffs(houseIdV5.orEmpty()) }

    /**
     * Builds the whole settings layout for the active house. Access flags are read once here, so
     * arrows, click handling and switch enablement reflect the house as it was at build time.
     */
    private suspend fun initLayoutView() {
        // With no active house, nothing is built and the lateinit item fields stay unset.
        val house = houseManager.getActiveHouse() ?: return
        // Extended guests and owners may rename the house, toggle auto-update, and open the
        // timezone and location screens; for other users these items show no arrow and ignore
        // clicks.
        val isFullAccess = house.isExtendedGuestOrOwner()
        val isRemoteAvailable = house.isOwner()
        val container = binding.houseSettingsContainer
        with(container) {
            // The settings layout is appended after any views the container already holds.
            SettingLayout(context).also { sL ->
                addView(sL, childCount, SettingLayout.params)

                //SettingBlockCell 1
                sL.addBlockCell(getString(R.string.settings_main_parameters), {
                    addComplexItem(
                        context.getString(com.valsavo.client.strings.R.string.home_setting_name_header),
                        context.getString(com.valsavo.client.strings.R.string.my_house),
                        rightIcon = if (isFullAccess) R.drawable.ic_next else -1
                    ).also { itemHouseName = it }
                    // The click does nothing without full access, which matches the missing arrow;
                    // with access, the presenter runs the rename flow only when connected.
                    itemHouseName.setOnClickListener {
                        if (isFullAccess) {
                            runWhenConnected(
                                success = { presenter.houseNameClicked() },
                                error = { showError() }
                            )
                        }
                    }

                    // The auto-update switch's change listener receives the button and its new
                    // checked state.
                    addSwitchItem(
                        context.getString(com.valsavo.client.strings.R.string.auto_updating),
                    ) { button, isChecked ->
                        if (button != null && button.isPressed) {
                            // Only user presses act, so setting checked from
                            // updateAutoUpdateSettings does not send the value back to the
                            // presenter. Without a connection, the switch is flipped back to its
                            // previous state before the error dialog shows.
                            runWhenConnected(
                                success = {
                                    if (isChecked) {
                                        presenter.updateAutoUpdateEnable(true)
                                    } else {
                                        presenter.updateAutoUpdateEnable(false)
                                    }
                                },
                                error = {
                                    button.isChecked = !isChecked
                                    showError()
                                }
                            )
                        }
                    }.apply {
                        // Without full access the switch is disabled, while the presenter can
                        // still set its checked state.
                        setSwitchEnabled(isFullAccess)
                    }.also { itemAutoUpdate = it }

                    addComplexItem(
                        getString(com.valsavo.client.strings.R.string.settings_timezone_title),
                        "Москва",
                        rightIcon = if (isFullAccess) R.drawable.ic_next else -1
                    ).also { itemUTC = it }
                    itemUTC.setOnClickListener {
                        if (isFullAccess)
                            // A HouseSettingsOpenTimeZone built with this activity is passed
                            // directly as the success action. The second text set above is
                            // replaced whenever the presenter calls showUTC.
                            runWhenConnected(
                                success = HouseSettingsOpenTimeZone(this@HouseSettingsActivity),
                                error = { showError() }
                            )
                    }

                    // The location text comes from the presenter at build time and is set again
                    // after the blocks are built and on each showLocation call.
                    addComplexItem(
                        getString(com.valsavo.client.strings.R.string.geolocation),
                        presenter.getCurrentLocationString()
                            ?: getString(com.valsavo.client.strings.R.string.not_choosed),
                        isDouble = true,
                        rightIcon = if (isFullAccess) R.drawable.ic_next else -1
                    ).also { itemGeo = it }
                    itemGeo.setOnClickListener {
                        if (isFullAccess) {
                            runWhenConnected(
                                success = HouseSettingsOpenHomeLocation(this@HouseSettingsActivity),
                                error = { showError() }
                            )
                        }
                    }

                    // Unlike the first items, invites and guests always show an arrow and act on
                    // click for any access level, subject to the connection check.
                    addComplexItem(
                        context.getString(com.valsavo.client.strings.R.string.home_share_header),
                        rightIcon = R.drawable.ic_next
                    ).also { itemInvites = it }
                    itemInvites.setOnClickListener {
                        runWhenConnected(
                            success = { presenter.invitesClicked() },
                            error = { showError() }
                        )
                    }

                    addComplexItem(
                        context.getString(com.valsavo.client.strings.R.string.home_setting_guest_list),
                        context.getString(com.valsavo.client.strings.R.string.home_setting_guest_list_note),
                        rightIcon = R.drawable.ic_next
                    ).also { itemGuests = it }
                    itemGuests.setOnClickListener {
                        runWhenConnected(
                            success = { openGuests() },
                            error = { showError() }
                        )
                    }
                })

                // SettingBlockCell 2
                sL.addBlockCell(
                    getString(com.valsavo.client.strings.R.string.alerts),
                ) {

                    // Only the push item is toggled by showPushes, while showAlerts hides this
                    // whole block cell, which is kept in alertsBlockCell.
                    addComplexItem(
                        context.getString(com.valsavo.client.strings.R.string.push_notic),
                        rightIcon = R.drawable.ic_next
                    ).also { itemPushes = it }.setOnClickListener {
                        runWhenConnected(
                            success = { openPushSettings() },
                            error = { showError() }
                        )
                    }

                    addComplexItem(
                        context.getString(com.valsavo.client.strings.R.string.sms_notifications),
                        rightIcon = R.drawable.ic_next
                    ).also { itemSmsNotification = it }
                    itemSmsNotification.setOnClickListener {
                        runWhenConnected(
                            success = { openSmsInform() },
                            error = { showError() }
                        )
                    }
                }.also { alertsBlockCell = it }

                //SettingBlockCell 3
                sL.addBlockCell(
                    getString(R.string.look_and_group),
                ) {
                    // Each of these three items opens EntitiesEditActivity with a different
                    // EditType.
                    addComplexItem(
                        getString(com.valsavo.client.strings.R.string.hidden),
                        rightIcon = R.drawable.ic_next
                    ).also { itemDevicesHidden = it }
                    itemDevicesHidden.setOnClickListener {
                        runWhenConnected(
                            success = { openEntitiesEdit(EntitiesEditConstKeys.EditType.HIDE) },
                            error = { showError() }
                        )
                    }

                    addComplexItem(
                        getString(com.valsavo.client.strings.R.string.favorites),
                        rightIcon = R.drawable.ic_next
                    ).also { itemFavorite = it }.setOnClickListener {
                        runWhenConnected(
                            success = { openEntitiesEdit(EntitiesEditConstKeys.EditType.FAVORITES) },
                            error = { showError() }
                        )
                    }

                    addComplexItem(
                        getString(com.valsavo.client.strings.R.string.groups),
                        rightIcon = R.drawable.ic_next
                    ).also { itemGroups = it }.setOnClickListener {
                        runWhenConnected(
                            success = { openEntitiesEdit(EntitiesEditConstKeys.EditType.GROUPS) },
                            error = { showError() }
                        )
                    }
                }.apply {
                    // The whole look-and-groups block is hidden for houses with limited access,
                    // whatever the favorites check below decides.
                    this.isVisible = !houseManager.requireActiveHouse().hasLimitedAccess()
                }

                //SettingBlockCell 4
                sL.addBlockCell(
                    sL.resources.getString(com.valsavo.client.strings.R.string.title_tariffs),
                ) {
                    addComplexItem(
                        getString(com.valsavo.client.strings.R.string.tariffs_еlectricity),
                        rightIcon = R.drawable.ic_next
                    ).also { itemElectricity = it }.setOnClickListener {
                        runWhenConnected(
                            success = { openElectricitySettings() },
                            error = { showError() }
                        )
                    }

                    addComplexItem(
                        getString(com.valsavo.client.strings.R.string.tariffs_heat_energy),
                        rightIcon = R.drawable.ic_next
                    ).also { itemHeat = it }.setOnClickListener {
                        runWhenConnected(
                            success = { openHeatTariffSettings() },
                            error = { showError() }
                        )
                    }

                    addComplexItem(
                        getString(com.valsavo.client.strings.R.string.tariffs_water_supply),
                        rightIcon = R.drawable.ic_next
                    ).also { itemWater = it }.setOnClickListener {
                        runWhenConnected(
                            success = { openWaterTariffSettings() },
                            error = { showError() }
                        )
                    }
                }.also {
                    tariffsBlockCell = it
                    // Hidden until the first house emission has been checked, so a house with no
                    // tariff devices never shows an empty tariff block.
                    it.isVisible = false
                    // Starts observing the active house; from then on this block's visibility and
                    // dividers follow each house change.
                    fillTariffsBlockIfNeed(sL)
                }

                // Adds the bottom button. Its label is chosen in a separate coroutine, delete for
                // owners and leave for guests, while the click handler is attached right away.
                sL.addCustomLayout(com.valsavo.client.R.layout.view_button_red_outline).also { clo ->
                    lifecycleScope.launch {
                        val isOwner = houseManager.requireActiveHouse().isOwner()
                        (clo.getChildAt(0) as? TextView)?.text = sL.context.getString(
                            if (isOwner) R.string.home_setting_del else R.string.home_setting_guest_exit
                        )
                    }
                    // The same dialog serves owners and guests; showDeleteDialog picks the owner
                    // or guest wording itself.
                    clo.getChildAt(0).setOnClickListener {
                        showDeleteDialog()
                    }
                }
                settingsContainer = this
            }
        }
        // Favorites appear only for extended guests and owners; the other items of block three
        // stay governed by the block's own visibility.
        itemFavorite.isVisible = needShowAddToFavorite()
        itemGuests.setSecondText(resources.getString(R.string.home_setting_guest_list_note))
        itemGeo.setSecondText(presenter.getCurrentLocationString() ?: getString(R.string.not_choosed))
        itemGeo.isVisible = true
        itemHouseName.setSecondText(houseManager.requireActiveHouse().name)
        // When the build has invites and guests disabled, both items are hidden here. showGuests
        // and showInvites then do nothing, so they stay hidden.
        if (!WhiteLabelConfig.isInviteAndGuestAvailableForBuild) {
            itemGuests.isVisible = false
        }
        if (!WhiteLabelConfig.isInviteAndGuestAvailableForBuild) {
            itemInvites.isVisible = false
        }
    }

    // Adds an optional header and a block cell to the layout, fills it and separates its items with dividers
    private inline fun SettingLayout.addBlockCell(
        title: String,
        fill: SettingBlockCell.() -> Unit
    ): SettingBlockCell {
        // Sizes are converted from theme dimensions through the application context, so they do
        // not depend on this SettingLayout's context.
        val spacingXxl = with(AndroidUtils) { ValsavoApplication.context.px(com.valsavo.client.theme.R.dimen.spacing_xxl) }
        val marginStart = with(AndroidUtils) { ValsavoApplication.context.px(com.valsavo.client.theme.R.dimen.spacing_md) }
        val marginEnd = with(AndroidUtils) { ValsavoApplication.context.px(com.valsavo.client.theme.R.dimen.spacing_md) }
        val marginBottom = with(AndroidUtils) { ValsavoApplication.context.px(com.valsavo.client.theme.R.dimen.spacing_xs) }
        val headerStart = with(AndroidUtils) { ValsavoApplication.context.px(com.valsavo.client.theme.R.dimen.spacing_md) }
        val headerEnd = with(AndroidUtils) { ValsavoApplication.context.px(com.valsavo.client.theme.R.dimen.spacing_md) }
        // A header view is added only for a non-blank title, and it goes before the cell so it
        // sits above it; the cell also gets a reference to the header.
        val header = if (!title.isBlank()) {
            BlockHeaderItem(context, 0, headerStart, headerEnd, 0, false, false, true).also {
                it.setMainText(title)
                addView(it, BlockHeaderItem.params)
            }
        } else {
            null
        }
        val cell = SettingBlockCell(context, header, false, true)
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // Top margin is the small xs spacing under a header and the large xxl spacing when
            // there is no title.
            setMargins(
                marginEnd,
                if (title.isNotEmpty()) {
                    with(AndroidUtils) { ValsavoApplication.context.px(com.valsavo.client.theme.R.dimen.spacing_xs) }
                } else {
                    spacingXxl
                },
                marginStart,
                marginBottom
            )
            // Start and end margins are set again as relative margins so they follow layout
            // direction; both use the md spacing.
            setMarginStart(marginStart)
            setMarginEnd(marginEnd)
        }
        addView(cell, params)
        // The block's items are added here, before dividers, so the divider pass below sees only
        // items.
        cell.fill()
        // Count is taken before any divider is added, and a divider goes after every item except
        // the last. With items A, B, C (count 3): index 0 inserts at 1, giving A D B C; index 1,
        // now the divider, inserts at 1 + 2 = 3, giving A D B D C; index 2 fails 2 < 2. An empty
        // or single-item cell gets no dividers.
        val count = cell.children.count()
        var offset = 1
        cell.children.forEachIndexed { index, _ ->
            if (index < count - 1) {
                cell.addView(DividerCell(context), index + offset)
                offset++
            }
        }
        return cell
    }

    /**
     * Same rule as isFullAccess in initLayoutView, but it reads the active house again when
     * called.
     */
    private suspend fun needShowAddToFavorite(): Boolean =
        houseManager.requireActiveHouse().isExtendedGuestOrOwner()

    /**
     * Every guarded click passes through here, so the connection check for all of them lives in
     * startWithActiveConnection.
     */
    private fun runWhenConnected(success: () -> Unit, error: () -> Unit) {
        startWithActiveConnection(success, error)
    }

    private fun fillTariffsBlockIfNeed(layout: SettingLayout) {
        // Tied to lifecycleScope, so collection stops when the activity is destroyed.
        lifecycleScope.launch {
            // Collects while the activity is at least CREATED and restarts collection if it drops
            // below that and comes back.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // distinctUntilChanged skips repeated equal house values, so the device queries
                // run only when the emitted house changes; a null house still runs the check.
                houseManager.getActiveHouseFlow().distinctUntilChanged().collect { house ->
                    val available = getAvailableTariffs(house?.houseIdV5)
                    // The block is shown when any kind is available. For example, electricity-only
                    // devices show the block with just the electricity item.
                    tariffsBlockCell.isVisible = available.hasElectroDevices ||
                        available.hasHeatDevices || available.hasWaterDevices
                    if (available.hasElectroDevices) {
                        itemElectricity.isVisible = true
                    } else {
                        itemElectricity.isVisible = false
                    }
                    if (available.hasHeatDevices) {
                        itemHeat.isVisible = true
                    } else {
                        itemHeat.isVisible = false
                    }
                    if (available.hasWaterDevices) {
                        itemWater.isVisible = true
                    } else {
                        itemWater.isVisible = false
                    }
                    // The dividers placed by addBlockCell are shown only between visible items.
                    updateTariffDividers()
                }
            }
        }.invokeOnCompletion { }
    }

    private fun updateTariffDividers() {
        var pending: View? = null
        var seenItem = false
        // All dividers are hidden first. A divider becomes pending only after a visible item and
        // is shown when another visible item follows, so dividers never lead, trail or pair up.
        // For E, D1, H, D2, W with H hidden: E marks seenItem, D1 then D2 become pending, and W
        // shows D2, giving E, D2, W.
        for (child in tariffsBlockCell.children) {
            if (child is DividerCell) {
                child.isVisible = false
                if (seenItem) pending = child
            } else if (child.isVisible) {
                pending?.isVisible = true
                pending = null
                seenItem = true
            }
        }
    }

    /** API **/

    /** View **/
    fun openEntitiesEdit(editType: EntitiesEditConstKeys.EditType) {
        // The connection is checked again at launch, and the error dialog shows if it is gone.
        if (networkStatusTracker.checkActiveConnection()) {
            Intent(this, EntitiesEditActivity::class.java).apply {
                // The edit type enum is passed under "EDIT_TYPE_KEY" for EntitiesEditActivity.
                this.putExtra("EDIT_TYPE_KEY", editType)
            }.also { startActivity(it) }
        } else {
            showError()
        }
    }

    fun openElectricitySettings() {
        showTariffSettings("TariffElectricitySettingsFragment")
    }

    fun openHeatTariffSettings() {
        showTariffSettings("TariffHeatSettingsFragment")
    }

    fun openWaterTariffSettings() {
        showTariffSettings("TariffWaterSettingsFragment")
    }

    /**
     * All three tariff kinds use the same fragment class and tag and differ only in the tariff
     * type string passed to withTariffType.
     */
    private fun showTariffSettings(tariffType: String) {
        TariffSettingsFragment
            .withTariffType(tariffType)
            .show(
                supportFragmentManager,
                "TariffSettingsFragment"
            )
    }

    fun openGuests() {
        // context here is getContext(), which returns this activity.
        startActivity(Intent(context, GuestsActivity::class.java))
    }

    fun openSmsInform() {
        startActivity(SmsInformActivity.newIntent(this))
    }

    fun openPushSettings() {
        startActivity(Intent(this, ListDevicePushSettingsActivity::class.java))
    }

    /**
     * The no-argument error shows a no-internet dialog and is the error path of every
     * connection-guarded click; showError(String) shows a toast instead.
     */
    fun showError() {
        MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
            .setTitle(R.string.no_internet)
            .setPositiveButton(R.string.common_ok, null)
            .create()
            .show()
    }

    /** Dialogs **/
    private fun showDeleteDialog() {
        // Runs in a coroutine because reading the active house suspends; name, id and owner status
        // are each read from requireActiveHouse.
        lifecycleScope.launch {
            val name = houseManager.requireActiveHouse().name
            val id = houseManager.requireActiveHouse().id
            // The name is HTML-escaped before it goes into the message, so characters in it stay
            // text when the message is parsed as HTML below.
            val safeName = TextUtils.htmlEncode("$name")
            val message = if (houseManager.requireActiveHouse().isOwner()) {
                getString(R.string.home_setting_del_alert, safeName)
            } else {
                getString(R.string.home_setting_guest_exit_alert, safeName)
            }
            // Bolds the quoted name only when the formatted message contains it in double quotes;
            // otherwise the text is unchanged. For example, name A&B becomes A&amp;B, Delete
            // "A&amp;B"? becomes Delete <b>"A&amp;B"</b>?, and the dialog renders Delete with a
            // bold "A&B".
            val styledMessage =
                Html.fromHtml(message.replace("\"$safeName\"", "<b>\"$safeName\"</b>"))
            val dialog = MaterialAlertDialogBuilder(this@HouseSettingsActivity)
                .setTitle(R.string.home_setting_del)
                .setMessage(styledMessage)
                .setPositiveButton(R.string.common_ok) { d, _ ->
                    d.dismiss()
                    // The id captured when the dialog was built is deleted, and showDialogDeleted
                    // is passed as the presenter's callback with a House.
                    presenter.deleteHouse(id) { showDialogDeleted(it) }
                }
                .setNegativeButton(com.valsavo.client.ui.R.string.common_cancel, null)
                .create()
            dialog.show()
        }
    }

    /**
     * Shows the escaped house name followed by a clickable link line; both the OK button and the
     * link finish the activity.
     */
    fun showDialogDeleted(house: House) {
        val dialog = MaterialAlertDialogBuilder(this@HouseSettingsActivity)
            .setPositiveButton(R.string.common_ok) { d, _ ->
                finish()
                d.dismiss()
            }
            .create()
        // The span's click closes this screen and its dialog, just like the OK button.
        val spannableLink = object : ClickableSpan() {
            override fun onClick(textView: View) {
                finish()
                dialog.dismiss()
            }
        }
        val link = getString(R.string.home_setting_owner_del_done_link)
        val linkedString = SpannableString(link).apply {
            // The span covers the whole link string, from index 0 to its length.
            setSpan(spannableLink, 0, link.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        lifecycleScope.launch {
            // The nullable house name becomes empty before escaping, and the legacy HTML mode
            // turns the resource's markup into styled text.
            val messageText = getString(R.string.home_setting_del_done_text, TextUtils.htmlEncode(house.name.orEmpty()))
            val text = HtmlCompat.fromHtml(messageText, HtmlCompat.FROM_HTML_MODE_LEGACY)
            dialog.setMessage(SpannableStringBuilder(text).apply {
                append(linkedString)
            })
            dialog.show()
            // The movement method is set only after show(), because the message view exists from
            // then on. Without it, taps on the ClickableSpan would not be handled.
            dialog.findViewById<TextView?>(android.R.id.message)?.movementMethod =
                LinkMovementMethod.getInstance()
        }
    }
}
