/*
 * Shows one Wi-Fi air-conditioner stick and sends the user's changes to it. onCreate reads the
 * device id from the intent, takes the WifiStick model from DeviceManager, picks a layout by its
 * stickType and draws power, mode, fan speed, indoor temperature and set temperature. Every
 * control ends in RequestManager.sendRequest with a device id, a command key and a value, and
 * several handlers change the widgets at once instead of waiting for the device. Between onStart
 * and onStop the activity is subscribed to DeviceManager text messages, and onChange redraws only
 * the parts whose command keys appear in each incoming state map. Handlers share turnedOn,
 * disconnected, isControlFanEnabled, the three fan-section flags and viewBottomSheetMore, and the
 * two bottom-sheet fragments share one tag so closeBottomSheetFragment can remove whichever is
 * open.
 */
package com.valsavo.client.wifiDevices.activities

import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.vectordrawable.graphics.drawable.ArgbEvaluator

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.valsavo.client.Constants
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.ActivityValsavoWithTransition
import com.valsavo.client.base.mvp.DeviceActivityMenu
import com.valsavo.client.interactors.wifi.WiFiDeviceColorInteractor
import com.valsavo.client.repositories.ThemeRepository
import com.valsavo.client.ui.custom.SemiCircleDrawable
import com.valsavo.client.ui.custom.UtilsForColoring
import com.valsavo.client.ui.settings.device.wifi.WifiDeviceSettingsActivity
import com.valsavo.client.wifiDevices.common.Utils
import com.valsavo.client.wifiDevices.localModels.devices.WifiStick
import com.valsavo.client.wifiDevices.services.RequestManager
import com.valsavo.client.modules.devices.wifi.timers.ui.TimersActivity
import com.valsavo.client.wifiDevices.utils.DeviceManager
import com.transitionseverywhere.Recolor
import androidx.transition.TransitionManager

import kotlin.math.roundToInt

import me.tankery.lib.circularseekbar.CircularSeekBar

