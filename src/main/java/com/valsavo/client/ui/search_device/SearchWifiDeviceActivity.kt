/*
 * Runs the screen that adds a Wi-Fi device through SearchWifiDevicePresenter, using the SSID,
 * password, device type key and brand from the launching intent. The presenter is bound in
 * onResume and unbound in onPause, and it drives the screen through the view callbacks below.
 * Those callbacks switch between a prepare state (button shown, progress hidden), a search state,
 * an error state and a duplicate-device dialog. Button clicks go to the presenter. Two pulsing
 * containers are placed by constraint bias before they animate, and success opens
 * WifiDeviceConnectionActivity with the device id and brand.
 */
package com.valsavo.client.ui.search_device

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintSet

import com.valsavo.client.R
import com.valsavo.client.activities.FaqActivity
import com.valsavo.client.base.BaseActivity
import com.valsavo.client.base.DeviceActivityMenu
import com.valsavo.client.base.IPresenter
import com.valsavo.client.base.IView
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.ui.animations.PulsingLayout
import com.valsavo.client.ui.connection_device.wifi_device_connection.WifiDeviceConnectionActivity
import com.valsavo.client.modules.main_screens.main_activity.MainActivity

import kotlinx.android.synthetic.main.activity_search_wifidevice.*

class SearchWifiDeviceActivity : BaseActivity(), DeviceActivityMenu.HelpActivity, SearchWifiDeviceView {

    companion object {
        const val DEVICE = "DEVICE"
    }

    // Only cleared in onStop; any callbacks posted here are dropped when the screen stops.
    private val mHandler = Handler()

    private var mWifiSsid: String? = null
    private var mWifiPassword: String? = null
    private var mDeviceTypeKey: String? = null
    private lateinit var presenter: SearchWifiDevicePresenter
    private var brand : String? = null

    // The extras are read before super.onCreate; attachPresenter dereferences them with !!, so
    // they must already be set when it runs.
    public override fun onCreate(savedInstanceState: Bundle?) {
        mWifiSsid = intent.getStringExtra("SSID")
        mWifiPassword = intent.getStringExtra("PASSWORD")
        mDeviceTypeKey = intent.getStringExtra(DEVICE)
        brand = intent.getStringExtra("brand")

        super.onCreate(savedInstanceState)

        // Keeps the screen on and shows it over the lock screen while the search runs.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        setContentView(R.layout.activity_search_wifidevice)
        initDefaultToolbar(R.string.CONNECTING)
        // firstTime = true is the only path that fills the description with the device's signal
        // instructions.
        showPrepare(firstTime = true)

        iv_device.setImageResource(SearchWifiDevicePresenter.getImageResourceOfDevice(mDeviceTypeKey, brand))

        btn.setOnClickListener { presenter.btnClick() }
    }

    public override fun onResume() {
        super.onResume()
        presenter.bind(this)
    }

    public override fun onPause() {
        super.onPause()
        presenter.unbind()
    }

    public override fun onStop() {
        super.onStop()
        mHandler.removeCallbacksAndMessages(null)
    }

    private fun showPrepare(firstTime: Boolean) {
        tv_title.setText(SearchWifiDevicePresenter.getDeviceAddOperation(mDeviceTypeKey, brand))
        // Later calls leave the description unchanged, so an error after showSearch keeps
        // showSearch's description text.
        if (firstTime) {
            tvDescription.setText(SearchWifiDevicePresenter.getDeviceAddSignal(mDeviceTypeKey, brand))
        }
        btn.setText(R.string.i_see)
        btn.visibility = View.VISIBLE
        progress.visibility = View.GONE
    }

    override fun showError() {
        showPrepare(firstTime = false)
        // Must come after showPrepare, which sets the label to i_see.
        btn.setText(R.string.repeat)
    }

