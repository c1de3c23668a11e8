/*
 * Shows and controls one Wi-Fi outlet, or a group when the intent says so, by relaying between its
 * views and an OutletPresenter. The presenter is bound in onResume and unbound in onPause. While
 * bound it pushes power, wattage, colors, name and brightness through the OutletView callbacks.
 * The power button and the seek bar send user changes back through the presenter, and brightness
 * goes to the on-mode or off-mode setting according to the last reported power state. The fields
 * isOn, pact, i and smthngConnected carry state between these callbacks and decide when the vilka
 * image appears and how it animates.
 */
package com.valsavo.client.wifiDevices.outlet

import android.animation.TimeInterpolator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator

import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.DeviceActivityMenu
import com.valsavo.client.ui.control.BaseControlActivity
import com.valsavo.client.ui.custom.ColoredGlowDrawable
import com.valsavo.client.ui.custom.UtilsForColoring
import com.valsavo.client.ui.settings.device.wifi.WifiDeviceSettingsActivity
import com.valsavo.client.modules.devices.wifi.timers.ui.TimersActivity
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.transitionseverywhere.extra.Scale

class OutletControlActivity : BaseControlActivity(), OutletView, DeviceActivityMenu.SettingsActivity, SeekBar.OnSeekBarChangeListener {

