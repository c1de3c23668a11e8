/*
 * Shows details of one Wi-Fi device (firmware version, optional subversion, IP address, time zone
 * and, when supplied, power, current and voltage) and forwards taps to a presenter. The presenter
 * is built from the device id in the launch intent, or taken from PresentersStorage when one is
 * already stored under this screen's viewId. It is bound in onResume and unbound in onPause.
 * Editing the time zone leaves through openTimeZones to TimeZoneListActivity and returns through
 * onActivityResult under the "timeZoneOffsetKey" extra.
 */
package com.valsavo.client.ui.settings.device.wifi.about

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.valsavo.client.R
import com.valsavo.client.base.BaseActivity
import com.valsavo.client.base.IPresenter
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.modules.house.house_settings_flow.timezone.TimeZoneListActivity

class WifiDeviceAboutActivity : BaseActivity(), WifiDeviceAboutView {

    companion object {
        const val DEVICE_ID_KEY = "deviceIdKey"

        /**
         * onActivityResult uses this request code to recognise the reply from the time zone
         * picker.
         */
        const val TIME_ZONE_REQUEST_CODE = 1
    }


    /**
     * Assigned in attachPresenter. If the click listeners or lifecycle methods read it before
     * that, UninitializedPropertyAccessException is thrown.
     */
    private lateinit var presenter: WifiDeviceAboutPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_device)
        initDefaultToolbar(R.string.manage_device_about_title)

        val llTimeZone = findViewById<LinearLayout>(R.id.llTimeZone)
        llTimeZone.setOnClickListener {
            presenter.timeZoneClicked()
        }

        val tvVersion = findViewById<TextView>(R.id.tvFirmwareVersion)
        tvVersion.setOnClickListener { presenter.onVersionClick() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            TIME_ZONE_REQUEST_CODE -> {
                // A cancelled picker or null data leaves the time zone as it is. If data is
                // present but lacks the extra, an offset of 0 is passed.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    presenter.timeZoneChanged(data.getIntExtra("timeZoneOffsetKey", 0))
                }
            }
        }
        // super runs for every request code, not only the time zone one.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The current offset, in seconds, goes out under the same key that onActivityResult reads
     * back.
     */
    override fun openTimeZones(secondsOffset: Int) {
        val i = Intent(this, TimeZoneListActivity::class.java)
        i.putExtra("timeZoneOffsetKey", secondsOffset)
        startActivityForResult(i, TIME_ZONE_REQUEST_CODE)
    }

    override fun showFirmwareVersion(labelRes: Int, version: String) {
        findViewById<TextView>(R.id.tvFirmwareVersionLabel).setText(labelRes)
        findViewById<TextView>(R.id.tvFirmwareVersion).text = version
    }
    
    /**
     * Makes the subversion row and its divider visible. Nothing in this class hides them again.
     */
    override fun showSubversion(labelRes: Int, version: String) {
        findViewById<View>(R.id.subversionDivider).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.subversionLayout).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvSubversionLabel).setText(labelRes)
        findViewById<TextView>(R.id.tvSubversion).text = version
    }

    override fun showIpAddress(ipAddress: String) {
        findViewById<TextView>(R.id.tvIpAddress).text = ipAddress
    }

    override fun showTimeZone(timeZone: String) {
        findViewById<TextView>(R.id.tvTimeZone).text = timeZone
    }

    override fun showMessage(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    override fun showSpecifications(power: Int, amperage: Float, voltage: Int) {
        findViewById<LinearLayout>(R.id.layoutDeviceSpecifications).visibility = View.VISIBLE
        val powerValue = "$power ${getString(R.string.units_watt)}"
        // Currents below 10 A get two decimals and others get one. For example, 3.456 becomes
        // "3.46" and 12.34 becomes "12.3", each followed by the unit string. Formatting uses the
        // default locale, so the decimal separator can be a comma.
        val amperageFormat = if (amperage < 10) "%.2f %s" else "%.1f %s"
        val amperageValue = amperageFormat.format(amperage, getString(R.string.units_ampere))
        val voltageValue = "$voltage ${getString(R.string.units_volt)}"

        findViewById<TextView>(R.id.tvPowerConsumption).text = powerValue
        findViewById<TextView>(R.id.tvAmperage).text = amperageValue
        findViewById<TextView>(R.id.tvVoltage).text = voltageValue
    }

    override fun hasModalWindowMode(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        presenter.bind(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.unbind()
    }

    override fun attachPresenter() {
        // viewId must already be set, or the !! throws.
        val savedPresenter: IPresenter? = PresentersStorage.getPresenter(viewId!!)
        if (savedPresenter == null) {
            // A launch intent without DEVICE_ID_KEY throws NullPointerException here.
            val deviceId = intent.getStringExtra(DEVICE_ID_KEY)!!
            presenter = WifiDeviceAboutPresenter(deviceId)
        } else {
            presenter = savedPresenter as WifiDeviceAboutPresenter
        }
    }

    override fun getPresenter(): WifiDeviceAboutPresenter {
        return presenter
    }

    override fun getContext(): WifiDeviceAboutActivity {
        return this
    }
}
