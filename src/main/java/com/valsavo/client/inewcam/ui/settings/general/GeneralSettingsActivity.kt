/*
 * Shows the general settings screen for one camera, named by the device id extra, and hands its
 * clicks to a presenter. The presenter is reused from PresentersStorage when one is stored under
 * this view's id, or else created with the device id. It is bound in onResume, unbound in onPause
 * and destroyed in onDestroy. The presenter calls back into showTimeDialog or showWiFiSettings,
 * and the dialog's save button passes the chosen moment back as epoch milliseconds.
 */
package com.valsavo.client.inewcam.ui.settings.general

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TimePicker

import androidx.appcompat.app.AlertDialog

import com.valsavo.client.R
import com.valsavo.client.base.ActivityValsavo
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.ui.wifi_list.WifiListActivity

import java.util.Calendar

class GeneralSettingsActivity : ActivityValsavo(), GeneralSettingsView {

    companion object {
        const val DEVICE_ID = "device_id"
    }

    private lateinit var presenter: GeneralSettingsPresenter

    override fun getPresenter(): GeneralSettingsPresenter = presenter

    override fun attachPresenter() {
        // Reusing a stored presenter keeps its state when the activity is recreated; viewId must
        // already be set here, or the !! throws.
        val presenter = PresentersStorage.getPresenter(viewId!!)
        if (presenter is GeneralSettingsPresenter) {
            this.presenter = presenter
        } else {
            this.presenter = GeneralSettingsPresenter(intent.getStringExtra(DEVICE_ID))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_general_settings)
        initDefaultToolbar(R.string.smartcamera_setting_new_main)

        // Выбор часового пояса скрыт
        findViewById<LinearLayout>(R.id.time_zone).visibility = View.GONE
        // Clicks go through the presenter, which calls showTimeDialog or showWiFiSettings on this
        // view only while it is bound.
        findViewById<LinearLayout>(R.id.time).setOnClickListener { presenter.onTimeClick() }
        findViewById<LinearLayout>(R.id.network).setOnClickListener { presenter.onWiFiClick() }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroyPresenter()
    }

    override fun onResume() {
        super.onResume()
        presenter.bind(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.unbind()
    }

    /**
     * The WiFi list gets the same device id and a fixed device type of 2 under its own extra keys.
     */
    override fun showWiFiSettings() {
        startActivity(Intent(this, WifiListActivity::class.java)
                .putExtra("deviceIdKey", intent.getStringExtra(DEVICE_ID))
                .putExtra("deviceTypeKey", 2))
    }

    @SuppressLint("InflateParams")
    override fun showTimeDialog() {
        val context = this
        val dialog = LayoutInflater
                .from(context)
                .inflate(R.layout.time_settings_dialog, null)

        val datePicker: DatePicker = dialog.findViewById(R.id.date_picker)
        val timePicker: TimePicker = dialog.findViewById(R.id.time_picker)
        timePicker.setIs24HourView(true)
        timePicker.currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)

        AlertDialog
                .Builder(context)
                .setView(dialog)
                .setTitle(R.string.time_settings)
                .setPositiveButton(getString(R.string.save)) { _, _ ->
                    val year = datePicker.year
                    // DatePicker.month is zero-based like Calendar.MONTH, so it is passed through
                    // unchanged.
                    val month = datePicker.month
                    val dayOfMonth = datePicker.dayOfMonth
                    val hour = timePicker.currentHour
                    val minute = timePicker.currentMinute
                    // The Calendar starts from the current instant in the device's default time
                    // zone, so the seconds and milliseconds, which are not set below, carry over
                    // from now: picking 14:05 at 09:31:47.250 gives 14:05:47.250 on the chosen
                    // date.
                    val timeMillis = Calendar.getInstance().apply {
                        set(Calendar.YEAR, year)
                        set(Calendar.MONTH, month)
                        set(Calendar.DAY_OF_MONTH, dayOfMonth)
                        set(Calendar.HOUR_OF_DAY, hour)
                        set(Calendar.MINUTE, minute)
                    }.timeInMillis
                    presenter.setTime(timeMillis)
                }
                .setNegativeButton(getString(R.string.common_cancel), null)
                .show()
    }

    override fun hasModalWindowMode(): Boolean = true
}