class WifiDeviceControlActivity : ActivityValsavoWithTransition(), Utils.ITextMessageListener,
    DeviceActivityMenu.SettingsActivity {

    /**
     * Device id from the DEVICE_ID extra. It filters onChange messages, addresses the power, fan,
     * mode and temperature requests, and is passed on to the timer and settings screens, each
     * under its own extra key. The option rows in the more-options sheet address
     * wifiStick.deviceId instead.
     */
    private var id: String? = null
    /**
     * Toolbar title; a missing NAME extra gives an empty title.
     */
    private var deviceName: String? = null
    private var deviceType: String? = null
    /**
     * Device model read by every drawing method. It is null when DeviceManager has no device for
     * id, and then only the off state is drawn. onChange replaces it whenever a message carries an
     * "online" key whose value does not mark the device offline.
     */
    private var wifiStick: WifiStick? = null
    /**
     * Set to true by the plain eco row's click handler. Until then onChange leaves currState alone
     * when eco updates arrive.
     */
    var access = false
    /**
     * Counter that only moves forward. 0 becomes 1 when eco is switched on from the sheet, or is
     * reported on while access is true. 1 becomes 2 when eco is then reported off while access is
     * true. Example: tapping eco moves it from 0 to 1, a report of eco false moves it to 2, and
     * later reports leave it at 2.
     */
    var currState = 0

    /**
     * Power state last passed to showTurnedOn; fan taps do nothing while it is false.
     * initViewOfStick declares a local with the same name, so only showTurnedOn, through
     * this.turnedOn, writes this field.
     */
    private var turnedOn = false

    /**
     * The offline Snackbar on screen, or null. showDisconnected dismisses it before deciding
     * whether to make a new one, so this field holds at most one.
     */
    private var snack: Snackbar? = null
    /**
     * Root view of the more-options sheet, stored when the sheet builds its view. onChange reaches
     * it only through safe calls, so its updates run whether or not the sheet was ever opened. It
     * is not set back to null when the sheet closes.
     */
    private var viewBottomSheetMore: View? = null

    /**
     * True while the last "online" entry was the Boolean false. It blocks the power button, the
     * timer button and fan changes, and showDisconnected disables the temperature bar while it
     * holds.
     */
    var disconnected = false

    /**
     * Cleared by mode 1 or 3 and set by mode 5 in initStickTurnOnMode; onChange also sets it for
     * every other mode. While it is false, fan taps on the stick-layout type (the stickType that
     * setLayoutAndViewOfDevice gives the stick layout) only show a toast.
     */
    private var isControlFanEnabled = true

    /**
     * Together with the two flags below, records which of the three fan segments are lit.
     * reCalculateViewFan uses them as the start colors of its animations. Example: speed 2 leaves
     * the first and second true and the third false.
     */
    private var firstSectionActive = false
    private var secondSectionActive = false
    private var thirdSectionActive = false

    var location = IntArray(2)

    companion object {

        private const val Stick = "wifi_dongle_1_v1"
        // Intent extra keys a caller fills when starting this screen: the device id, a type string
        // and the display name.
        val DEVICE_ID = "id"
        val TYPE = "types"
        val NAME = "name"

        // The two colors are resolved once, from the application context, when the companion is
        // first used. The fan segments, the auto icon and the mode and more buttons all switch or
        // animate between these two values.
        private val ACTIVE_BLUE =
            ValsavoApplication.getContext().resources.getColor(R.color.colorPrimary)
        private val NOT_ACTIVE_BLUE =
            ValsavoApplication.getContext().resources.getColor(R.color.colorLightestGray)

        // Mode icons indexed by the device mode 0 to 5. Modes 0 and 1 share the auto icon. Indexes
        // 1 auto, 2 cooling, 3 drying, 4 heating and 5 fan match the numbers the mode sheet passes
        // to getModeValue.
        private val main_mode_images = intArrayOf(
            R.drawable.body_icon_wifi_cm_ac_mode_auto_control,
            R.drawable.body_icon_wifi_cm_ac_mode_auto_control,
            R.drawable.body_icon_wifi_cm_ac_mode_cooling_control,
            R.drawable.body_icon_wifi_cm_ac_mode_drying_control,
            R.drawable.body_icon_wifi_cm_ac_mode_heating_control,
            R.drawable.body_icon_wifi_cm_ac_mode_fan_control
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extras are read, and the device looked up, before setLayoutAndViewOfDevice, because
        // the layout choice and every drawing step read wifiStick.
        deviceType = intent.getStringExtra(TYPE)
        id = intent.getStringExtra(DEVICE_ID)
        deviceName = intent.getStringExtra(NAME)
        wifiStick = DeviceManager.getDevice(id) as WifiStick?
        setLayoutAndViewOfDevice()
        // Looked up only after setContentView has run. The safe call lets a layout without this
        // button pass.
        val startTimerButton = findViewById<View>(R.id.sv_start_timer)
        startTimerButton?.setOnClickListener {
            // Taps while offline are ignored; the power state is not checked here.
            if (!disconnected) {
                openTimers()
            }
        }
    }

    /**
     * Sets the layout by stickType; a null wifiStick gets the second layout. The content view and
     * toolbar have to exist before initViewOfStick, which looks up views and colors the toolbar
     * through setColors.
     */
    private fun setLayoutAndViewOfDevice() {
        setContentView(if (wifiStick?.stickType == "midea") R.layout.fragment_settings_wifidevice_stick else R.layout.activity_haier_conditioner)
        initDefaultToolbar(deviceName ?: "", R.drawable.ios_back)
        initViewOfStick()
    }

    /**
     * Opens the timers screen for this device, with the id under the plain "id" key.
     */
    private fun openTimers() {
        val i = Intent(this, TimersActivity::class.java)
        i.putExtra("id", id)
        startActivity(i)
    }

    /**
     * Draws the power state and wires the power button. It runs once from onCreate and again from
     * onChange on every power update, and each run redraws the whole on or off view. The listener
     * captures the local turnedOn, so a tap always asks for the opposite of the state at the last
     * redraw. Example: with the device on, a tap sends false; once the device reports the power
     * key this method runs again, and the next tap sends true.
     */
    private fun initViewOfStick() {
        // With no device model the screen shows the off look, and the power button gets no
        // listener.
        if (wifiStick == null) {
            showTurnedOn(false)
            initStickTurnOffMode()
            return
        }
        val turnedOn = wifiStick!!.isPowerOn
        findViewById<ImageView>(R.id.img_turnoff).setOnClickListener {
            if (disconnected) {
                return@setOnClickListener
            }
            // Only the request is sent; the button and colors change when the device's power
            // report comes back through onChange.
            RequestManager.getInstance()
                .sendRequest(id, wifiStick!!.powerCommand, !turnedOn)
        }
        // showTurnedOn has to run before the on or off drawing, because it resets the mode icon
        // that initStickTurnOnMode then replaces.
        showTurnedOn(turnedOn)
        if (turnedOn) {
            initStickTurnOnMode()
        } else {
            initStickTurnOffMode()
        }
    }

    /**
     * Colors the toolbar, the status bar and the half-circle behind the controls with one color
     * for the given power state, taken from WiFiDeviceColorInteractor.
     */
    private fun setColors(turnedOn: Boolean) {
        if (!shownAsModalWindow()) {
            // Runs only when the screen is not shown as a modal window.
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, with translucency cleared, lets the status bar
            // take the color set below.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        val temp = WiFiDeviceColorInteractor()
        val colors = temp.getTwoStateDeviceColor(this, turnedOn)
        // The map must contain "keyTopBackground"; the !! throws otherwise, before any view is
        // colored.
        val colorStatus = colors["keyTopBackground"]!!
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setBackgroundColor(colorStatus)
        UtilsForColoring.setStatusBarColor(
            this,
            colorStatus,
            shownAsModalWindow()
        )
        val linearLayout = findViewById<FrameLayout>(R.id.ll_circle)
        // The half-circle is drawn with its curve at the bottom, and the current orientation is
        // passed in so the drawable can follow it.
        val drawable = SemiCircleDrawable(
            colorStatus,
            SemiCircleDrawable.Direction.BOTTOM,
            resources.configuration.orientation
        )
        linearLayout.background = drawable
    }

    /**
     * Draws the on state: indoor temperature, option icons, mode icon, fan segments and set
     * temperature. It also rebinds the mode, fan and more buttons and the temperature bar. It
     * reads wifiStick with !!, so it is only reached after initViewOfStick found a device.
     */
    private fun initStickTurnOnMode() {
        // A tempInside of -999 leaves the label empty. Any other value is shown after the label
        // prefix, formatted from its Float value.
        val tempInside =
            if (wifiStick!!.tempInside == -999) "" else getString(R.string.ac_temp_inside) + getString(
                R.string.temperature_c_format, wifiStick!!.tempInside.toFloat()
            )
        findViewById<TextView>(R.id.tv_indoortemp).text = tempInside
        if (wifiStick?.stickType == "midea") {
            // The highlighted option icons are swapped in the dark theme
            val theme = ThemeRepository.isDarkTheme()
            // The test is an exclusive or of isEco and the dark theme. Eco on in the light theme,
            // or eco off in the dark theme, picks the _active drawable; the other two cases pick
            // the plain one. The sleep, turbo and Eight_Hot checks below, and the matching blocks
            // in onChange, use the same pattern.
            if (wifiStick!!.isEco && !theme || !wifiStick!!.isEco && theme) {
                findViewById<ImageView>(R.id.img_eco)!!.setImageResource(R.drawable.body_icon_wifi_cm_ac_optionline_eco_active)
            } else {
                findViewById<ImageView>(R.id.img_eco)!!.setImageResource(R.drawable.body_icon_wifi_cm_ac_optionline_eco)
            }

            if (wifiStick!!.isSleepFunc && !theme || !wifiStick!!.isSleepFunc && theme) {
                findViewById<ImageView>(R.id.img_gosleep)
                    .setImageResource(R.drawable.body_icons_wifi_cm_ac_optionline_goodsleep)
            } else {
                findViewById<ImageView>(R.id.img_gosleep)
                    .setImageResource(R.drawable.body_icon_wifi_cm_ac_optionline_goodsleep_copy_2)
            }
            if (wifiStick!!.isTurbo && !theme || !wifiStick!!.isTurbo && theme) {
                findViewById<ImageView>(R.id.img_turbo)!!.setImageResource(
                    R.drawable.body_icon_wifi_cm_ac_optionline_turbo_active_2
                )
            } else {
                findViewById<ImageView>(R.id.img_turbo)!!.setImageResource(
                    R.drawable.body_icon_wifi_cm_ac_optionline_turbo_active
                )
            }
            if (wifiStick!!.isEight_Hot && !theme || !wifiStick!!.isEight_Hot && theme) {
                findViewById<ImageView>(R.id.img_eighthot)
                    .setImageResource(R.drawable.body_icon_wifi_cm_ac_optionline_8_warm)
            } else {
                findViewById<ImageView>(R.id.img_eighthot)
                    .setImageResource(R.drawable.body_icons_wifi_cm_ac_optionline_8_warm)
            }
        }

        // Values outside 0 to 5 leave the mode icon and isControlFanEnabled unchanged.
        val mode: Int = wifiStick!!.mode

        if (mode >= 0 && 5 >= mode) {
            findViewById<ImageButton>(R.id.img_mode).setImageResource(main_mode_images[mode])
            // Modes 1 and 3 lock fan speed control, and modes 0, 2 and 4 leave isControlFanEnabled
            // as it was. Mode 5 unlocks the fan, but also disables the temperature bar and hides
            // the temperature texts that showTurnedOn made visible just before.
            if (mode == 1 || mode == 3) {
                isControlFanEnabled = false
            } else if (mode == 5) {
                isControlFanEnabled = true
                findViewById<CircularSeekBar>(R.id.circularSeekBar).setEnabled(false)
                findViewById<CircularSeekBar>(R.id.circularSeekBar).setPointerColor(0x00FFFFFF)
                findViewById<TextView>(R.id.tv_temp).visibility = View.GONE
                findViewById<TextView>(R.id.tv_cels).visibility = View.GONE
            }
        }

        // Speeds 1 to 3 light that many segments at once. Speed 4 dims them and animates only the
        // auto icon to active. Any other value, null included, keeps the current colors and
        // section flags.
        when (wifiStick?.fanSpeedState) {
            1 -> {
                firstSectionActive = true
                secondSectionActive = false
                thirdSectionActive = false
                findViewById<ImageView>(R.id.img_fan1).setColorFilter(ACTIVE_BLUE)
                findViewById<ImageView>(R.id.img_fan2).setColorFilter(NOT_ACTIVE_BLUE)
                findViewById<ImageView>(R.id.img_fan3).setColorFilter(NOT_ACTIVE_BLUE)
                findViewById<ImageView>(R.id.img_fan_auto).setColorFilter(NOT_ACTIVE_BLUE)
                findViewById<TextView>(R.id.tv_auto).setTextColor(NOT_ACTIVE_BLUE)
            }
            2 -> {
                firstSectionActive = true
                secondSectionActive = true
                thirdSectionActive = false
                findViewById<ImageView>(R.id.img_fan1).setColorFilter(ACTIVE_BLUE)
                findViewById<ImageView>(R.id.img_fan2).setColorFilter(ACTIVE_BLUE)
                findViewById<ImageView>(R.id.img_fan3).setColorFilter(NOT_ACTIVE_BLUE)
                findViewById<ImageView>(R.id.img_fan_auto).setColorFilter(NOT_ACTIVE_BLUE)
                findViewById<TextView>(R.id.tv_auto).setTextColor(NOT_ACTIVE_BLUE)
            }
            3 -> {
                firstSectionActive = true
                secondSectionActive = true
                thirdSectionActive = true
                findViewById<ImageView>(R.id.img_fan1).setColorFilter(ACTIVE_BLUE)
                findViewById<ImageView>(R.id.img_fan2).setColorFilter(ACTIVE_BLUE)
                findViewById<ImageView>(R.id.img_fan3).setColorFilter(ACTIVE_BLUE)
                findViewById<ImageView>(R.id.img_fan_auto).setColorFilter(NOT_ACTIVE_BLUE)
                findViewById<TextView>(R.id.tv_auto).setTextColor(NOT_ACTIVE_BLUE)
            }
            4 -> {
                firstSectionActive = false
                secondSectionActive = false
                thirdSectionActive = false
                findViewById<ImageView>(R.id.img_fan1).setColorFilter(NOT_ACTIVE_BLUE)
                findViewById<ImageView>(R.id.img_fan2).setColorFilter(NOT_ACTIVE_BLUE)
                findViewById<ImageView>(R.id.img_fan3).setColorFilter(NOT_ACTIVE_BLUE)
                setColorFilterWithAnimation(NOT_ACTIVE_BLUE, findViewById<ImageView>(R.id.img_fan_auto), ACTIVE_BLUE)
                findViewById<TextView>(R.id.tv_auto).setTextColor(ACTIVE_BLUE)
            }
        }
        if (wifiStick?.stickType == "midea") {
            // Only the stick-layout type gets the more-options sheet.
            findViewById<ImageView>(R.id.img_more).setOnClickListener(MoreOptionsClickListener(this))
        }
        // The mode sheet opens on every tap; its rows send the mode request.
        findViewById<ImageButton>(R.id.img_mode).setOnClickListener(ModeClickListener(this))
        // The auto button toggles between automatic and manual. From speed 1, 2 or 3 it selects
        // auto (no segments lit, device state 4), and from auto it falls back to speed 1. The
        // power, offline and fan-lock checks repeat those in onFanSpeedSelected, so a refused tap
        // shows the toast before any transition starts.
        findViewById<ImageView>(R.id.img_fan_auto).setOnClickListener {
            if (this.turnedOn && !disconnected) {
                if (!isControlFanEnabled && wifiStick?.stickType == "midea") {
                    Toast.makeText(
                        this,
                        getString(R.string.ac_fan_unavailable),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    return@setOnClickListener
                }
                val llFanSpeed = findViewById<LinearLayout>(R.id.ll_fan_speed)
                // Recolor animates the color changes inside the fan row that follow.
                TransitionManager.beginDelayedTransition(llFanSpeed, Recolor())
                // Reads the last reported speed, not any local choice; with no report of 1 to 4
                // the tap does nothing.
                when (wifiStick!!.fanSpeedState) {
                    1, 2, 3 -> {
                        onFanSpeedSelected(0, 4)
                    }
                    4 -> {
                        onFanSpeedSelected(1, 1)
                    }
                    else -> {}
                }
            }
        }

        // For the manual speeds the number of lit segments and the device state are the same
        // number.
        findViewById<ImageView>(R.id.img_fan1).setOnClickListener { onFanSpeedSelected(1, 1) }
        findViewById<ImageView>(R.id.img_fan2).setOnClickListener { onFanSpeedSelected(2, 2) }
        findViewById<ImageView>(R.id.img_fan3).setOnClickListener { onFanSpeedSelected(3, 3) }

        val tvTemp = findViewById<TextView>(R.id.tv_temp)
        // The listener is installed before the progress is set. Progress is the offset above
        // minTemp: setTemp 24 with minTemp 16 gives 8.
        initCircularSeekBarTemp(tvTemp)
        findViewById<CircularSeekBar>(R.id.circularSeekBar).setProgress((wifiStick!!.setTemp - wifiStick!!.minTemp).toFloat())
        // The label is also written directly, and then given the typeface from Constants.
        findViewById<TextView>(R.id.tv_temp).text = wifiStick!!.setTemp.toString()
        findViewById<TextView>(R.id.tv_temp).typeface = Constants.CIRCLE_LIGHT
    }

    /**
     * Applies a fan choice. fanSpeedViewState is how many segments to light (0 to 3).
     * fanSpeedState is the device speed (1 to 3 manual, 4 auto), which getFanSpeedValue turns into
     * the value sent with fanSpeedCommand. Nothing happens while off or offline, and the
     * stick-layout type only shows a toast while fan control is locked.
     */
    private fun onFanSpeedSelected(fanSpeedViewState: Int, fanSpeedState: Int) {
        if (!turnedOn || disconnected) {
            return
        }
        if (!isControlFanEnabled && wifiStick?.stickType == "midea") {
            Toast.makeText(this, getString(R.string.ac_fan_unavailable), Toast.LENGTH_SHORT).show()
            return
        }
        // Example: view state 2 gives true, true, false; view state 0 clears all three.
        firstSectionActive = fanSpeedViewState >= 1
        secondSectionActive = fanSpeedViewState >= 2
        thirdSectionActive = fanSpeedViewState >= 3
        // reCalculateViewFan always ends by dimming the auto label, so the auto handling below has
        // to come after it.
        reCalculateViewFan(fanSpeedViewState)
        // wifiStick.fanSpeedState is still the last reported state, so this branch means auto is
        // being left. The next branch means auto is being chosen. Example: at speed 2, tapping
        // auto calls (0, 4); all segments dim, then auto animates to active and its label is set
        // active.
        if (wifiStick?.fanSpeedState == 4) {
            setColorFilterWithAnimation(
                ACTIVE_BLUE,
                findViewById<ImageView>(R.id.img_fan_auto),
                NOT_ACTIVE_BLUE
            )
            findViewById<TextView>(R.id.tv_auto).setTextColor(NOT_ACTIVE_BLUE)
        } else if (fanSpeedState == 4) {
            setColorFilterWithAnimation(
                NOT_ACTIVE_BLUE,
                findViewById<ImageView>(R.id.img_fan_auto),
                ACTIVE_BLUE
            )
            findViewById<TextView>(R.id.tv_auto).setTextColor(ACTIVE_BLUE)
        }
        // Sent after the widgets change. The device's answer comes back through onChange, which
        // redraws the segments from the model.
        RequestManager.getInstance().sendRequest(
            id,
            wifiStick!!.fanSpeedCommand,
            wifiStick!!.getFanSpeedValue(fanSpeedState)
        )
    }

    /**
     * Animates the three segments so that fanSpeedViewState of them end lit, each starting from
     * the color its section flag records. Values other than 0 to 3 animate nothing. In every case
     * it then resets the auto icon image and dims the auto label, so a caller that wants auto
     * shown as active must recolor it afterwards.
     */
    private fun reCalculateViewFan(fanSpeedViewState: Int) {
        when (fanSpeedViewState) {
            3 -> {
                setColorFilterWithAnimation(
                    if (firstSectionActive) ACTIVE_BLUE else NOT_ACTIVE_BLUE,
                    findViewById<ImageView>(R.id.img_fan1),
                    ACTIVE_BLUE
                )
                setColorFilterWithAnimation(
                    if (secondSectionActive) ACTIVE_BLUE else NOT_ACTIVE_BLUE,
                    findViewById<ImageView>(R.id.img_fan2),
                    ACTIVE_BLUE
                )
                setColorFilterWithAnimation(
                    if (thirdSectionActive) ACTIVE_BLUE else NOT_ACTIVE_BLUE,
                    findViewById<ImageView>(R.id.img_fan3),
                    ACTIVE_BLUE
                )
            }
            2 -> {
                setColorFilterWithAnimation(
                    if (firstSectionActive) ACTIVE_BLUE else NOT_ACTIVE_BLUE,
                    findViewById<ImageView>(R.id.img_fan1),
                    ACTIVE_BLUE
                )
                setColorFilterWithAnimation(
                    if (secondSectionActive) ACTIVE_BLUE else NOT_ACTIVE_BLUE,
                    findViewById<ImageView>(R.id.img_fan2),
                    ACTIVE_BLUE
                )
                setColorFilterWithAnimation(
                    if (thirdSectionActive) ACTIVE_BLUE else NOT_ACTIVE_BLUE,
                    findViewById<ImageView>(R.id.img_fan3),
                    NOT_ACTIVE_BLUE
                )
            }
            1 -> {
                setColorFilterWithAnimation(
                    if (firstSectionActive) ACTIVE_BLUE else NOT_ACTIVE_BLUE,
                    findViewById<ImageView>(R.id.img_fan1),
                    ACTIVE_BLUE
                )
                setColorFilterWithAnimation(
                    if (secondSectionActive) ACTIVE_BLUE else NOT_ACTIVE_BLUE,
                    findViewById<ImageView>(R.id.img_fan2),
                    NOT_ACTIVE_BLUE
                )
                setColorFilterWithAnimation(
                    if (thirdSectionActive) ACTIVE_BLUE else NOT_ACTIVE_BLUE,
                    findViewById<ImageView>(R.id.img_fan3),
                    NOT_ACTIVE_BLUE
                )
            }
            0 -> {
                setColorFilterWithAnimation(
                    if (firstSectionActive) ACTIVE_BLUE else NOT_ACTIVE_BLUE,
                    findViewById<ImageView>(R.id.img_fan1),
                    NOT_ACTIVE_BLUE
                )
                setColorFilterWithAnimation(
                    if (secondSectionActive) ACTIVE_BLUE else NOT_ACTIVE_BLUE,
                    findViewById<ImageView>(R.id.img_fan2),
                    NOT_ACTIVE_BLUE
                )
                setColorFilterWithAnimation(
                    if (thirdSectionActive) ACTIVE_BLUE else NOT_ACTIVE_BLUE,
                    findViewById<ImageView>(R.id.img_fan3),
                    NOT_ACTIVE_BLUE
                )
            }
        }
        // Sets the auto icon's image each time; only its color filter tells auto from manual.
        findViewById<ImageView>(R.id.img_fan_auto).setImageResource(R.drawable.body_icon_wifi_cm_ac_mode_fan_control)
        findViewById<TextView>(R.id.tv_auto).setTextColor(
            NOT_ACTIVE_BLUE
        )
    }

    /**
     * Animates a color filter from fromColor to toColor over 300 ms. ArgbEvaluator blends alpha,
     * red, green and blue separately, so each frame gets an in-between color. When both colors are
     * equal, the filter holds that color for the whole run.
     */
    private fun setColorFilterWithAnimation(fromColor: Int, imgView: ImageView, toColor: Int) {
        ValueAnimator.ofObject(ArgbEvaluator(), fromColor, toColor).apply {
            duration = 300
            addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animator: ValueAnimator) {
                    // The animated value is the blended ARGB Int, applied as the color filter on
                    // each frame.
                    imgView.setColorFilter(animator.animatedValue as Int)
                }
            })
            start()
        }
    }

    /**
     * Draws the off state: the auto icon and label dim, the indoor temperature stays visible when
     * known, and all fan segments dim. Used for a powered-off device and when no device model
     * exists.
     */
    private fun initStickTurnOffMode() {
        setColorFilterWithAnimation(
            ACTIVE_BLUE,
            findViewById<ImageView>(R.id.img_fan_auto),
            NOT_ACTIVE_BLUE
        )
        findViewById<TextView>(R.id.tv_auto).setTextColor(NOT_ACTIVE_BLUE)
        // Shows the reading unless the model is missing or tempInside is -999.
        if (wifiStick?.tempInside != -999 && wifiStick != null) {
            findViewById<TextView>(R.id.tv_indoortemp).text =
                getString(R.string.ac_temp_inside) + getString(
                    R.string.temperature_c_format, wifiStick!!.tempInside.toFloat()
                )
        } else {
            findViewById<TextView>(R.id.tv_indoortemp).text = ""
        }
        // Touches on the fan controls fall through to their click listeners
        findViewById<LinearLayout>(R.id.ll_fan_gesture).setOnTouchListener { _, _ -> false }
        findViewById<ImageView>(R.id.img_fan1).setOnTouchListener { _, _ -> false }
        findViewById<ImageView>(R.id.img_fan2).setOnTouchListener { _, _ -> false }
        findViewById<ImageView>(R.id.img_fan3).setOnTouchListener { _, _ -> false }
        // The section flags are left as they were, so segments that were lit fade down. Example:
        // after speed 3, all three animate from active to inactive.
        reCalculateViewFan(0)
    }

    /**
     * Updates everything that depends only on power, and stores the state in the shared turnedOn
     * field. Hidden option icons use INVISIBLE, so they keep their space in the row. The mode icon
     * is reset to the auto image here, and initStickTurnOnMode later replaces it with the real
     * mode icon. The method ends with setColors for the new state.
     */
    private fun showTurnedOn(turnedOn: Boolean) {
        setColorFilterWithAnimation(
            NOT_ACTIVE_BLUE,
            findViewById<ImageButton>(R.id.img_mode),
            if (turnedOn) +ACTIVE_BLUE else NOT_ACTIVE_BLUE
        )
        this.turnedOn = turnedOn
        // The bar takes input only when on. The pointer color 0x00FFFFFF has zero alpha, so the
        // pointer is not seen while off.
        findViewById<CircularSeekBar>(R.id.circularSeekBar).setEnabled(turnedOn)
        findViewById<CircularSeekBar>(R.id.circularSeekBar).setPointerColor(if (turnedOn) Color.WHITE else 0x00FFFFFF)
        // The selected state lets the power button's drawable show on or off.
        findViewById<ImageView>(R.id.img_turnoff).isSelected = turnedOn
        // Only the stick-layout type has the more button and the option icons.
        if (wifiStick?.stickType == "midea") {
            setColorFilterWithAnimation(
                NOT_ACTIVE_BLUE,
                findViewById<ImageView>(R.id.img_more),
                if (turnedOn) ACTIVE_BLUE else NOT_ACTIVE_BLUE
            )
            findViewById<ImageView>(R.id.img_eco).visibility =
                if (turnedOn) View.VISIBLE else View.INVISIBLE
            findViewById<ImageView>(R.id.img_gosleep).visibility =
                if (turnedOn) View.VISIBLE else View.INVISIBLE
            findViewById<ImageView>(R.id.img_turbo).visibility =
                if (turnedOn) View.VISIBLE else View.INVISIBLE
            findViewById<ImageView>(R.id.img_eighthot).visibility =
                if (turnedOn) View.VISIBLE else View.INVISIBLE
        }
        // The temperature texts follow power, and initStickTurnOnMode may hide them again for mode
        // 5.
        findViewById<TextView>(R.id.tv_temp).visibility =
            if (turnedOn) View.VISIBLE else View.INVISIBLE
        findViewById<TextView>(R.id.tv_cels).visibility =
            if (turnedOn) View.VISIBLE else View.INVISIBLE
        findViewById<ImageButton>(R.id.img_mode)
            .setImageResource(if (turnedOn) R.drawable.body_icons_wifi_cm_ac_mode_auto else R.drawable.body_icon_wifi_cm_ac_mode_auto_control)
        setColors(turnedOn)
    }

    /**
     * Called from MoreOptionsDialog.onCreateView with the sheet's root view. mideaMode chooses
     * which option rows appear: 0 and 1 show sleep, 2 shows eco, turbo and sleep, 3 shows none,
     * and 4 shows sleep and Eight_Hot. Each option has a plain row and an active row, and the
     * model chooses which one of the pair becomes visible. Rows not chosen keep the visibility the
     * layout gives them.
     */
    fun initViewOfStickMoreOptionsBottomSheet(v: View) {

        viewBottomSheetMore = v
        // Closing removes the fragment by its tag, the same way closeBottomSheetFragment does.
        v.findViewById<TextView>(R.id.close_bottom_sheet).setOnClickListener {
            val fragment: Fragment? = supportFragmentManager.findFragmentByTag("BottomDialog")
            if (fragment != null)
                supportFragmentManager.beginTransaction().remove(fragment).commit()
        }

        when (wifiStick!!.mideaMode) {
            0 -> {
                if (wifiStick!!.isSleepFunc) {
                    v.findViewById<LinearLayout>(R.id.ll_good_sleep_active).visibility =
                        View.VISIBLE
                } else {
                    v.findViewById<LinearLayout>(R.id.ll_good_sleep).visibility = View.VISIBLE
                }
            }
            1 -> {
                if (wifiStick!!.isSleepFunc) {
                    v.findViewById<LinearLayout>(R.id.ll_good_sleep_active).visibility =
                        View.VISIBLE
                } else {
                    v.findViewById<LinearLayout>(R.id.ll_good_sleep).visibility = View.VISIBLE
                }
            }
            2 -> {
                if (wifiStick!!.isEco) {
                    v.findViewById<LinearLayout>(R.id.ll_eco_active).visibility = View.VISIBLE
                } else {
                    v.findViewById<LinearLayout>(R.id.ll_eco).visibility = View.VISIBLE
                }
                if (wifiStick!!.isTurbo) {
                    v.findViewById<LinearLayout>(R.id.ll_turbo_active).visibility = View.VISIBLE
                } else {
                    v.findViewById<LinearLayout>(R.id.ll_turbo).visibility = View.VISIBLE
                }
                if (wifiStick!!.isSleepFunc) {
                    v.findViewById<LinearLayout>(R.id.ll_good_sleep_active).visibility =
                        View.VISIBLE
                } else {
                    v.findViewById<LinearLayout>(R.id.ll_good_sleep).visibility = View.VISIBLE
                }
            }
            // Mode 3 shows no option rows from this code.
            3 -> {
            }
            4 -> {
                if (wifiStick!!.isSleepFunc) {
                    v.findViewById<LinearLayout>(R.id.ll_good_sleep_active).visibility =
                        View.VISIBLE
                } else {
                    v.findViewById<LinearLayout>(R.id.ll_good_sleep).visibility = View.VISIBLE
                }
                if (wifiStick!!.isEight_Hot) {
                    v.findViewById<LinearLayout>(R.id.ll_eight8_active).visibility = View.VISIBLE
                } else {
                    v.findViewById<LinearLayout>(R.id.ll_eight8).visibility = View.VISIBLE
                }
            }
        }
        // The plain eco row goes through EcoOptionClickListener, which also advances access and
        // currState.
        v.findViewById<LinearLayout>(R.id.ll_eco).setOnClickListener(EcoOptionClickListener(this, v))

        // Each active row sends false and swaps back to its plain row, and each plain row sends
        // true and swaps to its active row. This happens before the device answers; onChange later
        // sets the pair from the model. The command keys must match the keys onChange checks.
        v.findViewById<LinearLayout>(R.id.ll_eco_active).setOnClickListener {
            // Option toggles address wifiStick.deviceId, while the main controls address id.
            RequestManager.getInstance().sendRequest(wifiStick!!.deviceId, "midea:eco", false)
            v.findViewById<LinearLayout>(R.id.ll_eco).visibility = View.VISIBLE
            v.findViewById<LinearLayout>(R.id.ll_eco_active).visibility = View.GONE
        }

        v.findViewById<LinearLayout>(R.id.ll_good_sleep).setOnClickListener {
            RequestManager.getInstance().sendRequest(wifiStick!!.deviceId, "midea:sleepFunc", true)
            v.findViewById<LinearLayout>(R.id.ll_good_sleep).visibility = View.GONE
            v.findViewById<LinearLayout>(R.id.ll_good_sleep_active).visibility = View.VISIBLE
        }

        v.findViewById<LinearLayout>(R.id.ll_good_sleep_active).setOnClickListener {
            RequestManager.getInstance()
                .sendRequest(wifiStick!!.deviceId, "midea:sleepFunc", false)
            v.findViewById<LinearLayout>(R.id.ll_good_sleep).visibility = View.VISIBLE
            v.findViewById<LinearLayout>(R.id.ll_good_sleep_active).visibility = View.GONE
        }

        v.findViewById<LinearLayout>(R.id.ll_turbo).setOnClickListener {
            RequestManager.getInstance().sendRequest(wifiStick!!.deviceId, "midea:turbo", true)
            v.findViewById<LinearLayout>(R.id.ll_turbo).visibility = View.GONE
            v.findViewById<LinearLayout>(R.id.ll_turbo_active).visibility = View.VISIBLE
        }

        v.findViewById<LinearLayout>(R.id.ll_turbo_active).setOnClickListener {
            RequestManager.getInstance().sendRequest(wifiStick!!.deviceId, "midea:turbo", false)
            v.findViewById<LinearLayout>(R.id.ll_turbo).visibility = View.VISIBLE
            v.findViewById<LinearLayout>(R.id.ll_turbo_active).visibility = View.GONE
        }

        // Eight_Hot's plain row goes through Eight8OptionClickListener, which writes to the stored
        // sheet view.
        v.findViewById<LinearLayout>(R.id.ll_eight8)
            .setOnClickListener(Eight8OptionClickListener(this, v))

        v.findViewById<LinearLayout>(R.id.ll_eight8_active).setOnClickListener {
            RequestManager.getInstance().sendRequest(wifiStick!!.deviceId, "midea:Eight_Hot", false)
            v.findViewById<LinearLayout>(R.id.ll_eight8).visibility = View.VISIBLE
            v.findViewById<LinearLayout>(R.id.ll_eight8_active).visibility = View.GONE
        }
    }

    /**
     * Called from ModeDialog.onCreateView. For a mode of 1 to 5, that mode's active row and the
     * other modes' plain rows are shown, so exactly one mode looks selected. Any other mode leaves
     * the layout's visibility.
     */
    fun initViewOfStickModesBottomSheet(v2: View) {

        val closeSheetTextView = v2.findViewById<TextView>(R.id.close_bottom_sheet2)
        // The close text only removes the fragment; no request is sent.
        closeSheetTextView.setOnClickListener { closeBottomSheetFragment() }

        if (wifiStick!!.mode == 1) {
            v2.findViewById<LinearLayout>(R.id.ll_mode_cool_active).visibility = View.GONE
            v2.findViewById<LinearLayout>(R.id.ll_mode_dry_active).visibility = View.GONE
            v2.findViewById<LinearLayout>(R.id.ll_mode_fan_active).visibility = View.GONE
            v2.findViewById<LinearLayout>(R.id.ll_mode_heat_active).visibility = View.GONE
            v2.findViewById<LinearLayout>(R.id.ll_mode_cool).visibility = View.VISIBLE
            v2.findViewById<LinearLayout>(R.id.ll_mode_dry).visibility = View.VISIBLE
            v2.findViewById<LinearLayout>(R.id.ll_mode_fan).visibility = View.VISIBLE
            v2.findViewById<LinearLayout>(R.id.ll_mode_heat).visibility = View.VISIBLE
            v2.findViewById<LinearLayout>(R.id.ll_mode_auto_active).visibility = View.VISIBLE
            v2.findViewById<LinearLayout>(R.id.ll_mode_auto).visibility = View.GONE
        } else if (wifiStick!!.mode == 2) {
            v2.findViewById<LinearLayout>(R.id.ll_mode_auto_active).visibility = View.GONE
            v2.findViewById<LinearLayout>(R.id.ll_mode_dry_active).visibility = View.GONE
            v2.findViewById<LinearLayout>(R.id.ll_mode_fan_active).visibility = View.GONE
            v2.findViewById<LinearLayout>(R.id.ll_mode_heat_active).visibility = View.GONE
            v2.findViewById<LinearLayout>(R.id.ll_mode_auto).visibility = View.VISIBLE
            v2.findViewById<LinearLayout>(R.id.ll_mode_dry).visibility = View.VISIBLE
            v2.findViewById<LinearLayout>(R.id.ll_mode_fan).visibility = View.VISIBLE
            v2.findViewById<LinearLayout>(R.id.ll_mode_heat).visibility = View.VISIBLE
            v2.findViewById<LinearLayout>(R.id.ll_mode_cool_active).visibility = View.VISIBLE
            v2.findViewById<LinearLayout>(R.id.ll_mode_cool).visibility = View.GONE
        } else if (wifiStick!!.mode == 3) {
            v2.findViewById<LinearLayout>(R.id.ll_mode_auto_active).visibility = View.GONE
            v2.findViewById<LinearLayout>(R.id.ll_mode_cool_active).visibility = View.GONE
            v2.findViewById<LinearLayout>(R.id.ll_mode_fan_active).visibility = View.GONE
            v2.findViewById<LinearLayout>(R.id.ll_mode_heat_active).visibility = View.GONE
            v2.findViewById<LinearLayout>(R.id.ll_mode_auto).visibility = View.VISIBLE
            v2.findViewById<LinearLayout>(R.id.ll_mode_cool).visibility = View.VISIBLE
            v2.findViewById<LinearLayout>(R.id.ll_mode_fan).visibility = View.VISIBLE
            v2.findViewById<LinearLayout>(R.id.ll_mode_heat).visibility = View.VISIBLE
            v2.findViewById<LinearLayout>(R.id.ll_mode_dry_active).visibility = View.VISIBLE
            v2.findViewById<LinearLayout>(R.id.ll_mode_dry).visibility = View.GONE
        } else if (wifiStick!!.mode == 4) {
            v2.findViewById<LinearLayout>(R.id.ll_mode_auto_active).visibility = View.GONE
            v2.findViewById<LinearLayout>(R.id.ll_mode_cool_active).visibility = View.GONE
            v2.findViewById<LinearLayout>(R.id.ll_mode_dry_active).visibility = View.GONE
            v2.findViewById<LinearLayout>(R.id.ll_mode_fan_active).visibility = View.GONE
            v2.findViewById<LinearLayout>(R.id.ll_mode_auto).visibility = View.VISIBLE
            v2.findViewById<LinearLayout>(R.id.ll_mode_cool).visibility = View.VISIBLE
            v2.findViewById<LinearLayout>(R.id.ll_mode_dry).visibility = View.VISIBLE
            v2.findViewById<LinearLayout>(R.id.ll_mode_fan).visibility = View.VISIBLE
            v2.findViewById<LinearLayout>(R.id.ll_mode_heat_active).visibility = View.VISIBLE
            v2.findViewById<LinearLayout>(R.id.ll_mode_heat).visibility = View.GONE
        } else if (wifiStick!!.mode == 5) {
            v2.findViewById<LinearLayout>(R.id.ll_mode_auto_active).visibility = View.GONE
            v2.findViewById<LinearLayout>(R.id.ll_mode_cool_active).visibility = View.GONE
            v2.findViewById<LinearLayout>(R.id.ll_mode_dry_active).visibility = View.GONE
            v2.findViewById<LinearLayout>(R.id.ll_mode_heat_active).visibility = View.GONE
            v2.findViewById<LinearLayout>(R.id.ll_mode_auto).visibility = View.VISIBLE
            v2.findViewById<LinearLayout>(R.id.ll_mode_cool).visibility = View.VISIBLE
            v2.findViewById<LinearLayout>(R.id.ll_mode_dry).visibility = View.VISIBLE
            v2.findViewById<LinearLayout>(R.id.ll_mode_heat).visibility = View.VISIBLE
            v2.findViewById<LinearLayout>(R.id.ll_mode_fan_active).visibility = View.VISIBLE
            v2.findViewById<LinearLayout>(R.id.ll_mode_fan).visibility = View.GONE
        }

        // Each mode row sends modeCommand with getModeValue(n), where n is 1 auto, 2 cool, 3 dry,
        // 4 heat or 5 fan, as in main_mode_images. It also sets the main mode icon and moves the
        // selection at once. When the device reports the mode key, onChange closes this sheet and
        // redraws the icon from the model. Example: tapping auto sends getModeValue(1) and shows
        // the auto icon.
        v2.findViewById<LinearLayout>(R.id.ll_mode_auto).setOnClickListener {
            RequestManager.getInstance().sendRequest(id, wifiStick!!.modeCommand, wifiStick!!.getModeValue(1))

            findViewById<ImageButton>(R.id.img_mode)
                .setImageResource(R.drawable.body_icon_wifi_cm_ac_mode_auto_control)

            v2.findViewById<LinearLayout>(R.id.ll_mode_cool_active).visibility = View.GONE
            v2.findViewById<LinearLayout>(R.id.ll_mode_dry_active).visibility = View.GONE
            v2.findViewById<LinearLayout>(R.id.ll_mode_fan_active).visibility = View.GONE
            v2.findViewById<LinearLayout>(R.id.ll_mode_heat_active).visibility = View.GONE
            v2.findViewById<LinearLayout>(R.id.ll_mode_cool).visibility = View.VISIBLE
            v2.findViewById<LinearLayout>(R.id.ll_mode_dry).visibility = View.VISIBLE
            v2.findViewById<LinearLayout>(R.id.ll_mode_fan).visibility = View.VISIBLE
            v2.findViewById<LinearLayout>(R.id.ll_mode_heat).visibility = View.VISIBLE
            v2.findViewById<LinearLayout>(R.id.ll_mode_auto_active).visibility = View.VISIBLE
            v2.findViewById<LinearLayout>(R.id.ll_mode_auto).visibility = View.GONE
        }

        // Example: cool sends getModeValue(2) and shows the cooling icon; the seek bar and fan
        // lock change only when onChange handles the mode report.
        v2.findViewById<LinearLayout>(R.id.ll_mode_cool).setOnClickListener {
            RequestManager.getInstance().sendRequest(id, wifiStick!!.modeCommand, wifiStick!!.getModeValue(2))

            findViewById<ImageButton>(R.id.img_mode)
                .setImageResource(R.drawable.body_icon_wifi_cm_ac_mode_cooling_control)

            v2.findViewById<LinearLayout>(R.id.ll_mode_auto_active).visibility = View.GONE
            v2.findViewById<LinearLayout>(R.id.ll_mode_auto).visibility = View.VISIBLE
            v2.findViewById<LinearLayout>(R.id.ll_mode_dry_active).visibility = View.GONE
            v2.findViewById<LinearLayout>(R.id.ll_mode_fan_active).visibility = View.GONE
            v2.findViewById<LinearLayout>(R.id.ll_mode_heat_active).visibility = View.GONE
            v2.findViewById<LinearLayout>(R.id.ll_mode_dry).visibility = View.VISIBLE
            v2.findViewById<LinearLayout>(R.id.ll_mode_fan).visibility = View.VISIBLE
            v2.findViewById<LinearLayout>(R.id.ll_mode_heat).visibility = View.VISIBLE
            v2.findViewById<LinearLayout>(R.id.ll_mode_cool_active).visibility = View.VISIBLE
            v2.findViewById<LinearLayout>(R.id.ll_mode_cool).visibility = View.GONE
        }

        // Dry is mode 3, which onChange treats like auto by locking fan control.
        v2.findViewById<LinearLayout>(R.id.ll_mode_dry).setOnClickListener {
            RequestManager.getInstance().sendRequest(id, wifiStick!!.modeCommand, wifiStick!!.getModeValue(3))

            findViewById<ImageButton>(R.id.img_mode)
                .setImageResource(R.drawable.body_icon_wifi_cm_ac_mode_drying_control)

            v2.findViewById<LinearLayout>(R.id.ll_mode_auto_active).visibility = View.GONE
            v2.findViewById<LinearLayout>(R.id.ll_mode_cool_active).visibility = View.GONE
            v2.findViewById<LinearLayout>(R.id.ll_mode_fan_active).visibility = View.GONE
            v2.findViewById<LinearLayout>(R.id.ll_mode_heat_active).visibility = View.GONE
            v2.findViewById<LinearLayout>(R.id.ll_mode_auto).visibility = View.VISIBLE
            v2.findViewById<LinearLayout>(R.id.ll_mode_cool).visibility = View.VISIBLE
            v2.findViewById<LinearLayout>(R.id.ll_mode_fan).visibility = View.VISIBLE
            v2.findViewById<LinearLayout>(R.id.ll_mode_heat).visibility = View.VISIBLE
            v2.findViewById<LinearLayout>(R.id.ll_mode_dry_active).visibility = View.VISIBLE
            v2.findViewById<LinearLayout>(R.id.ll_mode_dry).visibility = View.GONE
        }

        // Heat sends getModeValue(4); fan control stays available after the device reports it.
        v2.findViewById<LinearLayout>(R.id.ll_mode_heat).setOnClickListener {
            RequestManager.getInstance().sendRequest(id, wifiStick!!.modeCommand, wifiStick!!.getModeValue(4))

            findViewById<ImageButton>(R.id.img_mode)
                .setImageResource(R.drawable.body_icon_wifi_cm_ac_mode_heating_control)

            v2.findViewById<LinearLayout>(R.id.ll_mode_auto_active).visibility = View.GONE
            v2.findViewById<LinearLayout>(R.id.ll_mode_cool_active).visibility = View.GONE
            v2.findViewById<LinearLayout>(R.id.ll_mode_dry_active).visibility = View.GONE
            v2.findViewById<LinearLayout>(R.id.ll_mode_fan_active).visibility = View.GONE
            v2.findViewById<LinearLayout>(R.id.ll_mode_auto).visibility = View.VISIBLE
            v2.findViewById<LinearLayout>(R.id.ll_mode_cool).visibility = View.VISIBLE
            v2.findViewById<LinearLayout>(R.id.ll_mode_dry).visibility = View.VISIBLE
            v2.findViewById<LinearLayout>(R.id.ll_mode_fan).visibility = View.VISIBLE
            v2.findViewById<LinearLayout>(R.id.ll_mode_heat_active).visibility = View.VISIBLE
            v2.findViewById<LinearLayout>(R.id.ll_mode_heat).visibility = View.GONE
        }

        // Fan mode 5 makes onChange disable the temperature bar and hide the temperature once the
        // device reports it.
        v2.findViewById<LinearLayout>(R.id.ll_mode_fan).setOnClickListener {
            RequestManager.getInstance().sendRequest(id, wifiStick!!.modeCommand, wifiStick!!.getModeValue(5))

            findViewById<ImageButton>(R.id.img_mode).setImageResource(R.drawable.body_icon_wifi_cm_ac_mode_fan_control)

            v2.findViewById<LinearLayout>(R.id.ll_mode_auto_active).visibility = View.GONE
            v2.findViewById<LinearLayout>(R.id.ll_mode_cool_active).visibility = View.GONE
            v2.findViewById<LinearLayout>(R.id.ll_mode_dry_active).visibility = View.GONE
            v2.findViewById<LinearLayout>(R.id.ll_mode_heat_active).visibility = View.GONE
            v2.findViewById<LinearLayout>(R.id.ll_mode_auto).visibility = View.VISIBLE
            v2.findViewById<LinearLayout>(R.id.ll_mode_cool).visibility = View.VISIBLE
            v2.findViewById<LinearLayout>(R.id.ll_mode_dry).visibility = View.VISIBLE
            v2.findViewById<LinearLayout>(R.id.ll_mode_heat).visibility = View.VISIBLE
            v2.findViewById<LinearLayout>(R.id.ll_mode_fan_active).visibility = View.VISIBLE
            v2.findViewById<LinearLayout>(R.id.ll_mode_fan).visibility = View.GONE
        }
    }

    /**
     * Progress is the offset above minTemp, so the shown value is progress plus minTemp, rounded:
     * progress 7.6 with minTemp 16 shows 24. The label follows every change the bar reports,
     * whether or not it came from the user. A request goes out only when the finger lifts, and it
     * carries the same rounded value.
     */
    private fun initCircularSeekBarTemp(tvTemperature: TextView) {

        findViewById<CircularSeekBar>(R.id.circularSeekBar).setOnSeekBarChangeListener(
            object : CircularSeekBar.OnCircularSeekBarChangeListener {
                override fun onProgressChanged(
                    circularSeekBar: CircularSeekBar,
                    progress: Float, fromUser: Boolean
                ) {
                    tvTemperature.text = (progress + wifiStick!!.minTemp).roundToInt().toString()
                }

                override fun onStopTrackingTouch(circularSeekBar: CircularSeekBar) {
                    // One request per drag; intermediate positions are never sent.
                    RequestManager.getInstance()
                        .sendRequest(
                            id,
                            wifiStick!!.setTempCommand,
                            (circularSeekBar.progress + wifiStick!!.minTemp).roundToInt()
                        )
                }

                override fun onStartTrackingTouch(circularSeekBar: CircularSeekBar) {}
            })
    }

    /**
     * Receives state maps from DeviceManager while subscribed. Messages for other ids, or with a
     * null map, are dropped, and the work moves to the UI thread. Each block below runs when its
     * key is present. Apart from "online" and the eco value, the widgets are drawn from
     * wifiStick's fields, not from the map's values.
     */
    override fun onChange(devId: String?, currentState: Map<String, Any>?) {
        if (devId == id && currentState != null) {
            runOnUiThread(object : Runnable {
                override fun run() {
                    // Any exception, such as a failed cast, stops the remaining updates for this
                    // message, and is only printed.
                    try {
                        if (currentState.containsKey("online")) {
                            // Only the Boolean false counts as offline. True, null, or a
                            // non-Boolean such as the string "false" gives true or null through
                            // as?, and the device counts as connected.
                            disconnected = currentState["online"] as? Boolean == false
                            showDisconnected(disconnected)
                            if (!disconnected) {
                                // The model is fetched again only when the message says the device
                                // is connected; as? gives null if DeviceManager holds another
                                // type.
                                wifiStick = DeviceManager.getDevice(devId) as? WifiStick
                            }
                        }
                        // Read once, and used for every icon choice in this message.
                        val theme = ThemeRepository.isDarkTheme()

                        // Without a model, or when the model is not online, the rest of the
                        // message is ignored. An offline snackbar shown above stays.
                        if (wifiStick == null || !wifiStick!!.isOnline) {
                            return
                        }

                        if (currentState.containsKey("midea:eco")) {
                            run {
                                if (access) {
                                    // The eco value must be a Boolean; the cast throws otherwise,
                                    // and the catch ends the message.
                                    if (currentState["midea:eco"] as Boolean) {
                                        if (currState == 0) {
                                            currState = 1
                                        }
                                    } else {
                                        if (currState == 1) {
                                            currState = 2
                                        }
                                    }
                                }
                            }
                            run {
                                if (wifiStick!!.isEco && !theme || !wifiStick!!.isEco && theme) {
                                    findViewById<ImageView>(R.id.img_eco)!!
                                        .setImageResource(R.drawable.body_icon_wifi_cm_ac_optionline_eco_active)
                                } else {
                                    findViewById<ImageView>(R.id.img_eco)!!
                                        .setImageResource(R.drawable.body_icon_wifi_cm_ac_optionline_eco)
                                }
                            }

                            // The sheet rows follow the model's eco flag; the safe calls skip this
                            // when no sheet view is stored.
                            if (wifiStick!!.isEco) {
                                viewBottomSheetMore?.findViewById<LinearLayout>(R.id.ll_eco_active)
                                    ?.let { it.visibility = View.VISIBLE }
                                viewBottomSheetMore?.findViewById<LinearLayout>(R.id.ll_eco)
                                    ?.let { it.visibility = View.GONE }
                            } else {
                                viewBottomSheetMore?.findViewById<LinearLayout>(R.id.ll_eco)
                                    ?.let { it.visibility = View.VISIBLE }
                                viewBottomSheetMore?.findViewById<LinearLayout>(R.id.ll_eco_active)
                                    ?.let { it.visibility = View.GONE }
                            }
                        }
                        // A second set-temperature key, separate from setTempCommand, shows
                        // splendorSetTemp in the label without moving the bar.
                        if (currentState.containsKey("splendor:setTemp")) {
                            findViewById<TextView>(R.id.tv_temp).text =
                                wifiStick!!.splendorSetTemp.toString()
                        }

                        // Also moves the bar, with the same minTemp offset as initStickTurnOnMode.
                        // If both set-temperature keys arrive together, this value is the one left
                        // in the label.
                        if (currentState.containsKey(wifiStick!!.setTempCommand)) {
                            findViewById<TextView>(R.id.tv_temp).text =
                                wifiStick!!.setTemp.toString()
                            findViewById<CircularSeekBar>(R.id.circularSeekBar).setProgress((wifiStick!!.setTemp - wifiStick!!.minTemp).toFloat())
                        }

                        // A power report redraws the whole on or off view and rebinds the
                        // controls. The blocks after this still run, on the redrawn screen.
                        if (currentState.containsKey(wifiStick!!.powerCommand)) {
                            initViewOfStick()
                        }

                        if (currentState.containsKey("midea:sleepFunc")) {
                            run {
                                if (wifiStick!!.isSleepFunc && !theme || !wifiStick!!.isSleepFunc && theme) {
                                    findViewById<ImageView>(R.id.img_gosleep)
                                        .setImageResource(R.drawable.body_icons_wifi_cm_ac_optionline_goodsleep)
                                } else {
                                    findViewById<ImageView>(R.id.img_gosleep)
                                        .setImageResource(R.drawable.body_icon_wifi_cm_ac_optionline_goodsleep_copy_2)
                                }
                            }

                            // Sleep rows in the sheet follow the model, as eco does above.
                            if (wifiStick!!.isSleepFunc) {
                                viewBottomSheetMore?.findViewById<LinearLayout>(R.id.ll_good_sleep_active)
                                    ?.let { it.visibility = View.VISIBLE }
                                viewBottomSheetMore?.findViewById<LinearLayout>(R.id.ll_good_sleep)
                                    ?.let { it.visibility = View.GONE }
                            } else {
                                viewBottomSheetMore?.findViewById<LinearLayout>(R.id.ll_good_sleep)
                                    ?.let { it.visibility = View.VISIBLE }
                                viewBottomSheetMore?.findViewById<LinearLayout>(R.id.ll_good_sleep_active)
                                    ?.let { it.visibility = View.GONE }
                            }
                        }

                        if (currentState.containsKey("midea:turbo")) {
                            run {
                                if (wifiStick!!.isTurbo && !theme || !wifiStick!!.isTurbo && theme) {
                                    findViewById<ImageView>(R.id.img_turbo)!!.setImageResource(
                                        R.drawable.body_icon_wifi_cm_ac_optionline_turbo_active_2
                                    )
                                } else {
                                    findViewById<ImageView>(R.id.img_turbo)!!.setImageResource(
                                        R.drawable.body_icon_wifi_cm_ac_optionline_turbo_active
                                    )
                                }
                            }

                            // Turbo rows follow the model the same way.
                            if (wifiStick!!.isTurbo) {
                                viewBottomSheetMore?.findViewById<LinearLayout>(R.id.ll_turbo_active)
                                    ?.let { it.visibility = View.VISIBLE }
                                viewBottomSheetMore?.findViewById<LinearLayout>(R.id.ll_turbo)
                                    ?.let { it.visibility = View.GONE }
                            } else {
                                viewBottomSheetMore?.findViewById<LinearLayout>(R.id.ll_turbo)
                                    ?.let { it.visibility = View.VISIBLE }
                                viewBottomSheetMore?.findViewById<LinearLayout>(R.id.ll_turbo_active)
                                    ?.let { it.visibility = View.GONE }
                            }
                        }

                        if (currentState.containsKey("midea:Eight_Hot")) {
                            run {
                                if (wifiStick!!.isEight_Hot && !theme || !wifiStick!!.isEight_Hot && theme) {
                                    findViewById<ImageView>(R.id.img_eighthot)
                                        .setImageResource(R.drawable.body_icon_wifi_cm_ac_optionline_8_warm)
                                } else {
                                    findViewById<ImageView>(R.id.img_eighthot)
                                        .setImageResource(R.drawable.body_icons_wifi_cm_ac_optionline_8_warm)
                                }
                            }

                            // Eight_Hot rows follow the model the same way.
                            if (wifiStick!!.isEight_Hot) {
                                viewBottomSheetMore?.findViewById<LinearLayout>(R.id.ll_eight8_active)
                                    ?.let { it.visibility = View.VISIBLE }
                                viewBottomSheetMore?.findViewById<LinearLayout>(R.id.ll_eight8)
                                    ?.let { it.visibility = View.GONE }
                            } else {
                                viewBottomSheetMore?.findViewById<LinearLayout>(R.id.ll_eight8)
                                    ?.let { it.visibility = View.VISIBLE }
                                viewBottomSheetMore?.findViewById<LinearLayout>(R.id.ll_eight8_active)
                                    ?.let { it.visibility = View.GONE }
                            }
                        }

                        // Mirrors a reported fan speed without animation and updates the section
                        // flags, so the next user change animates from these colors. Speed 4
                        // lights only the auto icon and label. Values other than 1 to 4 change
                        // nothing.
                        if (currentState.containsKey(wifiStick!!.fanSpeedCommand)) {
                            run {
                                when (wifiStick!!.fanSpeedState) {
                                    3 -> {
                                        findViewById<ImageView>(R.id.img_fan_auto).setColorFilter(
                                            NOT_ACTIVE_BLUE
                                        )
                                        findViewById<TextView>(R.id.tv_auto).setTextColor(
                                            NOT_ACTIVE_BLUE
                                        )
                                        findViewById<ImageView>(R.id.img_fan1).setColorFilter(
                                            ACTIVE_BLUE
                                        )
                                        findViewById<ImageView>(R.id.img_fan2).setColorFilter(
                                            ACTIVE_BLUE
                                        )
                                        findViewById<ImageView>(R.id.img_fan3).setColorFilter(
                                            ACTIVE_BLUE
                                        )
                                        firstSectionActive = true
                                        secondSectionActive = true
                                        thirdSectionActive = true
                                    }
                                    2 -> {
                                        findViewById<ImageView>(R.id.img_fan_auto).setColorFilter(
                                            NOT_ACTIVE_BLUE
                                        )
                                        findViewById<TextView>(R.id.tv_auto).setTextColor(
                                            NOT_ACTIVE_BLUE
                                        )
                                        findViewById<ImageView>(R.id.img_fan1).setColorFilter(
                                            ACTIVE_BLUE
                                        )
                                        findViewById<ImageView>(R.id.img_fan2).setColorFilter(
                                            ACTIVE_BLUE
                                        )
                                        findViewById<ImageView>(R.id.img_fan3).setColorFilter(
                                            NOT_ACTIVE_BLUE
                                        )
                                        firstSectionActive = true
                                        secondSectionActive = true
                                        thirdSectionActive = false
                                    }
                                    1 -> {
                                        findViewById<ImageView>(R.id.img_fan_auto).setColorFilter(
                                            NOT_ACTIVE_BLUE
                                        )
                                        findViewById<TextView>(R.id.tv_auto).setTextColor(
                                            NOT_ACTIVE_BLUE
                                        )
                                        findViewById<ImageView>(R.id.img_fan1).setColorFilter(
                                            ACTIVE_BLUE
                                        )
                                        findViewById<ImageView>(R.id.img_fan2).setColorFilter(
                                            NOT_ACTIVE_BLUE
                                        )
                                        findViewById<ImageView>(R.id.img_fan3).setColorFilter(
                                            NOT_ACTIVE_BLUE
                                        )
                                        firstSectionActive = true
                                        secondSectionActive = false
                                        thirdSectionActive = false
                                    }
                                    4 -> {
                                        findViewById<ImageView>(R.id.img_fan_auto).setColorFilter(
                                            ACTIVE_BLUE
                                        )
                                        findViewById<TextView>(R.id.tv_auto).setTextColor(
                                            ACTIVE_BLUE
                                        )
                                        findViewById<ImageView>(R.id.img_fan1).setColorFilter(
                                            NOT_ACTIVE_BLUE
                                        )
                                        findViewById<ImageView>(R.id.img_fan2).setColorFilter(
                                            NOT_ACTIVE_BLUE
                                        )
                                        findViewById<ImageView>(R.id.img_fan3).setColorFilter(
                                            NOT_ACTIVE_BLUE
                                        )
                                        firstSectionActive = false
                                        secondSectionActive = false
                                        thirdSectionActive = false
                                    }
                                }
                            }
                        }

                        // A mode report sets the temperature bar and the fan lock. Mode 5 disables
                        // the bar and hides the temperature. Modes 1 and 3 lock fan control but
                        // keep the temperature. Any other value enables both.
                        if (currentState.containsKey(wifiStick!!.modeCommand)) {
                            val mode = wifiStick!!.mode
                            if (mode == 5) {
                                isControlFanEnabled = true
                                findViewById<CircularSeekBar>(R.id.circularSeekBar).setEnabled(false)
                                findViewById<CircularSeekBar>(R.id.circularSeekBar).setPointerColor(
                                    0x00FFFFFF
                                )
                                findViewById<TextView>(R.id.tv_temp).visibility = View.GONE
                                findViewById<TextView>(R.id.tv_cels).visibility = View.GONE
                            } else if (mode == 1 || mode == 3) {
                                isControlFanEnabled = false
                                findViewById<CircularSeekBar>(R.id.circularSeekBar).setEnabled(true)
                                findViewById<CircularSeekBar>(R.id.circularSeekBar).setPointerColor(
                                    Color.WHITE
                                )
                                findViewById<TextView>(R.id.tv_temp).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.tv_cels).visibility = View.VISIBLE
                            } else {
                                isControlFanEnabled = true
                                findViewById<CircularSeekBar>(R.id.circularSeekBar).setEnabled(true)
                                findViewById<CircularSeekBar>(R.id.circularSeekBar).setPointerColor(
                                    Color.WHITE
                                )
                                findViewById<TextView>(R.id.tv_temp).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.tv_cels).visibility = View.VISIBLE
                            }
                            // Closes whichever sheet is open, since both use the same tag, so a
                            // mode picked in the sheet ends with the sheet gone.
                            closeBottomSheetFragment()
                            // The icon is taken from main_mode_images by the reported mode.
                            // Example: mode 4 shows the heating icon.
                            findViewById<ImageButton>(R.id.img_mode).setImageResource(
                                main_mode_images[mode]
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        }
    }

    /**
     * Keeps at most one offline snackbar. It stays until the next call, because LENGTH_INDEFINITE
     * never times out. The temperature bar's enabled state follows the connection state.
     */
    private fun showDisconnected(disconnected: Boolean) {
        if (snack != null) {
            snack!!.dismiss()
        }

        if (disconnected) {
            // Attached to the content root, so the snackbar appears over the whole screen.
            snack = Snackbar.make(
                findViewById(android.R.id.content),
                R.string.connection_state_none,
                Snackbar.LENGTH_INDEFINITE
            )
            if (snack != null) {
                snack!!.show()
            }
        }
        findViewById<CircularSeekBar>(R.id.circularSeekBar).setEnabled(!disconnected)
    }

    /**
     * Building, preparing and handling the menu are delegated to DeviceActivityMenu. An item it
     * does not handle falls back to the default handling.
     */
    override fun onCreateOptionsMenu(menu: Menu) = DeviceActivityMenu.inflate(this, menu)

    override fun onPrepareOptionsMenu(menu: Menu?) =
        DeviceActivityMenu.prepare(this, menu)

    override fun onOptionsItemSelected(item: MenuItem) =
        DeviceActivityMenu.itemSelected(this, item) || super.onOptionsItemSelected(item)

    /**
     * Allows the base activity to show this screen modally; setColors checks shownAsModalWindow
     * for the case in effect.
     */
    override fun hasModalWindowMode(): Boolean {
        return true
    }

    override fun getDeviceType(): String {
        return "stick"
    }

    /**
     * Opens the device settings screen with the id under "deviceIdKey", a different key from the
     * one the timers screen gets.
     */
    override fun openSettings() {
        startActivity(
            Intent(
                this,
                WifiDeviceSettingsActivity::class.java
            ).putExtra("deviceIdKey", id)
        )
    }

    /**
     * Subscribes while the screen is started, so onChange gets updates; messages that arrive while
     * it is stopped are not delivered here.
     */
    override fun onStart() {
        super.onStart()
        DeviceManager.subscribeTextMessage(this)
    }

    /**
     * Pairs with onStart, so a stopped screen receives no updates.
     */
    override fun onStop() {
        super.onStop()
        DeviceManager.unsubscribeTextMessage(this)
    }

    /**
     * Shows the more-options sheet under the "BottomDialog" tag, which closeBottomSheetFragment
     * looks for.
     */
    private inner class MoreOptionsClickListener(val context: Context) : View.OnClickListener {
        override fun onClick(view: View?) {
            MoreOptionsDialog().show(supportFragmentManager, "BottomDialog")
        }
    }

    /**
     * Uses the same tag as the more-options sheet, so removing by tag reaches the mode sheet too.
     */
    private inner class ModeClickListener(val context: Context) : View.OnClickListener {
        override fun onClick(view: View?) {
            ModeDialog().show(supportFragmentManager, "BottomDialog")
        }
    }

    /**
     * Handles a tap on the plain eco row. It sets access so onChange starts moving currState,
     * moves currState from 0 to 1, sends eco true and swaps the rows on the stored sheet view. As
     * an inner class, it reaches the same activity both through context and directly.
     */
    private inner class EcoOptionClickListener(
        val context: Activity,
        val view: View
    ) : View.OnClickListener {
        override fun onClick(pView: View?) {
            val activity = context as WifiDeviceControlActivity?
            activity!!.access = true
            if (activity.currState == 0) {
                activity.currState = 1
            }
            // Relies on viewBottomSheetMore having been stored when the sheet built its view; the
            // !! throws if it is null.
            activity.viewBottomSheetMore!!.findViewById<LinearLayout>(R.id.ll_eco).visibility =
                View.GONE
            RequestManager.getInstance().sendRequest(wifiStick!!.deviceId, "midea:eco", true)
            activity.viewBottomSheetMore!!.findViewById<LinearLayout>(R.id.ll_eco_active).visibility =
                View.VISIBLE
            // Stores again the sheet root this listener was built with, which
            // initViewOfStickMoreOptionsBottomSheet had already stored.
            viewBottomSheetMore = view
        }
    }

    /**
     * Turns Eight_Hot on and swaps its rows on the stored sheet view. That view must already be
     * set, as it is once the sheet has been built.
     */
    private inner class Eight8OptionClickListener(
        val context: Activity,
        view: View
    ) : View.OnClickListener {
        override fun onClick(pView: View?) {
            RequestManager.getInstance().sendRequest(wifiStick!!.deviceId, "midea:Eight_Hot", true)
            viewBottomSheetMore!!.findViewById<LinearLayout>(R.id.ll_eight8).visibility =
                View.GONE
            viewBottomSheetMore!!.findViewById<LinearLayout>(R.id.ll_eight8_active).visibility =
                View.VISIBLE
        }
    }

    /**
     * Removes the fragment tagged "BottomDialog" if one is attached, and does nothing otherwise.
     * Used by both close texts, by both dialogs' dismiss listeners, and by onChange after a mode
     * report.
     */
    fun closeBottomSheetFragment() {
        val fragment: Fragment? = supportFragmentManager.findFragmentByTag("BottomDialog")
        if (fragment != null)
            supportFragmentManager.beginTransaction().remove(fragment).commit()
    }

    /**
     * Bottom-sheet fragment for the option toggles. Its view is built by the activity's
     * initViewOfStickMoreOptionsBottomSheet. Its dialog removes the fragment when dismissed and,
     * when the sheet container is found, sets it to full height with fit-to-contents on.
     */
    inner class MoreOptionsDialog() :
        BottomSheetDialogFragment() {
        /**
         * Set in onCreateView; reading it before that throws, as lateinit does.
         */
        lateinit var v: View
        override fun getTheme(): Int = R.style.BottomSheetDialog
        override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            v = inflater.inflate(R.layout.custom_modal_clima_more, container, false)
            // The activity wires the rows and stores this view as viewBottomSheetMore, so onChange
            // can update the open sheet.
            initViewOfStickMoreOptionsBottomSheet(v)
            return v
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(
            requireContext(),
            theme
        ).apply {
            // Dismissing the dialog, for example by dragging it away, also removes the fragment; a
            // second removal finds no fragment and does nothing.
            setOnDismissListener {
                closeBottomSheetFragment()
            }
            // The lookup can return null, and the safe call then skips the sizing.
            delegate.findViewById<View?>(com.google.android.material.R.id.design_bottom_sheet)
                ?.let {
                    // The container's height is set to match its parent, and its behavior keeps
                    // fit-to-contents, so the sheet's height follows its content.
                    BottomSheetBehavior.from(it.apply {
                        updateLayoutParams<ViewGroup.LayoutParams> {
                            height = WindowManager.LayoutParams.MATCH_PARENT
                        }
                    }).isFitToContents = true
                }
        }
    }

    /**
     * Bottom-sheet fragment for mode selection, built the same way as MoreOptionsDialog, with its
     * rows wired by initViewOfStickModesBottomSheet.
     */
    inner class ModeDialog() :
        BottomSheetDialogFragment() {
        /**
         * Set in onCreateView; reading it before that throws.
         */
        lateinit var v2: View
        override fun getTheme(): Int = R.style.BottomSheetDialog
        override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            v2 = inflater.inflate(R.layout.custom_modal_clima_modes, container, false)
            // The rows send mode requests directly; the sheet closes when onChange handles the
            // device's mode report, or when the user closes or dismisses it.
            initViewOfStickModesBottomSheet(v2)
            return v2
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(
            requireContext(),
            theme
        ).apply {
            // Dismissal removes the fragment, as in the more-options sheet.
            setOnDismissListener {
                closeBottomSheetFragment()
            }

            delegate.findViewById<View?>(com.google.android.material.R.id.design_bottom_sheet)
                ?.let {
                    BottomSheetBehavior.from(it.apply {
                        updateLayoutParams<ViewGroup.LayoutParams> {
                            height = WindowManager.LayoutParams.MATCH_PARENT
                        }
                    }).isFitToContents = true
                }
        }
    }
}
