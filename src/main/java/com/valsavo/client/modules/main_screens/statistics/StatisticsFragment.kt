/*
 * Shows energy statistics for a chosen period: total consumption, cost, a pie chart of rate shares
 * and a per-device list, all pushed in by the presenter through the StatisticsView callbacks. The
 * presenter is taken from PresentersStorage or created fresh, then bound on resume or when the
 * fragment is shown and unbound on pause or when hidden, so view updates only flow while the
 * screen is visible. A new period can arrive three ways: the ChoicePeriodFragment result, where
 * type 3 opens a date range picker; showDetails; and a custom range in epoch seconds passed
 * through newInstance arguments. onViewCreated runs setupLayout before initUi, which builds the
 * adapter and the info dialog that later callbacks use.
 */
package com.valsavo.client.modules.main_screens.statistics

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.Spanned.SPAN_INCLUSIVE_INCLUSIVE
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue.COMPLEX_UNIT_PX
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.WhiteLabelConfig
import com.valsavo.client.base.mvp.BaseFragmentMvp
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.base.repositories.LocaleRepository
import com.valsavo.client.databinding.FragmentPowerStatBinding
import com.valsavo.client.databinding.ValsavoInfoDialogBinding
import com.valsavo.client.modules.house.tariffs.MoneyCurrencyChangeable
import com.valsavo.client.modules.house.tariffs.TariffCurrencyHelper
import com.valsavo.client.modules.house.tariffs.TariffSettingsFragment
import com.valsavo.client.modules.statistics.DeviceStatisticRepository
import com.valsavo.client.modules.statistics.StatisticDeviceItem
import com.valsavo.client.modules.statistics.StatisticsAdapter
import com.valsavo.client.strings.R.string as RStrings
import com.valsavo.client.theme.R as ThemeR
import com.valsavo.client.ui.view.WrapContentLinearLayoutManager
import com.valsavo.client.ui.view.charting.data.PieData
import com.valsavo.client.ui.view.charting.highlight.Highlight
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.CenteredImageSpan
import com.valsavo.client.utils.NumericUtils
import com.valsavo.client.utils.isTablet
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import timber.log.Timber

