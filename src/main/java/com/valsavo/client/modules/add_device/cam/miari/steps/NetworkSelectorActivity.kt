/*
 * Collects the Wi-Fi network and password for a camera setup step and returns them to the caller
 * as SSID, password and encryption type. Each time it resumes, it makes sure coarse location
 * permission is granted and shows dialogs when it is blocked or when location services are off. It
 * then reads the current connection through updateWifiState, which fills in the SSID and any saved
 * password. The check button carries two flags: isEnabled follows the password length, and
 * isActivated follows whether a usable 2.4 GHz-compatible SSID is present. Wi-Fi callbacks from
 * the base class are posted to a Handler, and onStop clears any that are still pending.
 */
package com.valsavo.client.modules.add_device.cam.miari.steps

import android.Manifest
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.IPresenter
import com.valsavo.client.base.mvp.MvpView
import com.valsavo.client.modules.add_device.add_new_device.main.AddDeviceParamsInteractor
import com.valsavo.client.modules.app_settings.faq.FaqActivity
import com.valsavo.client.modules.cameras.yoosee.add.BaseNetworkChooserActivity
import com.valsavo.client.smart_camera.add.Network
import com.valsavo.client.smart_camera.add.ReturnToAppInteractor
import com.valsavo.client.modules.add_device.ScanWifiInteractor
import com.valsavo.client.repositories.devices.WiFiNetworksRepository
import com.valsavo.client.utils.AndroidUtils

class NetworkSelectorActivity : BaseNetworkChooserActivity() {

    companion object {
        const val NEXT_CLASS_TYPE = "classTypeKey"
        /**
         * Extra keys of the result that finishWithResult sets.
         */
        const val WIFISSID = "WifiSSID"
        const val WIFIPWD = "WifiPwd"
        const val WIFI_ENCRYPT_TYPE_KEY = "WIFI_ENCRYPT_TYPE_KEY"
        /**
         * An SSID equal to this text counts as no usable network, so it never fills the field or
         * activates the check button.
         */
        private const val UNKNOWN_SSID_TITLE = "<unknown ssid>"
        /**
         * The coarse and fine location requests share this code, so onRequestPermissionsResult
         * handles both in the same way.
         */
        private const val REQUEST_PERMISSION_CODE = 15
        /**
         * Extra key for a regex pattern; when it is present, tapping the SSID also starts
         * mInteractor watching with it.
         */
        const val WI_FI_REGEX = "wi_fi_regex"
    }

