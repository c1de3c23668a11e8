/*
 * Shows and changes a controller's Wi-Fi setup: the networks it can join as a client, and its own
 * access point's name, password, encryption and hidden flag. Every request goes through the
 * injected ControlCenterManager, and answers come back through the listener interfaces this
 * activity implements, which are attached in onResume and detached in onPause. Most answers end in
 * a getWifiStatus call, whose response redraws the header, the AP rows and the adapter's
 * connecting marker. With FROM_ADDING_KEY set, only the network list is shown, and after a pick
 * the screen waits up to 60 seconds for the controller to reappear before opening MainActivity or
 * a failure view.
 */
package com.valsavo.client.modules.control_center

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.text.InputType
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.CompoundButton
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.Coil
import coil.request.ImageRequest
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.databinding.DialogWifiConnectBinding
import com.valsavo.client.databinding.DialogWithEditTextBinding
import com.valsavo.client.databinding.ValsavoSettingsWifiBinding
import com.valsavo.client.modules.add_device.cam.utils.WifiUtils
import com.valsavo.client.modules.control_center.controlCenterAdding.IntroAddingCCChoose
import com.valsavo.client.modules.control_center.controllerConnectionManager.ControllerConnectionManager
import com.valsavo.client.modules.control_center.controllerLink.ControlCenterChangeApCallBack
import com.valsavo.client.modules.control_center.controllerLink.ControllerLinkBack
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.theme.ThemeColorsRepository
import com.valsavo.client.ui.view.WrapContentLinearLayoutManager
import com.valsavo.client.ui.view.lineartimer.LinearTimer
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.OnItemClickListener
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.utils.coroutines.tickerFlow
import com.valsavo.libnetjv.wrapers.ControllerAvailability
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.inject
import valsavo.tag.functional.ChangeApSettingResponse
import valsavo.tag.functional.ConnectToWifiNetwork
import valsavo.tag.functional.ConnectToWifiNetworkResponse
import valsavo.tag.functional.EnableWifiResponse
import valsavo.tag.functional.ListWifiNetworkResponse
import valsavo.tag.functional.SwitchToApModeResponse
import valsavo.tag.functional.WifiEncryptionType
import valsavo.tag.functional.WifiNetwork
import valsavo.tag.functional.WifiStatus
import valsavo.tag.functional.WifiStatusResponse
import timber.log.Timber
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.theme.R as ThemeR

/**
 * Each implemented listener receives one kind of controller response. View.OnClickListener handles
 * the header AP-mode click, TimerListener drives the countdown text, and OnItemClickListener
 * handles taps on network rows.
 */
