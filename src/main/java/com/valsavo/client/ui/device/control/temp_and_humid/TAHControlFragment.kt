/*
 * Shows a bottom sheet for one sensor that switches between a temperature and a humidity view:
 * current reading, period minimum and maximum, a history line chart, name, signal and icon.
 * newInstance stores the ids and the type key, and the lazy fields read them back later.
 * onViewCreated wires the settings button and the segmented switch and configures the chart once.
 * It then asks the view model to start the sensor and launches one collector per view-model flow,
 * each writing straight into its view and logging failures with Timber. The selected type lives in
 * the view model, and the reading and min/max collectors check it on every emission.
 */
package com.valsavo.client.ui.device.control.temp_and_humid

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.valsavo.android.iot.api.intercoms.entity.hum_temp.Humid
import com.valsavo.android.iot.api.intercoms.entity.hum_temp.Temp
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseBottomSheetFragment
import com.valsavo.client.modules.app_settings.ThemeRepository
import com.valsavo.client.modules.devices.DeviceType
import com.valsavo.client.ui.settings.device.sensor.CCDeviceSettingsActivity
import com.valsavo.client.ui.view.segmentedbutton.SegmentedButton
import com.valsavo.client.ui.view.segmentedbutton.SegmentedButtonGroup
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.getViewModel
import timber.log.Timber
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Comparator
import java.util.Locale
import kotlin.math.roundToInt

class TAHControlFragment : BaseBottomSheetFragment(R.layout.fragment_humid_temp_controll) {
    /**
     * Arguments are read lazily, so these fields must not be touched before arguments are set; a
     * missing key fails at the !! with a NullPointerException.
     */
    private val deviceType by lazy {
        DeviceType.findWifiRfByKey(requireArguments().getString(DEVICETYPE)!!)
    }
    private val deviceId by lazy { requireArguments().getString(ID)!! }
    private val deviceIdV5 by lazy { requireArguments().getString(IDV5)!! }
    /**
     * Resolved through Koin on first access, so the view model is only created when a method first
     * uses it.
     */
    private val viewModel: TAHControlViewModel by lazy { getViewModel() }

