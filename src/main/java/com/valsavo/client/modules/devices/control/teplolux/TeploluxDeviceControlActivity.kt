/*
 * Screen for one warm-floor thermostat, identified by the "naturalId" argument. onCreate sets up
 * the shared-element transition and a toolbar menu whose settings entry depends on a permission
 * flow, then wires the buttons and subscribes to the view model's flows, each collected only while
 * the screen is started. View model state drives the colors, the mode buttons, the points on the
 * circular seek bar and the temperature labels. Drags on the seek bar return through the listener
 * callbacks and are sent to the view model as a manual temperature or a comfort/economy pair;
 * power and mode clicks call view model toggles.
 */
package com.valsavo.client.modules.devices.control.teplolux

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.base.mvp.DeviceActivityMenu
import com.valsavo.client.databinding.ActivityTeploluxDeviceControlBinding
import com.valsavo.client.modules.devices.DeviceSettingsActivity
import com.valsavo.client.modules.devices.control.teplolux.schedule.TeploluxScheduleActivity
import com.valsavo.client.modules.devices.teplolux.interactor.TeploluxModeInteractor
import com.valsavo.client.modules.devices.teplolux.interactor.TeploluxRangeTextInteractor
import com.valsavo.client.modules.devices.teplolux.interactor.TeploluxTemperatureInteractor
import com.valsavo.client.modules.house.CanOpenDeviceSettingsInteractor
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.theme.ThemeColorsRepository
import com.valsavo.client.theme.ThemeRepository
import com.valsavo.client.ui.animations.TransitionHelper
import com.valsavo.client.ui.custom.BaseGlowDrawable
import com.valsavo.client.ui.custom.CircularMultipointSeekBar
import com.valsavo.client.ui.custom.SEEK_BAR_MODE
import com.valsavo.client.ui.custom.UtilsForColoring
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import com.valsavo.client.utils.argNotNull
import java.util.Locale

