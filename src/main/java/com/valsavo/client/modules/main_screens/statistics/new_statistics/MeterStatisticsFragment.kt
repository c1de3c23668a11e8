/*
 * Shows a bottom sheet of meter statistics backed by MeterStatisticsViewModel: a bar chart with
 * one series per meter kind, a consumption list, a grid of selectable meters and a tariffs panel.
 * onViewCreated wires the widgets first and then starts one lifecycle-bound collector per
 * view-model flow, and each collector writes the latest value into the views. User input goes the
 * other way: the meter-type switch, date chips and arrow buttons call view-model setters, and the
 * state they change comes back through the same flows. The tariffs panel is rebuilt from local
 * broadcasts received while the fragment is resumed, and its rows open TariffSettingsFragment only
 * for an owner.
 */
package com.valsavo.client.modules.main_screens.statistics.new_statistics

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.BaseBottomSheetFragment
import com.valsavo.client.databinding.FragmentMeterStatisticsBinding
import com.valsavo.client.modules.house.tariffs.TariffSettingsFragment
import com.valsavo.client.modules.iot.statistic.period.DatePeriod
import com.valsavo.client.modules.iot.statistic.period.DatePeriodType
import com.valsavo.client.modules.main_screens.statistics.new_statistics.items.UiMeterStatistic
import com.valsavo.client.modules.main_screens.statistics.new_statistics.items.UiPipe
import com.valsavo.client.theme.ThemeColorsRepository
import com.valsavo.client.theme.ThemeRepository
import com.valsavo.client.ui.BlockHeaderItem
import com.valsavo.client.ui.BottomSheetSharedTransition
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.addSingleArrowItem
import com.valsavo.client.ui.view.WrapContentGridLayoutManager
import com.valsavo.client.ui.view.WrapContentLinearLayoutManager
import com.valsavo.client.ui.view.charting.components.XAxis
import com.valsavo.client.ui.view.charting.data.BarData
import com.valsavo.client.ui.view.charting.data.BarDataSet
import com.valsavo.client.ui.view.charting.data.BarEntry
import com.valsavo.client.ui.view.charting.formatter.IndexAxisValueFormatter
import com.valsavo.client.ui.view.segmentedbutton.SegmentedButton
import com.valsavo.client.utils.AndroidUtils
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class MeterStatisticsFragment : BaseBottomSheetFragment(R.layout.fragment_meter_statistics) {

    // The content view sits inside the base layout's container when the base class provides one
    internal val binding by lazy {
        // Resolved on first access and then kept, so it must first be read after the view exists;
        // requireView throws before that.
        if (layout != null) {
            FragmentMeterStatisticsBinding.bind(
                requireView().findViewById<ViewGroup>(R.id.container).getChildAt(0)
            )
        } else {
            FragmentMeterStatisticsBinding.bind(requireView())
        }
    }
    /**
     * Resolved through the app's Di holder, not a fragment-scoped ViewModel provider.
     */
    private val viewModel: MeterStatisticsViewModel by Di.inject()

    /**
     * Set to tariffContainer by each add*Section method; the tariffs toggle checks isInitialized
     * before recolouring it.
     */
    private lateinit var settingsLayout: ViewGroup

    /**
     * Plain list adapter: it computes no diff, so subscribeConsumption has to call
     * notifyDataSetChanged after swapping items.
     */
    internal val consumptionAdapter = ListDelegationAdapter(consumptionDelegate())

    /**
     * Mirrors viewModel.isOwner; the tariff rows read it when they are built (arrow and
     * clickability) and again on each click.
     */
    internal var isOwner: Boolean = false

    /**
     * Diffs each new meters list off the main thread through SelectableMeterDiffUtil; tapping a
     * meter cell forwards it to selectMeter or unselectMeter on the view model.
     */
    internal val metersAdapter = AsyncListDifferDelegationAdapter(
        SelectableMeterDiffUtil(),
        pipeDelegate(),
        selectableMeterDelegate({ viewModel.selectMeter(it) }, { viewModel.unselectMeter(it) })
    )

    var selectedPosition: Int = 0
    internal var hasData: Boolean = false
    internal var currentItems: List<Any> = emptyList()

    /**
     * Rebuilds the tariffs panel from the extras of a METER_TYPE_PRICE broadcast. The currency and
     * price extras the chosen branch reads must be present, because each !! throws on a missing
     * one. An unknown tariffType matches no branch and changes nothing.
     */
    private val meterTypePriceReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Hot and cold water both build the same two-row section, since each broadcast
                // carries both prices.
                when (intent?.getStringExtra("tariffType")) {
                    "hotWaterTariff" -> addHotColdTariffSection(
                        moneyCurrency = intent.getStringExtra("currency")!!,
                        coldPrice = intent.getStringExtra("coldPrice")!!,
                        hotPrice = intent.getStringExtra("hotPrice")!!
                    )
                    "coldWaterTariff" -> addHotColdTariffSection(
                        moneyCurrency = intent.getStringExtra("currency")!!,
                        coldPrice = intent.getStringExtra("coldPrice")!!,
                        hotPrice = intent.getStringExtra("hotPrice")!!
                    )
                    "HeatSettings" -> addHeatCostSection(
                        intent.getStringExtra("currency")!!,
                        intent.getStringExtra("heatPrice")!!
                    )
                    "Electricity" -> addRateSection(
                        intent.getStringExtra("tariffType")!!
                    )
                }
            }
        }
    }

    /**
     * Adapters and listeners are attached before the collectors are started, so the first values
     * that arrive land in views that are ready for them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        subscribeIsOwner()

        configureBarChart()
        setupToggleButtons()
        setupMetersList()
        setupMeterTypeSwitch()
        setupConsumptionList()

        setupPeriodButtons()
        setupDateChips()

        // Selects water as the starting meter type before the meter-type collector runs; the
        // switch position is then set from that state.
        viewModel.setWaterType()

        subscribeConsumption()
        subscribeMeters()
        subscribePeriod()
        subscribeValues()
        subscribeMeterType()
    }

    /**
     * Registered only while resumed; a broadcast sent while the fragment is paused is not
     * delivered here and does not update the panel.
     */
    override fun onResume() {
        super.onResume()
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(meterTypePriceReceiver, IntentFilter().also { it.addAction(METER_TYPE_PRICE) })
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(meterTypePriceReceiver)
    }

    /**
     * The adapter is a fragment field that outlives the view; detaching it lets the RecyclerView
     * from the destroyed view let go of it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.metersList.adapter = null
    }

    private fun subscribeIsOwner() {
        lifecycleScope.launch {
            // Collection starts on each STARTED and is cancelled on STOPPED, so isOwner keeps the
            // last value while the fragment is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.isOwner.collect {
                    isOwner = it
                }
            }
        }
    }

    /**
     * The meters and tariffs buttons act as an exclusive pair: a tap always closes the other panel
     * first, then toggles its own.
     */
    private fun setupToggleButtons() {
        val transitionSet = TransitionSet().addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {}

            override fun onTransitionEnd(transition: Transition) {
                // Posted so the scroll runs after the layout that follows the transition, when the
                // opened panel's height is known.
                binding.rootScrollable.post { binding.rootScrollable.fullScroll(View.FOCUS_DOWN) }
            }

            override fun onTransitionCancel(transition: Transition) {}

            override fun onTransitionPause(transition: Transition) {}

            override fun onTransitionResume(transition: Transition) {}
        })

        binding.ivMeters.setOnClickListener {
            binding.ivTariffs.background = ThemeColorsRepository.selectableBackground(activity)
            binding.tariffContainer.animateVisibility(View.GONE)

            if (binding.metersList.isVisible) {
                binding.ivMeters.background = ThemeColorsRepository.selectableBackground(activity)
                binding.metersList.animateVisibility(View.GONE)
            } else {
                // With an empty meters list a tap only closes the tariffs panel and leaves the
                // meters panel shut.
                if (metersAdapter.items.isNotEmpty()) {
                    binding.ivMeters.setBackgroundResource(R.drawable.bg_rounded_bottom_button)
                    binding.metersList.animateVisibility(View.VISIBLE, transitionSet)
                }
            }
        }

        binding.ivTariffs.setOnClickListener {
            binding.ivMeters.background = ThemeColorsRepository.selectableBackground(activity)
            binding.metersList.animateVisibility(View.GONE)

            if (binding.tariffContainer.isVisible) {
                binding.ivTariffs.background = ThemeColorsRepository.selectableBackground(activity)
                binding.tariffContainer.animateVisibility(View.GONE)
            } else {
                // The tariffs panel, like the meters panel, opens only when the meters list has
                // items. settingsLayout is lateinit and is set only by the add*Section methods, so
                // it is coloured only once a section was built.
                if (metersAdapter.items.isNotEmpty()) {
                    binding.ivTariffs.setBackgroundResource(R.drawable.bg_rounded_bottom_button)
                    if (::settingsLayout.isInitialized) {
                        settingsLayout.setBackgroundColor(
                            ContextCompat.getColor(requireContext(), com.valsavo.client.theme.R.color.colorGrayBg)
                        )
                    }
                    binding.tariffContainer.animateVisibility(View.VISIBLE, transitionSet)
                }
            }
        }
    }

    private fun setupMetersList() {
        binding.metersList.run {
            // Two-column grid in which the span lookup decides row shape. For items [UiPipe, A, B,
            // C] the pipe fills row one, A and B share row two and C sits alone in row three.
            layoutManager = WrapContentGridLayoutManager(requireActivity(), 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // The span is read from the adapter's current items, so it follows the
                        // list the differ has most recently applied.
                        return when (metersAdapter.items[position]) {
                            is UiPipe -> 2
                            else -> 1
                        }
                    }
                }
            }

            addItemDecoration(UiPipeDivider())
            addItemDecoration(UiSelectableMeterDivider())

            adapter = metersAdapter
        }
    }

    private fun subscribeMeters() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Assigning items hands the list to the async differ, which applies the changes to
                // the grid once its diff has been computed.
                viewModel.meters.collect { metersAdapter.items = it }
            }
        }
    }

    private fun subscribePeriod() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.periodType.collect {
                    // OWN passes -1, which is View.NO_ID and clears the chip selection.
                    // Checking a chip here also fires the checked-change listener set in
                    // setupDateChips, which calls setPeriod again.
                    binding.dateChipGroup.check(
                        when (it) {
                            DatePeriodType.WEEK -> R.id.week_chip
                            DatePeriodType.MONTH -> R.id.month_chip
                            DatePeriodType.QUARTER -> R.id.quarter_chip
                            DatePeriodType.YEAR -> R.id.year_chip
                            DatePeriodType.OWN -> -1
                        }
                    )
                }
            }
        }

        // A second coroutine is needed because collect on periodType never returns while the
        // lifecycle stays STARTED.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.periodText.collect { binding.dateIntervalText.text = it }
            }
        }
    }

    private fun subscribeValues() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.values.collect { showBarChart(it) }
            }
        }
    }

    private fun subscribeMeterType() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Maps the view-model state to the switch button with the matching id, e.g. Heat
                // picks the index of heat_seg_bt; if no button has that id, indexOfFirst yields
                // -1.
                viewModel.meterType.collect { binding.meterTypeSwitch.position = binding.meterTypeSwitch.buttons.indexOfFirst { b -> b.id == when (it) {
                    is MeterStatisticsViewModel.MeterTypeState.Electricity -> R.id.electro_seg_bt
                    is MeterStatisticsViewModel.MeterTypeState.Heat -> R.id.heat_seg_bt
                    is MeterStatisticsViewModel.MeterTypeState.Water -> R.id.water_seg_bt
                } } }
            }
        }
    }

    private fun setupPeriodButtons() {
        // The arrows only shift the period in the view model; the chips and the interval text
        // follow from periodType and periodText.
        binding.previous.setOnClickListener { viewModel.previous() }
        binding.forward.setOnClickListener { viewModel.forward() }
    }

    private fun setupDateChips() {
        // A cleared selection (-1) or any other id matches no branch, so the chips never set a
        // custom period.
        binding.dateChipGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.week_chip -> viewModel.setPeriod(DatePeriod.CURRENT_WEEK)
                R.id.month_chip -> viewModel.setPeriod(DatePeriod.CURRENT_MONTH)
                R.id.quarter_chip -> viewModel.setPeriod(DatePeriod.CURRENT_QUARTER)
                R.id.year_chip -> viewModel.setPeriod(DatePeriod.CURRENT_YEAR)
            }
        }
    }

    private fun setupMeterTypeSwitch() {
        // Registered before subscribeMeterType sets the position, so position changes made by that
        // collector can also reach onMeterTypeSelected.
        binding.meterTypeSwitch.setOnPositionChangedListener(::onMeterTypeSelected)
    }

    private fun setupConsumptionList() {
        binding.consumptionList.run {
            layoutManager = WrapContentLinearLayoutManager(requireContext())
            adapter = consumptionAdapter
        }
    }

    private fun subscribeConsumption() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.consumption.collect {
                    consumptionAdapter.items = it
                    consumptionAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Styles the chart once per view: in left-to-right layouts the left axis shows the value
     * labels and the right axis carries only dashed grid lines, and in right-to-left layouts the
     * roles are swapped so the labels stay on the reading side.
     */
    private fun configureBarChart() {
        binding.barChart.setNoDataText(getString(com.valsavo.client.strings.R.string.statistic_no_data_available))
        binding.barChart.setNoDataTextColor(
            if (ThemeRepository.isDarkTheme(requireActivity())) {
                ContextCompat.getColor(requireContext(), android.R.color.white)
            } else {
                ContextCompat.getColor(requireContext(), R.color.colorGrayText)
            }
        )

        binding.barChart.xAxis.setTextColor(
            if (ThemeRepository.isDarkTheme(requireActivity())) {
                ContextCompat.getColor(requireContext(), android.R.color.white)
            } else {
                ContextCompat.getColor(requireContext(), R.color.layers_bg_primary)
            }
        )

        binding.barChart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        binding.barChart.xAxis.setDrawGridLines(false)

        val layoutDirection = resources.configuration.layoutDirection

        if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            binding.barChart.axisRight.textColor =
                if (ThemeRepository.isDarkTheme(requireActivity())) {
                    ContextCompat.getColor(requireContext(), android.R.color.white)
                } else {
                    ContextCompat.getColor(requireContext(), R.color.layers_bg_primary)
                }
            binding.barChart.axisLeft.run {
                setDrawLabels(false)
                setDrawAxisLine(false)
                setDrawGridLines(true)
                // Dashed grid lines with dash length 8, gap 10 and phase 2.
                enableGridDashedLine(8.0F, 10.0F, 2.0F)
            }
            binding.barChart.axisRight.run {
                setDrawAxisLine(false)
                setDrawGridLines(false)
            }
        } else {
            binding.barChart.axisLeft.textColor =
                if (ThemeRepository.isDarkTheme(requireActivity())) {
                    ContextCompat.getColor(requireContext(), android.R.color.white)
                } else {
                    ContextCompat.getColor(requireContext(), R.color.layers_bg_primary)
                }
            binding.barChart.axisRight.run {
                setDrawLabels(false)
                setDrawAxisLine(false)
                setDrawGridLines(true)
                enableGridDashedLine(8.0F, 10.0F, 2.0F)
            }
            binding.barChart.axisLeft.run {
                setDrawAxisLine(false)
                setDrawGridLines(false)
            }
        }

        binding.barChart.description.isEnabled = false
        binding.barChart.legend.isEnabled = false
        binding.barChart.setScaleEnabled(false)
        // With touch, scaling, pinch and double-tap zoom all turned off, the chart only displays
        // data.
        binding.barChart.setTouchEnabled(false)
        binding.barChart.setPinchZoom(false)
        binding.barChart.isDoubleTapToZoomEnabled = false

        binding.barChart.animateY(300)
    }

    /**
     * Builds one BarDataSet per statistic, with x set to the value's index. For values [5, 3, 8]
     * the entries are (0,5), (1,3) and (2,8). X-axis labels come from the first statistic only, so
     * all series are expected to share its x positions.
     */
    private fun showBarChart(values: List<UiMeterStatistic>) {
        if (values.isNotEmpty()) {
            val dataSets = values.map { value ->
                BarDataSet(
                    value.values.mapIndexed { index, v -> BarEntry(index.toFloat(), v) },
                    ""
                ).apply {
                    setDrawValues(false)
                    // The series colour comes from the statistic's kind, so two statistics of the
                    // same kind are drawn in the same colour.
                    color = getKindColor(value.kind)
                }
            }

            binding.barChart.data = BarData(dataSets)
            binding.barChart.xAxis.valueFormatter = IndexAxisValueFormatter(values[0].labels)
        } else {
            // An empty list gives the chart an empty BarData, which also drops the bars of the
            // previous data.
            binding.barChart.data = BarData(emptyList())
        }

        // Redraws with the data just set.
        binding.barChart.invalidate()
    }

    /**
     * Heat is green, cold uses new_car_bg, hot is red, and any other kind string falls back to
     * yellow.
     */
    private fun getKindColor(kind: String) = when (kind) {
        KIND_HEAT -> ContextCompat.getColor(requireContext(), com.valsavo.client.theme.R.color.device_green)
        KIND_COLD -> ContextCompat.getColor(requireContext(), R.color.new_car_bg)
        KIND_HOT -> ContextCompat.getColor(requireContext(), com.valsavo.client.theme.R.color.red)
        else -> ContextCompat.getColor(requireContext(), com.valsavo.client.theme.R.color.device_yellow)
    }

    private fun onMeterTypeSelected(selectedIndex: Int) {
        // runCatching turns an index outside the buttons list, or a child that is not a
        // SegmentedButton, into null; null matches no branch and changes no type.
        when (runCatching { binding.meterTypeSwitch.buttons[selectedIndex] as SegmentedButton }.getOrNull()?.id) {
            R.id.water_seg_bt -> viewModel.setWaterType()
            R.id.heat_seg_bt -> viewModel.setHeatType()
            R.id.electro_seg_bt -> viewModel.setElectricityType()
        }

        val transitionSet = TransitionSet().addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {}

            override fun onTransitionEnd(transition: Transition) {
                binding.rootScrollable.fullScroll(View.FOCUS_DOWN)
            }

            override fun onTransitionCancel(transition: Transition) {}

            override fun onTransitionPause(transition: Transition) {}

            override fun onTransitionResume(transition: Transition) {}

        })

        // Any change of meter type closes both panels, and the transition listener then scrolls
        // the sheet to the bottom.
        binding.ivMeters.background = ThemeColorsRepository.selectableBackground(activity)
        binding.metersList.animateVisibility(View.GONE, transitionSet)
        binding.ivTariffs.background = ThemeColorsRepository.selectableBackground(activity)
        binding.tariffContainer.animateVisibility(View.GONE, transitionSet)
    }

    /**
     * With null visibility, only changes to this view inside rootContainer are animated. Otherwise
     * the whole animateContainer is targeted and the visibility is set after
     * beginDelayedTransition, because the transition records the start state at that call and
     * animates to the state changed after it.
     */
    private fun View.animateVisibility(
        visibility: Int? = null,
        transitionSet: TransitionSet = TransitionSet(),
        rootContainer: ViewGroup = binding.animateContainer
    ) {
        if (visibility == null) {
            TransitionManager.beginDelayedTransition(
                rootContainer,
                transitionSet.addTransition(BottomSheetSharedTransition().addTarget(this))
            )
        } else {
            TransitionManager.beginDelayedTransition(
                rootContainer,
                transitionSet.addTransition(BottomSheetSharedTransition().addTarget(binding.animateContainer))
            )
            this.visibility = visibility
        }
    }

    /**
     * Maps a stored electricity tariff code to its label, e.g. "electricity_double" gives the
     * two-zone text; any other string, including the broadcast's "Electricity", gives the manual
     * label.
     */
    private fun getTariffTypeLabel(tariffType: String): String {
        return when (tariffType) {
            "electricity_single" -> getString(com.valsavo.client.strings.R.string.single_zone)
            "electricity_double" -> getString(com.valsavo.client.strings.R.string.for_2_zones)
            "electricity_triple" -> getString(com.valsavo.client.strings.R.string.for_3_zones)
            else -> getString(com.valsavo.client.strings.R.string.manual)
        }
    }

    /**
     * Rebuilds the panel as a single "rate" row whose second text is the tariff label. The header
     * text here is empty, so no BlockHeaderItem is added and the cell gets spacing_xxl as its top
     * margin.
     */
    fun addRateSection(tariffValue: String) {
        // Clearing first means each broadcast replaces the panel rather than stacking sections.
        binding.tariffContainer.removeAllViews()

        // Always 0 after removeAllViews, so the SettingLayout becomes the container's only child.
        val index = binding.tariffContainer.childCount
        binding.tariffContainer.run {
            val containerLayout = SettingLayout(context)
            addView(containerLayout, index, SettingLayout.params)

            val settingLeftPadding =
                AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_xxl)
            val settingTopPadding =
                AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_md)
            val settingRightPadding =
                AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_md)

            val settingPaddingBetweenElements =
                AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_xs)
            val settingPaddingLeft =
                AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_md)
            val settingPaddingRight =
                AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_md)

            var blockHeader: BlockHeaderItem? = null
            if ("".isNotBlank()) {
                blockHeader = BlockHeaderItem(context, 0, settingPaddingLeft, settingPaddingRight).apply {
                    mainText = ""
                }
                containerLayout.addView(blockHeader, BlockHeaderItem.params)
            }

            val settings = SettingBlockCell(context, blockHeader, false, true)

            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // setMargins takes left, top, right, bottom in that order; the marginStart and
                // marginEnd set after it take precedence over left and right once the layout
                // direction is resolved.
                setMargins(
                    settingRightPadding,
                    if ("".isNotEmpty()) {
                        AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_xs)
                    } else {
                        settingLeftPadding
                    },
                    settingTopPadding,
                    settingPaddingBetweenElements
                )
                marginStart = settingTopPadding
                marginEnd = settingRightPadding
            }

            containerLayout.addView(settings, params)

            val singleArrowItem = settings.addSingleArrowItem(getString(com.valsavo.client.strings.R.string.rate))

            singleArrowItem.setSecondText(getTariffTypeLabel(tariffValue))
            // The click listener is set before isClickable because setOnClickListener makes the
            // view clickable; setting isClickable afterwards is what keeps a non-owner's row from
            // responding.
            singleArrowItem.setOnClickListener { onElectricityTariffClick(it) }
            singleArrowItem.setShowRightArrow(isOwner)
            singleArrowItem.isClickable = isOwner

            // Places a DividerCell between the existing rows. The count is taken before the loop
            // and the loop index walks the growing list, so [a, b, c] turns into [a, d, b, d, c]
            // and a single row gets no divider.
            val childrenCount = settings.children.count()
            var dividerOffset = 1
            for ((index, _) in settings.children.withIndex()) {
                if (index < childrenCount - 1) {
                    settings.addView(DividerCell(context), index + dividerOffset)
                    dividerOffset++
                }
            }

            binding.tariffContainer.setBackgroundColor(
                ContextCompat.getColor(requireContext(), com.valsavo.client.theme.R.color.colorGrayBg)
            )
            // Here this is tariffContainer, the receiver of run.
            settingsLayout = this
        }
    }

    /**
     * Rebuilds the panel with a "Tariffs" header and two rows, hot cost then cold cost, each
     * showing the price followed by the currency.
     */
    fun addHotColdTariffSection(
        moneyCurrency: String,
        coldPrice: String,
        hotPrice: String,
    ) {
        binding.tariffContainer.removeAllViews()

        val index = binding.tariffContainer.childCount
        binding.tariffContainer.run {
            val containerLayout = SettingLayout(context)
            addView(containerLayout, index, SettingLayout.params)

            val header = getString(com.valsavo.client.strings.R.string.title_tariffs)
            val settingLeftPadding =
                AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_xxl)
            val settingTopPadding =
                AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_md)
            val settingRightPadding =
                AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_md)

            val settingPaddingBetweenElements =
                AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_xs)
            val settingPaddingLeft =
                AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_md)
            val settingPaddingRight =
                AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_md)

            var blockHeader: BlockHeaderItem? = null
            // The header string comes from resources, so the header item is added only when that
            // string is not blank.
            if (header.isNotBlank()) {
                blockHeader = BlockHeaderItem(context, 0, settingPaddingLeft, settingPaddingRight).apply {
                    mainText = header
                }
                containerLayout.addView(blockHeader, BlockHeaderItem.params)
            }

            val settings = SettingBlockCell(context, blockHeader, false, true)

            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(
                    settingRightPadding,
                    if (header.isNotEmpty()) {
                        AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_xs)
                    } else {
                        settingLeftPadding
                    },
                    settingTopPadding,
                    settingPaddingBetweenElements
                )
                marginStart = settingTopPadding
                marginEnd = settingRightPadding
            }

            containerLayout.addView(settings, params)

            val singleArrowItem =
                settings.addSingleArrowItem(getString(com.valsavo.client.strings.R.string.title_hot_cost))

            singleArrowItem.setSecondText("$hotPrice ${moneyCurrency} ")
            singleArrowItem.setOnClickListener { onHotTariffClick(it) }
            singleArrowItem.setShowRightArrow(isOwner)
            singleArrowItem.isClickable = isOwner

            val coldCostItem =
                settings.addSingleArrowItem(getString(com.valsavo.client.strings.R.string.title_cold_cost))

            coldCostItem.setSecondText("$coldPrice ${moneyCurrency} ")
            coldCostItem.setOnClickListener { onColdTariffClick(it) }
            coldCostItem.setShowRightArrow(isOwner)
            coldCostItem.isClickable = isOwner

            // For the two rows this inserts exactly one divider: [hot, cold] becomes [hot,
            // divider, cold].
            val childrenCount = settings.children.count()
            var dividerOffset = 1
            for ((index, _) in settings.children.withIndex()) {
                if (index < childrenCount - 1) {
                    settings.addView(DividerCell(context), index + dividerOffset)
                    dividerOffset++
                }
            }

            binding.tariffContainer.setBackgroundColor(
                ContextCompat.getColor(requireContext(), com.valsavo.client.theme.R.color.colorGrayBg)
            )
            settingsLayout = this
        }
    }

    /**
     * Rebuilds the panel with a "Tariffs" header and a single heat-cost row showing the price
     * followed by the currency.
     */
    fun addHeatCostSection(moneyCurrency: String, heatPrice: String) {
        binding.tariffContainer.removeAllViews()

        val index = binding.tariffContainer.childCount
        binding.tariffContainer.run {
            val containerLayout = SettingLayout(context)
            addView(containerLayout, index, SettingLayout.params)

            val header = getString(com.valsavo.client.strings.R.string.title_tariffs)
            val settingLeftPadding =
                AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_xxl)
            val settingTopPadding =
                AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_md)
            val settingRightPadding =
                AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_md)

            val settingPaddingBetweenElements =
                AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_xs)
            val settingPaddingLeft =
                AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_md)
            val settingPaddingRight =
                AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_md)

            var blockHeader: BlockHeaderItem? = null
            if (header.isNotBlank()) {
                blockHeader = BlockHeaderItem(context, 0, settingPaddingLeft, settingPaddingRight).apply {
                    mainText = header
                }
                containerLayout.addView(blockHeader, BlockHeaderItem.params)
            }

            val settings = SettingBlockCell(context, blockHeader, false, true)

            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(
                    settingRightPadding,
                    if (header.isNotEmpty()) {
                        AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_xs)
                    } else {
                        settingLeftPadding
                    },
                    settingTopPadding,
                    settingPaddingBetweenElements
                )
                marginStart = settingTopPadding
                marginEnd = settingRightPadding
            }

            containerLayout.addView(settings, params)

            val singleArrowItem =
                settings.addSingleArrowItem(getString(com.valsavo.client.strings.R.string.title_heat_cost))

            singleArrowItem.setSecondText("$heatPrice ${moneyCurrency} ")
            singleArrowItem.setOnClickListener { onHeatTariffClick(it) }
            singleArrowItem.setShowRightArrow(isOwner)
            singleArrowItem.isClickable = isOwner

            // With a single row the loop condition is never met, so no divider is added.
            val childrenCount = settings.children.count()
            var dividerOffset = 1
            for ((index, _) in settings.children.withIndex()) {
                if (index < childrenCount - 1) {
                    settings.addView(DividerCell(context), index + dividerOffset)
                    dividerOffset++
                }
            }

            binding.tariffContainer.setBackgroundColor(
                ContextCompat.getColor(requireContext(), com.valsavo.client.theme.R.color.colorGrayBg)
            )
            settingsLayout = this
        }
    }

    /**
     * Checks isOwner again at click time; the row's clickability was fixed when the section was
     * built, but the flag may have changed since.
     */
    private fun onElectricityTariffClick(view: View) {
        if (isOwner) {
            openElectricitySettings()
        }
    }

    private fun onHeatTariffClick(view: View) {
        if (isOwner) {
            openHeatSettings()
        }
    }

    private fun onHotTariffClick(view: View) {
        if (isOwner) {
            openWaterSettings("hotWaterTariff")
        }
    }

    private fun onColdTariffClick(view: View) {
        if (isOwner) {
            openWaterSettings("coldWaterTariff")
        }
    }

    private fun openElectricitySettings() {
        showTariffSettings("TariffElectricitySettingsFragment")
    }

    private fun openHeatSettings() {
        showTariffSettings("TariffHeatSettingsFragment")
    }

    /**
     * Opens the tariff settings sheet on the parent fragment manager; waterType is passed only for
     * the hot and cold water rows.
     */
    private fun showTariffSettings(tariffType: String, waterType: String? = null) {
        TariffSettingsFragment.withTariffType(tariffType, waterType)
            .show(parentFragmentManager, "TariffSettingsFragment")
    }

    private fun openWaterSettings(waterType: String) {
        showTariffSettings("TariffWaterSettingsFragment", waterType)
    }

    companion object {
        /**
         * Action name for the local broadcasts that meterTypePriceReceiver listens for while the
         * fragment is resumed.
         */
        const val METER_TYPE_PRICE = "meterTypePrice"

        fun newInstance(): MeterStatisticsFragment {
            return MeterStatisticsFragment()
        }
    }
}

/**
 * Kind strings that getKindColor compares with each statistic's kind to choose its bar colour.
 */
const val KIND_HEAT = "heat"
const val KIND_COLD = "cold"
const val KIND_HOT = "hot"