class StatisticsFragment : BaseFragmentMvp(R.layout.fragment_power_stat), StatisticsView,
    MoneyCurrencyChangeable{

    /**
     * Assigned in attachPresenter; showDetails checks isInitialized because it can be called
     * before that happens.
     */
    private lateinit var presenter: StatisticsPresenter

    /**
     * Created in initUi, so setStatisticList must not run before onViewCreated.
     */
    private lateinit var mAdapter: StatisticsAdapter

    /**
     * Built once in createInfoDialog but not shown there; showFirstOpenDialog shows it and
     * onDetach dismisses it. While null, both calls do nothing.
     */
    private var dialog: AlertDialog? = null

    private val binding by viewBinding<FragmentPowerStatBinding>()

    /**
     * Opens a store page chosen by the help language: "ru" and "tr" each have their own link, and
     * every other language gets the third one.
     */
    private val shopSpan: ClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {

            val link = when (LocaleRepository.getHelpLanguage()) {
                "ru" -> {
                    "https://shop.example/catalog/?utm_source=Mobile_app_Android&utm_medium=Users_without_devices&utm_campaign=App_traffic&utm_content=statistic"
                }
                "tr" -> {
                    "https://shop-tr.example/#block-products"
                }
                else -> {
                    "https://shop-ae.example/#block-products"
                }
            }

            val myIntent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            // The intent is started from the application context, not an activity, so it needs the
            // new-task flag.
            myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // If no installed app can open the link, startActivity throws; the error is logged
            // instead of crashing the screen.
            try {
                ValsavoApplication.context.startActivity(myIntent)
            } catch (e: Exception) {
                AndroidUtils.log(e)
            }

        }
    }

    private fun initUi() {
        mAdapter = StatisticsAdapter()
        binding.layoutStats.list.layoutManager = WrapContentLinearLayoutManager(context)
        binding.layoutStats.list.itemAnimator = DefaultItemAnimator()
        val list = binding.layoutStats.list
        list.adapter = mAdapter
        binding.layoutStats.list.requestDisallowInterceptTouchEvent(false)

        // The store link is added only on phones and only when the build allows shop links;
        // otherwise the placeholder keeps the text from its layout.
        if (!isTablet() && WhiteLabelConfig.isLinksToShopAvailableForBuild) {

            val allTitle = getString(RStrings.you_can_buy)
            val link = getString(RStrings.store_link)

            val span = SpannableString("$allTitle $link")

            // The link starts right after the title and its separating space. For example, a
            // 6-character title puts the space at index 6, so the clickable part runs from 7 to
            // the end.
            val shopLinkTitleNumber = allTitle.length + 1

            span.setSpan(shopSpan, shopLinkTitleNumber, span.length, SPAN_EXCLUSIVE_EXCLUSIVE)
            // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
            binding.placeholder.placeholderDescription.movementMethod = LinkMovementMethod.getInstance()
            binding.placeholder.placeholderDescription.text = span
        }
        // Only builds the dialog; the presenter decides when to show it through
        // showFirstOpenDialog.
        createInfoDialog()
    }

    private fun createInfoDialog() {
        val builder = MaterialAlertDialogBuilder(requireActivity())

        builder.setNegativeButton(RStrings.later) { dialog, _ ->
            dialog.dismiss()
        }

        // The host activity must implement StatisticTariffsOpenable, or this cast throws
        // ClassCastException when the button is tapped.
        builder.setPositiveButton(RStrings.set_up_now) { _, _ ->
            (requireActivity() as StatisticTariffsOpenable).openStatisticTariffs()
        }

        dialog = builder.create()
        val bindDialog = ValsavoInfoDialogBinding.bind(
            View.inflate(
                requireActivity(),
                R.layout.valsavo_info_dialog,
                null
            )
        )

        val messageText = getString(RStrings.measuring_costs_by_tariffs_note)
        val boldTextPart = getString(RStrings.right_corner_screen)
        // The three spaces give the icon one character to replace with a space on each side. For a
        // 10-character note, spaces sit at 10, 11 and 12, and the span covers index 11.
        val boldText: Spannable = SpannableStringBuilder("$messageText   $boldTextPart")
        // Filter icon placed in the gap between the note and the hint
        boldText.setSpan(
            CenteredImageSpan(context, R.drawable.appbar_icon_filter),
            messageText.length + 1, (messageText.length + 2), SPAN_INCLUSIVE_INCLUSIVE
        )
        bindDialog.message.setText(boldText, TextView.BufferType.SPANNABLE)
        bindDialog.title.setText(RStrings.measuring_costs_by_tariffs)

        dialog?.setView(bindDialog.root)

        // Back and outside taps are ignored, so only the two buttons close the dialog.
        dialog?.setCancelable(false)

        // The button views exist only after the dialog is shown, so they are styled here. Clearing
        // transformationMethod shows their text as written rather than transformed, and
        // getDimension returns pixels, which is why the size is set in COMPLEX_UNIT_PX.
        dialog?.setOnShowListener { shown ->
            val positiveText = (shown as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
            val negativeText = shown.getButton(DialogInterface.BUTTON_NEGATIVE)
            positiveText?.let {
                it.transformationMethod = null
                it.setTextSize(COMPLEX_UNIT_PX, resources.getDimension(ThemeR.dimen.text_size_pre_medium))
            }
            negativeText?.let {
                it.transformationMethod = null
                it.setTextSize(COMPLEX_UNIT_PX, resources.getDimension(ThemeR.dimen.text_size_pre_medium))
            }
        }
    }

    private fun setupLayout() {
        val type = Typeface.createFromAsset(
            requireActivity().assets,
            "fonts/Circe-Light.ttf"
        )
        binding.layoutStats.tvConsumption.typeface = type
        binding.layoutStats.tvPeriod?.setOnClickListener { presenter.calendarClicked() }
        binding.layoutStats.btnPeriod?.setOnClickListener { presenter.calendarClicked() }
        val textSize = binding.layoutStats.tvConsumption.textSize
        // textSize is in pixels. Above 24 px, the chart grows by the cost text height, so a 200 px
        // chart with 30 px cost text becomes 230 px.
        if (textSize > 24) {
            val params = binding.layoutStats.pieChart.layoutParams
            params.height = (params.height + binding.layoutStats.tvCost.textSize).toInt()
            binding.layoutStats.pieChart.layoutParams = params
        }
        setupPieChart()
    }

    private fun setupPieChart() {
        binding.layoutStats.pieChart.apply {
            description.isEnabled = false
            setTouchEnabled(false)
            setDrawMarkers(false)
            setDrawCenterText(false)
            legend.isEnabled = false
            setDrawEntryLabels(false)
            rotationAngle = 0F
            isSelected = false
            setRotationEnabled(false)
            // The value is a percentage of the radius, so only a thin ring is drawn; the hole
            // color has alpha 0 and stays transparent.
            holeRadius = 88.875F
            setHoleColor(Color.argb(0, 3, 3, 3))
            setRotationAngle(0F)
        }
    }

    private fun showCustomPeriodPicker() {
        val materialDatePicker = MaterialDatePicker.Builder.dateRangePicker()
        val constraintsBuilderRange = CalendarConstraints.Builder()
        val calendarStartRange = Calendar.getInstance(Locale.getDefault())
        // Only the year is changed, so the lower bound is today's date and time moved back to the
        // year 2000.
        calendarStartRange[Calendar.YEAR] = 2000
        val calendarEndRange = Calendar.getInstance(Locale.getDefault())
        val dateValidatorMin = DateValidatorPointForward.from(calendarStartRange.timeInMillis)
        val dateValidatorMax = DateValidatorPointBackward.before(calendarEndRange.timeInMillis)
        val listValidators = listOf(dateValidatorMin, dateValidatorMax)
        // allOf accepts a day only when both validators do, limiting choices to days between that
        // point in 2000 and the current moment.
        val validators = CompositeDateValidator.allOf(listValidators)
        constraintsBuilderRange.setValidator(validators)
        materialDatePicker.setTheme(ThemeR.style.AppTheme_MaterialCalendar)
        materialDatePicker.setCalendarConstraints(constraintsBuilderRange.build())
        val picker = materialDatePicker.build()
        picker.addOnPositiveButtonClickListener { selection ->
            Timber.i("Date String = ${picker.headerText}::  Date epoch values::${selection.first}:: to :: ${selection.second}")
            // Both ends are clamped to UTC midnight in the same way before they are compared and
            // sent on.
            val startTime = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            startTime.timeInMillis = selection.first
            startTime[Calendar.HOUR_OF_DAY] = 0
            startTime[Calendar.MINUTE] = 0
            startTime[Calendar.SECOND] = 0
            startTime[Calendar.MILLISECOND] = 0
            // The picker returns UTC midnight of the chosen day. The calendar works in UTC, so
            // zeroing the time keeps that UTC midnight.
            var startDate = startTime.timeInMillis

            val endTime = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            endTime.timeInMillis = selection.second
            endTime[Calendar.HOUR_OF_DAY] = 0
            endTime[Calendar.MINUTE] = 0
            endTime[Calendar.SECOND] = 0
            endTime[Calendar.MILLISECOND] = 0
            var endDate = endTime.timeInMillis

            // swap dates
            if (startDate > endDate) {
                val temp = startDate
                startDate = endDate
                endDate = temp
            }

            // Milliseconds become epoch seconds, the unit that setStatisticPeriod and the period
            // arguments use; for example 1700000000000 ms becomes 1700000000.
            val startEpoch = (startDate / 1000).toInt()
            val endEpoch = (endDate / 1000).toInt()
            presenter.setStatisticPeriod(startEpoch, endEpoch)
        }
        // Shown on the parent fragment manager, not childFragmentManager, which holds the other
        // dialogs.
        picker.show(this.parentFragmentManager, "Datepickerdialog")
    }

    override fun getPresenter() : StatisticsPresenter  = presenter

    /**
     * A presenter kept in PresentersStorage under viewId is reused, so its state survives the
     * fragment being recreated; viewId must already be set here.
     */
    override fun attachPresenter() {
        val storedPresenter = PresentersStorage.getPresenter(viewId!!) as? StatisticsPresenter
        presenter = storedPresenter ?: StatisticsPresenter()
    }

    override fun changeMoneyCurrency() {
        presenter.changeMoneyCurrency()
    }

    override fun onDetach() {
        super.onDetach()

        // Dismissed here because the dialog was built with the activity as its context.
        dialog?.dismiss()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // The menu is rebuilt on every visibility change so it matches whether this screen is
        // showing.
        requireActivity().invalidateOptionsMenu()
        super.onHiddenChanged(hidden)

        // While hidden the presenter is unbound, so no callback touches a view that is not shown.
        if (hidden) {
            presenter.unbind()
        } else {
            presenter.bind(this)
        }
    }

    override fun onPause() {
        // Paired with bind in onResume, so the presenter is attached only between resume and
        // pause.
        presenter.unbind()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.bind(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLayout()
        initUi()

        binding.layoutStats.btnTariffs?.setOnClickListener {
            TariffSettingsFragment.withTariffType("TariffElectricitySettingsFragment")
                .show(childFragmentManager, "TariffElectricitySettingsFragment")
        }

        // The listener is tied to this fragment's lifecycle. Result 3 means a custom range and
        // opens the date picker; any other value is passed on as a preset period type.
        childFragmentManager.setFragmentResultListener(RESULT_CHOICE_PERIOD_KEY, this) { _, bundle ->
            val result = bundle.getInt(CHOICE_PERIOD_KEY)
            if (result != 3) {
                presenter.setStatisticPeriodByType(result)
            } else {
                showCustomPeriodPicker()
            }
        }
    }

    /**
     * formatValueToK shortens the number, and the localized unit string is appended directly with
     * no space.
     */
    override fun setConsumption(consumption: Double) {
        binding.layoutStats.tvConsumption.text =
            "${NumericUtils.formatValueToK(consumption)}${getString(RStrings.W_h)}"
    }

    override fun setCost(cost: Double) {
        // The currency symbol comes from the saved tariff settings and follows the rounded number
        // directly.
        binding.layoutStats.tvCost.text = "${NumericUtils.roundValueForUi(cost)}${TariffCurrencyHelper.getTariffCurrencySymbol(requireContext())}"
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun updateHeaderChart(data: PieData, isSingleRate: Boolean) {
        binding.layoutStats.pieChart.data = data
        binding.layoutStats.pieChart.notifyDataSetChanged()
        // With a single rate there is nothing to split, so the chart is hidden, though its data is
        // still replaced.
        binding.layoutStats.pieChart.visibility = if (isSingleRate) GONE else VISIBLE
    }

    override fun setPeriodText(text: String?) {
        binding.layoutStats.tvPeriod?.text = text
        binding.layoutStats.btnPeriod?.text = text
    }

    override fun showLoading(show: Boolean) {
        binding.progress.isVisible = show
    }

    override fun showEmptyPlaceholder(show: Boolean) {
        binding.placeholder.placeholder.isVisible = show
    }

    override fun setPiePercent(percent: Int, color: Int, highlight: Highlight) {
        // In right-to-left layouts the percent sign goes first, so 42 shows as "%42" instead of
        // "42%".
        val text = if (ValsavoApplication.context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) "%$percent" else "$percent%"
        binding.layoutStats.pieChart.setCenterText(text)
        binding.layoutStats.pieChart.setCenterTextColor(color)
        // A negative dataSetIndex means no slice is selected, so all highlights are cleared.
        if (highlight.dataSetIndex >= 0) {
            binding.layoutStats.pieChart.highlightValue(highlight)
        } else {
            binding.layoutStats.pieChart.highlightValues(null)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun setStatisticList(list: List<StatisticDeviceItem>, mode: String, rate: String) {
        // sortedByDescending is stable, so items with equal consumption keep their name order. For
        // example, A=5, B=10 and C=5 become B, A, C.
        mAdapter.setData(list.sortedBy { it.name }.sortedByDescending { it.consumption }, mode, rate)
    }

    override fun showStatistic(show: Boolean) {
        binding.layoutStats.coordinator.isVisible = show
    }

    override fun showFirstOpenDialog() {
        dialog?.show()
    }

    override fun showError(errorTitle: String) {
        Snackbar.make(requireView(), errorTitle, BaseTransientBottomBar.LENGTH_SHORT).show()
    }

    override fun showErrorPlaceholder(show: Boolean) {
        binding.errorPlaceholder.errorPlaceholder.isVisible = show
    }

    override fun showPeriodPickerDialog(period: Int) {
        ChoicePeriodFragment.newInstance(period).show(childFragmentManager, "ChoicePeriodFragment")
    }

    /**
     * Position -1 resets to period type 0, position 3 applies a custom range, and any other
     * position is applied and saved only if it differs from the saved statistic type. Re-selecting
     * the current type does nothing.
     */
    fun showDetails(position: Int, params: Map<String, Any?>?) {
        if (!this::presenter.isInitialized) return

        when {
            position != -1 && position != 3 && position != DeviceStatisticRepository.getStatisticType()-> {
                presenter.setStatisticPeriodByType(position)
                DeviceStatisticRepository.saveStatisticType(position)
            }
            position != -1 && position == 3 -> {
                var startPeriod = requireArguments().getInt(START_PERIOD_KEY)
                var endPeriod = requireArguments().getInt(END_PERIOD_KEY)

                // Arguments hold 0 when newInstance stored no range, so the range is read from
                // params instead.
                if (startPeriod == 0 || endPeriod == 0)
                {
                    startPeriod = params?.get(START_PERIOD_KEY) as Int
                    endPeriod = params[END_PERIOD_KEY] as Int
                }

                presenter.setStatisticPeriod(startPeriod, endPeriod)
            }
            position == -1 -> {
                presenter.setStatisticPeriodByType(0)
            }
        }
    }

    companion object {
        const val START_PERIOD_KEY = "startPeriodKey"
        const val END_PERIOD_KEY = "endPeriodKey"
        const val CHOICE_PERIOD_KEY = "choicePeriodKey"
        const val RESULT_CHOICE_PERIOD_KEY = "resultChoicePeriodKey"

        /**
         * The bundle gets the range only for position 3, and only when both values are Ints.
         * Otherwise it stays empty, and showDetails later reads 0 for both keys.
         */
        fun newInstance(detailsPosition: Int, detailsParams: Map<String, Any?>?) =
            StatisticsFragment().apply {
                var startPeriod: Int? = null
                var endPeriod: Int? = null
                val bundle = Bundle()

                if (detailsPosition == 3) {
                    startPeriod = detailsParams?.getValue(START_PERIOD_KEY) as? Int
                    endPeriod = detailsParams?.getValue(END_PERIOD_KEY) as? Int

                    if (startPeriod != null && endPeriod != null) {
                        bundle.putInt(START_PERIOD_KEY, startPeriod)
                        bundle.putInt(END_PERIOD_KEY, endPeriod)
                    }
                }

                arguments = bundle
            }
    }

    /**
     * Implemented by the host activity so the info dialog's positive button can open the tariff
     * settings.
     */
    interface StatisticTariffsOpenable {
        fun openStatisticTariffs()
    }
}
