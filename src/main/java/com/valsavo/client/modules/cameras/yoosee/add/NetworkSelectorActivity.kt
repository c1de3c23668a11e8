/*
 * Lets the user confirm the Wi‑Fi network the phone is currently joined to, type its password, and
 * pass both on to one of several device-adding screens chosen by an intent extra. updateWifiState
 * reads the current connection and fills the SSID and any saved password. It runs on resume, after
 * the Wi‑Fi/GPS prompt succeeds, and whenever the base class reports scan results or a connection.
 * The continue button carries two flags: isEnabled follows a password of at least eight
 * characters, and isActivated follows whether the current network is acceptable. Only an activated
 * click saves the password and starts the next screen. Results 1001 or 1003 coming back for
 * request 1000 are handed up and this screen closes.
 */
package com.valsavo.client.modules.cameras.yoosee.add

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.load
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.WhiteLabelConfig
import com.valsavo.client.base.mvp.IPresenter
import com.valsavo.client.base.mvp.MvpView
import com.valsavo.client.databinding.ActivityNetworkSelectorBinding
import com.valsavo.client.modules.add_device.AddDeviceRepository
import com.valsavo.client.modules.add_device.ScanWifiInteractor
import com.valsavo.client.modules.add_device.cam.inew.AddINewCamActivity
import com.valsavo.client.modules.add_device.cam.fenrofen.AddFenrofenActivity
import com.valsavo.client.smart_camera.add.Network
import com.valsavo.client.smart_camera.add.ReturnToAppInteractor
import com.valsavo.client.modules.add_device.cam.yoosee.AddYooseeActivity
import com.valsavo.client.modules.add_device.wifi.AddWifiDeviceActivity
import com.valsavo.client.modules.settings.app.faq.FaqActivity
import com.valsavo.client.modules.settings.app.faq.util.FaqHelper
import com.valsavo.client.repositories.devices.WiFiNetworksRepository
import com.valsavo.client.utils.clickWithDebounce
import com.valsavo.client.utils.coroutines.delayOnLifeCycle
import com.valsavo.client.utils.isTablet
import timber.log.Timber

class NetworkSelectorActivity : BaseNetworkChooserActivity() {

    companion object {
        const val WI_FI_REGEX = "wi_fi_regex"
        const val MAX_ERRORS = "ERRORS"
        const val SEARCH_CHINA_CAM = "searchChinaCam"
        const val SEARCH_INEW_CAM = "searchInewCam"
        const val SEARCH_FENROFEN_CAM = "searchFenrofenCam"
        const val SEARCH_WIFI = "searchWifi"
        /**
         * Its extra value is matched against the four SEARCH_ constants in openNextActivity; any
         * other value, or none, makes the continue click just close this screen.
         */
        const val NEXT_CLASS_TYPE = "classTypeKey"

        // Название, которое присылает андроид для ssid, если скрыто
        private const val UNKNOWN_SSID_TITLE = "<unknown ssid>"
    }

    override fun getContext(): NetworkSelectorActivity = this

    /**
     * Inflated by the delegate; onCreate must call setContentView(binding.root) before any view is
     * touched.
     */
    private val binding: ActivityNetworkSelectorBinding by viewBinding(CreateMethod.INFLATE)

    /**
     * No presenter is used here, and attachPresenter is empty to match.
     */
    override fun getPresenter(): IPresenter<out MvpView>? {
        return null
    }

    override fun attachPresenter() {}

    private val brand: String? by lazy {
        intent.getStringExtra("brandKey")
    }

    private val deviceTypeKey: String? by lazy {
        intent.getStringExtra("deviceTypeKey")
    }

    private val subDeviceTypeKey: String? by lazy {
        intent.getStringExtra("subDeviceTypeKey")
    }

    private val nextActivityType: String? by lazy {
        intent.getStringExtra(NEXT_CLASS_TYPE)
    }

