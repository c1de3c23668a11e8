/*
 * Lets the user choose the Wi-Fi network for a camera and returns the SSID, the password and an
 * encryption type code as the activity result. On each start the base class is asked to enable
 * Wi-Fi or location, and refreshWifiState then reads the current connection. It fills the SSID
 * field and any stored password, and blocks confirmation with a warning on frequencies above 2500
 * MHz. Network callbacks from the base class go through a main-looper handler that onStop clears.
 * Confirming saves the password to WiFiNetworksRepository and finishes with RESULT_OK.
 */
package com.valsavo.client.modules.add_device.cam.fenrofen.steps

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.activity.OnBackPressedCallback

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import coil.load

import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.WhiteLabelConfig
import com.valsavo.client.base.mvp.IPresenter
import com.valsavo.client.base.mvp.MvpView
import com.valsavo.client.databinding.ActivityNetworkSelectorBinding
import com.valsavo.client.modules.add_device.ScanWifiInteractor
import com.valsavo.client.smart_camera.add.Network
import com.valsavo.client.smart_camera.add.ReturnToAppInteractor
import com.valsavo.client.modules.cameras.yoosee.add.BaseNetworkChooserActivity
import com.valsavo.client.modules.settings.app.faq.FaqActivity
import com.valsavo.client.repositories.devices.WiFiNetworksRepository
import com.valsavo.client.utils.clickWithDebounce
import com.valsavo.client.utils.coroutines.delayOnLifeCycle
import com.valsavo.client.utils.isTablet

class NetworkSelectorActivity : BaseNetworkChooserActivity() {

    private val binding: ActivityNetworkSelectorBinding by viewBinding(CreateMethod.INFLATE)

    /**
     * Intent extras are read lazily on first access, after the activity already holds its intent.
     */
    private val cameraModelLazy = lazy { intent.getStringExtra("cameraModelKey") }
    private val deviceTypeKeyLazy = lazy { intent.getStringExtra("deviceTypeKey") }
    /**
     * Null when the extra is missing; it is only used to start Wi-Fi change listening when the
     * SSID field is tapped.
     */
    private val wifiRegexLazy = lazy { intent.getStringExtra(WI_FI_REGEX)?.toRegex() }

    /**
     * Base-class network callbacks are posted here, and onStop drops pending posts so no refresh
     * touches the views while stopped.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * True only while the 5 GHz warning applies; onCheckClicked uses it to decide whether a
     * blocked tap flashes the warning.
     */
    private var showingWifiWarning = false
    /**
     * Remembers the last text given to the warning switcher, so setWarningText can skip repeats
     * and not replay the fade animation.
     */
    private var currentWarningText = ""
    /**
     * Set by saveWifiCredentials, 0 for an empty password and 2 otherwise, and returned under
     * WIFI_ENCRYPT_TYPE_KEY.
     */
    private var encryptType = 0

    private val returnToAppInteractor =
        ReturnToAppInteractor(ValsavoApplication.context)

