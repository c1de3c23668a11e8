/*
 * Screen for switching one relay channel or a relay group on and off. It reads the channel and
 * device-type extras and gets a MultikPresenter, either a stored one or a new one. It binds the
 * presenter in onResume, unbinds it in onPause and passes power and timer clicks to it. The
 * presenter calls back through MultikView to set the title, power state, colors and icon, and to
 * open timers.
 */
package com.valsavo.client.ui.wifi_multik

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.rd.utils.DensityUtils
import com.valsavo.client.R
import com.valsavo.client.activities.FaqActivity
import com.valsavo.client.base.DeviceActivityMenu
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.data_layer.holders.UserSettingsHolder
import com.valsavo.client.repositories.ThemeRepository
import com.valsavo.client.ui.control.BaseControlActivity
import com.valsavo.client.ui.custom.BaseGlowDrawable
import com.valsavo.client.ui.custom.UtilsForColoring
import com.valsavo.client.ui.settings.device.wifi.WifiDeviceSettingsActivity
import com.valsavo.client.modules.devices.wifi.timers.ui.TimersActivity

class MultikActivity : BaseControlActivity(), MultikView, DeviceActivityMenu.SettingsActivity {

    private lateinit var presenter: MultikPresenter

    private lateinit var mGlowTitDrawable: BaseGlowDrawable

    private var channelStr: String? = null
    private var deviceTypeKey: String? = null

    companion object {
        const val CHANNEL_KEY = "channel"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate because attachPresenter passes channelStr into a new
        // MultikPresenter, so it must already be set when a presenter is built.
        channelStr = intent.getStringExtra(CHANNEL_KEY)
        deviceTypeKey = intent.getStringExtra("deviceTypeKey")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_control_binary_switch)
        initDefaultToolbar("", R.drawable.ios_back)
        // One glow drawable is kept as the content background so setColors can recolor it later
        // without replacing it.
        mGlowTitDrawable = BaseGlowDrawable()
        (findViewById<View>(R.id.content) as ConstraintLayout).background = mGlowTitDrawable

        findViewById<View>(R.id.power).setOnClickListener {
            presenter.powerClicked()
        }

        findViewById<View>(R.id.timer).setOnClickListener {
            presenter.timerClicked()
        }

        if (!UserSettingsHolder.isDesignOld()) { // для нового дизайна иной padding, для старого - нет
            findViewById<View>(R.id.vilka).setPadding(
                DensityUtils.dpToPx(24), DensityUtils.dpToPx(24),
                DensityUtils.dpToPx(24), DensityUtils.dpToPx(24)
            )
        }

    }


    override fun attachPresenter() {
        // viewId must be non-null. A presenter stored under viewId is reused as is, keeping the
        // channel and group flag it was built with; otherwise a new one is built from id,
        // channelStr and isGroup. The cast throws if the stored presenter is of another type.
        presenter = (PresentersStorage.getPresenter(viewId!!)
            ?: MultikPresenter(id, channelStr, isGroup)) as MultikPresenter
    }

    override fun onResume() {
        super.onResume()
        // The presenter drives this view only between onResume and onPause: bind starts state
        // updates and unbind stops them.
        presenter.bind(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.unbind()
    }

    override fun getDeviceType(): String {
        return FaqActivity.helpForWiFi(deviceTypeKey)
    }

    override fun openSettings() {
        // Groups go to the base class's group settings; a single device opens
        // WifiDeviceSettingsActivity with its id and channel string.
        if (isGroup)
            openGroupSettings()
        else
            startActivity(
                Intent(this, WifiDeviceSettingsActivity::class.java)
                    .putExtra("deviceIdKey", id)
                    .putExtra("deviceChannelKey", channelStr)
            )
    }

    override fun openTimers() {
        // These extra keys ("id", "isGroupKey", "CHANNEL") differ from the ones openSettings uses,
        // and each must match what TimersActivity reads.
        val intent = Intent(this, TimersActivity::class.java)
        intent.putExtra("id",id)
        intent.putExtra("isGroupKey",isGroup)
        intent.putExtra("CHANNEL",channelStr)
        startActivity(intent)
    }

    override fun setName(name: String) {
        title = name
    }

    override fun setPower(isOn: Boolean) {
        // The wattage label shows only while the relay is on, and the power button's selected
        // state mirrors isOn.
        val wattsTV = findViewById<TextView>(R.id.watt)
        wattsTV.visibility = if (isOn) View.VISIBLE else View.GONE

        val power = findViewById<ImageView>(R.id.power)
        power.isSelected = isOn
    }

    override fun setColors(colorsMap: MutableMap<String, Int>) {
        mGlowTitDrawable.setColor(colorsMap)
        // colorsMap must contain "keyTopBackground", or this throws. That color tints the status
        // bar and, on the light theme only, recolors the device icon.
        val topColor = colorsMap["keyTopBackground"]!!
        UtilsForColoring.setStatusBarColor(this, topColor, shownAsModalWindow())

        if (!ThemeRepository.isDarkTheme()) {
            UtilsForColoring.setFullRecolorFilter(topColor, findViewById<ImageView>(R.id.vilka))
        }
    }

    override fun showSecondChannelInfoDialog(
        firstChannelRelayName: String,
        secondChannelRelayName: String) {
        val dlgAlert = AlertDialog.Builder(this@MultikActivity)
        dlgAlert.setMessage(
            getString(
                R.string.common_values_power_android,
                firstChannelRelayName,
                secondChannelRelayName
            )
        )

        dlgAlert.setPositiveButton(R.string.common_ok) { dialog, _ ->
            dialog.dismiss()
        }

        dlgAlert.show()
    }

    override fun showNetworkError() {
        Snackbar.make(
            findViewById<View>(R.id.content),
            getString(R.string.no_internet_connection),
            Snackbar.LENGTH_LONG
        ).show()
    }

    override fun updateImg(imgRes: Int) {
        // The circle behind the icon is always R.drawable.circle; only the device icon changes
        // with imgRes.
        val backgroundImgRes = ContextCompat.getDrawable(this, R.drawable.circle)
        val vilkaImgRes = ContextCompat.getDrawable(this, imgRes)
        findViewById<ImageView>(R.id.vilka).setImageDrawable(vilkaImgRes)
        findViewById<ImageView>(R.id.relay_circle_icon).setImageDrawable(backgroundImgRes)
    }
}