    private lateinit var mGlowTitDrawable: ColoredGlowDrawable
    private lateinit var mOutletPresenter: OutletPresenter
    /**
     * Counts wattage readings received while on. animShowHideVilka skips the transition until the
     * first one has arrived, so the initial state appears without animation.
     */
    internal var i: Int = 0
    /**
     * Holds the last wattage reading in watts. It is reset to 0 when power goes off, so setColors
     * will not show the vilka again.
     */
    private var pact: Float = 0.toFloat()
    internal var isOn: Boolean = false
    /**
     * Becomes true once a reading above 0.1 W arrives and false again at exactly 0. It picks the
     * interpolator for the vilka transition.
     */
    private var smthngConnected: Boolean = false
    private var currentColor = ValsavoApplication.getContext().resources.getColor(R.color.device_inactive)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_wifidevice_outlet)
        initDefaultToolbar("", R.drawable.ios_back)
        initUi()

        // The launching intent must carry a "deviceIdKey" extra, since the presenter below is
        // built with id!!.
        val deviceId = intent.getStringExtra("deviceIdKey")
        id = deviceId
        val isGroup = intent.getBooleanExtra("isGroupKey", false)

        val seekBar = findViewById<SeekBar>(R.id.bright_sb)
        seekBar.setOnSeekBarChangeListener(this)

        // The glow drawable becomes the content background. Both seek bar moves and presenter
        // brightness updates set its progress.
        mGlowTitDrawable = ColoredGlowDrawable()
        mOutletPresenter = OutletPresenter(id!!, isGroup)
        findViewById<ConstraintLayout>(R.id.content).background = mGlowTitDrawable
    }

    private fun initUi() {
        findViewById<ImageView>(R.id.outlet_off).setOnClickListener {
            changePower()
        }

        findViewById<ImageView>(R.id.img_timer).setOnClickListener {
            openTimers()
        }
    }

    override fun openSettings() {
        if (isGroup) {
            openGroupSettings()
        } else {
            val intent = Intent(this, WifiDeviceSettingsActivity::class.java).putExtra("deviceIdKey", id)
            startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with unbind in onPause, so the presenter is bound only between resume and pause.
        mOutletPresenter.bind(this)
    }

    override fun onPause() {
        super.onPause()
        mOutletPresenter.unbind()
    }

    fun changePower() {
        // Sends the opposite of the last reported state. isOn itself changes only when the
        // presenter calls setPower back.
        mOutletPresenter.sendSwitchPower(!isOn)
    }

    override val deviceType: String
        get() = "socket_wifi"

    override fun openTimers() {
        val intent = Intent(this, TimersActivity::class.java)
        intent.putExtra("id", id)
        intent.putExtra("isGroupKey", isGroup)
        startActivity(intent)
    }

    fun animShowHideVilka(toShow: Boolean) {
        // While i is 0 the visibility just switches. After that a scale-and-fade transition runs
        // on the content, using decelerating easing when smthngConnected is true and accelerating
        // easing when it is false.
        if (i > 0) {
            val transitionSet = TransitionSet().addTransition(Scale(4.7f)).addTransition(Fade())
            transitionSet.excludeTarget(findViewById<Toolbar>(R.id.toolbar), true)
            val interpolator: TimeInterpolator = if (smthngConnected)
                LinearOutSlowInInterpolator()
            else
                FastOutLinearInInterpolator()
            transitionSet.interpolator = interpolator
            TransitionManager.beginDelayedTransition(findViewById(R.id.content), transitionSet)
        }

        val vilka = findViewById<ImageView>(R.id.vilka)
        vilka.visibility = if (toShow) View.VISIBLE else View.INVISIBLE
    }

    override fun setPower(isOn: Boolean) {
        this.isOn = isOn
        // Turning off clears the wattage, swaps to the inactive plug image, and hides both the
        // vilka and the watt label.
        if (!isOn) {
            pact = 0f
            findViewById<android.widget.ImageView>(R.id.peppa).setImageResource(R.drawable.plug_inactive)
            animShowHideVilka(false)
            findViewById<android.widget.TextView>(R.id.watt).visibility = android.view.View.GONE
        } else {
            findViewById<android.widget.ImageView>(R.id.peppa).setImageResource(R.drawable.plug_active)
        }
        findViewById<android.widget.ImageView>(R.id.outlet_off).isSelected = isOn
    }

    override fun setPact(pact: Float) {
        // Readings are stored only while on. For example, 0.5 shows "<1" plus the watt unit, 2.6
        // shows "3" via Math.round, and 0.05 sets the text to 0 without changing visibility or
        // smthngConnected.
        if (isOn) {
            this.pact = pact
            if (pact > 0.1) {
                smthngConnected = true
                findViewById<android.widget.TextView>(R.id.watt).visibility = android.view.View.VISIBLE
                animShowHideVilka(true)
            }

            if (pact > 0.1 && pact < 1) {
                findViewById<android.widget.TextView>(R.id.watt).text = "<" + 1 + " " + getString(R.string.units_watt)
            } else {
                findViewById<android.widget.TextView>(R.id.watt).text = Math.round(pact).toString() + " " + getString(R.string.units_watt)
            }
            i++
        }

        // Checks the argument rather than the stored value, so a 0 reading hides the vilka and the
        // label even while off.
        if (pact == 0.0f) {
            smthngConnected = false
            animShowHideVilka(false)
            findViewById<android.widget.TextView>(R.id.watt).visibility = android.view.View.GONE
        }
    }

    override fun setColors(colorsMap: Map<String, Int?>) {
        // keyActive must be present because of the !!. A value of 0 or less hides the vilka, while
        // a positive one shows it only above 3 W; pact 2, for example, leaves it as it is.
        if (colorsMap["keyActive"]!! <= 0) {
            animShowHideVilka(false)
        } else {
            if (pact > 3) animShowHideVilka(true)
        }
        mGlowTitDrawable.setColor(colorsMap)
        val topBackground = colorsMap["keyTopBackground"]!!
        // Falls back to the top background color when no keyVilkaColor is given.
        val vilkaColor = colorsMap["keyVilkaColor"] ?: colorsMap["keyTopBackground"]!!

        findViewById<android.widget.TextView>(R.id.watt).setTextColor(topBackground)

        UtilsForColoring.setStatusBarColor(this, topBackground, shownAsModalWindow())

        UtilsForColoring.setColorFilterWithAnimation(vilkaColor, findViewById(R.id.vilka), vilkaColor)

        currentColor = topBackground
    }

    override fun setName(name: String) {
        title = name
    }

    /**
     * Each brightness setter applies only when the power state matches its mode, so an off-mode
     * value doesn't move the slider while on, and vice versa.
     */
    override fun setBrightInOnMode(brightness: Int) {
        if (isOn) {
            mGlowTitDrawable.setProgress(brightness)
            findViewById<SeekBar>(R.id.bright_sb).progress = brightness
        }
    }

    override fun setBrightInOffMode(brightness: Int) {
        if (!isOn) {
            mGlowTitDrawable.setProgress(brightness)
            findViewById<SeekBar>(R.id.bright_sb).progress = brightness
        }
    }

    /**
     * Mirrors every progress change, whether from the user or from code, onto the glow drawable
     * without sending it to the presenter.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        mGlowTitDrawable.setProgress(seekBar.progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    /**
     * The value is sent only on release, to the on-mode or off-mode setting chosen by isOn.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        if (isOn) {
            mOutletPresenter.sendBrightInOnMode(seekBar.progress)
        } else {
            mOutletPresenter.sendBrightInOffMode(seekBar.progress)
        }
    }
}