    /**
     * Registered in onCreate through getOnBackPressedCallback; the toolbar navigation button also
     * ends up here.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            //Ниже реализована кастомная логика. Она проверяет количество фрагментов из бэкстека или закрывает текущую активити
            if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStack()
            } else {
                finish()
            }
        }
    }

    private val cameraModel: String?    get() = cameraModelLazy.value
    private val deviceTypeKey: String?  get() = deviceTypeKeyLazy.value
    private val wifiRegex: Regex?       get() = wifiRegexLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initUi()

        onBackPressedDispatcher.addCallback(getOnBackPressedCallback())

        binding.ssid.setOnClickListener(::onSsidClicked)
        binding.ivEye.isSelected = false
        binding.ivEye.setOnClickListener(::onEyeClicked)

        // The bottom help layout is hidden when help is on for the build, while ivFaq is hidden
        // when it is off, so the two entry points never show together.
        if (WhiteLabelConfig.isHelpTurnedOnForBuild)
            binding.bottomLayout?.bottomLayout?.visibility = View.GONE

        // Taps are debounced to 500 ms, and nothing opens when the device type extra is absent.
        binding.bottomLayout?.bottomLayout?.clickWithDebounce(500L) {
            deviceTypeKey?.let {
                val intent = Intent(this, FaqActivity::class.java)
                intent.putExtra("page", deviceTypeKey)
                startActivity(intent)
            }
        }

        // The Done key submits only for passwords of at least 8 characters; a null text counts as
        // length 0. Returning false leaves the keyboard's default Done handling in place.
        binding.password.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (binding.password.text?.length ?: 0 >= 8)
                    binding.btnCheck.performClick()
            }
            false
        }

        binding.password.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // isEnabled tracks password length, while isActivated separately tracks whether
                // the current network is usable; onCheckClicked checks only isActivated.
                binding.btnCheck.isEnabled = s.length >= 8
            }

        })
        // Starts inactive until refreshWifiState reads a usable network.
        binding.btnCheck.isActivated = false
        binding.btnCheck.setOnClickListener(::onCheckClicked)

        hasRequestLocation = true

        binding.toolbar.setNavigationOnClickListener(::onNavigationClicked)

        // For RV-3423 and RV-3421 a different note replaces tv2, and these models also skip the 5
        // GHz warning.
        if(isSpecialCameraModel()){
            binding.tv2.setText(com.valsavo.client.strings.R.string.smart_camera_add_wifi_note)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        returnToAppInteractor.clearState()
    }

    override fun onStart() {
        super.onStart()
        // Running on every start re-reads the connection after the user comes back from the system
        // Wi-Fi settings.
        checkGpsAndWifi()
    }

    override fun onStop() {
        super.onStop()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onNetworkConnected() {
        handler.post {
            onNetworkConnectedRefresh()
        }
    }

    override fun onNetworkReceived(networks: Map<String, Network>) {
        handler.post {
            onNetworkReceivedRefresh()
        }
    }

    private fun checkGpsAndWifi() {
        // refreshWifiState is passed as the first callback and finish as the second.
        enableWifiOrGPSIfPossible(
            { refreshWifiState() },
            { this.finish() }
        )
    }

    private fun isSpecialCameraModel() = (cameraModel == "RV-3423" || cameraModel == "RV-3421")

    private fun initUi() {
        binding.wifiWarning.setInAnimation(this, R.anim.fadein)
        binding.wifiWarning.setOutAnimation(this, R.anim.fadeout)
        binding.wifiWarning.setCurrentText(currentWarningText)

        if (!WhiteLabelConfig.isHelpTurnedOnForBuild)
            binding.ivFaq?.visibility = View.GONE

        if (this.isTablet())
            binding.ivFaq?.setOnClickListener(::openFaq)
    }

    private fun refreshWifiState() {

        // The warning view is hidden on tablets and for the special models, but the flag and text
        // below are still set.
        if (this.isTablet() || isSpecialCameraModel())
            binding.wifiWarning.visibility = View.GONE

        showingWifiWarning = false

        val connection = scanWifiInteractor.getConnectionInfo()

        // A hidden SSID deactivates the button and reruns the Wi-Fi/GPS check, whose first
        // callback calls back into this method.
        if (connection.hiddenSSID) {
            binding.btnCheck.isActivated = false
            checkGpsAndWifi()
            return
        }

        var ssid: String? = ScanWifiInteractor.clearSSID(connection.ssid)

        // Example: a link at 5180 MHz is over 2500 and counts as 5 GHz unless isAP accepts the
        // SSID, while 2412 MHz passes. Nulling ssid keeps the fields from being filled.
        if (connection.frequency > 2500 && !ScanWifiInteractor.isAP(ssid) && !isSpecialCameraModel()) {
            binding.btnCheck.isActivated = false
            showingWifiWarning = true
            setWarningText(getString(com.valsavo.client.strings.R.string.wifi_5ghz_warning))
            ssid = null
        } else {
            // "<unknown ssid>" leaves the button inactive but shows no warning.
            binding.btnCheck.isActivated = (ssid != UNKNOWN_SSID_TITLE)
            setWarningText("")
        }

        if (ssid != null && ssid != UNKNOWN_SSID_TITLE)
            fillSavedNetwork(ssid)
    }

    private fun onNetworkConnectedRefresh() {
        refreshWifiState()
    }

    private fun onNetworkReceivedRefresh() {
        refreshWifiState()
    }

    private fun onEyeClicked(v: View) {
        binding.ivEye.isSelected = !binding.ivEye.isSelected

        if (binding.ivEye.isSelected) {
            binding.ivEye.load(R.drawable.body_icon_eye_opened)
            binding.password.transformationMethod = null
        } else {
            binding.ivEye.load(R.drawable.body_icon_eye_closed)
            binding.password.transformationMethod = PasswordTransformationMethod()
        }

        // The cursor is moved to the end only after the transformation change, deferred by
        // delayOnLifeCycle; runCatching discards any failure.
        binding.password.delayOnLifeCycle {
            runCatching {
                binding.password.setSelection(binding.password.length())
            }
        }
    }

    private fun onNavigationClicked(v: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onCheckClicked(v: View) {

        // A tap on an inactive button saves nothing. It flashes the warning only when the 5 GHz
        // case caused the block.
        if (!v.isActivated) {
            if (showingWifiWarning) {
                flashWarningColor()
            }
            return
        }

        // Exceptions while saving are swallowed, so the activity stays open without a result.
        try {
            saveWifiCredentials(binding.ssid.text.toString(), binding.password.text.toString())
            returnToAppInteractor.clearState()
        } catch (e: Exception) {

        }
    }

    private fun onSsidClicked(v: View) {
        openWifiSettings()

        // After the settings screen opens, the interactor listens for a network matching the regex
        // together with this activity's class.
        if (wifiRegex != null) {
            returnToAppInteractor.startListeningWiFiChange(wifiRegex!!, NetworkSelectorActivity::class.java)
        }

    }

    private fun openWifiSettings() {
        startActivity(Intent(android.provider.Settings.ACTION_WIFI_SETTINGS))
    }

    private fun openFaq(v: View) {
        deviceTypeKey?.let {
            val intent = Intent(this, FaqActivity::class.java)
            intent.putExtra("page", deviceTypeKey)
            startActivity(intent)
        }
    }

    private fun setWarningText(text: String) {
        // Unchanged text is ignored so the switcher does not animate again.
        if (currentWarningText == text) return

        currentWarningText = text
        binding.wifiWarning.setText(text)
    }

    private fun fillSavedNetwork(ssid: String) {
        if (ssid == UNKNOWN_SSID_TITLE) return

        binding.ssid.setText(ssid)
        // The stored password may be null; the button is enabled only for a stored password of at
        // least 8 characters.
        val password = WiFiNetworksRepository.getNetworkPassword(ssid)
        binding.password.setText(password)
        binding.btnCheck.isEnabled = password != null && password.length >= 8
    }


    private fun flashWarningColor() {
        // The text color goes from its current value to red and back over 500 ms. ArgbEvaluator
        // blends the channels instead of interpolating the raw ints.
        val view = binding.wifiWarning.currentView as TextView
        val colorAnim = ObjectAnimator.ofInt(
            view,
            "textColor",
            view.currentTextColor,
            Color.RED,
            view.currentTextColor
        )

        colorAnim.duration = 500
        colorAnim.setEvaluator(ArgbEvaluator())
        colorAnim.start()
    }


    private fun saveWifiCredentials(ssid: String?, pass: String) {
        // An empty or null SSID saves nothing and leaves the activity open without a result.
        if (ssid.isNullOrEmpty()) {
            return
        }

        encryptType = if (pass.isEmpty()) 0 else 2

        WiFiNetworksRepository.saveNetworkPassword(ssid, pass)
        returnResult(ssid, pass)
    }

    /**
     * Callers read the result through the companion keys WIFISSID, WIFIPWD and
     * WIFI_ENCRYPT_TYPE_KEY.
     */
    private fun returnResult(ssid: String, pass: String) {
        val intent = Intent()
        intent.putExtra(WIFISSID, ssid)
        intent.putExtra(WIFIPWD, pass)
        intent.putExtra(WIFI_ENCRYPT_TYPE_KEY, encryptType)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // In modal mode, a touch-down outside the decor view's hit rectangle closes the activity
        // and is not dispatched further.
        if (shownAsModalWindow()) {
            if (ev?.action == MotionEvent.ACTION_DOWN) {
                val dialogBounds = Rect()
                window.decorView.getHitRect(dialogBounds)

                if (!dialogBounds.contains(ev.x.toInt(), ev.y.toInt())) {
                    finish()
                    return false
                }
            }

        }
        // A null event is reported as not handled.
        return ev?.let { super.dispatchTouchEvent(it) } ?: false
    }

    override fun getPresenter(): IPresenter<out MvpView>? = null

    override fun hasModalWindowMode() = true

    override fun attachPresenter() = Unit

    override fun getOnBackPressedCallback(): OnBackPressedCallback = backPressedCallback

    override fun getContext(): NetworkSelectorActivity = this

    companion object {
        const val WIFISSID = "WifiSSID"
        const val WIFIPWD = "WifiPwd"
        const val WIFI_ENCRYPT_TYPE_KEY = "WIFI_ENCRYPT_TYPE_KEY"

        /**
         * Compared with the SSID after clearSSID; it means the connection name could not be read.
         */
        private const val UNKNOWN_SSID_TITLE = "<unknown ssid>"
        const val WI_FI_REGEX = "wi_fi_regex"
    }

}
