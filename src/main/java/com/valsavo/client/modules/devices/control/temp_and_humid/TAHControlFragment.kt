/*
 * Shows one temperature and humidity sensor as a bottom sheet: its current reading, the minimum
 * and maximum for the period, and a line chart of past values. A segmented control switches the
 * view between temperature and humidity. The arguments written by newInstance feed the Koin view
 * model through parametersOf. onViewCreated wires the settings button and the segment listener,
 * configures the chart, and then collects view-model flows that each write into the binding.
 * Choosing a segment calls setType; the type, value and data flows then update the title, the
 * value text and the chart through setData. In a right-to-left layout the unit symbol goes before
 * the number and the Y axis moves to the right edge.
 */
package com.valsavo.client.modules.devices.control.temp_and_humid

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import com.valsavo.android.iot.api.personal.entity.hum_temp.Humid
import com.valsavo.android.iot.api.personal.entity.hum_temp.Temp
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.types.Types
import com.valsavo.client.base.mvp.BaseBottomSheetFragment
import com.valsavo.client.databinding.FragmentHumidTempControllBinding
import com.valsavo.client.modules.devices.rf_868.interactor.temphum.TempHumValueInteractor
import com.valsavo.client.modules.settings.device.new_device_settings.DeviceSettingsActivityNew
import com.valsavo.client.theme.ThemeColorsRepository
import com.valsavo.client.theme.ThemeRepository
import com.valsavo.client.ui.view.charting.components.XAxis
import com.valsavo.client.ui.view.charting.components.YAxis
import com.valsavo.client.ui.view.charting.data.Entry
import com.valsavo.client.ui.view.charting.data.LineData
import com.valsavo.client.ui.view.charting.data.LineDataSet
import com.valsavo.client.ui.view.charting.formatter.IndexAxisValueFormatter
import com.valsavo.client.ui.view.segmentedbutton.SegmentedButton
import com.valsavo.client.utils.argNotNull
import com.valsavo.client.utils.launchAndCollectIn
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Collections
import java.util.Locale
import kotlin.math.roundToInt
import com.valsavo.client.strings.R as StringsR

class TAHControlFragment : BaseBottomSheetFragment(R.layout.fragment_humid_temp_controll) {

    companion object {
        private const val DEVICE_TYPE = "deviceType"
        private const val HOUSE_ID = "houseId"
        private const val HOUSE_ID_V5 = "houseIdv5"
        const val TAG = "TAHControlFragment"
        /**
         * Every value is stored as a string or int argument and read back by the argNotNull
         * delegates below. The device type is kept only as its toString, and that string is what
         * gets compared with Types.TYPE_MOTION_LIGHT_TH.key.
         */
        fun newInstance(naturalId: String, deviceIdV5: String, deviceType: DeviceType, houseId: Int, houseIdV5: String): TAHControlFragment {
            return TAHControlFragment().apply {
                arguments = Bundle().apply {
                    putString("naturalId", naturalId)
                    putString("deviceIdV5", deviceIdV5)
                    putString(DEVICE_TYPE, deviceType.toString())
                    putInt(HOUSE_ID, houseId)
                    putString(HOUSE_ID_V5, houseIdV5)
                }
            }
        }

        /**
         * Returns only the sign of the x difference, and a null entry counts as x = 0. For x
         * values 3.4 and 3.0 the difference is 0.4, so the result is 1. Converting the raw
         * difference to Int would have given 0 and treated the two entries as equal.
         */
        class EntryXComparator : Comparator<Entry> {
            override fun compare(first: Entry?, second: Entry?): Int {
                val result = (first?.x ?: 0f) - (second?.x ?: 0f)
                return(
                        when {
                            result == 0f -> 0
                            result > 0f -> 1
                            else -> -1
                        }
                        )
            }
        }
    }

    // The layout may be wrapped in a container; bind its first child in that case
    private val binding by lazy {
        // The delegate is lazy and calls requireView, so the first access must come after the view
        // exists, which means from onViewCreated onward.
        if(layout != null) {
            FragmentHumidTempControllBinding.bind(requireView().findViewById<ViewGroup>(R.id.container).getChildAt(0))
        } else {
            FragmentHumidTempControllBinding.bind(requireView())
        }
    }

