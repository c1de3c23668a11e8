/*
 * Runs a Wi-Fi relay's control screen, which has a power toggle, a live watt readout and an energy
 * statistics chart with a period picker. Taps go to RelayControlPresenter. The presenter calls
 * back through the RelayControlView methods to update views, open dialogs or start the settings
 * and timers screens. The presenter is reused from PresentersStorage when one is already stored
 * for this view, and is otherwise created. It is bound in onResume and unbound in onPause. Intent
 * extras supply the channel and the device type, and the type decides whether the second-channel
 * info button appears.
 */
package com.valsavo.client.wifiDevices.relay

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.borax12.materialdaterangepicker.date.DatePickerDialog
import com.google.android.material.snackbar.Snackbar
import com.rd.utils.DensityUtils
import com.valsavo.client.R
import com.valsavo.client.base.mvp.DeviceActivityMenu
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.data_layer.holders.UserSettingsHolder
import com.valsavo.client.model.entity.DeviceStatistic
import com.valsavo.client.repositories.ThemeRepository
import com.valsavo.client.ui.control.BaseControlActivity
import com.valsavo.client.ui.custom.BaseGlowDrawable
import com.valsavo.client.ui.custom.UtilsForColoring
import com.valsavo.client.ui.settings.device.wifi.WifiDeviceSettingsActivity
import com.valsavo.client.utils.NumericUtils
import com.valsavo.client.widgets.bottom_sheet_dialog.BottomMenuItem
import com.valsavo.client.widgets.bottom_sheet_dialog.ValsavoBottomSheetDialog
import com.valsavo.client.widgets.charts.StatisticBarChart
import com.valsavo.client.modules.devices.wifi.timers.ui.TimersActivity
import java.util.Calendar

