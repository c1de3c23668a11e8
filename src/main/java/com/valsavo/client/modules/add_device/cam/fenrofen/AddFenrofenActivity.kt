/*
 * Hosts the steps of adding a camera as fragments, while AddFenrofenPresenter decides which step
 * comes next. The presenter outlives the activity in PresentersStorage under viewId and is
 * attached to this view only between onResume and onPause. Its calls come back through the
 * AddFenrofenView methods here, which swap the step fragment in containerFr, start another screen
 * or set the toolbar and the two buttons. The home network is picked in NetworkSelectorActivity
 * and returns through onActivityResult, and the step fragments reach the presenter through the
 * ISetRetryState, ISetToken and IAddDeviceGuest methods, which only forward.
 */
package com.valsavo.client.modules.add_device.cam.fenrofen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Vibrator
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenrofen.sdk.bean.CameraInfo
import com.google.gson.Gson
import com.valsavo.client.R
import com.valsavo.client.base.devices.types.DeviceTypeFamily
import com.valsavo.client.base.mvp.BaseActivityMvp
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.databinding.ActivityAddDevice2Binding
import com.valsavo.client.modules.add_device.cam.fenrofen.interfaces.IAddDeviceGuest
import com.valsavo.client.modules.add_device.cam.fenrofen.interfaces.ISetRetryState
import com.valsavo.client.modules.add_device.cam.fenrofen.interfaces.ISetToken
import com.valsavo.client.modules.add_device.cam.fenrofen.steps.CountDownState
import com.valsavo.client.modules.add_device.cam.fenrofen.steps.ErrorAdd
import com.valsavo.client.modules.add_device.cam.fenrofen.steps.FoundDeviceNetwork
import com.valsavo.client.modules.add_device.cam.fenrofen.steps.HowMeasureRsii
import com.valsavo.client.modules.add_device.cam.fenrofen.steps.HowShowQR
import com.valsavo.client.modules.add_device.cam.fenrofen.steps.MeasureRsii
import com.valsavo.client.modules.add_device.cam.fenrofen.steps.NetworkSelectorActivity
import com.valsavo.client.modules.add_device.cam.fenrofen.steps.PowerNeedOn
import com.valsavo.client.modules.add_device.cam.fenrofen.steps.Pulsing
import com.valsavo.client.modules.add_device.cam.fenrofen.steps.ShowQR
import com.valsavo.client.modules.add_device.properties.PropertiesSettingActivity
import com.valsavo.client.modules.settings.app.faq.FaqActivity
import com.valsavo.client.utils.clickWithDebounce
import com.valsavo.client.strings.R as StringsR

/**
 * Adding screen of a Fenrofen camera, started by FenrofenAddManager with the extras
 * "cameraModelKey" and "cameraFamilyKey". AddFenrofenPresenter drives the steps; each step is a
 * fragment shown in containerFr above the next and second buttons.
 */
internal class AddFenrofenActivity : BaseActivityMvp(), AddFenrofenView, ISetRetryState, ISetToken, IAddDeviceGuest {

    /**
     * Inflated on first access; onCreate makes its root the content view.
     */
    private val binding: ActivityAddDevice2Binding by viewBinding(CreateMethod.INFLATE)

    /**
     * Set by attachPresenter; every use below assumes that has already run.
     */
    private lateinit var presenter: AddFenrofenPresenter

    /**
     * The presenter's model is passed as the device type key to each step fragment and to the
     * network picker.
     */
    private val deviceTypeKey: String
        get() = presenter.model