    /**
     * Only when this extra is present does a tap on the SSID field hand the regex and this
     * activity's class to returnToAppInteractor.
     */
    private val wifiRegex: Regex? by lazy {
        intent.getStringExtra(WI_FI_REGEX)?.toRegex()
    }

    /**
     * Bound to the main looper so network callbacks can update views; onStop drops every pending
     * post.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val returnToAppInteractor = ReturnToAppInteractor(ValsavoApplication.context)

    /**
     * Lets showWarning skip re-setting identical text, so the switcher's fade animation does not
     * replay on each refresh.
     */
    private var lastWarningText = ""

    /**
     * True only while the current network was rejected as 5 GHz; it makes a tap on the inactive
     * button flash the warning red.
     */
    private var shown5GhzWarning = false

    // 0 - открытая сеть, 2 - сеть с паролем
    private var wifiEncryptType = 0

    /**
     * Pops the fragment back stack first and finishes only when it is empty; the toolbar arrow
     * goes through the same dispatcher, so both paths behave alike.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStack()
            } else {
                finish()
            }
        }
    }

    override fun getOnBackPressedCallback(): OnBackPressedCallback = onBackPressedCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initUi()
        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        // The network cannot be changed in this screen, so the tap sends the user to the system
        // Wi‑Fi settings; onResume refreshes the field on return.
        binding.ssid.setOnClickListener {
            openWifiSettings()
            if (wifiRegex != null) {
                returnToAppInteractor.startListeningWiFiChange(wifiRegex!!, NetworkSelectorActivity::class.java)
            }
        }

        binding.ivEye.isSelected = false
        // Switching transformationMethod can move the cursor, so the selection is put back at the
        // end afterwards via delayOnLifeCycle; runCatching swallows a failure if the view is no
        // longer usable.
        binding.ivEye.setOnClickListener {
            // invert state
            binding.ivEye.isSelected = !binding.ivEye.isSelected
            if (binding.ivEye.isSelected) {
                binding.ivEye.load(R.drawable.body_icon_eye_opened)
                binding.password.transformationMethod = null
            } else {
                binding.ivEye.load(R.drawable.body_icon_eye_closed)
                binding.password.transformationMethod = PasswordTransformationMethod()
            }
            binding.password.delayOnLifeCycle {
                runCatching {
                    binding.password.setSelection(binding.password.length())
                }
            }
        }

        // Opens the FAQ page for deviceTypeKey, debounced to 500 ms; does nothing without a device
        // type.
        binding.bottomLayout?.bottomLayout?.clickWithDebounce(500L) {
            if (deviceTypeKey != null) {
                val intent = Intent(this, FaqActivity::class.java)
                intent.putExtra("page", deviceTypeKey!!)
                startActivity(intent)
            }
        }
        if (!WhiteLabelConfig.isHelpTurnedOnForBuild) {
            binding.bottomLayout?.bottomLayout?.isVisible = false
        }

        // Done on the keyboard submits only with eight or more characters; returning false leaves
        // the event unconsumed so the default IME handling still runs.
        binding.password.setOnEditorActionListener { textView: TextView, actionId: Int, keyEvent: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if ((binding.password.text?.length ?: 0) >= 8) {
                    binding.btnCheck.performClick()
                }
            }
            return@setOnEditorActionListener false
        }
        // Eight characters is the WPA passphrase minimum, so shorter input keeps the button
        // disabled.
        binding.password.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                binding.btnCheck.isEnabled = charSequence.length >= 8
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        // Stays inactive until updateWifiState accepts the current network.
        binding.btnCheck.isActivated = false
        // An inactive button only flashes the warning when the reason is 5 GHz; otherwise the
        // click is ignored silently. Exceptions from saving or navigating are swallowed.
        binding.btnCheck.setOnClickListener {
            if (!it.isActivated) {
                if (shown5GhzWarning) {
                    flashWarningColor()
                }
                return@setOnClickListener
            }
            try {
                connectWithPassword(
                    binding.ssid.text.toString(),
                    binding.password.text.toString(),
                )
                returnToAppInteractor.clearState()
            } catch (e: Exception) {
                // nothing todo
            }
        }
        hasRequestLocation = true
        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun hasModalWindowMode(): Boolean = true

    /**
     * In modal mode, a touch-down whose coordinates fall outside the decor view's hit rectangle
     * closes the activity and is not dispatched; a null event is never dispatched.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (shownAsModalWindow() && ev != null) {
            if (ev.action == MotionEvent.ACTION_DOWN) {
                val screenFrame = Rect()
                window.decorView.getHitRect(screenFrame)
                if (screenFrame.contains(ev.x.toInt(), ev.y.toInt())) {
                    return super.dispatchTouchEvent(ev)
                }
                finish()
                return false
            }
        } else if (ev == null) {
            return false
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onStart() {
        super.onStart()
        // Refusal of the Wi‑Fi/GPS request finishes the screen; success refreshes the network
        // state.
        enableWifiOrGps()
    }

    override fun onStop() {
        super.onStop()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        updateWifiState()
    }

    override fun onDestroy() {
        super.onDestroy()
        returnToAppInteractor.clearState()
    }

    /**
     * The networks map is ignored; the state is re-read from the current connection on the main
     * thread.
     */
    override fun onNetworkReceived(networks: Map<String, Network>) {
        handler.post {
            updateWifiState()
        }
    }

