/*
 * Builds a developer screen that reads and edits app-wide debug state: which backend server to
 * use, a stored camera account, push and auth tokens, SIP options, log switches and Wi-Fi log
 * upload. It also has buttons that enqueue firmware work and clear RF device data. onCreate wires
 * each view to its handler and fills it from current settings, onResume restores the server
 * spinner, and onDestroy re-sends the Wi-Fi log on/off state. Most controls write straight to
 * shared settings holders, so a change applies at once with no separate save step. Saving a new
 * server commits the API constants, rebuilds the IoT config and signs the user out to the splash
 * screen.
 */
package com.valsavo.client.modules.dev.settings

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.format.DateFormat
import android.view.View
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.api.ApiConstants
import com.valsavo.client.api.AuthApiRepository
import com.valsavo.client.api.ValsavoValues
import com.valsavo.client.api.WhiteLabelApiConfig
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.databinding.ActivityDevelopersSettingsBinding
import com.valsavo.client.modules.authorization.AuthRepository
import com.valsavo.client.modules.cameras.yoosee.AccountPersist
import com.valsavo.client.modules.cameras.yoosee.entity.Account
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.devices.WiFiDeviceTurnOnLogsInteractor
import com.valsavo.client.modules.devices.rf_433.service.RFService
import com.valsavo.client.modules.devices.rf_868.clearRf868Devices
import com.valsavo.client.modules.devices.rf_868.clearRf868Scenarios
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.iot.calls.BaresipSettings
import com.valsavo.client.modules.notification.push.notif_new_year.NotificationReceiver
import com.valsavo.client.modules.notification.push.tokens.TokenPushRepository
import com.valsavo.client.modules.push.HMSMessagingUtils
import com.valsavo.client.modules.settings.app.firmware_update.FirmwareDelayedJobService
import com.valsavo.client.modules.settings.app.firmware_update.FirmwareWorker
import com.valsavo.client.modules.splash.SplashActivity
import com.valsavo.client.repositories.analytics.FirebaseAnalytics
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import com.valsavo.client.repositories.devices.controller.ControllerRepository
import com.valsavo.client.repositories.user.UserSettingsRepository
import com.valsavo.client.strings.R
import com.valsavo.client.theme.ThemeColorsRepository
import com.valsavo.client.utils.clickWithDebounce
import com.valsavo.client.utils.coroutines.applicationScope

import java.util.Date
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.pushy.sdk.util.PushyAuthentication

import org.koin.core.component.inject

/**
 * Activity behind the developer screen; apart from its binding, injected helpers and back
 * callback, every value it shows is read from shared repositories or settings objects when
 * onCreate or onResume runs.
 */
class DevelopersSettings : BaseActivity() {

    /**
     * Inflated lazily on first access, so setContentView(binding.root) in onCreate must run before
     * the views are meaningful on screen.
     */
    private val binding: ActivityDevelopersSettingsBinding by viewBinding(createMethod = CreateMethod.INFLATE)

    /**
     * Used only by logOut, which signs every known controller out through its connection manager.
     */
    private val controlCenterManager: ControlCenterManager by Di.inject()
    /**
     * Supplies the staging and production client id and secret pairs that the server switch copies
     * into apiConstants.
     */
    private val whiteLabelApiConfig: WhiteLabelApiConfig by Di.inject()
    /**
     * Mutable server settings; the save button overwrites its fields and then persists them with
     * commit().
     */
    private val apiConstants: ApiConstants by Di.inject()
    /**
     * Resolved from the application context when the activity is constructed, so it does not
     * depend on the activity's own context being ready.
     */
    private val clipboardManager = ValsavoApplication.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // Для хранения данных в котором используется SharedPreferences
    private val preferences = PreferenceManager.getDefaultSharedPreferences(ValsavoApplication.context)

