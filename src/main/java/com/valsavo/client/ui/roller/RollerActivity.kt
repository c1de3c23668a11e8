/*
 * Control screen for a roller device. The up and down buttons, the timer button and the position
 * SeekBar forward input to RollerPresenter, which calls back through the RollerView methods to
 * update button selection, the position text, the seek position, the title and the connection
 * state. The presenter is reused from PresentersStorage when one is stored for viewId, and it is
 * bound in onResume and unbound in onPause. SeekBar progress is in steps of ten presenter units:
 * progress is multiplied by 10 on the way out and the level is divided by 10 on the way in. While
 * the user drags, isSeekTouch blocks incoming updates. A single snack field holds the indefinite
 * snackbar for either the calibration message or the connection message.
 */
package com.valsavo.client.ui.roller

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.snackbar.Snackbar
import com.valsavo.client.R
import com.valsavo.client.base.DeviceActivityMenu
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.interactors.wifi.WiFiDeviceColorInteractor
import com.valsavo.client.ui.control.BaseControlActivity
import com.valsavo.client.ui.custom.BaseGlowDrawable
import com.valsavo.client.ui.custom.UtilsForColoring
import com.valsavo.client.ui.settings.device.wifi.WifiDeviceSettingsActivity
import com.valsavo.client.modules.devices.wifi.timers.ui.TimersActivity

class RollerActivity : BaseControlActivity(), RollerView,
    DeviceActivityMenu.SettingsActivity {

    private lateinit var presenter: RollerPresenter
    private var snack: Snackbar? = null
    /**
     * True only while the user is dragging the SeekBar.
     */
    private var isSeekTouch = false

    override fun getPresenter(): RollerPresenter {
        return presenter
    }

    override fun attachPresenter() {
        // This local shadows the field; the is check sends both null and a presenter of another
        // type to the else branch.
        val presenter = PresentersStorage.getPresenter(viewId!!)
        if (presenter is RollerPresenter) {
            this.presenter = presenter
        } else {
            this.presenter = RollerPresenter(id)
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.bind(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.unbind()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.roller_control_screen)
        initDefaultToolbar("", R.drawable.ios_back)

        findViewById<ImageView>(R.id.up).setOnClickListener {
            // Passes the opposite of the current selection so each click toggles; the selection
            // itself changes only when the presenter calls showUp.
            presenter.onUpClick(!findViewById<ImageView>(R.id.up).isSelected)
        }

        findViewById<ImageView>(R.id.down).setOnClickListener {
            presenter.onDownClick(!findViewById<ImageView>(R.id.down).isSelected)
        }

        findViewById<ImageView>(R.id.timer).setOnClickListener{
            presenter.onTimerClick()
        }

        val theme = WiFiDeviceColorInteractor().getTwoStateDeviceColor(this, true)
        findViewById<ConstraintLayout>(R.id.content).background = BaseGlowDrawable(0.6f, theme)
        // The theme map must contain keyTopBackground, or the !! throws.
        UtilsForColoring.setStatusBarColor(this, theme["keyTopBackground"]!!, shownAsModalWindow())

        findViewById<SeekBar>(R.id.seek_position).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags are forwarded, so progress set in showSetPosition does not echo
                // back; for example progress 7 sends 70.
                if (fromUser)
                presenter.setPosition(progress * 10)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isSeekTouch = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                isSeekTouch = false
            }

        })
    }

    override fun showPosition(level: Int) {
        // A negative level shows the calibration snackbar instead of a percentage; the null check
        // keeps it from being recreated while any snackbar is held.
        if (level >= 0) {
            findViewById<TextView>(R.id.tv_position).text = "$level%"
        } else if (snack == null) {
            snack = Snackbar.make(findViewById(R.id.content), R.string.device_isnt_calibrated, Snackbar.LENGTH_INDEFINITE)
            snack?.show()

        }
    }

    override fun showSetPosition(level: Int) {
        if (!isSeekTouch)
            // Integer division drops the remainder, so level 57 moves the bar to 5, and updates
            // are skipped while the user is dragging.
            findViewById<SeekBar>(R.id.seek_position).progress = level / 10
    }

    override fun showDown(active: Boolean) {
        findViewById<ImageView>(R.id.down).isSelected = active
    }

    override fun showUp(active: Boolean) {
        findViewById<ImageView>(R.id.up).isSelected = active
    }

    override fun showName(name: String) {
        title = name
    }

    override fun showConnection(active: Boolean) {
        if (active) {
            // Clearing snack also lets a later negative level show the calibration message again.
            snack?.dismiss()
            snack = null
        } else {
            snack = Snackbar.make(findViewById(R.id.content), R.string.connection_state_none, Snackbar.LENGTH_INDEFINITE)
            snack?.show()
        }
        // The controls stay disabled for as long as the connection is down.
        findViewById<ImageView>(R.id.up).isEnabled = active
        findViewById<ImageView>(R.id.down).isEnabled = active
        findViewById<SeekBar>(R.id.seek_position).isEnabled = active
    }

    override val deviceType: String
        get() = "wifi_relay_2ch"

    override fun openSettings() {
        val intent = Intent(this, WifiDeviceSettingsActivity::class.java)
        // The settings screen receives the presenter's id under deviceIdKey.
        startActivity(intent.putExtra("deviceIdKey", presenter.id))
    }

    override fun openTimers() {
        val intent = Intent(this, TimersActivity::class.java)
        // The ROLLER flag is always sent as true from this screen.
        startActivity(intent.putExtra("id", presenter.id).putExtra("ROLLER", true))
    }
}