    @SuppressLint("MissingPermission")
    override fun onNetworkConnected() {
        handler.post {
            updateWifiState()
        }
    }

    @SuppressLint("MissingPermission")
    private fun connectWithPassword(ssid: String?, pass: String) {
        if (ssid.isNullOrEmpty()) {
            return
        }
        wifiEncryptType = if (pass.isEmpty()) 0 else 2
        WiFiNetworksRepository.saveNetworkPassword(ssid, pass)
        openNextActivity(ssid, pass)
    }

    private fun enableWifiOrGps() {
        enableWifiOrGPSIfPossible({ this.updateWifiState() }, { this.finish() })
    }

    /**
     * Hidden SSIDs deactivate the button and re-run the enable prompt. A frequency above 2500 MHz
     * means the 5 GHz band, since 2.4 GHz channels end at 2484 MHz: a 5180 MHz network is rejected
     * unless isAP matches it, and the SSID field then keeps its old text. Android reports
     * "<unknown ssid>" when location access is missing, which also leaves the button inactive.
     */
    private fun updateWifiState() {
        // скрываем всплывающее предупреждение, если это планшет
        if (isTablet()) {
            binding.wifiWarning.visibility = View.GONE
        }
        shown5GhzWarning = false
        val wifiConnectionInfo = scanWifiInteractor.getConnectionInfo()
        if (wifiConnectionInfo.hiddenSSID) {
            binding.btnCheck.isActivated = false
            enableWifiOrGps()
            return
        }
        val fixedSSID = ScanWifiInteractor.clearSSID(wifiConnectionInfo.ssid)
        val ssidTitle = if (wifiConnectionInfo.frequency > 2500 && !ScanWifiInteractor.isAP(fixedSSID)) {
            binding.btnCheck.isActivated = false
            shown5GhzWarning = true
            showWarning(getString(com.valsavo.client.strings.R.string.wifi_5ghz_warning))
            null
        } else {
            binding.btnCheck.isActivated = fixedSSID != UNKNOWN_SSID_TITLE
            showWarning("")
            fixedSSID
        }
        if (ssidTitle != null && ssidTitle != UNKNOWN_SSID_TITLE) {
            prefillSavedPassword(ssidTitle)
        }
    }

    /**
     * The action string is the same as Settings.ACTION_WIFI_SETTINGS.
     */
    private fun openWifiSettings() {
        startActivity(Intent("android.settings.WIFI_SETTINGS"))
    }