    /**
     * Hands the base activity the same callback object that onCreate registers with the
     * dispatcher.
     */
    override fun getOnBackPressedCallback(): OnBackPressedCallback = onBackPressedCallback
    /**
     * Enabled from the start (true), so it always intercepts back presses while this activity is
     * active.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Fragments pushed onto this activity are unwound one at a time; the activity closes
            // only once the back stack is empty.
            if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStack()
            } else {
                finish()
            }
        }
    }

    private fun onCollectAddLogsChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        // Writes through immediately; the checkbox state is the only input and no confirmation is
        // needed.
        UserSettingsRepository.isCollectAddLogs = isChecked
    }

    private fun onMarkAsReadChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        UserSettingsRepository.isMarkAsRead = isChecked
    }

    /**
     * Suppresses the lint warning about SharedPreferences commit() for code in this method.
     */
    @SuppressLint("ApplySharedPref")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Attaches the Wi-Fi log field and switch listeners before anything else is initialised.
        initWifiLogs()
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        binding.toolbar.setTitle(R.string.developer_tools)
        binding.toolbar.setNavigationOnClickListener(this::onCloseClick)
        val account = AccountPersist.getInstance().getActiveAccountInfo(this)
        // Each switch is given its stored value before its listener is attached, so the initial
        // fill does not echo a write back to the setting; the same order is kept for every switch
        // below.
        binding.huaweiTokenSwitch.isChecked = HMSMessagingUtils.isHuaweiToken()
        binding.huaweiTokenSwitch.setOnCheckedChangeListener(this::onHuaweiTokenChanged)
        binding.fenrofenLogNeed.isChecked = UserSettingsRepository.isNeedFenrofenLog
        binding.fenrofenLogNeed.setOnCheckedChangeListener(this::onFenrofenLogChanged)
        // Schedules the test notification alarm with the flag set to true, then waits 1000 ms
        // before showing a confirmation toast.
        binding.addTestPush.clickWithDebounce {
            NotificationReceiver.setupAlarmNewYear(this, true)
            applicationScope.launch(Dispatchers.Main) {
                delay(1000)
                Toast.makeText(this@DevelopersSettings, "Alarm added", Toast.LENGTH_LONG).show()
            }
        }
        binding.startAutoupdate.setOnClickListener { onStartAutoupdateClick() }
        binding.startDelayedAutoupdate.setOnClickListener { onStartDelayedAutoupdateClick() }
        binding.reset433.setOnClickListener { onReset433Click() }
        binding.reset868.setOnClickListener { onReset868Click() }
        binding.cbCollectAddLogs.isChecked = UserSettingsRepository.isCollectAddLogs
        binding.cbCollectAddLogs.setOnCheckedChangeListener(::onCollectAddLogsChanged)
        binding.cbMarkAsReadStories.isChecked = UserSettingsRepository.isMarkAsRead
        binding.cbMarkAsReadStories.setOnCheckedChangeListener(::onMarkAsReadChanged)
        // The token is fetched by a suspend call, so the label stays empty until it returns; a
        // click before then copies whatever text is currently shown.
        lifecycleScope.launch {
            binding.firebaseToken.text = TokenPushRepository.getToken()
        }
        binding.firebaseToken.setOnClickListener(this::onFirebaseTokenClick)
        binding.btnSave.setOnClickListener {
            // The spinner's label string decides the server; only these two exact labels change
            // settings, any other text skips both branches.
            val server = binding.spinnerServer.selectedItem.toString()

            // Staging branch: every host, scheme, IoT endpoint and the staging client credentials
            // are switched together so the backends stay consistent.
            if (server == "Staging. test2.iot.smarthome.example, ccc.staging.smarthome.example") {
                apiConstants.PHP_HOST = "pm.staging.smarthome.example"
                Di.inject<ValsavoValues>().value.SERVER_CCS = "ccs.staging.smarthome.example:8989"
                apiConstants.API_HOST = "ccc.staging.smarthome.example"
                apiConstants.SERVER_NAME = "Staging"
                apiConstants.API_PORT = 0
                apiConstants.API_SCHEME = "https"
                apiConstants.IOT_SERVER = "https://test2.iot.smarthome.example/"
                apiConstants.IOT_SERVER_WEBRTC_WS = "wss://webrtc.test2.iot.smarthome.example/"
                apiConstants.IOT_CLIENT_ID = whiteLabelApiConfig.clientIdStaging
                apiConstants.IOT_CLIENT_SECRET = whiteLabelApiConfig.clientSecretStaging
            } else if (server == "Production. iot.smarthome.example, ccc.smarthome.example") {
                apiConstants.PHP_HOST = "pm.smarthome.example"
                Di.inject<ValsavoValues>().value.SERVER_CCS = "ccs.smarthome.example:8989"
                apiConstants.API_PORT = 0
                apiConstants.SERVER_NAME = "Production"
                apiConstants.API_SCHEME = "https"
                apiConstants.IOT_SERVER = "https://iot.smarthome.example/"
                apiConstants.IOT_SERVER_WEBRTC_WS = "wss://webrtc.iot.smarthome.example/"
                apiConstants.IOT_CLIENT_ID = whiteLabelApiConfig.clientIdProd
                apiConstants.IOT_CLIENT_SECRET = whiteLabelApiConfig.clientSecretProd
                apiConstants.API_HOST = "ccc.smarthome.example"
            }
            // Persistence, IoT config rebuild and logout run even if neither branch matched, so a
            // save always ends the session.
            apiConstants.commit()
            ValsavoApplication.initIotApiConfig()
            logOut()
        }
        // The camera account editor is filled and its save button wired only when an active
        // account exists; otherwise the fields stay blank and kkSave gets no listener.
        if (account != null) {
            binding.kkServer.setText(account.server)
            binding.kkPort.setText(account.port.toString())
            binding.kkEmail.setText(account.email)
            binding.kkPassword.setText(account.password)
            binding.kkSave.setOnClickListener { onSaveAccountClick(account) }
        }
        // Build info, tokens, SIP options and log switches are filled last, after the main
        // listeners are in place.
        showBuildInfo()
        initTokens()
        initSipSettings()
        initLogSettings()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reads the switch's last state as the screen closes and re-sends the matching on or off
        // command to the Wi-Fi log interactor.
        if (binding.btnWifiLogSend.isChecked) {
            WiFiDeviceTurnOnLogsInteractor.sendTurnOnLogs()
        } else {
            WiFiDeviceTurnOnLogsInteractor.sendTurnOffLogs()
        }
    }

    override fun onResume() {
        super.onResume()
        val serverName = apiConstants.SERVER_NAME

        // Maps the saved server name to a spinner index, e.g. "Staging" gives 1 and "Production"
        // or any unknown name gives 0.
        val selectRes = if (serverName == "Production") {
            0
        } else if (serverName == "Staging") {
            1
        } else {
            0
        }

        // The listener is replaced on each resume, before setSelection, so the restored selection
        // also triggers the text and colour update.
        binding.spinnerServer.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                // Sets the selected row's text to the matching entry of the server array and tints
                // the first child view with the theme's primary colour.
                val res = resources.getStringArray(R.array.server)[position]

                (view as TextView).text = res
                (parent?.getChildAt(0) as TextView).setTextColor(ThemeColorsRepository.primaryColor(this@DevelopersSettings))
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        binding.spinnerServer.setSelection(selectRes)
    }

    private fun initWifiLogs() {
        // Every edit is saved at once under "server_to_wifi_logs" with apply(), which writes
        // asynchronously.
        binding.etWifiLogs.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                preferences.edit().putString("server_to_wifi_logs", s.toString()).apply()
            }

        })
        // Toggling the switch sends the on/off command right away; onDestroy sends it once more
        // when the screen closes.
        binding.btnWifiLogSend.setOnCheckedChangeListener(this::onWifiLogSendChanged)
    }

    private fun onWifiLogSendChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        if (compoundButton.isChecked) {
            WiFiDeviceTurnOnLogsInteractor.sendTurnOnLogs()
        } else {
            WiFiDeviceTurnOnLogsInteractor.sendTurnOffLogs()
        }
    }

    /**
     * Enqueues FirmwareDelayedJobService after 1 second once a network is connected, retrying with
     * exponential backoff that starts at 60 minutes.
     */
    private fun enqueueDelayedFirmwareUpdate() {
        val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        val myWork = OneTimeWorkRequest.Builder(FirmwareDelayedJobService::class.java)
            .setInitialDelay(1, TimeUnit.SECONDS)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 60, TimeUnit.MINUTES)
            .setConstraints(constraints)
            .build()

        // Shares the unique name with enqueueFirmwareUpdate, and REPLACE means enqueuing either
        // one cancels any pending job from the other.
        WorkManager.getInstance(applicationContext).enqueueUniqueWork(
            "firwareJobFromDeveloperSettings",
            ExistingWorkPolicy.REPLACE, myWork
        )
    }

    /**
     * Same request shape as the delayed variant but runs FirmwareWorker, and its exponential
     * backoff starts at 60 seconds.
     */
    private fun enqueueFirmwareUpdate() {
        val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        val myWork = OneTimeWorkRequest.Builder(FirmwareWorker::class.java)
            .setInitialDelay(1, TimeUnit.SECONDS)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 60, TimeUnit.SECONDS)
            .setConstraints(constraints)
            .build()

        WorkManager.getInstance(applicationContext).enqueueUniqueWork(
            "firwareJobFromDeveloperSettings",
            ExistingWorkPolicy.REPLACE, myWork
        )
    }

    private fun onStartAutoupdateClick() {

        enqueueFirmwareUpdate()
    }

    private fun onStartDelayedAutoupdateClick() {
        enqueueDelayedFirmwareUpdate()
    }

    /**
     * Runs in lifecycleScope, so leaving the screen cancels the clearing if it is still in
     * progress.
     */
    private fun onReset433Click() {
        lifecycleScope.launch {
            clearRfDevices()
        }
    }

    private fun onReset868Click() {
        lifecycleScope.launch {
            // Without an active house nothing is cleared.
            val houseId = houseManager.getActiveHouse()?.id ?: return@launch
            // Natural ids of all devices in the active house; only online RF868 masters whose id
            // is in this list are reset.
            val listIdDevices = WiFiEntityRepository
                .getAllDevices(houseId)
                .map { it.naturalId }

            DeviceManager
                .getAllOnlineRf868MasterDevices()
                .filter { it.naturalId in listIdDevices }
                .forEach {
                    // Each matching master has both its paired RF868 devices and its scenarios
                    // cleared.
                    it.clearRf868Devices()
                    it.clearRf868Scenarios()
                }
        }
    }

    /**
     * Sends an RF clear command for every device of the active house by natural id, one call per
     * device, regardless of the device's type.
     */
    private suspend fun clearRfDevices() {
        val activeHouse = houseManager.getActiveHouse() ?: return

        val devices = WiFiEntityRepository.getAllDevices(activeHouse.id)

        devices.forEach { device ->
            RFService.clearDevice(device.naturalId)
        }
    }

    private fun onCloseClick(view: View) {
        finish()
    }


    /**
     * Switches which push token source HMSMessagingUtils uses, taking effect immediately.
     */
    private fun onHuaweiTokenChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        HMSMessagingUtils.setHuaweiToken(isChecked)
    }

    private fun onFenrofenLogChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        UserSettingsRepository.isNeedFenrofenLog = isChecked
    }

    /**
     * Edits the passed account object in place, then stores it as the active account; the server,
     * email and password fields are taken as typed, even when empty.
     */
    private fun onSaveAccountClick(account: Account) {
        // An empty or non-numeric port leaves the account unchanged and unsaved.
        val port = binding.kkPort.text.toString().toIntOrNull() ?: return
        account.server = binding.kkServer.text.toString()
        account.port = port
        account.email = binding.kkEmail.text.toString()
        account.password = binding.kkPassword.text.toString()
        AccountPersist.getInstance().setActiveAccount(this, account)
        Toast.makeText(this, "💾 Вроде сохранилось", Toast.LENGTH_SHORT).show()
    }

    /**
     * The clip label comes from a string resource, and a toast confirms the copy.
     */
    private fun copyToClipboard(textToCopy: String) {
        // Copy a simple text to the clipboard.
        clipboardManager.setPrimaryClip(
            ClipData.newPlainText(
                getString(R.string.copy_to_clipboard),
                textToCopy,
            ),
        )
        Toast.makeText(this, R.string.common_copy_to_buffer, Toast.LENGTH_SHORT).show()
    }

    private fun onFirebaseTokenClick(v: View) {
        copyToClipboard(binding.firebaseToken.text.toString())
    }

    /**
     * Copies the token captured when initTokens ran, not a fresh value.
     */
    private fun onIotTokenClick(iotToken: String, v: View) {
        copyToClipboard(iotToken)
    }

    private fun onCloudTokenClick(cloudToken: String, v: View) {
        copyToClipboard(cloudToken)
    }

    /**
     * A missing Pushy token copies as an empty string.
     */
    private fun onPushyTokenClick(pushToken: String?, v: View) {
        copyToClipboard(pushToken.orEmpty())
    }

    /**
     * Stored in BaresipSettings only; unlike the text fields below, this switch does not call
     * reconfigBareSip.
     */
    private fun onRadioModeChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        BaresipSettings.radio_mode = isChecked
    }

    private fun initSipSettings() {
        binding.radioMode.isChecked = BaresipSettings.radio_mode
        binding.radioMode.setOnCheckedChangeListener(::onRadioModeChanged)
        // Initial text is set before the watcher is added, so filling the field does not start a
        // reconfiguration.
        binding.sipListen.text = SpannableStringBuilder(BaresipSettings.sip_listen)
        binding.sipListen.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Every keystroke stores the listen address and reconfigures baresip; runCatching
            // swallows any failure, and the setting may already be changed when reconfiguration
            // throws.
            override fun afterTextChanged(s: Editable?) {
                runCatching {
                    BaresipSettings.sip_listen = s.toString()
                    ValsavoApplication.reconfigBareSip()
                }
            }
        })
        // Left empty when no interface is configured.
        BaresipSettings.net_interface?.let {
            binding.netInterface.text = SpannableStringBuilder(it)
        }
        binding.netInterface.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                runCatching {
                    // A blank field clears the setting to null instead of storing whitespace.
                    if (s.isNullOrBlank()) {
                        BaresipSettings.net_interface = null
                    } else {
                        BaresipSettings.net_interface = s.toString()
                    }
                    ValsavoApplication.reconfigBareSip()
                }
            }
        })
        // Filled only when a proxy is set; the watcher below follows the same blank-to-null rule
        // as the interface field.
        BaresipSettings.hard_proxy?.let {
            binding.hardProxy.text = SpannableStringBuilder(it)
        }
        binding.hardProxy.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                runCatching {
                    if (s.isNullOrBlank()) {
                        BaresipSettings.hard_proxy = null
                    } else {
                        BaresipSettings.hard_proxy = s.toString()
                    }
                    ValsavoApplication.reconfigBareSip()
                }
            }
        })
    }

    /**
     * Shows fixed build details; runCatching keeps any formatting error from breaking onCreate.
     */
    private fun showBuildInfo() {
        runCatching {
            val timeInMilliseconds = 1703667942402L
            val pattern = "yyyy-MM-dd hh:mm:ss a"
            val date = Date(timeInMilliseconds)
            DateFormat.format(pattern, date)
            binding.buildAbout.text =
                "versionName - 2023.12.1_H6 ; versionCode - 283597500 ; branch - HEAD ; dateBuild - $date"
        }
    }


    /**
     * Each token is read once, shown, and captured for its click handler; the labels do not
     * refresh while the screen is open.
     */
    private fun initTokens() {
        with(binding.iotToken) {
            val token = IOTApi.accessToken
            text = token

            setOnClickListener { onIotTokenClick(token, it) }
        }

        with(binding.cloudToken) {
            // Shows and copies the full authorization header value returned by the auth
            // repository.
            val token = Di.inject<AuthApiRepository>().value.getAuthHeader()

            text = token

            setOnClickListener { onCloudTokenClick(token, it) }
        }

        with(binding.pushymeToken) {
            // Null when Pushy has no stored credentials, leaving the label empty.
            val token = PushyAuthentication.getDeviceCredentials(ValsavoApplication.context)?.token

            text = token

            setOnClickListener { onPushyTokenClick(token, it) }
        }
    }

    private fun onLocalWifiLogChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        LogSettings.setLogLocalWifiEvents(isChecked)
    }

    private fun onCloudLogChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        LogSettings.setLogCloud(isChecked)
    }

    private fun onRf868LogChanged(switch: CompoundButton, checked: Boolean) {
        LogSettings.setLogRf868(checked)
    }

    /**
     * Each log switch shows its stored LogSettings flag before its listener is attached, then
     * writes changes straight back.
     */
    private fun initLogSettings() {
        binding.wifiLocalLogSw.isChecked = LogSettings.isLogLocalWifiEvents()
        binding.wifiLocalLogSw.setOnCheckedChangeListener(::onLocalWifiLogChanged)
        binding.wifiCloudLogSw.isChecked = LogSettings.isLogCloud()
        binding.wifiCloudLogSw.setOnCheckedChangeListener(::onCloudLogChanged)
        binding.rf868LogSw.isChecked = LogSettings.isLogRf868()
        binding.rf868LogSw.setOnCheckedChangeListener(::onRf868LogChanged)
    }

    /**
     * Runs in lifecycleScope, so it can be cancelled if the activity is destroyed before it
     * finishes.
     */
    private fun logOut() {
        lifecycleScope.launch {
            // Signs out every controller returned by ControllerRepository through the shared
            // connection manager, before the session itself is cleared.
            controlCenterManager.controllerConnectionManager.let {
                ControllerRepository.getControllers().forEach { controllerEntity ->
                    it.signOut(controllerEntity.naturalId)
                }
            }
            // Logs an analytics event naming the developer server change as the logout reason.
            FirebaseAnalytics.logLogoutFrom("act_logout_developer_mode_change_server")
            AuthRepository.logout()

            // The splash screen is started on the main thread; the NEW_TASK and CLEAR_TASK flags
            // remove this activity and the rest of the existing task.
            withContext(Dispatchers.Main) {
                startActivity(
                    Intent(this@DevelopersSettings, SplashActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    },
                )
            }
        }
    }
}