class RelayControlActivity : BaseControlActivity(), RelayControlView, DeviceActivityMenu.SettingsActivity{
    private lateinit var presenter: RelayControlPresenter
    private lateinit var mGlowTitDrawable: BaseGlowDrawable
    private var channelStr : String? = null
    /**
     * True only when the intent's device type is exactly "wifi_relay_2_v2". It drives the
     * second-channel info button and the deviceType value.
     */
    private var twoChannelDeviceType = false
    /**
     * Labels in the index order the presenter receives from the period dialog: 0 is one day, 1 is
     * seven days, 2 is thirty days and 3 is a custom range.
     */
    private var timeRangesItems: List<String> = listOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate because attachPresenter passes channelStr to a newly created
        // presenter. It stays null when the intent carries no channel.
        channelStr = intent.getStringExtra(RELAY_CHANNEL_KEY)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.fragment_settings_wifidevice_relay)
        initDefaultToolbar("", R.drawable.ios_back)
        
        // Without the extra, the type falls back to HELP_DEVICE_TYPE_1K, so the screen behaves as
        // one-channel.
        val deviceType = intent.extras.getString(DEVICE_TYPE_KEY, HELP_DEVICE_TYPE_1K)
        twoChannelDeviceType = ("wifi_relay_2_v2" == deviceType)

        mGlowTitDrawable = BaseGlowDrawable()
        val content = findViewById<ConstraintLayout>(R.id.content)
        content.setBackground(mGlowTitDrawable)


        timeRangesItems = listOf(getString(R.string.for_day), getString(R.string.for_7_days), getString(R.string.for_30_days), getString(R.string.statistics_select_period))

        // Initial visibility only. setStatisticLoading recomputes it and also hides the button
        // while loading.
        findViewById<ImageView>(R.id.secondRelayInfoBtn).visibility = if (twoChannelDeviceType) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.secondRelayInfoBtn).setOnClickListener { presenter.infoButtonClicked() }

        findViewById<ImageView>(R.id.power).setOnClickListener { presenter.powerClicked() }

        findViewById<ImageView>(R.id.timer).setOnClickListener { presenter.timerClicked() }

        findViewById<Button>(R.id.relayStatisticPeriod).setOnClickListener { presenter.chooseStatisticPeriodButtonClicked() }

        if (!UserSettingsHolder.isDesignOld()) {
            findViewById<ImageView>(R.id.vilka).setPadding(DensityUtils.dpToPx(24), DensityUtils.dpToPx(24), DensityUtils.dpToPx(24), DensityUtils.dpToPx(24))
        }
    }

    override fun attachPresenter() {
        // A presenter already stored under viewId is reused, so its state survives recreation.
        // viewId must be non-null here, and a stored presenter of another type would fail the
        // cast.
        val temp = PresentersStorage.getPresenter(viewId!!)

        if (temp == null) {
            presenter = RelayControlPresenter(id, channelStr, isGroup)
        } else {
            presenter = temp as RelayControlPresenter
        }
    }

    override fun onResume() {
        super.onResume()
        // Together with unbind in onPause, this lets the presenter reach the views only while the
        // screen is in the foreground.
        presenter.bind(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.unbind()
    }

    override val deviceType: String
        get() = if (twoChannelDeviceType) HELP_DEVICE_TYPE_2K else HELP_DEVICE_TYPE_1K
    override fun openSettings() {
        if (isGroup) {
            openGroupSettings()
        } else {
            // Single devices open Wi-Fi device settings with their id and channel. Groups go
            // through the base class's group settings.
            startActivity(Intent(this, WifiDeviceSettingsActivity::class.java).putExtra("deviceIdKey", id).putExtra("deviceChannelKey",channelStr))
        }
    }

    override fun openTimers() {
        val intent = Intent(this, TimersActivity::class.java)
        intent.putExtra("id", id)
        intent.putExtra("isGroupKey", isGroup)
        intent.putExtra("CHANNEL" , channelStr)
        // This screen always asks the timers screen to invert channels.
        intent.putExtra("INVERT_CHANNELS", true)
        startActivity(intent)
    }

    override fun setName(name: String) {
        title = name
    }

    override fun setPower(isOn: Boolean) {
        // The watt text is hidden whenever power is off. setVoltage also reads the selected state
        // set here, so it must run after this call.
        findViewById<TextView>(R.id.watt).visibility = if (isOn) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.power).isSelected = isOn
    }

    override fun setVoltage(voltage: Float) {
        // Example: 0.05 hides the readout, 0.5 shows "<1" plus the unit, and 12.6 rounds to "13"
        // plus the unit. Any value is hidden while power is not selected.
        if (voltage < 0.1 || !findViewById<ImageView>(R.id.power).isSelected) {
            findViewById<TextView>(R.id.watt).visibility = View.GONE
            return
        }

        findViewById<TextView>(R.id.watt).visibility = View.VISIBLE
        if (voltage < 1)
            findViewById<TextView>(R.id.watt).text = "<1 " + getString(R.string.units_watt)
        else
            findViewById<TextView>(R.id.watt).text = Math.round(voltage).toString() + " " + getString(R.string.units_watt)
    }

    override fun setColors(colorsMap: Map<String, Int?>) {
        mGlowTitDrawable.setColor(colorsMap)
        // keyTopBackground must be present and non-null, or this throws. keyGraphics falls back to
        // it.
        val topColor = colorsMap["keyTopBackground"]!!
        val graphicsColor = colorsMap["keyGraphics"]?:topColor
        UtilsForColoring.setStatusBarColor(this, topColor, shownAsModalWindow())

        findViewById<TextView>(R.id.relayPowerConsumed).setTextColor(graphicsColor)
        findViewById<Button>(R.id.relayStatisticPeriod).setTextColor(graphicsColor)
        findViewById<StatisticBarChart>(R.id.relayStatisticChart).updateColors(graphicsColor)

        // VILKA OVERLAY
        if(!ThemeRepository.isDarkTheme()){
            // The plug image is tinted only in the light theme. In the dark theme it keeps its
            // drawable colors.
            UtilsForColoring.setFullRecolorFilter(topColor, findViewById(R.id.vilka))
        }
    }

    override fun setRelayStatisticPeriodDate(period: String) {
        findViewById<Button>(R.id.relayStatisticPeriod).text = period
    }

    override fun showChooseStatisticPeriodDialog(choosedNumber: Int) {
        // A check mark goes only on the item whose index equals choosedNumber, so an out-of-range
        // number marks none. Tapping an item sends its index to the presenter.
        val items = timeRangesItems.mapIndexed { i, s -> BottomMenuItem(if (i == choosedNumber) R.drawable.ic_check else null, s, onClick = {presenter.setStatisticPeriodType(i)})}
        ValsavoBottomSheetDialog(this, shownAsModalWindow(), items).show()
    }

    override fun setStatisticLoading(isLoading: Boolean) {
        findViewById<ProgressBar>(R.id.relayStatisticProgress).visibility = if (isLoading) View.VISIBLE else View.GONE
        // While loading, the spinner replaces the period button, the total and the chart.
        findViewById<Button>(R.id.relayStatisticPeriod).visibility = if (isLoading) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.relayPowerConsumed).visibility = if (isLoading) View.GONE else View.VISIBLE
        findViewById<StatisticBarChart>(R.id.relayStatisticChart).visibility = if (isLoading) View.GONE else View.VISIBLE
        findViewById<ImageView>(R.id.secondRelayInfoBtn).visibility = if (twoChannelDeviceType && !isLoading) View.VISIBLE else View.GONE
    }

    override fun updateStatisticAmount(amount: Double) {
        // The total is formatted by NumericUtils.formatValueToK and followed by the watt-hour unit
        // string.
        findViewById<TextView>(R.id.relayPowerConsumed).text = NumericUtils.formatValueToK(amount) + getString(R.string.W_h)
    }

    override fun updateStatisticData(newRelayStatisticData: List<DeviceStatistic>) {
        findViewById<StatisticBarChart>(R.id.relayStatisticChart).updateData(newRelayStatisticData)
    }

    override fun showSecondChannelInfoDialog(firstChannelRelayName: String, secondChannelRelayName: String) {
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.common_values_power_android, firstChannelRelayName, secondChannelRelayName))
            .setPositiveButton(R.string.common_ok)
            { dialog, _ -> dialog.dismiss() }
            .show()
    }

    override fun showDialogToSelectCustomStatisticPeriod() {
        val now = Calendar.getInstance()
        val datePicker = DatePickerDialog.newInstance(customPeriodListener,
                now.get(Calendar.YEAR),  // Initial year selection
                now.get(Calendar.MONTH),  // Initial month selection
                now.get(Calendar.DAY_OF_MONTH) // Inital day selection
        )
        datePicker.setStartTitle(resources.getString(R.string.statistics_start_period))
        datePicker.setEndTitle(resources.getString(R.string.statistics_end_period))
        if (ThemeRepository.isDarkTheme()) {
            datePicker.setThemeDark(true)
            datePicker.setStyle(1, R.style.Theme_AppCompat_Dialog)
        }

        // Caps selection at today, so no future dates can be picked.
        datePicker.setMaxDate(Calendar.getInstance())
        datePicker.show(fragmentManager, "Datepickerdialog")
    }

    /**
     * Turns the picked start and end dates into second timestamps and hands them to the presenter.
     */
    private val customPeriodListener = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth, yearEnd, monthOfYearEnd, dayOfMonthEnd ->
        val cal = Calendar.getInstance()
        cal.set(year, monthOfYear, dayOfMonth, 0, 0, 0)
        // rawOffset moves local midnight to midnight UTC of the same date. For example, in UTC+3,
        // local midnight is 21:00 UTC of the day before, and adding three hours gives 00:00 UTC.
        // Daylight saving is not part of rawOffset.
        var param1 = cal.timeInMillis + cal.timeZone.rawOffset
        cal.set(yearEnd, monthOfYearEnd, dayOfMonthEnd, 0, 0, 0)
        // The combined set call leaves the current milliseconds in place, so they are cleared
        // here. For the start value, the leftover milliseconds fall away in the division by 1000.
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        var param2 = cal.timeInMillis + cal.timeZone.rawOffset

        // The picker can return the range in either order, so the earlier date always becomes the
        // start.
        if (param1 > param2) {
            val temp = param2 // Swap dates
            param2 = param1
            param1 = temp
        }

        // Milliseconds become whole seconds as Int, the unit setStatisticPeriod takes.
        presenter.setStatisticPeriod((param1 / 1000).toInt(), (param2 / 1000).toInt())
    }

    override fun showNetworkError() {
        Snackbar.make(findViewById(R.id.content), getString(R.string.no_internet_connection), Snackbar.LENGTH_LONG).show()
    }

    override fun updateImg(imgRes: Int) {
        val circle = ContextCompat.getDrawable(this, R.drawable.circle)
        val image = ContextCompat.getDrawable(this, imgRes)

        findViewById<ImageView>(R.id.vilka).setImageDrawable(image)
        // Each image update also redraws the circle behind the plug.
        findViewById<ImageView>(R.id.relay_circle_icon).setImageDrawable(circle)
    }

    companion object {
        const val RELAY_CHANNEL_KEY = "channel"
        const val DEVICE_TYPE_KEY = "device_type"
        const val HELP_DEVICE_TYPE_1K = "wifi_relay_1ch"
        const val HELP_DEVICE_TYPE_2K = "wifi_relay_2ch"
    }
}
