/*
 * Shows one heated-floor device's state and lets the user change its power, its mode (manual or
 * auto) and its target temperatures on a circular seek bar. The presenter is bound in onResume and
 * unbound in onPause, and it pushes state through updateContent. That method recolors the screen,
 * refreshes the cached seek-bar points and shows either the single manual point or the comfort and
 * econom pair. Drag callbacks send each new value to the presenter, and releasing a point asks the
 * presenter to set the temperature. The presenter must already be assigned when onCreate runs,
 * because getDeviceId reads the lateinit field.
 */
package com.valsavo.client.ui.teplolux_device_control

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.view.isVisible
import com.google.android.material.snackbar.Snackbar
import com.valsavo.client.R
import com.valsavo.client.activities.DeviceSettingsActivity
import com.valsavo.client.base.ActivityValsavoWithTransition
import com.valsavo.client.base.DeviceActivityMenu
import com.valsavo.client.base.IPresenter
import com.valsavo.client.base.IView
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.model.entity.teplolux.TeploluxDevice
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType
import com.valsavo.client.modules.devices.teplolux.auth_teplolux.AuthTeploluxActivity
import com.valsavo.client.ui.custom.BaseGlowDrawable
import com.valsavo.client.ui.custom.CircularMultipointSeekBar
import com.valsavo.client.ui.custom.SEEK_BAR_MODE
import com.valsavo.client.ui.custom.UtilsForColoring
import com.valsavo.client.ui.teplolux.schedule.TeploluxScheduleActivity
import kotlinx.android.synthetic.main.activity_teplolux_device_control.*

