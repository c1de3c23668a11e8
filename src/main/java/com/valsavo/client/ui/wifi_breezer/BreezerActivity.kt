/*
 * Runs the control screen for one Wi-Fi ventilation device. It wires the power, timer, mode,
 * heater, speed bar and circular temperature dial to a BreezerPresenter, and redraws the views
 * when the presenter calls the IBreezerView show methods. The presenter is reused from
 * PresentersStorage or built from the device id in the launching intent, then bound in onResume
 * and unbound in onPause. User actions go one way to the presenter. State comes back through
 * showConnection, showPower, showMode and the other show calls, which recolor the background,
 * status bar and mode icon with activeColor or noActiveColor.
 */
package com.valsavo.client.ui.wifi_breezer

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.valsavo.client.R
import com.valsavo.client.base.ActivityValsavoWithTransition
import com.valsavo.client.base.DeviceActivityMenu
import com.valsavo.client.base.IPresenter
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.repositories.ThemeRepository
import com.valsavo.client.ui.custom.TitDrawable
import com.valsavo.client.ui.custom.TriangleProgress
import com.valsavo.client.ui.custom.UtilsForColoring
import com.valsavo.client.ui.settings.device.wifi.WifiDeviceSettingsActivity
import com.valsavo.client.wifiDevices.activities.WifiDeviceControlActivity
import me.tankery.lib.circularseekbar.CircularSeekBar
import java.lang.ref.WeakReference

/**
 * Implements DeviceActivityMenu.SettingsActivity so that openSettings can open the device settings
 * screen, and hands the options-menu callbacks to DeviceActivityMenu.
 */
class BreezerActivity : ActivityValsavoWithTransition(), IBreezerView, DeviceActivityMenu.SettingsActivity {
    /**
     * Background of the content layout. showConnection and showPower recolor it in place through
     * setColor instead of replacing the background.
     */
    private lateinit var fon: TitDrawable
    /**
     * Both colors are resolved at the end of onCreate and read by the show methods and by
     * setActiveMode.
     */
    private var activeColor: Int = 0
    private var noActiveColor: Int = 0

    /**
     * The open mode sheet, or null when none is open. dialogView holds its content only weakly, so
     * clickMode can re-mark the chosen row without keeping the inflated view alive after the sheet
     * is gone.
     */
    private var dialog: BottomSheetDialog? = null
    private var dialogView: WeakReference<View>? = null

    /**
     * snack shows the offline state and snackError shows a critical device error. Going offline
     * dismisses snackError, so only the offline bar remains.
     */
    private var snack: Snackbar? = null
    private var snackError: Snackbar? = null