class ValsavoSettingsWiFi : BaseActivity(), ControllerLinkBack.OnGetWifiStatusListener,
                            ControllerLinkBack.OnListWifiNetworkListener,
                            ControllerLinkBack.OnConnectToWifiNetworkListener, ControllerLinkBack.OnSwitchToAppModeListener,
                            ControlCenterChangeApCallBack.OnEnableWifiListener,
                            ControlCenterChangeApCallBack.OnChangeApSettingsListener,
                            View.OnClickListener, LinearTimer.TimerListener, OnItemClickListener,
                            ControllerConnectionManager.IOnControllerConnectionStatus {

    companion object {

        /**
         * Shortest AP password the password dialog accepts. With the limit of 15 below, lengths 8
         * to 15 pass, so 7 or 16 characters are rejected with a toast.
         */
        private const val MIN_CHARACTERS_AP_PASS = 8
        /**
         * Upper bound shared by the AP name and password dialogs; a name may be 1 to 15
         * characters.
         */
        private const val MAX_CHARACTERS_AP_NAME_OR_PASS = 15
        /**
         * Intent extra that switches the screen into the adding flow; onCreate reads it once, with
         * false as the default.
         */
        const val FROM_ADDING_KEY: String = "fromAddingKey"
    }

    private val binding: ValsavoSettingsWifiBinding by viewBinding(CreateMethod.INFLATE)

    /**
     * QR_STRING extra, kept only to pass it back to IntroAddingCCChoose when the user retries.
     */
    private var qrString: String? = null
    /**
     * Resolved lazily through Di on first access. Every request and every listener slot below goes
     * through this one manager.
     */
    private val controlCenterLazy by Di.inject<ControlCenterManager>()
    private val controlCenterManager
        get() = controlCenterLazy
    /**
     * Holds the pending list-retry coroutine, so a new failure replaces it and onDestroy can
     * cancel it.
     */
    private var coroutineJob: Job? = null

    private var fromAdding: Boolean = false
    private var wifiAdapter: WifiSettingsAdapter? = null

    /**
     * SSID of the last network tapped or offered a password dialog; it is also shown in the
     * waiting text.
     */
    private var selectedSsid: String? = null

    /**
     * Set to true after a NONE availability, so the next known status is handled as a restore.
     */
    private var connectionLost: Boolean = false

    /**
     * Id of the view currently shown among llMain, showConnect and showNeUdalos; switchView uses
     * it to skip a switch to the view already shown.
     */
    private var currentViewId: Int = 0

    /**
     * True once the network list is shown. Status responses then keep the list visible and request
     * it again.
     */
    private var wifiListMode: Boolean = false
    /**
     * Set only after a network is chosen in the adding flow; until then, controller status changes
     * do not trigger navigation.
     */
    private var waitingForController: Boolean = false

    /**
     * 60-second countdown shown while the adding flow waits for the controller.
     */
    private var linearTimer: LinearTimer? = null

    /**
     * Carries the delayed failure switch posted by connectToNetwork. All its callbacks are removed
     * on success and in onDestroy.
     */
    private val failureHandler = Handler()

    override fun animationComplete() {

    }

    /**
     * Header AP-mode click. A demo project only gets a toast. Otherwise the progress stays visible
     * until onGetWifiStatusResponse hides it, or until onSwitchToAppModeResponse hides it on
     * failure.
     */
    override fun onClick(v: View) {

        if (controlCenterManager.project.isDemo) {

            AndroidUtils.toastDemoStand(this).show()
        }
        else {

            binding.layoutMainHeader.progressAP.visibility = View.VISIBLE
            controlCenterManager.switchToAppMode()
        }
    }

    override fun onChangeApSettingsListener(response: ChangeApSettingResponse) {

        // Success refreshes the status, whose response redraws the AP rows and hides the progress.
        // Failure inserts the response error into the cc_error format string.
        if (response.status) {

            controlCenterManager.getWifiStatus()
        }
        else {

            val contentView = findViewById<View>(R.id.content)
            val errorText = getString(StringsR.string.cc_error)
            val errorMessage = String.format(Locale.US, errorText, response.error)
            Snackbar.make(contentView, errorMessage, Snackbar.LENGTH_LONG)
                    .show()
        }
    }

    override fun onConnectToWifiNetworkResponse(response: ConnectToWifiNetworkResponse) {

        // The status is requested either way, and its response also clears the connecting marker.
        // On failure the marker is cleared here at once, so the adapter drops it before that
        // response arrives.
        controlCenterManager.getWifiStatus()
        if (!response.isStatus) {

            wifiAdapter!!.setConnectingWifi(null)
            wifiAdapter!!.update()
            Toast.makeText(this, getString(StringsR.string.incorrect_password), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onControllerConnectionStatus(availability: ControllerAvailability?, ip: String?) {
        Timber.d("onControllerConnection: ${availability?.name}")

        // If the controller is seen locally while the phone is still on the access point, this is
        // treated as failure: the failure view is shown and the back arrow removed.
        if(availability == ControllerAvailability.LOCAL && fromAdding && waitingForController && isConnectedToValsavoAp()){
            val prevActiveView = findViewById<View>(currentViewId)
            switchView(prevActiveView,binding.showNeUdalos)
            binding.toolbar.navigationIcon = null
        }

        // Once the controller is seen, locally or remotely, after the phone has left the access
        // point, the pending failure timeout is dropped and MainActivity starts as a new task that
        // clears this one.
        if((availability == ControllerAvailability.REMOTE || availability == ControllerAvailability.LOCAL) && fromAdding && waitingForController && !isConnectedToValsavoAp()){
            failureHandler.removeCallbacksAndMessages(null)
            startActivity(Intent(this, MainActivity::class.java)
                              .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                              .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION))
        }
        // The adding flow has no AP rows or lost-connection handling, so it stops here.
        if (fromAdding) {

            return
        }

        // NONE sets connectionLost. The next known status other than NONE then clears it, re-enables
        // the AP rows and requests both the list and the status again.
        if (availability == ControllerAvailability.NONE) {

            connectionLost = true

            Snackbar.make(findViewById(R.id.content), StringsR.string.connection_state_none, Snackbar.LENGTH_SHORT).show()

            // While the controller is unreachable, the list is emptied and the AP rows are dimmed
            // and locked.
            wifiAdapter!!.clear()
            updateApModeAvailability(false)
        }
        else if (connectionLost && availability != null) {

            connectionLost = false
            Snackbar.make(findViewById(R.id.content), StringsR.string.cc_connection_restored, Snackbar.LENGTH_SHORT).show()

            updateApModeAvailability(true)
            controlCenterManager.getListWifiNetwork()
            controlCenterManager.getWifiStatus()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener { onNavigationClick(it) }
        val imCcConnectionLanError: AppCompatImageView = binding.imCcConnectionLanError
        // The error icon is recolored for the current theme and loaded into its view through
        // Coil's shared image loader.
        val drawable = ThemeColorsRepository.changeDrawableColor(this, R.drawable.ic_cc_connection_lan_error)
        Coil.imageLoader(imCcConnectionLanError.context)
                .enqueue(ImageRequest.Builder(imCcConnectionLanError.context).data(drawable)
                                 .target(imCcConnectionLanError).build())

        binding.layoutCcApSettings.layoutApHide.setOnClickListener(onAccountSettingsClickListener)
        binding.layoutCcApSettings.layoutEnableApMode.setOnClickListener(onAccountSettingsClickListener)
        binding.layoutCcApSettings.layoutEditApPass.setOnClickListener(onAccountSettingsClickListener)
        binding.layoutCcApSettings.layoutEditApName.setOnClickListener(onAccountSettingsClickListener)
        binding.layoutCcApSettings.layoutEditApProtection.setOnClickListener(onAccountSettingsClickListener)

        // Must be read before the header setup below and before onResume, because both branch on
        // it.
        fromAdding = intent?.getBooleanExtra(FROM_ADDING_KEY, false) ?: false

        binding.layoutMainHeader.layoutWiredConnection.setOnClickListener(onConnectionTabClickListener)
        binding.layoutMainHeader.layoutWiFiConnection.setOnClickListener(onConnectionTabClickListener)

        wifiAdapter = WifiSettingsAdapter(this)

        // Runs for 60000 ms, matching the failure timeout posted in connectToNetwork; each tick
        // reaches timerTick.
        linearTimer =
        LinearTimer.Builder()
        .linearTimerView(binding.linearTimer)
        .duration(60000)
        .timerListener(this)
        .getCountUpdate(3, 1000)
        .build()
        binding.btnRetry.setOnClickListener { onRetryClick(it) }
        binding.wifiList.setHasFixedSize(true)
        binding.wifiList.layoutManager = WrapContentLinearLayoutManager(this)
        binding.wifiList.adapter = wifiAdapter
        ViewCompat.setNestedScrollingEnabled(binding.wifiList, false)

        // The adding flow hides the wired/Wi-Fi mode header and goes straight to the network list.
        // showConnectionType(false) skips its controller requests when fromAdding is set.
        if (fromAdding) {

            binding.layoutMainHeader.mainLayoutMode.visibility = View.GONE
            binding.layoutMainHeader.headerSubtext.setText(StringsR.string.wifi_home_network)
            binding.layoutMainHeader.headerSubtext.visibility = View.GONE
            binding.layoutMainHeader.layoutAvailableWifiTitle.title.setText(StringsR.string.wifi_choose)
            binding.toolbar.setTitle(StringsR.string.add_title)
            showConnectionType(false)
        }
        // llMain is the first view shown, and switchView starts from it.
        currentViewId = binding.llMain.id
        qrString = intent.getStringExtra("QR_STRING")

    }

    override fun onDestroy() {

        // Cancels a pending list retry and the 60-second failure switch so that neither runs on a
        // destroyed activity.
        coroutineJob?.cancel()
        failureHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onEnableWifiResponse(response: EnableWifiResponse) {

        if (response.status) {

            controlCenterManager.getWifiStatus()
        }
        else {

            val contentView = findViewById<View>(R.id.content)
            val errorText = getString(StringsR.string.cc_error)
            val errorMessage = String.format(Locale.US, errorText, response.error)
            Snackbar.make(contentView, errorMessage, Snackbar.LENGTH_LONG).show()
        }
    }

    override fun onGetWifiStatusResponse(response: WifiStatusResponse) {

        // Any status answer ends a connection attempt in the adapter. This includes the adding
        // flow, which returns before the header and AP rows are touched.
        wifiAdapter!!.setConnectingWifi(null)
        wifiAdapter!!.setWifiState(response)
        wifiAdapter!!.update()
        if (fromAdding) {

            return
        }


        when (response.status) {
            // Client mode marks the Wi-Fi radio, disables and clears the AP controls, and resets
            // list mode, so a later access_point status replaces the list with the AP rows.
            WifiStatus.client -> {
                binding.layoutMainHeader.radioWiFiConnection.visibility = View.VISIBLE
                binding.layoutMainHeader.radioWiredConnection.visibility = View.GONE
                binding.layoutCcApSettings.switchEnableAp.isChecked = false
                setApSettingsEnabled(false)
                wifiListMode = false
            }

            WifiStatus.access_point -> {
                // In list mode the list stays visible; only the switch, the rows and the name
                // below are updated.
                if (!wifiListMode) {
                    binding.layoutMainHeader.radioWiredConnection.visibility = View.VISIBLE
                    binding.layoutMainHeader.radioWiFiConnection.visibility = View.GONE
                    binding.layoutMainHeader.layoutAvailableWifiTitle.title.setText(StringsR.string.edit_app_mode)
                    binding.wifiList.visibility = View.GONE
                    binding.layoutCcApSettings.layoutCcApSettings.visibility = View.VISIBLE
                }

                binding.layoutCcApSettings.switchEnableAp.isChecked = true
                setApSettingsEnabled(true)
                binding.layoutCcApSettings.tvApName.text = response.ssid
            }

            // Wi-Fi off shows the same AP panel as access_point, but the rows are disabled and
            // cleared.
            WifiStatus.disabled -> {
                binding.layoutMainHeader.radioWiredConnection.visibility = View.VISIBLE
                binding.layoutMainHeader.radioWiFiConnection.visibility = View.GONE
                binding.layoutCcApSettings.switchEnableAp.isChecked = false
                setApSettingsEnabled(false)
                binding.layoutMainHeader.layoutAvailableWifiTitle.title.setText(StringsR.string.edit_app_mode)
                binding.wifiList.visibility = View.GONE
                binding.layoutCcApSettings.layoutCcApSettings.visibility = View.VISIBLE
            }

            else -> {
            }
        }

        // When encryption is present, the protection and hidden rows are shown and the label is
        // set. showEncryptionDialog matches against this label text, so WPA WPA2 MIXED preselects
        // nothing there.
        if (response.encryption != null) {

            showApSettingsControls()
            when (response.encryption) {
                WifiEncryptionType.wep -> binding.layoutCcApSettings.tvApProtection.text = "WEP"
                WifiEncryptionType.wpa -> binding.layoutCcApSettings.tvApProtection.text = "WPA"
                WifiEncryptionType.wpa2 -> binding.layoutCcApSettings.tvApProtection.text = "WPA2"
                WifiEncryptionType.wpa_wpa2_mixed -> binding.layoutCcApSettings.tvApProtection.text = "WPA WPA2 MIXED"
                WifiEncryptionType.open -> binding.layoutCcApSettings.tvApProtection.text = "OPEN"
                else -> {
                }
            }
        }
        binding.layoutCcApSettings.switchHideAp.isChecked = response.hidden
        // In list mode every status answer requests the list again. After connect and enable
        // replies, this keeps the list current.
        if (wifiListMode) {

            controlCenterManager.getListWifiNetwork()
        }
        // This is the last step of every status answer outside the adding flow, so the AP progress
        // shown by clicks and dialogs ends here.
        binding.layoutMainHeader.progressAP.visibility = View.GONE
    }

    override fun onItemClick(position: Int) {

        if (controlCenterManager.project.isDemo) {

            AndroidUtils.toastDemoStand(this).show()
        }
        else {

            val wifiNetwork = wifiAdapter!!.getItem(position)

            // Connects or prompts for a password first, then remembers the tapped SSID.
            connectOrAskPassword(wifiNetwork)
            selectedSsid = wifiNetwork.ssid
        }
    }

    override fun onListWifiNetworkResponse(response: ListWifiNetworkResponse) {

        // Success hides the search spinner and replaces the adapter's items with the new list.
        if (response.isStatus) {

            binding.layoutMainHeader.layoutAvailableWifiTitle.progressWifiSearch.visibility = View.GONE

            if (wifiAdapter != null) {

                wifiAdapter!!.clear()
                wifiAdapter!!.setItems(response.networks)
                wifiAdapter!!.update()
            }
        }
        else if (wifiListMode) {

            // Only one retry is pending at a time. Each further failure in list mode schedules
            // another, so retries continue until a list arrives or list mode is left.
            coroutineJob?.cancel()
            // Asks for the network list once more after a delay, then stops polling
            coroutineJob = tickerFlow(2.toDuration(DurationUnit.SECONDS), 2.toDuration(DurationUnit.SECONDS))
                    .flowOn(dispatcherIO)
                    .onEach {
                        // A failed request is logged instead of thrown, so the retry job ends
                        // quietly.
                        runCatching { controlCenterManager.getListWifiNetwork() }.onFailure { throwable -> Timber.w(throwable) }

                        // The job cancels itself after the first tick, so each failure leads to
                        // one request.
                        runCatching { coroutineJob?.cancel() }
                    }
                    .catch { throwable -> Timber.w(throwable) }
                    .flowOn(Dispatchers.Main)
                    .launchIn(lifecycleScope)
        }
    }

    /**
     * Listener slots are cleared before super, so responses that arrive while paused are not
     * delivered to this activity.
     */
    override fun onPause() {

        controlCenterManager.onConnectToWifiNetworkListener = null
        controlCenterManager.onWifiStatusListener = null
        controlCenterManager.onListWifiNetworkListener = null
        controlCenterManager.onSwitchToAppModeListener = null
        controlCenterManager.onChangeApSettingsListener = null
        controlCenterManager.onEnableWifiListener = null
        controlCenterManager.controllerConnectionManager.unregisterControllerConnectionListener(this)
        super.onPause()
    }

    /**
     * Connection-status registration happens after resume completes and is undone in onPause.
     */
    override fun onPostResume() {

        super.onPostResume()
        controlCenterManager.controllerConnectionManager.registerControllerConnectionListener(this)
    }

    override fun onResume() {

        super.onResume()

        if (fromAdding) {

            binding.toolbar.setTitle(StringsR.string.add_title)
        }
        else {

            binding.toolbar.title = getString(StringsR.string.settings_wifi_title)
        }

        // Listeners are attached before the two requests below so that their responses reach this
        // activity.
        controlCenterManager.onConnectToWifiNetworkListener = this
        controlCenterManager.onWifiStatusListener = this
        controlCenterManager.onListWifiNetworkListener = this
        controlCenterManager.onSwitchToAppModeListener = this
        controlCenterManager.onChangeApSettingsListener = this
        controlCenterManager.onEnableWifiListener = this

        controlCenterManager.getListWifiNetwork()
        controlCenterManager.getWifiStatus()

        // The adding flow needs the phone on a Valsavo access point. Otherwise a non-cancelable
        // dialog is shown, and its only button closes the screen.
        if (fromAdding && !isConnectedToValsavoAp()) {

            val setupDialog = MaterialAlertDialogBuilder(this, ThemeR.style.AppTheme_MaterialDialogTheme)
                    .setMessage(StringsR.string.install_set_settings_wifi)
                    .setPositiveButton(StringsR.string.common_ok) { _, _ -> finish() }
                    .create()

            setupDialog.setCancelable(false)
            setupDialog.show()
        }
    }

    /**
     * On failure the progress is hidden here; on success the status response hides it.
     */
    override fun onSwitchToAppModeResponse(response: SwitchToApModeResponse) {

        controlCenterManager.getWifiStatus()
        if (!response.isStatus) {

            binding.layoutMainHeader.progressAP.visibility = View.GONE
        }
    }

    override fun onTimerReset() {

    }

    /**
     * Converts the tick value to a seconds text. For example, 45000 ms gives 45 seconds minus 0
     * hours in seconds, shown as "45 c".
     */
    override fun timerTick(l: Long) {

        val sec = TimeUnit.MILLISECONDS.toSeconds(l) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toHours(l))
        val text = String.format(Locale.US, "%02d c", sec)
        binding.tvTimer.text = text
    }

    /**
     * A network whose encryption field is exactly "on" gets a password dialog. Any other value
     * connects without a password, and a null network does nothing.
     */
    private fun connectOrAskPassword(wifiNetwork: WifiNetwork?) {

        if (wifiNetwork != null) {

            if (wifiNetwork.encryption != "on") {

                connectToNetwork(wifiNetwork, null)
            }
            else {

                showPasswordDialog(wifiNetwork)
            }
        }
    }

    /**
     * Preselects the item whose space-padded text equals the current protection label. For
     * example, the label WPA2 matches " WPA2 " at index 2. With no match the index stays -1 and
     * nothing is checked.
     */
    private fun showEncryptionDialog() {

        var index = -1
        val encryptionItems = arrayOf<CharSequence>(" WEP ", " WPA ", " WPA2 ", " OPEN ")

        val dialogBuilder: AlertDialog.Builder =
        MaterialAlertDialogBuilder(this, ThemeR.style.AppTheme_MaterialDialogTheme_RightCheckBox)

        dialogBuilder.setTitle(StringsR.string.cc_alert_choose_ap_encryption)

        for (i in encryptionItems.indices) {

            if (encryptionItems[i].toString() == " ${binding.layoutCcApSettings.tvApProtection.text} ") {

                index = i
                break
            }
        }

        // The items and onEncryptionClickListener share the same order: WEP, WPA, WPA2, OPEN.
        dialogBuilder.setSingleChoiceItems(encryptionItems, index, onEncryptionClickListener)
        val dialog: AlertDialog = dialogBuilder.create()
        dialog.show()
    }

    /**
     * Prefills the current AP name and hides the message line of the shared layout.
     */
    private fun showEditApNameDialog() {

        val dialogBinding = DialogWithEditTextBinding.bind(View.inflate(this, R.layout.dialog_with_edit_text, null))

        val editText: TextInputEditText = dialogBinding.editText
        editText.setText(binding.layoutCcApSettings.tvApName.text.toString())

        val tvMessage: View = dialogBinding.tvMessage

        tvMessage.visibility = View.GONE

        // The buttons get null listeners here and real ones in the show listener, because
        // getButton only returns them once the dialog is shown. A custom positive listener also
        // keeps the dialog open on invalid input.
        val dialog: AlertDialog =
        MaterialAlertDialogBuilder(this, ThemeR.style.AppTheme_MaterialDialogTheme)
         .setView(dialogBinding.root)
         .setTitle(StringsR.string.cc_alert_enter_ap_name)
         .setPositiveButton(StringsR.string.common_ok, null)
         .setNegativeButton(StringsR.string.common_cancel, null)
         .create()
        dialog.setOnShowListener { setupApNameDialogButtons(dialog, editText) }
        dialog.show()
    }

    private fun showEditApPasswordDialog() {

        val dialogBinding = DialogWifiConnectBinding.bind(View.inflate(this, R.layout.dialog_wifi_connect, null))
        val editText: TextInputEditText = dialogBinding.password
        val checkBox: CompoundButton = dialogBinding.passwordCheckBox

        val dialog: AlertDialog =
        MaterialAlertDialogBuilder(this, ThemeR.style.AppTheme_MaterialDialogTheme)
         .setView(dialogBinding.root)
         .setTitle(StringsR.string.cc_alert_enter_ap_pass)
         .setPositiveButton(StringsR.string.common_ok, null)
         .setNegativeButton(StringsR.string.common_cancel, null)
         .create()


        // The password starts hidden; the checkbox switches between hidden and visible password
        // types.
        editText.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            }
            else {
                editText.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
            }
            // Moves the cursor back to the end after the input type changes.
            editText.setSelection(editText.length())
        }
        dialog.setOnShowListener { setupPasswordDialogButtons(dialog, editText) }
        dialog.show()
    }

    /**
     * Accepts 8 to 15 characters; 7 or 16 shows the error toast and keeps the dialog open. A valid
     * password is sent alone, with empty name and hidden strings and WifiEncryptionType.none.
     */
    private fun setupPasswordDialogButtons(dialog: AlertDialog, editApPassword: TextInputEditText) {

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {

            if (editApPassword.text.toString().isEmpty() ||
                editApPassword.text.toString().length > MAX_CHARACTERS_AP_NAME_OR_PASS ||
                editApPassword.text.toString().length < MIN_CHARACTERS_AP_PASS) {

                Toast.makeText(this, getString(StringsR.string.cc_alert_ap_pass_error), Toast.LENGTH_SHORT).show()
            }
            else {

                controlCenterManager.changeApSettings("", editApPassword.text.toString(), WifiEncryptionType.none, "")
                binding.layoutMainHeader.progressAP.visibility = View.VISIBLE
                dialog.dismiss()
            }
        }

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener { dialog.dismiss() }
    }

    /**
     * Accepts 1 to 15 characters and sends only the name; the other arguments are empty strings or
     * none.
     */
    private fun setupApNameDialogButtons(dialog: AlertDialog, editApName: TextInputEditText) {

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {

            if (editApName.text.toString().isEmpty() || editApName.text.toString().length > MAX_CHARACTERS_AP_NAME_OR_PASS) {

                Toast.makeText(this, getString(StringsR.string.cc_alert_ap_name_error), Toast.LENGTH_SHORT).show()
            }
            else {

                controlCenterManager.changeApSettings(editApName.text.toString(), "", WifiEncryptionType.none, "")
                binding.layoutMainHeader.progressAP.visibility = View.VISIBLE
                dialog.dismiss()
            }
        }

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener { dialog.dismiss() }
    }

    /**
     * Handles the AP panel rows. Most of them are clickable only while setApSettingsEnabled(true)
     * holds.
     */
    private val onAccountSettingsClickListener = View.OnClickListener { v ->
        when (v.id) {
            // With the switch on, Wi-Fi is disabled. With it off, Wi-Fi is enabled and AP mode is
            // then requested. On success both answers end in a status refresh that sets the
            // switch.
            R.id.layout_enable_ap_mode ->
            if (binding.layoutCcApSettings.switchEnableAp.isChecked) {
                controlCenterManager.enableWifi(false)
            }
            else {
                controlCenterManager.enableWifi(true)
                controlCenterManager.switchToAppMode()
            }

            R.id.layout_edit_ap_name -> showEditApNameDialog()
            R.id.layout_edit_ap_protection -> showEncryptionDialog()
            R.id.layout_edit_ap_pass -> showEditApPasswordDialog()
            // Sends the opposite of the switch state: checked sends "show" and unchecked sends
            // "hide". The status answer then sets switchHideAp from response.hidden.
            R.id.layout_ap_hide -> {
                binding.layoutMainHeader.progressAP.visibility = View.VISIBLE
                if (binding.layoutCcApSettings.switchHideAp.isChecked) controlCenterManager.changeApSettings("", "", WifiEncryptionType.none, "show")
                else controlCenterManager.changeApSettings("", "", WifiEncryptionType.none, "hide")
            }
            else -> {

            }
        }
    }

    /**
     * Also dims the enable row, whose alpha setApSettingsEnabled leaves untouched.
     */
    private fun updateApModeAvailability(available: Boolean) {

        val newAlpha = if (!available) 0.4f else 1.0f

        setApSettingsEnabled(available)
        binding.layoutCcApSettings.layoutEnableApMode.alpha = newAlpha
    }

    /**
     * Either dims the four edit rows to 0.4 and makes them unclickable, or restores 1.0 and
     * clicks. Disabling also clears the shown name, protection and both switches, so no stale AP
     * value stays on screen.
     */
    private fun setApSettingsEnabled(isEnabled: Boolean) {

        val newAlpha = if (!isEnabled) 0.4f else 1.0f

        binding.layoutCcApSettings.layoutApHide.alpha = newAlpha
        binding.layoutCcApSettings.layoutEditApProtection.alpha = newAlpha
        binding.layoutCcApSettings.layoutEditApPass.alpha = newAlpha
        binding.layoutCcApSettings.layoutEditApName.alpha = newAlpha

        binding.layoutCcApSettings.layoutApHide.isClickable = isEnabled
        binding.layoutCcApSettings.layoutEditApProtection.isClickable = isEnabled
        binding.layoutCcApSettings.layoutEditApPass.isClickable = isEnabled
        binding.layoutCcApSettings.layoutEditApName.isClickable = isEnabled

        if (!isEnabled) {

            binding.layoutCcApSettings.switchEnableAp.isChecked = false
            binding.layoutCcApSettings.tvApName.text = ""
            binding.layoutCcApSettings.tvApProtection.text = ""
            binding.layoutCcApSettings.switchHideAp.isChecked = false
        }
    }

    /**
     * Picks the strongest supported encryption: WPA2, then WPA, then WEP. A network with none of
     * these flags leaves the encryption unset. The password is set whenever one is passed, so an
     * empty string from the dialog is still set.
     */
    private fun connectToNetwork(wifiNetwork: WifiNetwork, password: String?) {

        val connectNetworkRequest = ConnectToWifiNetwork()
        connectNetworkRequest.setSsid(wifiNetwork.ssid)
        if (password != null) connectNetworkRequest.password = password

        if (wifiNetwork.isSupport_wpa2) {

            connectNetworkRequest.setEncryption(WifiEncryptionType.wpa2)
        }
        else if (wifiNetwork.isSupport_wpa) {

            connectNetworkRequest.setEncryption(WifiEncryptionType.wpa)
        }
        else if (wifiNetwork.isSupport_wep) {

            connectNetworkRequest.setEncryption(WifiEncryptionType.wep)
        }

        // Marks the SSID as connecting before the request. onConnectToWifiNetworkResponse or the
        // next status response clears the mark.
        wifiAdapter!!.setConnectingWifi(connectNetworkRequest.getSsid())
        wifiAdapter!!.update()
        controlCenterManager.connectToWifiNetwork(connectNetworkRequest)


        // In the adding flow, the connecting view and the countdown start, and a failure switch is
        // posted for 60 s. onControllerConnectionStatus removes it once the controller is seen off
        // the access point.
        if(fromAdding) {
            waitingForController = true
            val prevActiveView = findViewById<View>(currentViewId)
            switchView(prevActiveView,binding.showConnect)
            failureHandler.postDelayed({
                                      try{
                                          val prevActiveView = findViewById<View>(currentViewId)
                                          switchView(prevActiveView,binding.showNeUdalos)
                                          binding.toolbar.navigationIcon = null
                                      }catch (ex: Exception){}
                                  }, 60000)
            linearTimer!!.startTimer()
        }
    }

    private fun isConnectedToValsavoAp(): Boolean {

        // No current Wi-Fi name counts as not connected.
        val apName = WifiUtils.getInstance().connectWifiName

        if (apName == null) {

            return false
        }
        else {

            // The whole name must match: "Valsavo" followed by exactly two digits, with or without
            // surrounding double quotes. "Valsavo07" and "\"Valsavo07\"" pass; "Valsavo7" and
            // "Valsavo123" do not.
            val regex = Regex("\"?Rubetek\\d{2}\"?")
            return apName.matches(regex)
        }
    }

    /**
     * Wired shows the AP panel, and Wi-Fi shows the network list.
     */
    private val onConnectionTabClickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.layoutWiFiConnection -> showConnectionType(false)
            R.id.layoutWiredConnection -> showConnectionType(true)
        }
    }

    private fun onNavigationClick(view : View) {
        finish()
    }

    /**
     * Restarts the adding intro with the same QR string, clearing the activities above it, and
     * closes this screen.
     */
    private fun onRetryClick(view : View) {
        startActivity(Intent(this, IntroAddingCCChoose::class.java)
                          .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                          .putExtra("QR_STRING", qrString))
        finish()
    }

    /**
     * which is the chosen index in the WEP, WPA, WPA2, OPEN list. Each choice sends only the
     * encryption and shows the AP progress, and any choice closes the dialog.
     */
    private val onEncryptionClickListener = DialogInterface.OnClickListener {

        dialog, which ->
            when (which) {
                0 -> {
                    controlCenterManager.changeApSettings("", "", WifiEncryptionType.wep, "")
                    binding.layoutMainHeader.progressAP.visibility = View.VISIBLE
                }
                1 -> {
                    controlCenterManager.changeApSettings("", "", WifiEncryptionType.wpa, "")
                    binding.layoutMainHeader.progressAP.visibility = View.VISIBLE
                }
                2 -> {
                    controlCenterManager.changeApSettings("", "", WifiEncryptionType.wpa2, "")
                    binding.layoutMainHeader.progressAP.visibility = View.VISIBLE
                }
                3 -> {
                    controlCenterManager.changeApSettings("", "", WifiEncryptionType.open, "")
                    binding.layoutMainHeader.progressAP.visibility = View.VISIBLE
                }
            }

        dialog.dismiss()
    }

    /**
     * Titles the dialog with the SSID and writes the waiting text and the SSID on two lines, since
     * trimIndent drops the blank first and last lines. Cancel resets the text to the waiting
     * message alone.
     */
    private fun showPasswordDialog(wifiNetwork: WifiNetwork) {

        val dialogBuilder: AlertDialog.Builder = MaterialAlertDialogBuilder(this, ThemeR.style.AppTheme_MaterialDialogTheme)

        dialogBuilder.setTitle(wifiNetwork.ssid)
        selectedSsid = wifiNetwork.ssid

       binding.tvNamessid.text = """
${getString(StringsR.string.cc_manual_wifi_wait)}
$selectedSsid
""".trimIndent()


        val dialogBinding = DialogWifiConnectBinding.bind(View.inflate(this, R.layout.dialog_wifi_connect, null))

        val editText: TextInputEditText = dialogBinding.password
        val checkBox: CompoundButton = dialogBinding.passwordCheckBox


        editText.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT

        checkBox.setOnCheckedChangeListener { _, isChecked ->

            if (isChecked) {

                editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            }
            else {

                editText.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
            }

            editText.setSelection(editText.length())
        }

        dialogBuilder.setView(dialogBinding.root)
        // OK passes the typed text even when it is empty.
        dialogBuilder.setNegativeButton(StringsR.string.common_cancel) { _, _ -> binding.tvNamessid.setText(StringsR.string.cc_manual_wifi_wait) }
            .setPositiveButton(StringsR.string.common_ok) { _, _ -> connectToNetwork(wifiNetwork, editText.text.toString()) }

        val dialog = dialogBuilder.create()
        dialog.show()
    }

    /**
     * isWired shows the AP panel. Otherwise, outside the adding flow, the list is requested
     * directly when the AP switch is on. If the switch is off, Wi-Fi is enabled first, and its
     * success leads through getWifiStatus back to a list request, because wifiListMode is set
     * below.
     */
    private fun showConnectionType(isWired: Boolean) {

        if (isWired) {

            binding.layoutMainHeader.layoutAvailableWifiTitle.title.setText(StringsR.string.edit_app_mode)
            binding.wifiList.visibility = View.GONE
            binding.layoutCcApSettings.layoutCcApSettings.visibility = View.VISIBLE
            binding.layoutMainHeader.radioWiFiConnection.visibility = View.GONE
            binding.layoutMainHeader.radioWiredConnection.visibility = View.VISIBLE
        }
        else {

            if (!fromAdding) {

                if (binding.layoutCcApSettings.switchEnableAp.isChecked) {

                    controlCenterManager.getListWifiNetwork()
                }
                else {

                    controlCenterManager.enableWifi(true)
                }
            }

            // The spinner stays until a successful list response hides it.
            binding.layoutMainHeader.layoutAvailableWifiTitle.progressWifiSearch.visibility = View.VISIBLE
            binding.layoutMainHeader.layoutAvailableWifiTitle.title.setText(StringsR.string.available_wifi_networks)
            binding.wifiList.visibility = View.VISIBLE
            binding.wifiList.addItemDecoration(LeftMarginDividerItemDecoration(this))
            binding.layoutCcApSettings.layoutCcApSettings.visibility = View.GONE
            binding.layoutMainHeader.radioWiFiConnection.visibility = View.VISIBLE
            binding.layoutMainHeader.radioWiredConnection.visibility = View.GONE

            wifiListMode = true
        }
    }

    /**
     * Returns early if toView is already current. currentViewId is updated before the animations
     * start, so a second call during the fade sees the new view. toView must not be null.
     */
    private fun switchView(fromView: View, toView : View?) {
        if(toView!!.id == currentViewId) {
            return
        }
        currentViewId = toView.id
        val fade_out: Animation = AnimationUtils.loadAnimation(this, R.anim.register_fragments_fade_out)
        val fade_in_start: Animation = AnimationUtils.loadAnimation(this, R.anim.register_fragments_fade_in_start)

        // The outgoing view is hidden only when the incoming fade-in ends, so both stay visible
        // while they cross-fade.
        fade_in_start.setAnimationListener(SwitchViewAnimationListener(fromView))

        toView.visibility = View.VISIBLE

        fromView.startAnimation(fade_out)
        toView.startAnimation(fade_in_start)

    }

    /**
     * Holds the view to hide when the animation it listens to ends.
     */
    private class SwitchViewAnimationListener(var prevActiveView: View) : Animation.AnimationListener{
        override fun onAnimationStart(animation: Animation?) {

        }

        override fun onAnimationEnd(animation: Animation?) {
            prevActiveView.visibility=View.GONE
        }

        override fun onAnimationRepeat(animation: Animation?) {

        }

    }

    /**
     * Reveals the protection and hidden rows with their dividers; it is called only when a status
     * carries an encryption.
     */
    private fun showApSettingsControls() {
        binding.layoutCcApSettings.layoutEditApProtection.visibility = View.VISIBLE
        binding.layoutCcApSettings.dividerApProtection.visibility = View.VISIBLE
        binding.layoutCcApSettings.layoutApHide.visibility = View.VISIBLE
        binding.layoutCcApSettings.dividerApHide.visibility = View.VISIBLE
    }

    /**
     * Draws a grey line below each visible child, running from a left inset to the parent's right
     * padding edge.
     */
    class LeftMarginDividerItemDecoration(context: Context?) : RecyclerView.ItemDecoration() {

        private val divider: Drawable?

        init {
            // A null context throws here.
            divider = ContextCompat.getDrawable(context!!, R.drawable.grey_line)
        }

        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {

            // The inset is the spacing_xxl dimension in pixels, read through the application
            // context.
            val leftMargin = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xxl)
            val right = parent.width - parent.paddingRight

            val childCount = parent.childCount

            for (i in 0 until childCount) {

                val child = parent.getChildAt(i)

                val params = child.layoutParams as RecyclerView.LayoutParams
                // Each line starts below the child's bottom margin and is as tall as the
                // drawable's intrinsic height.
                val top = child.bottom + params.bottomMargin
                val bottom = top + divider!!.intrinsicHeight
                divider.setBounds(leftMargin, top, right, bottom)
                divider.draw(c)
            }
        }
    }
}