class TeploluxDeviceControlActivity : ActivityValsavoWithTransition(), TeploluxDeviceControlView,
    CircularMultipointSeekBar.OnSeekArcChangeListener, DeviceActivityMenu.SettingsActivity {

    // The three temperature keys are used both as keys in the points map and as point tags, which
    // the seek-bar callbacks check to tell the points apart.
    companion object {
        const val DEVICE_ID_KEY = "teplolux device id"
        const val COMFORT_TEMP = "comfort temperature"
        const val ECONOM_TEMP = "econom temperature"
        const val MANUAL_TEMP = "manual temperature"
        /**
         * These bounds only fill the scale labels in initUi.
         */
        const val maxValue = 45
        const val minValue = 5
        const val DEVICE_TYPE = "sst_equation"
    }

    private lateinit var presenter: TeploluxDeviceControlPresenter
    private lateinit var bg: BaseGlowDrawable
    // Each point is created once and then reused, so later updates change the same objects the
    // picker already holds.
    private val points = mutableMapOf<String, CircularMultipointSeekBar.Point>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs before setContentView because it only touches the presenter, not any views.
        getDeviceId()
        setContentView(R.layout.activity_teplolux_device_control)

        initDefaultToolbar("", R.drawable.ios_back)
        initUi()
    }

    private fun initUi() {
        bg = BaseGlowDrawable()
        content.background = bg

        powerIV.setOnClickListener { presenter.switchPower() }
        timerIV.setOnClickListener { presenter?.openScheduleClicked() }
        // switchMode(false) asks for auto mode and switchMode(true) asks for manual mode.
        toAutoModeTV.setOnClickListener { presenter.switchMode(false) }
        toManualModeTV.setOnClickListener { presenter.switchMode(true) }
        minValueTV.text = minValue.toString()
        maxValueTV.text = maxValue.toString()
    }

    override fun openSchedule(deviceId: String) {
        startActivity(Intent(this, TeploluxScheduleActivity::class.java).apply {
            putExtra("device_id_key", deviceId)
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return DeviceActivityMenu.inflate(this, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return DeviceActivityMenu.prepare(this, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return DeviceActivityMenu.itemSelected(this, item) || super.onOptionsItemSelected(item)
    }

    // A null device leaves the screen showing whatever it showed before.
    override fun updateContent(device: TeploluxDevice?) {
        if (device == null) {
            return
        }

        switchPower(device.power)

        helpTV.isVisible = false
        // Only one mode button shows at a time: the one that switches to the other mode. Any mode
        // that is not MANUAL shows toManualModeTV.
        toAutoModeTV.isVisible = device.mode == TeploluxDevice.Mode.MANUAL
        toManualModeTV.isVisible = device.mode != TeploluxDevice.Mode.MANUAL
        airTempTV.isVisible = true
        floorTempTV.isVisible = true

        airTempTV.text = getString(R.string.temperature_string, getString(R.string.air),
            device.airCurrentTemperature)
        floorTempTV.text = getString(R.string.temperature_string, getString(R.string.floor),
            device.floorCurrentTemperature)
        // This must run before the mode branches, because they read the cached points with !!.
        updatePoints(device)

        // A mode that is neither MANUAL nor AUTO leaves the picker as it was.
        if (device.mode == TeploluxDevice.Mode.MANUAL) {
            updateManualContent(device)
        } else if (device.mode == TeploluxDevice.Mode.AUTO) {
            updateAutoContent(device)
        }

        this.title = device.deviceName
    }

    private fun switchPower(isOn: Boolean) {
        // The presenter picks the palette from the power state, and the picker only accepts
        // touches while the device is on.
        presenter.getColors(isOn).also {
            setColors(it)
            powerIV.isSelected = isOn
            tempPicker.setEnable(isOn)
        }
    }

    private fun setColors(colorsMap: Map<String, Int>) {
        bg.setColor(colorsMap)

        // This throws if the presenter's map has no "keyTopBackground" entry. The alpha is forced
        // opaque, so 0x80FF0000 gives a status bar of 0xFFFF0000.
        val modalWindowColor = colorsMap["keyTopBackground"]!!
        val statusBarColor = Color.argb(
            255, Color.red(modalWindowColor), Color.green(modalWindowColor),
            Color.blue(modalWindowColor)
        )
        UtilsForColoring.setStatusBarColor(this, statusBarColor, shownAsModalWindow())
    }

    override fun attachPresenter() {
        // A presenter kept in PresentersStorage under this viewId is reused; otherwise a new one
        // is created. viewId must not be null here.
        val presenter = PresentersStorage.getPresenter(viewId!!)

        if (presenter == null) {
            this.presenter = TeploluxDeviceControlPresenter()
        } else {
            this.presenter = presenter as TeploluxDeviceControlPresenter
        }
    }

    // The first call creates each point from the device value. Later calls only move realProgress,
    // so the comfort and econom icons are set just once, when their points are created.
    private fun updatePoints(device: TeploluxDevice) {
        if (points[MANUAL_TEMP] != null) {
            points[MANUAL_TEMP]!!.realProgress = device.manualTemperature
        } else {
            points[MANUAL_TEMP] = tempPicker.generatePoint(device.manualTemperature, this, MANUAL_TEMP)
        }

        if (points[COMFORT_TEMP] != null) {
            points[COMFORT_TEMP]!!.realProgress = device.temperatureComfort
        } else {
            points[COMFORT_TEMP] = tempPicker.generatePoint(device.temperatureComfort, this, COMFORT_TEMP).also {
                it?.icon = resources.getDrawable(R.drawable.ic_max_states)
            }
        }

        if (points[ECONOM_TEMP] != null) {
            points[ECONOM_TEMP]!!.realProgress = device.temperatureEconom
        } else {
            points[ECONOM_TEMP] = tempPicker.generatePoint(device.temperatureEconom, this, ECONOM_TEMP).also {
                it?.icon = resources.getDrawable(R.drawable.ic_min_states)
            }
        }
    }

    private fun updateManualContent(device: TeploluxDevice) {
        points[MANUAL_TEMP]!!.realProgress = device.manualTemperature
        infoTV.text = getString(R.string.simple_temp_string, device.manualTemperature)
        timerIV.isEnabled = false
        modeMessageTV.text = getString(R.string.temperature_set_user)
        // Manual mode shows one handle, the manual point.
        tempPicker.apply {
            switchMode(SEEK_BAR_MODE.SINGLE)
            addPoint(points[MANUAL_TEMP]!!)
        }
    }

    private fun updateAutoContent(device: TeploluxDevice) {
        // A non-empty range text replaces the message. An empty one keeps the previous text.
        device.getTimeRangeUi(resources).let {
            if (it.isNotEmpty()) {
                modeMessageTV.text = it
            }
        }
        timerIV.isEnabled = true
        // Auto mode shows two handles, comfort and econom.
        tempPicker.apply {
            switchMode(SEEK_BAR_MODE.MULTI)
            addPoint(points[COMFORT_TEMP]!!)
            addPoint(points[ECONOM_TEMP]!!)
        }

        // The label shows whichever of the two temperatures the device reports as active.
        infoTV.text = if (device.isComfort()) {
            getString(R.string.simple_temp_string, device.temperatureComfort)
        } else {
            getString(R.string.simple_temp_string, device.temperatureEconom)
        }
    }

    // Every move updates the label. For the auto pair, the other value comes from the cached
    // point, and both go to updateAutoTemp as (comfort, econom). For example, dragging econom to
    // 18 while comfort is 24 sends (24, 18).
    override fun onProgressChanged(seekArc: CircularMultipointSeekBar, progress: Int, fromUser: Boolean,
                                   point: CircularMultipointSeekBar.Point) {
        infoTV.text = getString(R.string.simple_temp_string, point.realProgress)
        when (point.tag) {
            MANUAL_TEMP -> presenter.updateManualTemp(point.realProgress)
            ECONOM_TEMP -> points[COMFORT_TEMP]?.let { presenter.updateAutoTemp(it.realProgress, point.realProgress) }
            COMFORT_TEMP -> points[ECONOM_TEMP]?.let { presenter.updateAutoTemp(point.realProgress, it.realProgress) }
        }
    }

    // The presenter is told a drag is in progress. Only the comfort and econom handles swap the
    // air and floor readings for a help text; the manual handle sets an empty help text and keeps
    // the readings visible.
    override fun onStartTrackingTouch(seekArc: CircularMultipointSeekBar, point: CircularMultipointSeekBar.Point) {
        presenter.switchChangeViewMode(true)
        helpTV.text = when (point.tag) {
            ECONOM_TEMP -> {
                initChangeTempMode()
                getString(R.string.economical_mode)
            }
            COMFORT_TEMP -> {
                initChangeTempMode()
                getString(R.string.comfortable_mode)
            }
            else -> ""
        }
    }

    // Releasing a handle ends the drag state, then asks the presenter to set the temperature: true
    // for the manual point, false for the auto pair.
    override fun onStopTrackingTouch(seekArc: CircularMultipointSeekBar, point: CircularMultipointSeekBar.Point) {
        presenter.switchChangeViewMode(false)

        when (point.tag) {
            MANUAL_TEMP -> presenter.setUpTemperature(true)
            ECONOM_TEMP, COMFORT_TEMP -> presenter.setUpTemperature(false)
        }
    }

    private fun initChangeTempMode() {
        helpTV.isVisible = true
        airTempTV.isVisible = false
        floorTempTV.isVisible = false
    }

    override fun getPresenter(): IPresenter<out IView> {
        return presenter
    }

    override fun getContext(): Context {
        return this
    }

    override fun showLoading(loading: Boolean) {
        progress.isVisible = loading
    }

    override fun showError(errorTitle: Int) {
        Snackbar.make(content, errorTitle, Snackbar.LENGTH_SHORT).show()
    }

    // A missing extra is passed on as null.
    private fun getDeviceId() {
        presenter.setDeviceID(intent?.extras?.getString(DEVICE_ID_KEY))
    }

    // Binding here and unbinding in onPause means the presenter drives the views only while the
    // screen is in the foreground.
    override fun onResume() {
        super.onResume()
        presenter.bind(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.unbind()
    }

    // The picker, power button, both mode buttons and timer are all switched on or off together.
    override fun switchViewState(isEnable: Boolean) {
        tempPicker.setEnable(isEnable)
        powerIV.isEnabled = isEnable
        toManualModeTV.isEnabled = isEnable
        toAutoModeTV.isEnabled = isEnable
        timerIV.isEnabled = isEnable
    }

    override fun openAuthScreen() {
        // The auth screen is started with FLAG_ACTIVITY_NEW_TASK.
        startActivity(Intent(this, AuthTeploluxActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        )
    }

    override fun openSettings() {
        // The settings screen gets the presenter's device id and the TeploluxWarmFloor type name
        // as extras.
        startActivity(Intent(this, DeviceSettingsActivity::class.java).apply {
            putExtra("id", presenter.getDeviceID())
            putExtra("types", DeviceType.TeploluxWarmFloor.toString())
        })
    }

    override fun getDeviceType(): String {
        return DEVICE_TYPE
    }

    override fun hasModalWindowMode(): Boolean {
        return true
    }
}