class TeploluxDeviceControlActivity : BaseActivity(),
    CircularMultipointSeekBar.OnSeekArcChangeListener, DeviceActivityMenu.ISettingsActivity {

    internal val binding by viewBinding<ActivityTeploluxDeviceControlBinding>(CreateMethod.INFLATE)
    private val glowDrawable by lazy { BaseGlowDrawable() }
    /**
     * Read once from the launch arguments under "naturalId", then passed unchanged to the view
     * model, the schedule screen and the settings screen.
     */
    private val naturalId by argNotNull<String>("naturalId")

    /**
     * Starts false, so the first menu build hides settings until the permission flow emits;
     * refreshMenu reads it.
     */
    private var canOpenDeviceSettings = false

    private val viewModel by viewModel<TeploluxControlViewModel>()
    private val canOpenSettingsInteractor: CanOpenDeviceSettingsInteractor by Di.inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is added, so this and the transition
        // setup come before super.onCreate and setContentView.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        TransitionHelper.setSharedElementEnterTransition(this, R.transition.transition)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Each emission stores the flag and rebuilds the menu; collection stops below STARTED and
        // restarts on return.
        val canOpenFlow = canOpenSettingsInteractor.canOpenDeviceSettings()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                canOpenFlow.collect {
                    canOpenDeviceSettings = it
                    refreshMenu()
                }
            }
        }
        binding.toolbar.setNavigationOnClickListener { onNavigationClick(it) }
        // Builds the menu once right away with the initial false, before the flow emits anything.
        refreshMenu()
        binding.toolbar.setOnMenuItemClickListener { item -> onMenuItemClick(item) }
        initUi()
        subscribeState()
    }

    private fun initUi() {
        binding.content.background = glowDrawable
        binding.powerIV.setOnClickListener { onPowerClick(it) }
        binding.timerIV.setOnClickListener { onTimerClick(it) }
        binding.toAutoModeTV.setOnClickListener { onAutoModeClick(it) }
        binding.toManualModeTV.setOnClickListener { onManualModeClick(it) }

        // The seek bar limits 5 and 45 from the companion object are shown as the range labels.
        binding.minValueTV.text = minValue.toString()
        binding.maxValueTV.text = maxValue.toString()
    }

    private fun subscribeState() {
        // The device must be subscribed before the flows below carry its data. Each flow gets its
        // own coroutine because collect suspends until cancelled, so a second collect in the same
        // block would never run.
        viewModel.subscribeDevice(naturalId)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.name.collect { binding.toolbar.title = it }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.messages.collect {
                    Toast.makeText(this@TeploluxDeviceControlActivity, it, Toast.LENGTH_SHORT).show()
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.powerOn.collect { applyPowerState(it) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.mode.collect {
                    // Any mode other than Manual counts as auto here, including unexpected
                    // variants.
                    if (it is TeploluxModeInteractor.TeploluxMode.Manual) {
                        showManualModeButton()
                    } else {
                        showAutoModeButton()
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // While progress is true every control is disabled; when it turns false they are
                // all re-enabled.
                viewModel.progress.collect { setControlsEnabled(!it) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.temp.collect {
                    // Other temperature variants leave the picker and info text as they were.
                    when (it) {
                        is TeploluxTemperatureInteractor.TeploluxTemperature.Auto -> showAutoTemperatures(it)
                        is TeploluxTemperatureInteractor.TeploluxTemperature.Manual -> showManualTemperature(it)
                        else -> Unit
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.text.collect { showRangeText(it) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.floorTemp.collect {
                    // Locale.US keeps number formatting independent of the device language.
                    binding.floorTempTV.text =
                        String.format(Locale.US, getString(StringsR.string.simple_temp_string), it)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.airTemp.collect {
                    binding.airTempTV.text =
                        String.format(Locale.US, getString(StringsR.string.simple_temp_string), it)
                }
            }
        }
    }

    private fun onPowerClick(view: View) {
        viewModel.togglePower()
    }

    private fun onTimerClick(view: View) {
        val intent = Intent(this, TeploluxScheduleActivity::class.java)
        intent.putExtra("naturalId", naturalId)
        startActivity(intent)
    }

    /**
     * Both mode buttons call the same toggle; the view model, not the button, decides the next
     * mode.
     */
    private fun onAutoModeClick(view: View) {
        viewModel.toggleMode()
    }

    private fun onManualModeClick(view: View) {
        viewModel.toggleMode()
    }

    /**
     * Both this and setControlsEnabled write tempPicker.enable, so whichever of powerOn or
     * progress emits last decides if the picker is usable.
     */
    internal fun applyPowerState(isOn: Boolean) {
        applyColors(buildColorsMap(this, isOn))
        binding.powerIV.isSelected = isOn
        binding.tempPicker.enable = isOn
    }

    /**
     * The top color follows the power state. The bottom color and icon flag follow the theme:
     * white and 0 for light, the dark primary color and 1 for dark.
     */
    private fun buildColorsMap(context: Context, isOn: Boolean): Map<String, Int> {
        val map = mutableMapOf<String, Int>()
        val colors = ThemeColorsRepository
        map[KEY_TOP_BACKGROUND] = colors.getDeviceControlColor(this, isOn)
        if (!ThemeRepository.isDarkTheme(this)) {
            val whiteColor = ContextCompat.getColor(context, android.R.color.white)
            map[KEY_BOTTOM_BACKGROUND] = whiteColor
            map[KEY_ICON_TRANSPARENT] = 0
        } else {
            map[KEY_BOTTOM_BACKGROUND] = ThemeColorsRepository.primaryDarkColor(this)
            map[KEY_ICON_TRANSPARENT] = 1
        }
        return map
    }

    private fun applyColors(colorsMap: Map<String, Int>) {
        val topBackground = colorsMap[KEY_TOP_BACKGROUND]
        val bottomBackground = colorsMap[KEY_BOTTOM_BACKGROUND]

        // If either color is missing from the map, neither the glow nor the status bar changes.
        if (topBackground != null && bottomBackground != null) {
            glowDrawable.setColor(topBackground, bottomBackground)
            // Alpha is forced to 255, so a top color of 0x80FF0000 reaches the status bar as
            // 0xFFFF0000.
            val transparent = Color.argb(255, Color.red(topBackground), Color.green(topBackground), Color.blue(topBackground))
            UtilsForColoring.setStatusBarColor(this, transparent)
        }
    }

    private fun onNavigationClick(view: View) {
        finish()
    }

    private fun onMenuItemClick(item: MenuItem): Boolean {
        return DeviceActivityMenu.itemSelected(this, item)
    }

    internal fun showManualTemperature(temp: TeploluxTemperatureInteractor.TeploluxTemperature.Manual) {
        binding.infoTV.text = String.format(Locale.US, getString(StringsR.string.simple_temp_string), temp.temp)
        // The point is tagged MANUAL_TEMP so that onStopTrackingTouch sends it to setManualTemp.
        val manualPoint = binding.tempPicker.generatePoint(temp.temp, this, MANUAL_TEMP)
        binding.tempPicker.run {
            switchMode(SEEK_BAR_MODE.SINGLE)
            // Clearing first removes any auto-mode points, leaving exactly one point in single
            // mode.
            clearPoints()
            addPoint(manualPoint)
        }
    }

    /**
     * Builds two tagged points, comfort with the max icon and economy with the min icon, so that
     * onStopTrackingTouch can find both by tag after a drag. It also re-enables the timer, which
     * showManualModeButton disables.
     */
    internal fun showAutoTemperatures(temp: TeploluxTemperatureInteractor.TeploluxTemperature.Auto) {
        val comfPoint =
            binding.tempPicker.generatePoint(temp.comfort, this, COMFORT_TEMP).apply {
                icon = ContextCompat.getDrawable(this@TeploluxDeviceControlActivity, R.drawable.max_states)
            }
        val econom = binding.tempPicker.generatePoint(temp.econom, this, ECONOM_TEMP).apply {
            icon = ContextCompat.getDrawable(this@TeploluxDeviceControlActivity, R.drawable.min_states)
        }
        binding.timerIV.isEnabled = true
        binding.tempPicker.run {
            switchMode(SEEK_BAR_MODE.MULTI)
            clearPoints()
            addPoint(comfPoint)
            addPoint(econom)
        }
    }

    internal fun showRangeText(text: TeploluxRangeTextInteractor.TeploluxTimeRangeText) {
        // An empty range text keeps the previous mode message instead of blanking it.
        if (text.text.isNotEmpty()) {
            binding.modeMessageTV.text = text.text
        }

        // Shows the comfort temperature when the current range is comfort and the economy one
        // otherwise, e.g. isComfort false with ecoTemp 18 shows 18.
        binding.infoTV.text = if (text.isComfort) {
            String.format(Locale.US, getString(StringsR.string.simple_temp_string), text.comfTemp)
        } else {
            String.format(Locale.US, getString(StringsR.string.simple_temp_string), text.ecoTemp)
        }
    }

    internal fun setControlsEnabled(isEnable: Boolean) {
        binding.tempPicker.enable = isEnable
        binding.powerIV.isEnabled = isEnable
        binding.toManualModeTV.isEnabled = isEnable
        binding.toAutoModeTV.isEnabled = isEnable
        // Enabling here also turns the timer on, even after showManualModeButton turned it off;
        // the final state depends on which emission came last.
        binding.timerIV.isEnabled = isEnable
    }

    internal fun showAutoModeButton() {
        binding.toAutoModeTV.isVisible = true
        binding.toManualModeTV.isVisible = false
    }

    internal fun showManualModeButton() {
        // In manual mode the timer is off and the mode message is replaced with the user-set text.
        binding.timerIV.isEnabled = false
        binding.modeMessageTV.text = getString(StringsR.string.temperature_set_user)
        binding.toAutoModeTV.isVisible = false
        binding.toManualModeTV.isVisible = true
    }

    override fun onProgressChanged(
        seekArc: CircularMultipointSeekBar,
        progress: Int,
        fromUser: Boolean,
        point: CircularMultipointSeekBar.Point
    ) {
        // Updates the info text live during a drag using the point's realProgress, not the raw
        // progress argument.
        binding.infoTV.text = String.format(Locale.US, getString(StringsR.string.simple_temp_string), point.realProgress)
    }

    override fun onStartTrackingTouch(seekArc: CircularMultipointSeekBar, point: CircularMultipointSeekBar.Point) {
        // Only comfort and economy drags swap the air/floor readings for a help caption. A manual
        // drag sets an empty caption and leaves the readings visible.
        binding.helpTV.text = when (point.tag) {
            COMFORT_TEMP -> {
                showHelpText()
                getString(StringsR.string.comfortable_mode)
            }
            ECONOM_TEMP -> {
                showHelpText()
                getString(StringsR.string.economical_mode)
            }
            else -> ""
        }
    }

    override fun onStopTrackingTouch(seekArc: CircularMultipointSeekBar, point: CircularMultipointSeekBar.Point) {
        // Restores the air and floor readings after any drag, undoing showHelpText.
        showTemperatureTexts()
        when (point.tag) {
            COMFORT_TEMP, ECONOM_TEMP -> {
                // Both tagged points must exist with a non-null realProgress or nothing is sent.
                // Dragging either point sends the pair, comfort first: comfort 28 and economy 18
                // give setAutoTemp(28, 18).
                val eco = seekArc.getPoints().firstOrNull { it.tag == ECONOM_TEMP }
                eco?.realProgress?.let {
                    val comf = seekArc.getPoints().firstOrNull { it.tag == COMFORT_TEMP }
                    comf?.realProgress?.let { comfTemp ->
                        viewModel.setAutoTemp(comfTemp, it)
                    }
                }
            }
            // A manual drag sends only the dragged point's value.
            MANUAL_TEMP -> {
                viewModel.setManualTemp(point.realProgress)
            }
        }
    }

    private fun showHelpText() {
        binding.helpTV.isVisible = true
        binding.airTempTV.isVisible = false
        binding.floorTempTV.isVisible = false
    }

    private fun showTemperatureTexts() {
        binding.helpTV.isVisible = false
        binding.airTempTV.isVisible = true
        binding.floorTempTV.isVisible = true
    }

    private fun refreshMenu() {
        DeviceActivityMenu.prepare(
            this,
            canOpenDeviceSettings,
            binding.toolbar.menu
        )
    }

    override fun hasModalWindowMode(): Boolean = true

    override fun openSettings() {
        val intent = Intent(this, DeviceSettingsActivity::class.java)
        intent.putExtra("naturalId", naturalId)
        // The settings screen gets the device id and its type as the string form of
        // TeploluxWarmFloor.
        intent.putExtra("types", DeviceType.TeploluxWarmFloor.toString())
        startActivity(intent)
    }

    /**
     * Returns the companion constant, not the DeviceType name used for the settings intent.
     */
    override fun getDeviceType(): String = DEVICE_TYPE

    companion object {
        /**
         * Point tags are set when points are generated and compared in the touch callbacks, so
         * each tag must stay distinct.
         */
        const val COMFORT_TEMP = "comfort temperature"
        const val ECONOM_TEMP = "econom temperature"
        const val MANUAL_TEMP = "manual temperature"
        /**
         * Keys of the map built by buildColorsMap; applyColors reads only the two background keys.
         */
        const val KEY_TOP_BACKGROUND = "keyTopBackground"
        const val KEY_BOTTOM_BACKGROUND = "keyBottomBackground"
        const val KEY_ICON_TRANSPARENT = "keyIconTransparent"
        const val DEVICE_TYPE: String = "sst_equation"
        const val minValue = 5
        const val maxValue = 45
    }
}