    /**
     * Enabled from the start, so every back press goes to the presenter, which chooses the
     * previous step or the exit, instead of finishing the activity.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            presenter.onBackPressed()
        }
    }

    override fun attachPresenter() {
        // viewId!! throws when no view id has been assigned yet.
        val presenter = PresentersStorage.getPresenter(viewId!!)
        // A stored presenter is reused only if it is an AddFenrofenPresenter. Otherwise a new one
        // takes the family and model from the intent.
        if (presenter !is AddFenrofenPresenter) {
            // The cast throws when the cameraFamilyKey extra is missing; a missing model becomes
            // an empty string.
            @Suppress("DEPRECATION")
            this.presenter = AddFenrofenPresenter(
                intent.getSerializableExtra("cameraFamilyKey") as DeviceTypeFamily,
                intent.getStringExtra("cameraModelKey").orEmpty()
            )
        } else {
            this.presenter = presenter
        }
    }

    override fun getPresenter(): AddFenrofenPresenter? {
        // Returns null until attachPresenter has set the field.
        if (this::presenter.isInitialized) return presenter
        return null
    }

    override fun getContext(): AddFenrofenActivity = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The screen stays on for the whole flow.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        // The toolbar arrow goes through the dispatcher, so it reaches backPressedCallback like
        // the system back button.
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // Repeated taps within 500 ms count once; the safe calls skip this when the binding has no
        // bottom layout.
        binding.bottomLayout?.bottomLayout?.clickWithDebounce(500L) { presenter.faqClicked() }
        binding.nextBtn.setOnClickListener { presenter.nextStepClicked() }
        binding.secBtn.setOnClickListener { presenter.secBtnClicked() }
    }

    override fun onResume() {
        super.onResume()
        // Paired with unbind in onPause, so the presenter drives this view only while it is in the
        // foreground.
        presenter.bind(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.unbind()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results of other requests are left to the base class.
        if (requestCode != REQUEST_NETWORK) return
        // The chosen home network goes to the presenter, which moves to the next step; without a
        // choice the step goes back.
        if (resultCode == Activity.RESULT_OK && data != null) {
            presenter.ssid = data.getStringExtra(NetworkSelectorActivity.WIFISSID).orEmpty()
            presenter.password = data.getStringExtra(NetworkSelectorActivity.WIFIPWD).orEmpty()
            // When the extra is absent, the encryption type falls back to 2.
            presenter.encryptType = data.getIntExtra(NetworkSelectorActivity.WIFI_ENCRYPT_TYPE_KEY, 2)
            presenter.nextStepClicked()
        } else {
            presenter.onBackPressed()
        }
    }

    private fun showStep(fragment: Fragment) {
        // replace keeps one step in the container at a time; commitAllowingStateLoss lets a step
        // change that arrives after the state was saved go through without throwing, and such a
        // step is not restored.
        supportFragmentManager.beginTransaction().replace(R.id.containerFr, fragment).commitAllowingStateLoss()
    }

    override fun showFaqButton(show: Boolean) {
        binding.bottomLayout?.root?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showQRSate() = showStep(ShowQR.newInstance(deviceTypeKey, null, presenter.ssid, presenter.password))

    override fun setToolbarText(res: Int) {
        binding.toolbar.setTitle(res)
    }

    override fun setCountDone(state: Int) {
        (supportFragmentManager.findFragmentById(R.id.containerFr) as? CountDownState)?.doneConnectingState(state)
    }

    override fun showPowerState() = showStep(PowerNeedOn.newInstance())

    override fun showNeedConfigQRState() = showStep(HowShowQR.newInstance())

    override fun showNeedConfigNetworkState() = showStep(FoundDeviceNetwork.newInstance(deviceTypeKey, null))

    /**
     * The chosen network comes back to onActivityResult under REQUEST_NETWORK.
     */
    override fun showNetworkState() {
        @Suppress("DEPRECATION")
        startActivityForResult(
            Intent(this, NetworkSelectorActivity::class.java)
                .putExtra("cameraModelKey", presenter.model)
                .putExtra("deviceTypeKey", deviceTypeKey),
            REQUEST_NETWORK
        )
    }

    override fun countDownState(stateCountDown: Int) = showStep(CountDownState.newInstance(deviceTypeKey, null, stateCountDown))

    override fun openFaq(page: String) {
        startActivity(Intent(this, FaqActivity::class.java).putExtra("page", page))
    }

    override fun showPulsingState() = showStep(Pulsing.newInstance(deviceTypeKey, null))

    override fun chooseWifiSetState() {
        // Opens the system Wi-Fi settings; no result comes back from them.
        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }

    override fun finishADD() {
        // The caller that started this screen receives RESULT_OK.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun nextButtonText(show: Boolean, text: Int) {
        binding.nextBtn.visibility = if (show) View.VISIBLE else View.GONE
        // Visibility is always applied, but an unknown text code such as -1 leaves the current
        // label in place.
        buttonText(text)?.let { binding.nextBtn.setText(it) }
    }

    override fun secondButtonText(show: Boolean, text: Int) {
        binding.secBtn.visibility = if (show) View.VISIBLE else View.GONE
        buttonText(text)?.let { binding.secBtn.setText(it) }
    }

    /** The string of the presenter's text code (AddFenrofenPresenter.TEXT_*); -1 keeps the button's text. */
    private fun buttonText(code: Int): Int? = when (code) {
        AddFenrofenPresenter.TEXT_NEXT -> StringsR.string.common_next
        AddFenrofenPresenter.TEXT_AP -> StringsR.string.add_device_btn_cam
        AddFenrofenPresenter.TEXT_DONE -> StringsR.string.common_ready_action
        AddFenrofenPresenter.TEXT_QR -> StringsR.string.btn_connect_via_qr
        AddFenrofenPresenter.TEXT_SETTINGS -> StringsR.string.go_settings_short
        // For a retry, the presenter supplies the string resource itself.
        AddFenrofenPresenter.TEXT_RETRY -> presenter.errorText
        AddFenrofenPresenter.TEXT_SAVE -> StringsR.string.common_save
        else -> null
    }

    override fun vibrate() {
        @Suppress("DEPRECATION")
        (getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)?.vibrate(200L)
    }

    override fun openRetry() = showStep(ErrorAdd.newInstance(deviceTypeKey, null))

    override fun openHowMeasureRsii() = showStep(HowMeasureRsii.newInstance(deviceTypeKey, null))

    override fun openMeasureRsii(cameraInfo: CameraInfo?) =
        showStep(MeasureRsii.newInstance(deviceTypeKey, null, Gson().toJson(cameraInfo)))

    override fun openProperties(naturalId: String, deviceTypeKey: String) {
        // This screen finishes without setting a result and the properties screen takes its place.
        finish()
        startActivity(PropertiesSettingActivity.newIntent(this, naturalId, deviceTypeKey))
    }

    /**
     * Called by a step fragment; forwards to the presenter.
     */
    override fun setRetryState() {
        presenter.setRetryState()
    }

    override fun setToken(token: String?) {
        // Stores the token from a step fragment on the presenter for its later requests.
        presenter.mToken = token
    }

    override fun addGuestDevice(naturalId: String, tp: String) {
        presenter.addGuestDevice(naturalId, tp)
    }

    companion object {
        /**
         * Request code that onActivityResult matches to recognise the network picker's result.
         */
        private const val REQUEST_NETWORK = 1100
    }
}