    override fun showAlertFoundDoubleDevice() {
        showPrepare(firstTime = false)

        val dialog = AlertDialog.Builder(this)
            .setTitle(getString(R.string.add_device_title))
            .setMessage(getString(R.string.alert_device_add_double))
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { di, _ ->
                di.dismiss()
                // Clears the activities above MainActivity, and finish removes this screen as
                // well.
                startActivity(Intent(this, MainActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP))
                finish()
            }
            .create()

        dialog.show()
    }
    override fun showDebugDescription(text: String) {
        debugInfo.visibility = View.VISIBLE
        debugInfo.text = text
    }

    override fun showSearch() {
        tv_title.setText(R.string.connecting_device)
        tvDescription.setText(R.string.usually_takes_1_3_min)
        btn.visibility = View.GONE
        progress.visibility = View.VISIBLE
    }

    override fun showDeviceAdded(deviceId: String) {
        startActivity(Intent(this, WifiDeviceConnectionActivity::class.java)
                .putExtra("id", deviceId)
                .putExtra("brand", brand)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP))
    }


    override fun startPulsing(layout: PulsingLayout, resetBtn: ImageView, pulsingBias: Pair<Float, Float>, resetDrawableRes: Int) {
        layout.visibility = View.VISIBLE
        // Clones the container's current constraints, changes only this layout's biases, then
        // applies them back. The pair's first value is the horizontal bias and the second is the
        // vertical one, so (0.5, 0.5) centres the layout.
        val set = ConstraintSet()
        set.clone(container)
        set.setHorizontalBias(layout.id, pulsingBias.first)
        set.setVerticalBias(layout.id, pulsingBias.second)
        resetBtn.setImageResource(resetDrawableRes)
        set.applyTo(container)
        layout.startAnimation()
    }

    override fun stopPulsing(layout: PulsingLayout) {
        layout.stopAnimation()
    }

    // Uses the first pulsing container together with its reset button.
    override fun startPulsing(pulsingBias: Pair<Float, Float>, resetDrawableRes: Int) {
        val layout = animateContainer
        val resetBtn = resetBtn

        startPulsing(layout, resetBtn, pulsingBias, resetDrawableRes)
    }

    // Same as startPulsing, but with the second container and its reset button.
    override fun startPulsingSecond(pulsingBias: Pair<Float, Float>, resetDrawableRes: Int) {
        val layout = animateContainer2
        val resetBtn = resetBtn2

        startPulsing(layout, resetBtn, pulsingBias, resetDrawableRes)
    }

    override fun stopPulsing() {
        val layout = animateContainer

        stopPulsing(layout)

    }

    override fun stopPulsingSecond() {
        val layout = animateContainer2

        stopPulsing(layout)
    }

    override fun attachPresenter() {
        // Reuses the presenter stored under this viewId, otherwise builds a new one. A missing
        // device key, SSID or password throws at the !!.
        presenter = PresentersStorage.getPresenter(viewId!!) as SearchWifiDevicePresenter?
                ?: SearchWifiDevicePresenter(mDeviceTypeKey!!, mWifiSsid!!, mWifiPassword!!, brand)
    }

    override fun getPresenter(): IPresenter<out IView> = presenter

    override fun onCreateOptionsMenu(menu: Menu): Boolean = DeviceActivityMenu.inflate(this, menu)

    override fun onPrepareOptionsMenu(menu: Menu): Boolean = DeviceActivityMenu.prepare(this, menu)

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The shared device menu handles the item first, and the superclass only sees it when that
        // returns false.
        return DeviceActivityMenu.itemSelected(this, item) || super.onOptionsItemSelected(item)
    }

    override fun getContext(): SearchWifiDeviceActivity = this
    // The brand "breezer_tion" always yields "tion3s" whatever the device key; every other brand
    // gets the result of FaqActivity.helpForWiFi for the key.
    override fun getDeviceType(): String =
        if (brand =="breezer_tion")
            "tion3s"
        else
            FaqActivity.helpForWiFi(mDeviceTypeKey)
    override fun btnEnable(en: Boolean){
        btn.isEnabled = en
    }
}