    @SuppressLint("SetTextI18n")
    private fun showWarning(text: String) {
        if (lastWarningText == text) {
            return
        }
        lastWarningText = text
        binding.wifiWarning.setText(text)
    }

    @SuppressLint("SetTextI18n")
    private fun prefillSavedPassword(ssid: String) {
        if (ssid == UNKNOWN_SSID_TITLE) {
            return
        }
        binding.ssid.setText(ssid)
        val password: String? = WiFiNetworksRepository.getNetworkPassword(ssid)
        binding.password.setText(password)
        binding.btnCheck.isEnabled = (password?.length ?: 0) >= 8
    }

    /**
     * Animates from the current colour to red and back over 500 ms; ArgbEvaluator blends each
     * channel, whereas plain int interpolation of packed colours would pass through unrelated
     * hues.
     */
    private fun flashWarningColor() {
        val text = binding.wifiWarning.currentView as TextView
        val color1 = text.currentTextColor
        val color2 = Color.RED
        val color3 = text.currentTextColor
        val animator =
            ObjectAnimator.ofInt(text, "textColor", color1, color2, color3)
        animator.duration = 500
        animator.setEvaluator(ArgbEvaluator())
        animator.start()
    }

    /**
     * Only the Wi‑Fi target also gets brandKey. An unknown type finishes before anything is
     * stored, so AddDeviceRepository is written only when a target screen exists.
     */
    private fun openNextActivity(ssid: String, password: String) {
        Timber.tag("[Yoosee]").d("Выбрана сеть $ssid")
        val intent = when (nextActivityType) {
            SEARCH_INEW_CAM -> Intent(this, AddINewCamActivity::class.java)
            SEARCH_FENROFEN_CAM -> Intent(this, AddFenrofenActivity::class.java)
            SEARCH_CHINA_CAM -> Intent(this, AddYooseeActivity::class.java)
            SEARCH_WIFI -> Intent(this, AddWifiDeviceActivity::class.java).also {
                it.putExtra("brandKey", brand)
            }
            else -> {
                finish()
                return
            }
        }
        AddDeviceRepository.apply {
            setHomeWifiSSID(ssid)
            setHomeWifiPwd(password)
        }

        startActivity(
            intent
                .putExtra("deviceTypeKey", deviceTypeKey)
                .putExtra("subDeviceTypeKey", subDeviceTypeKey)
                .putExtra("ssidKey", ssid)
                .putExtra("passwordKey", password)
                .putExtra("wifiEncryptType", wifiEncryptType),
        )
    }

    /**
     * Passes the result and data up to this activity's caller and closes, so the whole add flow
     * unwinds together.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000 && (
                resultCode == 1001 ||
                    resultCode == 1003
                )
        ) {
            setResult(resultCode, data)
            finish()
        }
    }

    /**
     * The warning switcher needs its fade animations and initial text set before updateWifiState
     * first changes it.
     */
    private fun initUi() {
        binding.wifiWarning.setInAnimation(this, R.anim.fadein)
        binding.wifiWarning.setOutAnimation(this, R.anim.fadeout)
        binding.wifiWarning.setCurrentText(lastWarningText)

        if (isTablet()) {
            // A local copy lets the nullable property be smart-cast for use inside the click
            // lambda.
            val deviceTypeKey = deviceTypeKey
            if (deviceTypeKey != null) {
                binding.ivFaq?.let {
                    // On tablets the FAQ icon shows and gets a click handler only when FaqHelper
                    // reports a page for this device type.
                    val isTurnedOn = FaqHelper.faqAvailable(deviceTypeKey)
                    it.isVisible = isTurnedOn
                    if (isTurnedOn) {
                        it.setOnClickListener {
                            val intent = Intent(this, FaqActivity::class.java)
                            intent.putExtra("page", deviceTypeKey)
                            startActivity(intent)
                        }
                    }
                }
            }
        }
    }
}
