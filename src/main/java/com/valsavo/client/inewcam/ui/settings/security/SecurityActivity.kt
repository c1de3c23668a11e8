/*
 * Hosts the camera security settings, where two switches forward their new checked state to
 * SecurityPresenter. The presenter is bound on resume, unbound on pause and destroyed with the
 * activity. attachPresenter reuses a presenter kept in PresentersStorage under this view's id, so
 * it outlives recreation; otherwise it builds one from the DEVICE_ID intent extra. The presenter
 * fills the switches back through showBuzzer and showNotifications, which also make their rows
 * visible.
 */
package com.valsavo.client.inewcam.ui.settings.security

import android.os.Bundle
import android.view.View
import com.valsavo.client.R
import com.valsavo.client.base.ActivityValsavo
import com.valsavo.client.base.mvp.PresentersStorage
import kotlinx.android.synthetic.main.activity_inew_security_settings.*

class SecurityActivity : ActivityValsavo(), SecurityView {

    companion object {
        const val DEVICE_ID = "device_id"
    }

    private lateinit var presenter: SecurityPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inew_security_settings)
        initDefaultToolbar(R.string.mode_defence)

        // The click listener reads isChecked after the switch has toggled, so the presenter
        // receives the new state.
        buzzer_switch.setOnClickListener {
            presenter.setBuzzer(buzzer_switch.isChecked)
        }

        notifications_switch.setOnClickListener {
            presenter.setNotifications(notifications_switch.isChecked)
        }
    }

    override fun getPresenter() = presenter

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

    override fun showBuzzer(enabled: Boolean) {
        buzzer.visibility = View.VISIBLE
        buzzer_switch.visibility = View.VISIBLE
        buzzer_switch.setChecked(enabled)
    }

    override fun showNotifications(enabled: Boolean) {
        notifications.visibility = View.VISIBLE
        notifications_switch.visibility = View.VISIBLE
        notifications_switch.setChecked(enabled)
    }

    override fun attachPresenter() {
        val savedPresenter = PresentersStorage.getPresenter(getViewId()!!)
        if (savedPresenter is SecurityPresenter) {
            presenter = savedPresenter
        } else {
            // Without the device id extra no new presenter can be built, and this throws.
            val id = intent.getStringExtra(DEVICE_ID) ?: throw NullPointerException()
            presenter = SecurityPresenter(id)
        }
    }

    override fun hasModalWindowMode() = true

}