    override lateinit var presenter: BreezerPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_breezer)
        // Starts with the theme background color; later show calls switch it to the active or
        // inactive color.
        fon = TitDrawable(ThemeRepository.getBackgroundColor(this))
        findViewById<ConstraintLayout>(R.id.content).background = fon

        initDefaultToolbar(R.string.breezer_default_name)

        supportActionBar?.setHomeAsUpIndicator(R.drawable.ios_back)

        findViewById<TextView>(R.id.tvSetTemp).typeface =
                ResourcesCompat.getFont(this, R.font.circe_extralight)

        findViewById<ImageView>(R.id.iv_timer).setOnClickListener {
            presenter.openTimers()
        }
        // isSelected mirrors the power state drawn by showPower, so a tap asks for the opposite of
        // what is shown.
        findViewById<ImageView>(R.id.iv_power).setOnClickListener {
            presenter.turnOn(!it.isSelected)
        }
        findViewById<ImageView>(R.id.iv_mode).setOnClickListener {
            presenter.openModeClick()
        }
        // Every progress change goes straight to the presenter as the new fan speed.
        findViewById<TriangleProgress>(R.id.speed).setProgressListener(object : TriangleProgress.IProgressListener {
            override fun onChange(view: TriangleProgress, progress: Int) {
                presenter.setSpeed(progress)
            }
        })
        // showHeater marks state 0 as selected, so tapping in that state sends false.
        findViewById<ImageView>(R.id.ivHeater).setOnClickListener {
            presenter.turnOnHeater(!it.isSelected)
        }

        // While the user drags, only the label changes. The presenter receives the value once,
        // when the touch ends.
        findViewById<CircularSeekBar>(R.id.setTemp).setOnSeekBarChangeListener(object : CircularSeekBar.OnCircularSeekBarChangeListener{

            // Last value dragged by the user. It starts at 0 and keeps its value between drags.
            internal var temperature : Int = 0

            override fun onProgressChanged(circularSeekBar: CircularSeekBar?, progress: Float, fromUser: Boolean) {

                // Updates set from code, as in showTemperature, are not from the user and change
                // neither the label nor this value.
                if (fromUser) {
                    // The float progress is truncated and then capped at 30, for example 34.7
                    // becomes 34 and then 30. Smaller values pass through unchanged.
                    temperature = progress.toInt()
                    if (temperature > 30)
                        temperature = 30;
                    findViewById<TextView>(R.id.tvSetTemp).text = temperature.toString() ;
                }
            }

            override fun onStopTrackingTouch(seekBar: CircularSeekBar) {

                presenter.setTemperature(temperature)
            }

            override fun onStartTrackingTouch(seekBar: CircularSeekBar) {}
        })

        activeColor = ContextCompat.getColor(this, R.color.valsavo_voice4)
        noActiveColor = ContextCompat.getColor(this, R.color.teplolux_device_control_tit_bg_inactive)
    }

    /**
     * Prefers a presenter already stored under viewId. Only when none of type BreezerPresenter is
     * found is a new one built from the device id extra; without that extra the screen finishes.
     * The !! throws if viewId is null.
     */
    override fun attachPresenter() {
        val presenter: IPresenter? = PresentersStorage.getPresenter(viewId!!)
        if (presenter is BreezerPresenter) {
            this.presenter = presenter
            return
        }

        val deviceId = intent.getStringExtra(WifiDeviceControlActivity.DEVICE_ID)
        if (deviceId == null) {
            finish()
        } else {
            this.presenter = BreezerPresenter(deviceId)
        }
    }

    override fun onResume() {
        super.onResume()
        // Each bind here is paired with the unbind in onPause.
        presenter.bind(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.unbind()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return DeviceActivityMenu.inflate(this, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return DeviceActivityMenu.prepare(this, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The menu helper gets the first chance; super runs only when it does not consume the
        // item.
        return DeviceActivityMenu.itemSelected(this, item) || super.onOptionsItemSelected(item)
    }

    override fun openSettings() {
        // Passes the presenter's device id to the settings screen under the "deviceIdKey" extra.
        startActivity(Intent(this, WifiDeviceSettingsActivity::class.java).putExtra("deviceIdKey", presenter.deviceId()))
    }

    override fun showDeviceName(name: String) {
        this.title = name
    }

    override fun hasModalWindowMode(): Boolean {
        return true
    }

    /**
     * Example: online, off, no error hides the temperature labels, keeps the buttons enabled and
     * uses the inactive color. Offline disables them and shows the offline bar. showPower also
     * sets the labels and colors, so whichever call runs last decides.
     */
    override fun showConnection(online: Boolean, on: Boolean, criticalError: Boolean) {
        val i = if(online && on && !criticalError) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        findViewById<TextView>(R.id.tvInC).visibility = i
        findViewById<TextView>(R.id.tvOutC).visibility = i
        findViewById<TextView>(R.id.leftTempEdge).visibility = i
        findViewById<TextView>(R.id.rightTempEdge).visibility = i

        if(online) {
            snack?.dismiss()
            snack = null
        } else {
            // The bar is indefinite and stays up until a later online report dismisses it.
            snack = Snackbar.make(findViewById<ConstraintLayout>(R.id.content), R.string.connection_state_none, Snackbar.LENGTH_INDEFINITE)
            snack?.show()
            snackError?.dismiss()
            snackError = null
        }

        // Control availability ignores the power state. The heater icon and the dial are not
        // touched here.
        val enabled = online && !criticalError
        findViewById<ImageView>(R.id.iv_power).isEnabled = enabled
        findViewById<ImageView>(R.id.iv_timer).isEnabled = enabled
        findViewById<ImageView>(R.id.iv_mode).isEnabled = enabled
        findViewById<TriangleProgress>(R.id.speed).isEnabled = enabled

        val color = if(online && on && !criticalError) {
            activeColor
        } else {
            noActiveColor
        }

        findViewById<ImageView>(R.id.iv_mode).setColorFilter(color)
        
        fon.setColor(color)
        UtilsForColoring.setStatusBarColor(this, color, shownAsModalWindow())
    }

    /**
     * The previous error bar is always dismissed. A non-critical code only clears it, while a
     * critical one shows an indefinite bar with the code formatted into the message.
     */
    override fun showError(error: Int, critical: Boolean) {
        snackError?.dismiss()
        if(critical) {
            snackError = Snackbar.make(
                    findViewById<ConstraintLayout>(R.id.content),
                    getString(R.string.critical_error_ec, error),
                    Snackbar.LENGTH_INDEFINITE)
            snackError
                    ?.view
                    ?.setBackgroundColor(ContextCompat.getColor(this, R.color.error_snackbar_color))
            snackError?.show()
        }
    }

    /**
     * Colors and label visibility depend only on on, not on connection. Example: on=false and
     * fanSpeed=3 leave the bar disabled and drawn at 0.
     */
    override fun showPower(on: Boolean, online: Boolean, fanSpeed: Int) {
        val layoutColor = if (on) {
            activeColor
        } else {
            noActiveColor
        }

        fon.setColor(layoutColor)
        UtilsForColoring.setStatusBarColor(this, layoutColor, shownAsModalWindow())
        val visibility = if(on) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }

        findViewById<TriangleProgress>(R.id.speed).isEnabled = on
        findViewById<ImageView>(R.id.iv_power).isSelected = on

        findViewById<TextView>(R.id.tvInC).visibility = visibility
        findViewById<TextView>(R.id.tvOutC).visibility = visibility
        findViewById<TextView>(R.id.leftTempEdge).visibility = visibility
        findViewById<TextView>(R.id.rightTempEdge).visibility = visibility

        findViewById<TriangleProgress>(R.id.speed).setProgress(if (!on) 0 else fanSpeed)
        findViewById<ImageView>(R.id.iv_mode).setColorFilter(layoutColor)
    }

    /**
     * Both views are reset first, so each call starts from a visible icon. Then 0 shows it
     * selected at full opacity, 1 unselected at half opacity, 2 swaps it for the unavailable text,
     * and 3 hides it. Any other value leaves the icon visible with its previous selection and
     * alpha.
     */
    override fun showHeater(heaterState: Int) {
        findViewById<ImageView>(R.id.ivHeater).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvHeaterUnavailable).visibility = View.GONE

        when (heaterState) {
            0 -> {
                findViewById<ImageView>(R.id.ivHeater).isSelected = true
                findViewById<ImageView>(R.id.ivHeater).alpha = 1f
            }
            1 -> {
                findViewById<ImageView>(R.id.ivHeater).isSelected = false
                findViewById<ImageView>(R.id.ivHeater).alpha = 0.5f
            }
            2 -> {
                findViewById<ImageView>(R.id.ivHeater).visibility = View.GONE
                findViewById<TextView>(R.id.tvHeaterUnavailable).visibility = View.VISIBLE
            }
            3 -> {
                findViewById<ImageView>(R.id.ivHeater).visibility = View.GONE
            }
        }
    }

    override fun showFanSpeed(s: Int) {
        findViewById<TriangleProgress>(R.id.speed).setProgress(s)
    }

    /**
     * Values outside 0 to 2 keep the previous icon. The open sheet is closed here, so it closes
     * once the presenter reports a mode, not on the tap itself.
     */
    override fun showMode(mode: Int, isTurnOn: Boolean) {
        // 0 - recirculation, 1 - mix, 2 - inflow
        when(mode) {
            0 -> {
                findViewById<ImageView>(R.id.iv_mode).setImageResource(R.drawable.mode_recycler)
            }
            1 -> {
                findViewById<ImageView>(R.id.iv_mode).setImageResource(R.drawable.mode_mix)
            }
            2 -> {
                findViewById<ImageView>(R.id.iv_mode).setImageResource(R.drawable.mode_stream)
            }
        }
        dialog?.dismiss()
        dialog = null
    }

    /**
     * INVISIBLE keeps the space of the dial and labels, so the layout does not shift.
     */
    override fun showSeekCircleAndTemp(show: Boolean) {
        findViewById<TextView>(R.id.tvSetTemp).visibility = if (show) View.VISIBLE else View.INVISIBLE
        findViewById<CircularSeekBar>(R.id.setTemp).visibility = if (show) View.VISIBLE else View.INVISIBLE
        findViewById<TextView>(R.id.tvTempC).visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    override fun showTemperature(t: Int) {
        findViewById<TextView>(R.id.tvSetTemp).text = t.toString()
        // Moving the dial from code keeps it in step with the label without sending the value back
        // to the presenter.
        findViewById<CircularSeekBar>(R.id.setTemp).progress = t.toFloat()
    }

    override fun showTemperatureIn(b: Byte) {
        // The byte reading is formatted into the in_temp string.
        findViewById<TextView>(R.id.tvInC).text = getString(R.string.in_temp, b)
    }

    override fun showTemperatureOut(o: Int) {
        findViewById<TextView>(R.id.tvOutC).text = getString(R.string.out_temp, o)
    }

    /**
     * Each row sends its own mode index through clickMode. A new sheet is built on every call and
     * replaces the reference in dialog.
     */
    override fun openModeDialog(currentMode: Int) {
        val view = layoutInflater.inflate(R.layout.breezer_sheet, null)

        view.findViewById<LinearLayout>(R.id.mode_mix).setOnClickListener {
            clickMode(1)
        }
        view.findViewById<LinearLayout>(R.id.mode_inflow).setOnClickListener {
            clickMode(2)
        }
        view.findViewById<LinearLayout>(R.id.mode_recycle).setOnClickListener {
            clickMode(0)
        }
        view.findViewById<TextView>(R.id.close_bottom_sheet).setOnClickListener {
            dialog?.dismiss()
            dialog = null
        }
        setActiveMode(view, currentMode)

        dialogView = WeakReference(view)
        dialog = BottomSheetDialog(this)
        dialog?.setContentView(view)

        dialog?.show()
    }

    /**
     * Re-marks the rows at once for feedback, then sends the mode. The sheet stays open until
     * showMode dismisses it.
     */
    private fun clickMode(mode: Int) {
        dialogView?.get()?.let { setActiveMode(it, mode) }
        presenter.setMode(mode)
    }

    /**
     * Resets all three rows to default text, the inactive tint and hidden checks, then highlights
     * the one row that matches. Example: 2 shows the inflow check and paints its icon and label in
     * activeColor. A value outside 0 to 2 leaves no row highlighted or selected.
     */
    private fun setActiveMode(view: View, currentMode: Int) {
        view.findViewById<ImageView>(R.id.check_recycler).visibility = View.GONE
        view.findViewById<ImageView>(R.id.check_inflow).visibility = View.GONE
        view.findViewById<ImageView>(R.id.check_mix).visibility = View.GONE

        view.findViewById<TextView>(R.id.tv_recycler).setTextColor(ThemeRepository.getDefaultTextColor(this))
        view.findViewById<TextView>(R.id.tv_inflow).setTextColor(ThemeRepository.getDefaultTextColor(this))
        view.findViewById<TextView>(R.id.tv_mix).setTextColor(ThemeRepository.getDefaultTextColor(this))

        view.findViewById<ImageView>(R.id.iv_recycler).isSelected = currentMode == 0
        view.findViewById<ImageView>(R.id.iv_inflow).isSelected = currentMode == 2
        view.findViewById<ImageView>(R.id.iv_mix).isSelected = currentMode == 1

        view.findViewById<ImageView>(R.id.iv_recycler).setColorFilter(noActiveColor)
        view.findViewById<ImageView>(R.id.iv_inflow).setColorFilter(noActiveColor)
        view.findViewById<ImageView>(R.id.iv_mix).setColorFilter(noActiveColor)

        when (currentMode) {
            0 -> {
                view.findViewById<ImageView>(R.id.check_recycler).visibility = View.VISIBLE
                view.findViewById<ImageView>(R.id.iv_recycler).setColorFilter(activeColor)
                view.findViewById<TextView>(R.id.tv_recycler).setTextColor(activeColor)
            }
            1 -> {
                view.findViewById<ImageView>(R.id.check_mix).visibility = View.VISIBLE
                view.findViewById<ImageView>(R.id.iv_mix).setColorFilter(activeColor)
                view.findViewById<TextView>(R.id.tv_mix).setTextColor(activeColor)
            }
            2 -> {
                view.findViewById<ImageView>(R.id.check_inflow).visibility = View.VISIBLE
                view.findViewById<ImageView>(R.id.iv_inflow).setColorFilter(activeColor)
                view.findViewById<TextView>(R.id.tv_inflow).setTextColor(activeColor)
            }
        }
    }

    /**
     * Returns a fixed type identifier for this screen.
     */
    override fun getDeviceType(): String {
        return "tion3s"
    }
}