    companion object {

        private val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        const val TAG = "TAHControlFragment"

        private const val ID = "id"
        private const val IDV5 = "idv5"
        private const val DEVICETYPE = "deviceType"

        /**
         * The only way shown to supply the three argument keys that the lazy fields require; the
         * device type travels as its key string and is looked up again on read.
         */
        fun newInstance(
            id: String,
            deviceIdV5: String,
            type: DeviceType
        ) = TAHControlFragment().apply {
            arguments = bundleOf(
                ID to id,
                IDV5 to deviceIdV5,
                DEVICETYPE to type.key
            )
        }

        /**
         * Orders entries by ascending x, treating a null entry as x = 0; for example, x 3 against
         * x 5 gives a difference of -2 and so returns -1.
         */
        class EntryXComparator : Comparator<Entry?> {
            override fun compare(p0: Entry?, p1: Entry?): Int {
                return when {
                    (p0?.x ?: 0F) - (p1?.x ?: 0F) == 0f -> {
                        0
                    }
                    (p0?.x ?: 0F) - (p1?.x ?: 0F) > 0f -> {
                        1
                    }
                    else -> {
                        -1  }
                }
            }
        }
    }

    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the fragment reaches the created state.
     */
    private val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onSettingsResult(it)
    }

    /**
     * Keeps at most one decimal and drops a trailing zero, so 22.46 becomes "22.5" and 20.0
     * becomes "20".
     */
    private val df = DecimalFormat("#.#")

    /**
     * Formats the left y-axis labels with df, ignoring the axis index lookup of the base class.
     */
    private val valueFormatter = object : IndexAxisValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return df.format(value)
        }
    }

    private val xAxisValueFormatter = object : IndexAxisValueFormatter() {
        // x values are seconds since the epoch; the label is the hour of day
        override fun getFormattedValue(value: Float): String {
            // Converts seconds to milliseconds and reads the hour in the device's default time
            // zone; for example, 3600f gives 3,600,000 ms, which is "1" in a UTC zone.
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = (value * 1000).toLong()
            return calendar.get(Calendar.HOUR_OF_DAY).toString()
        }
    }

    /**
     * Opens the settings screen for this device with its id and a wifi/RF flag; the result comes
     * back through settingsLauncher into onSettingsResult.
     */
    private fun openDeviceSettings(view: View) {
        val i = Intent(activity, CCDeviceSettingsActivity::class.java)
        i.putExtra("deviceIdKey", deviceId)
        i.putExtra("deviceWifiRfKey", DeviceType.isWifiRfKind(deviceType))
        settingsLauncher.launch(i)
    }

    @Suppress("DEPRECATION")
    private fun onTypeSwitched(position: Int) {
        // Maps the switch position to the id of the button at that index; runCatching turns an
        // out-of-range position or a child that is not a SegmentedButton into null, so no branch
        // runs.
        when (runCatching { requireView().findViewById<SegmentedButtonGroup>(R.id.hum_tem_type_switch).buttons[position] as SegmentedButton }.getOrNull()?.id) {
            R.id.temp_seg_bt -> {
                viewModel.setType(Temp())
                // The reading collectors use distinctUntilChanged and stay silent on an unchanged
                // value, so after a switch the label is refilled here from the cached value.
                // Values equal to -999f leave the label untouched.
                if (viewModel.humidity.value != -999f) {
                    requireView().findViewById<TextView>(R.id.tv_temp_hum_value).text =
                        df.format(viewModel.humidity.value) + "\u00b0"
                }
            }
            R.id.humid_seg_bt -> {
                viewModel.setType(Humid())
                if (viewModel.temperature.value != -999f) {
                    requireView().findViewById<TextView>(R.id.tv_temp_hum_value).text =
                        "${viewModel.temperature.value.roundToInt()}" + "%"
                }
            }
        }
    }

    private fun onSettingsResult(result: ActivityResult) {
        // Closes the sheet only when settings returned RESULT_OK with the "isDelete" extra set to
        // true; cancelling or any other result keeps it open.
        if (result.resultCode == Activity.RESULT_OK && result.data != null && result.data?.getBooleanExtra("isDelete", false) == true) dismiss()
    }

    override fun closeSheet() {
        dismiss()
    }

    fun showEntries(entries: ArrayList<Entry>) {
        // Sorts the caller's list in place by x, because the chart library expects line entries in
        // ascending x order. The data set label is taken from the current type.
        Collections.sort(entries, EntryXComparator())
        val dataSet = LineDataSet(entries, "" + viewModel.type.value.type)
        dataSet.lineWidth = 1.5f
        dataSet.circleRadius = 4f
        dataSet.setCircleColor(0xFF03A9F4.toInt())
        dataSet.setDrawCircles(false)
        dataSet.color = 0xFF03A9F4.toInt()
        val lineData = LineData(dataSet)

        lineData.setDrawValues(false)

        // Clearing first drops the previous data set, so a new list replaces the old line instead
        // of being added to it.
        requireView().findViewById<LineChart>(R.id.lineChart).clear()
        requireView().findViewById<LineChart>(R.id.lineChart).data = lineData
        requireView().findViewById<LineChart>(R.id.lineChart).notifyDataSetChanged()
    }

    @Suppress("DEPRECATION")
    fun setupChart() {
        // Fixes the chart's look once per view: no touch, drag, scale, legend or description, with
        // theme-dependent label colours. The "no data" text is what clear() leaves on screen.
        requireView().findViewById<LineChart>(R.id.lineChart).setNoDataText(getString(R.string.statistic_tah_no_data_available))
        requireView().findViewById<LineChart>(R.id.lineChart).setNoDataTextColor(
            if (ThemeRepository.isDarkTheme()) ContextCompat.getColor(requireContext(), R.color.white) else ContextCompat.getColor(requireContext(), R.color.black)
        )
        requireView().findViewById<LineChart>(R.id.lineChart).description.isEnabled = false
        requireView().findViewById<LineChart>(R.id.lineChart).setTouchEnabled(false)
        requireView().findViewById<LineChart>(R.id.lineChart).setDrawMarkers(false)

        requireView().findViewById<LineChart>(R.id.lineChart).legend.isEnabled = false

        requireView().findViewById<LineChart>(R.id.lineChart).isSelected = false
        requireView().findViewById<LineChart>(R.id.lineChart).setDrawGridBackground(false)

        requireView().findViewById<LineChart>(R.id.lineChart).setDragEnabled(false)
        requireView().findViewById<LineChart>(R.id.lineChart).setScaleEnabled(false)
        requireView().findViewById<LineChart>(R.id.lineChart).setDrawGridBackground(false)

        val xAx = requireView().findViewById<LineChart>(R.id.lineChart).xAxis
        xAx.position = XAxis.XAxisPosition.BOTTOM

        xAx.textColor = if (ThemeRepository.isDarkTheme()) ContextCompat.getColor(requireContext(), R.color.white)  else ContextCompat.getColor(requireContext(), R.color.tileStateNotActiveAzure)
        xAx.setDrawGridLines(false)
        xAx.granularity = 1f
        // Forces exactly 12 evenly spaced x labels across the visible range, each rendered as an
        // hour by xAxisValueFormatter.
        xAx.setLabelCount(12f.toInt(), true)
        xAx.valueFormatter = xAxisValueFormatter

        val yAxR = requireView().findViewById<LineChart>(R.id.lineChart).getAxisRight()
        yAxR.isEnabled = false

        val yAx = requireView().findViewById<LineChart>(R.id.lineChart).getAxisLeft()
        yAx.setLabelCount(4, false)

        yAx.textColor = ContextCompat.getColor(requireContext(), R.color.tileStateNotActiveAzure)
        yAx.textColor = if (ThemeRepository.isDarkTheme()) ContextCompat.getColor(requireContext(), R.color.white)  else ContextCompat.getColor(requireContext(), R.color.tileStateNotActiveAzure)

        yAx.enableGridDashedLine(8f, 10f, 2f)
        yAx.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART

        yAx.valueFormatter = valueFormatter

        // Measures a sample label in pixels and converts it to dp by dividing by densityDpi / 160.
        // For example, 80 px at 480 dpi gives 80 / 3 = 26.67, rounded up to 27. Setting the min
        // and max width to the same value keeps the y-axis width fixed.
        val padingW = requireView().findViewById<LineChart>(R.id.lineChart).rendererLeftYAxis.paintAxisLabels.measureText("22.4 ")
        val textW = Math.ceil((padingW / (resources.displayMetrics.densityDpi / 160f)).toDouble()).toFloat()
        requireView().findViewById<LineChart>(R.id.lineChart).getAxisLeft().maxWidth = textW
        yAx.minWidth = textW
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.iv_settings).setOnClickListener {
            openDeviceSettings(it)
        }

        setupChart()

        requireView().findViewById<SegmentedButtonGroup>(R.id.hum_tem_type_switch).setOnPositionChangedListener {
            onTypeSwitched(it)
        }

        // initSensor runs to completion before any collector is launched, so the flows are only
        // observed after the sensor has been set up. Each collector is launched separately into
        // lifecycleScope, so one failing flow is logged without stopping the others.
        lifecycleScope.launchWhenCreated {
            viewModel.initSensor(deviceId, deviceIdV5)

            viewModel.batteryLevel.onEach {
                requireView().findViewById<ImageView>(R.id.device_icon).setImageResource(it)
            }.catch {
                Timber.e(it)
            }.launchIn(lifecycleScope)

            viewModel.signalLevel.onEach {
                requireView().findViewById<ImageView>(R.id.icon).setImageResource(it)
            }.catch {
                Timber.e(it)
            }.launchIn(lifecycleScope)

            viewModel.sensorName.onEach {
                requireView().findViewById<TextView>(R.id.tv_device_name).text = it
            }.catch {
                Timber.e(it)
            }.launchIn(lifecycleScope)

            viewModel.type.onEach {
                when (it) {
                    is Temp -> {
                        requireView().findViewById<TextView>(R.id.title)?.setText(R.string.thermometer_default_name)
                        // The type collector pushes a type-specific drawable into batteryLevel, so
                        // the batteryLevel collector above replaces the device icon whenever the
                        // type changes.
                        viewModel.batteryLevel.emit(R.drawable.ic_temp_9999)
                    }
                    is Humid -> {
                        requireView().findViewById<TextView>(R.id.title)?.setText(R.string.humidity)
                        viewModel.batteryLevel.emit(R.drawable.ic_drops_9999)
                    }
                }
            }.catch {
                Timber.e(it)
            }.launchIn(lifecycleScope)

            // Writes the rounded value with a percent sign only while Humid is selected and the
            // value is not -999f; for example, 41.6 shows "42%".
            viewModel.temperature.distinctUntilChanged().onEach {
                if (it != -999f && viewModel.type.value is Humid) requireView().findViewById<TextView>(R.id.tv_temp_hum_value).text = "${it.roundToInt()}" + "%"
            }.catch { Timber.e(it) }.launchIn(lifecycleScope)

            // Writes the value through df with a degree sign only while Temp is selected and the
            // value is not -999f; for example, 21.34 shows "21.3°".
            viewModel.humidity.distinctUntilChanged().onEach {
                if (it != -999f && viewModel.type.value is Temp) requireView().findViewById<TextView>(R.id.tv_temp_hum_value).text = df.format(it) + "\u00b0"
            }.catch { Timber.e(it) }.launchIn(lifecycleScope)

            // combine emits only after both minValue and unit have produced a value, and then
            // again whenever either one changes. Humid rounds to a whole number, and the other
            // type keeps one decimal through df; for example, 18.26 becomes "18.3" followed by the
            // unit.
            viewModel.minValue.combine(viewModel.unit) { minValue, unit ->
                if (minValue != -999f) {
                    val tv = requireView().findViewById<TextView>(R.id.min_per_period)
                    if (viewModel.type.value is Humid) {
                        tv.text = minValue.roundToInt().toString() + unit
                    } else {
                        tv.text = df.format(minValue) + unit
                    }
                }
            }.catch { Timber.e(it) }.launchIn(lifecycleScope)

            // Same formatting as the minimum above, written into the maximum label; -999f leaves
            // the label unchanged.
            viewModel.maxValue.combine(viewModel.unit) { maxValue, unit ->
                if (maxValue != -999f) {
                    val tv = requireView().findViewById<TextView>(R.id.max_per_period)
                    if (viewModel.type.value is Humid) {
                        tv.text = maxValue.roundToInt().toString() + unit
                    } else {
                        tv.text = df.format(maxValue) + unit
                    }
                }
            }.catch { Timber.e(it) }.launchIn(lifecycleScope)

            // distinctUntilChanged skips a list equal to the previous one, so the chart is only
            // rebuilt when the entries actually differ.
            viewModel.entries.distinctUntilChanged()
                .onEach {
                    showEntries(it)
                }.catch { Timber.e(it) }
                .launchIn(lifecycleScope)

            // State 1 shows the progress view and both shimmer containers. States 2 and 3 hide
            // them, reset min and max to "-", clear the chart and show the server-error toast. Any
            // other value only hides the loading views.
            viewModel.state.onEach {
                when (it) {
                    2 -> {
                        requireView().findViewById<View>(R.id.progress).visibility = View.GONE
                        requireView().findViewById<View>(R.id.shimmer_view_container3).visibility = View.GONE
                        requireView().findViewById<View>(R.id.shimmer_view_container4).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.min_per_period).text = "-"
                        requireView().findViewById<TextView>(R.id.max_per_period).text = "-"
                        requireView().findViewById<LineChart>(R.id.lineChart).clear()
                        Toast.makeText(requireContext(), R.string.statistic_tah_server_error, Toast.LENGTH_SHORT).show()
                    }
                    3 -> {
                        requireView().findViewById<View>(R.id.progress).visibility = View.GONE
                        requireView().findViewById<View>(R.id.shimmer_view_container3).visibility = View.GONE
                        requireView().findViewById<View>(R.id.shimmer_view_container4).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.min_per_period).text = "-"
                        requireView().findViewById<TextView>(R.id.max_per_period).text = "-"
                        requireView().findViewById<LineChart>(R.id.lineChart).clear()
                        Toast.makeText(requireContext(), R.string.statistic_tah_server_error, Toast.LENGTH_SHORT).show()
                    }
                    1 -> {
                        requireView().findViewById<View>(R.id.progress).visibility = View.VISIBLE
                        requireView().findViewById<View>(R.id.shimmer_view_container3).visibility = View.VISIBLE
                        requireView().findViewById<View>(R.id.shimmer_view_container4).visibility = View.VISIBLE
                    }
                    else -> {
                        requireView().findViewById<View>(R.id.progress).visibility = View.GONE
                        requireView().findViewById<View>(R.id.shimmer_view_container3).visibility = View.GONE
                        requireView().findViewById<View>(R.id.shimmer_view_container4).visibility = View.GONE
                    }
                }
            }.catch { Timber.e(it) }.launchIn(lifecycleScope)
        }
    }
}