    /**
     * Both values come from the launching intent and are null when the extra is missing.
     */
    private val deviceType by lazy { intent.getStringExtra("deviceTypeKey") }
    private val cameraModel by lazy { intent.getStringExtra("cameraModelKey") }
    /**
     * Shown when permission is held but location services are off. The dialog is not cancelable,
     * so the user must either open the location settings or leave through Cancel, which finishes
     * the activity.
     */
    private val locationDialog: AlertDialog by lazy {
        val inflater: View = View.inflate(context, R.layout.valsavo_info_dialog, null)
        (inflater.findViewById(R.id.title) as TextView).setText(R.string.turn_on_gps_dialog_title)
        (inflater.findViewById(R.id.message) as TextView).setText(R.string.turn_on_gps_dialog_description)

        MaterialAlertDialogBuilder(context, R.style.AlertDialogMaterialThemeNoTitle)
            .setView(inflater)
            .setCancelable(false)
            .setNegativeButton(R.string.common_cancel) { _, _ -> finish() }
            .setPositiveButton(R.string.common_ok) { _, _ -> startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) }
            .create()
    }
    /**
     * Shown once the system will no longer prompt for permission. OK opens this app's details page
     * in system settings, built from the package name.
     */
    private val locationPermissionDialog: AlertDialog by lazy {
        val inflater: View = View.inflate(context, R.layout.valsavo_info_dialog, null)
        (inflater.findViewById(R.id.title) as TextView).setText(R.string.gps_permission_title)
        (inflater.findViewById(R.id.message) as TextView).setText(R.string.gps_permission_description)

        MaterialAlertDialogBuilder(context, R.style.AlertDialogMaterialThemeNoTitle)
            .setView(inflater)
            .setCancelable(false)
            .setNegativeButton(R.string.common_cancel) { _, _ ->
                finish()
            }
            .setPositiveButton(R.string.go_settings) { _, _ ->
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.data = Uri.fromParts("package", packageName, null)

                startActivity(intent)
            }
            .create()
    }
    private val wifiRegex by lazy {
        intent.getStringExtra(WI_FI_REGEX)?.toRegex()
    }
    private val mParamsInteractor: AddDeviceParamsInteractor = AddDeviceParamsInteractor()
    /**
     * Receives the Wi-Fi callbacks so they refresh the views later rather than inside the
     * callback.
     */
    private val handler: Handler = Handler()
    private val mInteractor = ReturnToAppInteractor(ValsavoApplication.appContext)
    /**
     * Recomputed on every updateWifiState call; it decides whether tapping an inactive check
     * button flashes the warning.
     */
    private var hasFiveGhzWarning: Boolean = false
    /**
     * The last text sent to the switcher, so that repeating the same text does not replay the fade
     * animation.
     */
    private var warningText = ""
    /**
     * Set in saveWifiCredentials just before finishWithResult puts it in the result.
     */
    private var encryptType = 0
    /**
     * Needed because shouldShowRequestPermissionRationale is also false before the first request.
     * Only this flag lets a permanent denial be told apart from "never asked".
     */
    private var locationPermissionRequested = false

    override fun getContext() = this
    override fun isFullscreen() = true

    override fun createPresenter(): IPresenter<out MvpView>? = null
    override fun initDependencies() {}

    override fun onWifiStateChanged() {
        handler.post { refreshWifiStatus() }
    }

    override fun onNetworksScanned(networks: Map<String, Network>) {
        handler.post { refreshWifiStatusOnNetworks() }
    }

    /**
     * True only on Android M or later after a request has been made and no rationale would be
     * shown. For example, after "don't ask again" this is true; on the very first resume it is
     * false.
     */
    private val isLocationPermissionDenied: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && locationPermissionRequested && !shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_network_selector)

        setupWarningSwitcher()
        // Tapping the SSID sends the user to the system Wi-Fi settings to change network.
        findViewById<TextView>(R.id.ssid).setOnClickListener {
            openWifiSettings()
            wifiRegex?.let { mInteractor.startWatching(it, NetworkSelectorActivity::class.java) }
        }
        // Selected means the password is shown in clear text; removing the transformation method
        // shows the plain characters.
        findViewById<ImageView>(R.id.ivEye).apply {
            isSelected = false
            setOnClickListener {
                isSelected = !isSelected
                if (isSelected) {
                    setImageResource(R.drawable.body_icon_eye_opened)

                    this@NetworkSelectorActivity.findViewById<EditText>(R.id.password).transformationMethod = null
                } else {
                    setImageResource(R.drawable.body_icon_eye_closed)

                    this@NetworkSelectorActivity.findViewById<EditText>(R.id.password).transformationMethod = PasswordTransformationMethod()
                }
            }
        }
        // bottomLayout is looked up with a safe call, so layouts without it are fine. The FAQ page
        // opens only when a device type was passed in.
        findViewById<View>(R.id.bottomLayout)?.setOnClickListener {
            if (deviceType != null) {
                val intent = Intent(this, FaqActivity::class.java)
                intent.putExtra("page", mParamsInteractor.getFaqPage(deviceType!!))

                startActivity(intent)
            }
        }
        findViewById<EditText>(R.id.password).apply {
            // Done with at least 8 characters acts like tapping the check button. Returning false
            // leaves the keyboard's default Done handling in place.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (text.length >= 8) {
                        this@NetworkSelectorActivity.findViewById<View>(R.id.btn_check).performClick()
                    }

                    false
                } else {
                    false
                }
            }
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {}
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Enabled only from 8 characters on: 7 characters disables it and 8 enables
                    // it.
                    this@NetworkSelectorActivity.findViewById<MaterialButton>(R.id.btn_check).isEnabled = s.length >= 8
                }
            })
        }

        // isActivated starts false and only updateWifiState sets it. A tap while inactive does no
        // saving and only flashes the 5 GHz warning when that warning applies.
        findViewById<MaterialButton>(R.id.btn_check).apply {
            isActivated = false
            setOnClickListener {
                if (!it.isActivated) {
                    if (hasFiveGhzWarning) {
                        animateWarning()
                    }
                } else {
                    try {
                        val ssid = this@NetworkSelectorActivity.findViewById<TextView>(R.id.ssid).text.toString()
                        val password = this@NetworkSelectorActivity.findViewById<EditText>(R.id.password).text.toString()

                        // finish() inside saveWifiCredentials does not end this listener, so
                        // mInteractor.stop() still runs afterwards.
                        saveWifiCredentials(ssid, password)
                        mInteractor.stop()
                    } catch (ex: Exception) {
                    }
                }
            }
        }
        scanEnabled = true

        findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }
    }

    /**
     * A cancelled result for request 777 sets the base class flag wifiSettingsCancelled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            777 -> {
                if (resultCode == Activity.RESULT_CANCELED) {
                    wifiSettingsCancelled = true
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any watch started from the SSID click when the activity goes away without
        // submitting.
        mInteractor.stop()
    }

    /**
     * If permission was granted but location services are off, the location dialog is shown. If
     * coarse permission was blocked and is still missing, the settings dialog is shown. Any other
     * refusal finishes the activity. Because the fine request shares this code, denying it while
     * coarse is held also ends in finish().
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_PERMISSION_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (!AndroidUtils.isLocationEnabled(ValsavoApplication.appContext)) {
                    showLocationDialog()
                }
            } else if (isLocationPermissionDenied && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                showLocationPermissionDialog()
            } else {
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // If coarse location was already requested, no rationale would be shown and it is still
        // missing, the app-settings dialog is shown instead of the system prompt.
        if (isLocationPermissionDenied && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            showLocationPermissionDialog()
            return
        }

        // Each return here skips updateWifiState until permission is settled. onResume runs again
        // once the system prompt closes.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Set before asking, so the next onResume can recognise a permanent denial.
            locationPermissionRequested = true
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),
                REQUEST_PERMISSION_CODE
            )
            return
        }

        // Unlike the coarse request, this one does not return, so the Wi-Fi state still updates
        // while the fine prompt is open.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                REQUEST_PERMISSION_CODE
            )
        }

        // Reached only with coarse permission held. This closes a settings dialog left open from
        // before the user granted permission in system settings.
        if (locationPermissionDialog.isShowing) {
            locationPermissionDialog.dismiss()
        }

        updateWifiState()
    }

    override fun onStop() {
        super.onStop()
        // Drops queued refreshes so no view updates run after the activity stops.
        handler.removeCallbacksAndMessages(null)
    }

    private fun refreshWifiStatus() = updateWifiState()

    private fun refreshWifiStatusOnNetworks() = updateWifiState()

    private fun updateWifiState() {
        // In FAQ mode or for the special models, the warning view is hidden. The text is still
        // tracked below.
        if (isFaqMode() || isSpecialCameraModel()) {
            findViewById<TextSwitcher>(R.id.wifi_warning).visibility = View.GONE
        }

        hasFiveGhzWarning = false

        // Nothing is updated while permission is blocked; onResume has already shown the dialog
        // for that case.
        if (isLocationPermissionDenied && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return
        }

        val wifiManager = wifiHelper.currentConnection()
        // With a hidden SSID the network cannot be used, so the button is made inactive. If
        // permission is held but location services are off, the location dialog is offered.
        if (wifiManager.hiddenSSID) {
            findViewById<MaterialButton>(R.id.btn_check).isActivated = false

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                !AndroidUtils.isLocationEnabled(ValsavoApplication.appContext)
            ) {
                showLocationDialog()
            }

            return
        }

        var ssid: String? = @Suppress("DEPRECATION") ScanWifiInteractor.cleanSsid(wifiManager.ssid)
        // A frequency above 2500 MHz is the 5 GHz band. For example, 5180 MHz on a network not
        // allowed on 5 GHz, with a regular model, triggers the warning. Setting ssid to null keeps
        // the field and password from being filled.
        if (wifiManager.frequency > 2500 && !ScanWifiInteractor.isAllowedOn5Ghz(ssid) && !isSpecialCameraModel()) {
            hasFiveGhzWarning = true
            ssid = null
            findViewById<MaterialButton>(R.id.btn_check).isActivated = false
            setWarningText(getString(R.string.wifi_5ghz_warning))
        } else {
            // For example, "<unknown ssid>" or null leaves the button inactive, while a real name
            // activates it.
            findViewById<MaterialButton>(R.id.btn_check).isActivated = ssid != null && ssid != UNKNOWN_SSID_TITLE
            setWarningText("")
        }

        ssid?.takeIf { it != UNKNOWN_SSID_TITLE }?.let { fillSavedPassword(it) }
    }

    private fun openWifiSettings() {
        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }

    private fun setWarningText(v: String) {
        // Returning early avoids re-running the switcher's fade for unchanged text.
        if (warningText == v) {
            return
        }
        warningText = v
        findViewById<TextSwitcher>(R.id.wifi_warning).setText(v)
    }

    private fun showLocationDialog() {
        // The isShowing check keeps repeated updateWifiState calls from stacking a second show of
        // the same dialog.
        if (locationDialog.isShowing) {
            return
        }
        locationDialog.show()
    }

    private fun showLocationPermissionDialog() {
        if (locationPermissionDialog.isShowing) {
            return
        }
        locationPermissionDialog.show()
    }

    private fun fillSavedPassword(ssid: String) {
        if (ssid == UNKNOWN_SSID_TITLE) {
            return
        }
        // Replaces any SSID and password already in the fields with the current network and its
        // stored password. Enabling follows the same 8-character rule as typing: a null password
        // counts as length 0, so the button stays disabled.
        findViewById<TextView>(R.id.ssid).text = ssid

        val savedPassword = WiFiNetworksRepository.getNetworkPassword(ssid)
        findViewById<EditText>(R.id.password).setText(savedPassword)
        findViewById<MaterialButton>(R.id.btn_check).isEnabled = savedPassword?.length ?: 0 >= 8
    }

    private fun animateWarning() {
        // Fades the warning text to red and back to its current colour over 500 ms. ArgbEvaluator
        // blends each colour channel separately; a plain integer interpolation would pass through
        // unrelated colours.
        val tv = findViewById<TextSwitcher>(R.id.wifi_warning).currentView as TextView
        val anim = ObjectAnimator.ofInt(
            tv, "textColor", tv.currentTextColor,
            Color.RED, tv.currentTextColor
        )
        anim.duration = 500
        anim.setEvaluator(ArgbEvaluator())
        anim.start()
    }

    private fun saveWifiCredentials(ssid: String?, password: String) {
        // A null or empty SSID returns without saving or finishing, so the activity stays open.
        if (ssid.isNullOrEmpty()) return

        // 0 for an open network, 2 for a protected one
        encryptType = if (password.isEmpty()) {
            0
        } else {
            2
        }
        // The stored password is what fillSavedPassword pre-fills the next time this SSID is
        // connected.
        WiFiNetworksRepository.saveNetworkPassword(ssid, password)
        finishWithResult(ssid, password)
    }

    private fun getCameraModel(): String? = cameraModel

    private fun finishWithResult(ssid: String, password: String) {
        val intent = Intent()
        intent.putExtra(WIFISSID, ssid)
        intent.putExtra(WIFIPWD, password)
        intent.putExtra(WIFI_ENCRYPT_TYPE_KEY, encryptType)
        // RESULT_OK is set only here, so any other exit gives the caller no credentials.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun setupWarningSwitcher() {
        // The fades play whenever setWarningText changes the text. setCurrentText sets the first
        // text without animation.
        findViewById<TextSwitcher>(R.id.wifi_warning).setInAnimation(this, R.anim.fadein)
        findViewById<TextSwitcher>(R.id.wifi_warning).setOutAnimation(this, R.anim.fadeout)
        findViewById<TextSwitcher>(R.id.wifi_warning).setCurrentText(warningText)

        // The FAQ icon gets a listener only in FAQ mode, and it opens the same page as
        // bottomLayout.
        if (isFaqMode()) {
            findViewById<ImageView>(R.id.ivFaq)?.setOnClickListener {
                if (deviceType != null) {
                    val intent = Intent(this, FaqActivity::class.java)
                    intent.putExtra("page", mParamsInteractor.getFaqPage(deviceType!!))

                    startActivity(intent)
                }
            }
        }
    }

    /**
     * These two models skip the 5 GHz check in updateWifiState and hide the warning view.
     */
    fun isSpecialCameraModel(): Boolean {
        return getCameraModel() == "RV-3423" || getCameraModel() == "RV-3421"
    }
}