    private val naturalId: String by argNotNull("naturalId")
    private val deviceIdV5: String by argNotNull("deviceIdV5")
    private val deviceType : String by argNotNull(DEVICE_TYPE)
    private val houseId: Int by argNotNull(HOUSE_ID)
    private val houseIdV5: String by argNotNull(HOUSE_ID_V5)
    /**
     * The boolean tells the view model whether this is the motion-light variant. The value
     * interactor is resolved from Di at the moment the view model is first created.
     */
    internal val viewModel: TAHControlViewModel by viewModel {
        val valuesInteractor: TempHumValueInteractor by Di.inject()
        parametersOf(naturalId, deviceIdV5, houseId, houseIdV5, Types.TYPE_MOTION_LIGHT_TH.key == deviceType, valuesInteractor)
    }

    /**
     * Activity result launchers have to be registered before the fragment is created, which is why
     * this is a field initializer and not code inside a lifecycle method.
     */
    private val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onSettingsResult(it)
    }

    /**
     * Locale.US keeps the decimal separator as a dot on every device. The pattern "#.#" keeps at
     * most one fraction digit, so 21.0 formats as "21" and 22.37 formats as "22.4".
     */
    internal val decimalFormat = DecimalFormat("#.#", DecimalFormatSymbols(Locale.US))

    private val yAxisValueFormatter = object : IndexAxisValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return decimalFormat.format(value)
        }
    }

    private val xAxisValueFormatter = object : IndexAxisValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            // X labels drop the fraction, so 3.7 is shown as "3".
            return value.toInt().toString()
        }
    }

    private fun onSettingsResult(result: ActivityResult) {
        // The sheet closes only when settings returns OK with isDelete set to true. A missing
        // intent or a missing extra leaves the sheet open.
        if (result.resultCode == Activity.RESULT_OK && result.data?.getBooleanExtra("isDelete", false) == true) {
            dismiss()
        }
    }

    private fun openSettings(view: View) {
        val intent = Intent(activity, DeviceSettingsActivityNew::class.java)
            .putExtra("naturalId", naturalId)
            .putExtra("deviceModeKey", if(Types.TYPE_MOTION_LIGHT_TH.key == deviceType) "temphum" else "0")
        settingsLauncher.launch(intent)
    }

    private fun onSegmentSelected(position: Int) {
        // If the position is out of range or the button is not a SegmentedButton, runCatching
        // turns that into null, no branch of the when matches, and nothing changes.
        val segButton = kotlin.runCatching {
            binding.humTemTypeSwitch.buttons[position] as SegmentedButton
        }.getOrNull()
        when(segButton?.id) {
            R.id.temp_seg_bt -> {
                // The view model switches type first, and then the current value is written
                // straight away so the text does not wait for the next emission. A stored value of
                // -999f leaves the existing text in place.
                viewModel.setType(Temp())
                viewModel.temp.value.let {
                    if(it != -999f) {
                        if(ValsavoApplication.context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL)
                            binding.tvTempHumValue.text = "°${decimalFormat.format(viewModel.temp.value)}"
                        else
                            binding.tvTempHumValue.text = "${decimalFormat.format(viewModel.temp.value)}°"
                    }
                }
            }
            R.id.humid_seg_bt -> {
                viewModel.setType(Humid())
                viewModel.hum.value.let {
                    if(it != -999f) {
                        if(ValsavoApplication.context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL)
                            // Humidity is rounded to a whole number, so 45.6 is shown as "46%", or
                            // "%46" in a right-to-left layout.
                            binding.tvTempHumValue.text = "%${it.roundToInt()}"
                        else
                            binding.tvTempHumValue.text = "${it.roundToInt()}%"
                    }
                }

            }
        }
    }

    private fun setupChart() {
        // The no-data text stays empty until setData replaces it with the localized message.
        binding.lineChart.setNoDataText("")
        binding.lineChart.setNoDataTextColor(
            if (ThemeRepository.isDarkTheme(requireActivity()))
                ContextCompat.getColor(requireContext(), android.R.color.white)
            else
                ContextCompat.getColor(requireContext(), R.color.colorBlack38)
        )

        binding.lineChart.run {
            description.isEnabled = false
            setTouchEnabled(false)
            setDrawMarkers(false)
            legend.isEnabled = false
            isSelected = false
            setDrawGridBackground(false)
            isDragEnabled = false
            setScaleEnabled(false)
            setDrawGridBackground(false)
        }

        binding.lineChart.xAxis.run {
            setPosition(XAxis.XAxisPosition.BOTTOM)
            textColor =
                if(ThemeRepository.isDarkTheme(requireActivity()))
                    ContextCompat.getColor(requireContext(), android.R.color.white)
                else
                    ContextCompat.getColor(requireContext(), R.color.colorBlack80)
            setDrawGridLines(false)
            granularity = 1f
            // Forcing 12 labels spreads them evenly across the axis range rather than placing them
            // only on whole granularity steps.
            setLabelCount(12, true)

            valueFormatter = xAxisValueFormatter
        }

        // Only one Y axis is enabled at a time. A right-to-left layout uses the right axis, and
        // every other layout uses the left one.
        if(resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            binding.lineChart.axisLeft.isEnabled = false

            binding.lineChart.axisRight.apply {
                setLabelCount(4, false)
                textColor = ContextCompat.getColor(requireContext(), R.color.colorBlack80)
                textColor =
                    if(ThemeRepository.isDarkTheme(requireActivity()))
                        ContextCompat.getColor(requireContext(), android.R.color.white)
                    else
                        ContextCompat.getColor(requireContext(), R.color.colorBlack80)
                // Grid lines are dashed: 8 units drawn, 10 units skipped, starting at phase 2.
                enableGridDashedLine(8f, 10f, 2f)
                setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
                valueFormatter = yAxisValueFormatter
            }
            // The sample label "22.4 " is measured with the left renderer's paint and converted
            // from pixels by dividing by densityDpi / 160, then rounded up. For example, 66 px at
            // 480 dpi gives 22. Setting the minimum and maximum width to the same value keeps the
            // axis width fixed as the labels change.
            val textWidth = binding.lineChart.rendererLeftYAxis.paintAxisLabels.measureText("22.4 ")
            val width = Math.ceil((textWidth / (resources.displayMetrics.densityDpi / 160f)).toDouble()).toFloat()
            binding.lineChart.axisRight.apply {
                maxWidth = width
                minWidth = width
            }

        } else {
            binding.lineChart.axisRight.isEnabled = false
            binding.lineChart.axisLeft.apply {
                setLabelCount(4, false)
                textColor = ContextCompat.getColor(requireContext(), R.color.colorBlack80)
                textColor =
                    if(ThemeRepository.isDarkTheme(requireActivity()))
                        ContextCompat.getColor(requireContext(), android.R.color.white)
                    else
                        ContextCompat.getColor(requireContext(), R.color.colorBlack80)
                enableGridDashedLine(8f, 10f, 2f)
                setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
                valueFormatter = yAxisValueFormatter
            }
            // This measures the same sample label as in the right-to-left branch, and the result
            // is applied here to the left axis.
            val textWidth = binding.lineChart.rendererLeftYAxis.paintAxisLabels.measureText("22.4 ")
            val width = Math.ceil((textWidth / (resources.displayMetrics.densityDpi / 160f)).toDouble()).toFloat()
            binding.lineChart.axisLeft.apply {
                maxWidth = width
                minWidth = width
            }

        }
    }

    override fun onBackPressed() {
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupChart runs before any flow is collected, so the chart is already configured when
        // the first data reaches setData.
        binding.ivSettings.setOnClickListener { openSettings(it) }
        setupChart()
        binding.humTemTypeSwitch.setOnPositionChangedListener {
            onSegmentSelected(it)
        }

        // Each collector is tied to this fragment and runs while it is at least STARTED. A null
        // resource keeps whatever image is already shown.
        viewModel.image.launchAndCollectIn(this@TAHControlFragment, Lifecycle.State.STARTED) {
            it?.let { res -> binding.icon.setImageResource(res) }
        }

        viewModel.icon.launchAndCollectIn(this@TAHControlFragment, Lifecycle.State.STARTED) {
            it?.let { res -> binding.deviceIcon.setImageResource(res) }
        }

        viewModel.name.launchAndCollectIn(this@TAHControlFragment, Lifecycle.State.STARTED) {
            binding.tvDeviceName.text = it
        }

        // When the type changes, both the title and the value text are rewritten from the view
        // model's current hum or temp value. This branch has no -999f check.
        viewModel.type.launchAndCollectIn(this@TAHControlFragment, Lifecycle.State.STARTED) {
            if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                when (it) {
                    is Humid -> {
                        binding.title.setText(StringsR.string.statistic_tah_device_switch_title2)
                        binding.tvTempHumValue.text = "%${viewModel.hum.value.roundToInt()}"
                    }
                    is Temp -> {
                        binding.title.setText(StringsR.string.statistic_tah_device_switch_title1)
                        binding.tvTempHumValue.text = "°${decimalFormat.format(viewModel.temp.value)}"
                    }
                }
            } else {
                when (it) {
                    is Humid -> {
                        binding.title.setText(StringsR.string.statistic_tah_device_switch_title2)
                        binding.tvTempHumValue.text =
                            "${viewModel.hum.value.roundToInt()}%"
                    }
                    is Temp -> {
                        binding.title.setText(StringsR.string.statistic_tah_device_switch_title1)
                        binding.tvTempHumValue.text =
                            "${decimalFormat.format(viewModel.temp.value)}°"
                    }
                }
            }
        }

        // A new humidity reading changes the text only while humidity is the selected type, so a
        // reading of one kind never overwrites the display of the other.
        viewModel.hum.filterNotNull().launchAndCollectIn(this@TAHControlFragment, Lifecycle.State.STARTED) {
            if(viewModel.type.value is Humid) {
                if(resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL)
                    binding.tvTempHumValue.text = "%${it.roundToInt()}"
                else
                    binding.tvTempHumValue.text = "${it.roundToInt()}%"
            }
        }

        viewModel.temp.filterNotNull().launchAndCollectIn(this@TAHControlFragment, Lifecycle.State.STARTED) {
            if(viewModel.type.value is Temp) {
                if(resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL)
                    binding.tvTempHumValue.text = "°${decimalFormat.format(it)}"
                else
                    binding.tvTempHumValue.text = "${decimalFormat.format(it)}°"
            }
        }

        // The text is set inside the combine transform, which runs again whenever either the
        // minimum or the unit emits, so the terminal collector has nothing left to do. In the
        // temperature case the value goes through getTemperature with the unit before formatting.
        // catch swallows any error, and that ends this label's updates.
        combine(viewModel.valueMin, viewModel.unit) { valueMin, unit ->
            if(viewModel.type.value is Temp) {
                binding.minPerPeriod.text = "${decimalFormat.format(
                                                    getTemperature(valueMin, unit, requireContext())
                                                )}°C"
            } else {
                binding.minPerPeriod.text = "${decimalFormat.format(valueMin)}%"
            }
        }.catch { }.launchAndCollectIn(this@TAHControlFragment, Lifecycle.State.STARTED) { }

        // This mirrors the minimum label above for the period maximum, with the same unit handling
        // and the same error swallowing.
        combine(viewModel.valueMax, viewModel.unit) { valueMax, unit ->
            if(viewModel.type.value is Temp) {
                binding.maxPerPeriod.text = "${decimalFormat.format(
                                                    getTemperature(valueMax, unit, requireContext())
                                                )}°C"
            } else {
                binding.maxPerPeriod.text = "${decimalFormat.format(valueMax)}%"
            }
        }.catch { }.launchAndCollectIn(this@TAHControlFragment, Lifecycle.State.STARTED) { }

        viewModel.data.filterNotNull().launchAndCollectIn(this@TAHControlFragment, Lifecycle.State.STARTED) {
            // The list is copied because setData sorts its argument in place, and the copy keeps
            // the view model's list from being reordered.
            setData(ArrayList(it))
        }

        viewModel.state.launchAndCollectIn(this@TAHControlFragment, Lifecycle.State.STARTED) { }

    }

    /**
     * Rebuilds the whole chart on each call instead of appending to it. The data set is labeled
     * with the current type's type string, circles and point values are turned off, and the chart
     * card or the empty card is shown depending on whether any entries exist.
     */
    fun setData(entries: ArrayList<Entry>) {
        // Entries are sorted by ascending x so the line is drawn from left to right no matter what
        // order the view model emitted them in.
        Collections.sort(entries, TAHControlFragment.Companion.EntryXComparator())
        val dataSet: LineDataSet

            // create a dataset and give it a type
            dataSet = LineDataSet(entries, viewModel.type.value.type)
            dataSet.lineWidth = 1.5f
            dataSet.circleRadius = 4f
            dataSet.setCircleColor(
                ThemeColorsRepository.primaryColor(activity)
            )
            dataSet.setDrawCircles(false)
            dataSet.color = ThemeColorsRepository.primaryColor(activity)
            // create a data object with the data sets
            val data = LineData(dataSet)
            data.setDrawValues(false)
            // set data
            binding.cardChart.isVisible = entries.isNotEmpty()
            binding.cardEmpty.cardEmpty.isVisible = entries.isEmpty()
            binding.lineChart.setNoDataText(getString(StringsR.string.statistic_tah_no_data_available))
            // The chart is cleared before the new data is assigned, and notifyDataSetChanged then
            // makes it recompute its ranges from the new set.
            binding.lineChart.clear()
            binding.lineChart.data = data
            binding.lineChart.notifyDataSetChanged()
    }
}
