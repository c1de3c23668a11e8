/*
 * Shows a statistics screen with total consumption, cost, a percentage ring chart and a per-item
 * list, and it serves as the StatisticsView that a StatisticsPresenter fills in. The presenter is
 * bound in onResume and unbound in onPause, and it pushes data through the view setters. Taps on
 * the period label and picker choices go back to it as calls. A custom date range can come from
 * two places: the fragment's arguments, which showDetails reads on each resume, or the date-range
 * picker, whose onDateSet converts both days to whole seconds. Both reach the presenter through
 * setStatisticPeriod.
 */
package com.valsavo.client.ui.statistics

import android.app.DialogFragment
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.borax12.materialdaterangepicker.date.DatePickerDialog
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.highlight.Highlight
import com.google.android.material.snackbar.Snackbar
import com.orhanobut.dialogplus.DialogPlus
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.adapters.SelectItemDialogAdapter
import com.valsavo.client.adapters.StatisticsAdapter
import com.valsavo.client.base.IPresenter
import com.valsavo.client.base.IView
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.base.split.DetailsFragment
import com.valsavo.client.house.HouseManager
import com.valsavo.client.model.entity.StatisticDeviceItem
import com.valsavo.client.repositories.ThemeRepository
import com.valsavo.client.modules.main_screens.statistics.tariffs.StatisticTariffsActivity
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.CenteredImageSpan
import com.valsavo.client.utils.NumericUtils

import kotlinx.android.synthetic.main.fragment_power_stat.*

import java.util.Calendar

class StatisticsFragment : DetailsFragment(), StatisticsView {

    companion object {

        /**
         * Always stores detailsPosition. Start and end period values are copied only for position
         * 3, and only when both are Int, so any other number type is dropped. For position 3 both
         * map keys must be present, because Map.getValue throws when a key is missing. A null map
         * skips the copy, since the safe call yields null.
         */
        fun newInstance(detailsPosition: Int, detailsParams: Map<String, Any>?): StatisticsFragment {
            var args = Bundle()
            args.putInt("detailsPositionKey", detailsPosition)
            if (detailsPosition == 3) {
                var startPeriod = detailsParams?.getValue("startPeriodKey")
                var endPeriod = detailsParams?.getValue("endPeriodKey")
                if (startPeriod is Int && endPeriod is Int) {
                    args.putInt("startPeriodKey", startPeriod)
                    args.putInt("endPeriodKey", endPeriod)
                }
            }

            var statisticsFragment = StatisticsFragment()
            statisticsFragment.arguments = args

            return statisticsFragment
        }
    }

    /**
     * Position 3 means a custom period was passed in the arguments. Keys that were never stored
     * read back as 0 from getInt. This runs from onResume, so the same period is sent to the
     * presenter again on each resume.
     */
    override fun showDetails(position: Int) {
        if (position != -1 && position == 3) {
            var startPeriod = requireArguments().getInt("startPeriodKey")
            var endPeriod = requireArguments().getInt("endPeriodKey")

            presenter.setStatisticPeriod(startPeriod, endPeriod)
        }
    }

    /**
     * This is lateinit, so attachPresenter must run before any presenter call. Otherwise Kotlin
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: StatisticsPresenter
    private lateinit var mAdapter: StatisticsAdapter
    private lateinit var choosePeriodAdapter: SelectItemDialogAdapter
    /**
     * Built once per view in initFirstDialog, shown only from showFirstOpenDialog, and dismissed
     * in onDetach.
     */
    private var firstDialog: AlertDialog? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_power_stat, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initHeader()
        initUi()
    }

    private fun initHeader() {
        // activity!! throws if the fragment is no longer attached to an activity.
        val font = Typeface.createFromAsset(activity!!.assets, "fonts/Circe-Light.ttf")
        tvConsumption.typeface = font
        tvPeriod.typeface = font

        // On split layouts (the isSplit bool resource) a tap on the period label does nothing, so
        // the presenter is never told.
        tvPeriod.setOnClickListener {
            if (resources.getBoolean(R.bool.isSplit))
                return@setOnClickListener

            presenter.calendarClicked()
        }

        // textSize is in pixels. When the consumption text is larger than 24 px, the chart height
        // grows by the cost text size, for example 200 + 40 = 240 px.
        if (tvConsumption.textSize > 24) {
            val layoutParams = pieChart.layoutParams
            layoutParams.height = (layoutParams.height + tvCost.textSize).toInt()
            pieChart.layoutParams = layoutParams
        }

        setupHeaderChart()
    }

    /**
     * The chart is display-only: touch, rotation, legend, entry labels and description are all
     * off. The hole colour has alpha 0, so whatever is behind the hole shows through it.
     */
    private fun setupHeaderChart() {
        pieChart.description.isEnabled = false

        pieChart.isTouchEnabled = false
        pieChart.setDrawMarkers(false)
        pieChart.setDrawCenterText(false)

        pieChart.legend.isEnabled = false
        pieChart.setDrawEntryLabels(false)

        pieChart.rotationAngle = 0f
        pieChart.isSelected = false
        pieChart.isRotationEnabled = false
        pieChart.holeRadius = 88.875f
        pieChart.setHoleColor(Color.argb(0, 3, 3, 3))

        pieChart.rotationAngle = 0f
    }

    private fun initUi() {
        mAdapter = StatisticsAdapter()

        // The order of this string array defines the positions that showPeriodPickerDialog
        // handles, where position 3 is the custom range.
        val periodsList = resources.getStringArray(R.array.statistic_periods)
        val periodList = periodsList.toList()
        choosePeriodAdapter = SelectItemDialogAdapter(activity!!, periodList)

        list.layoutManager = LinearLayoutManager(context)
        list.itemAnimator = DefaultItemAnimator()
        list.adapter = mAdapter
        list.requestDisallowInterceptTouchEvent(false)

        val placeholderText = getString(R.string.you_can_buy)
        val your_device = getString(R.string.in_shop)
        val finalText = placeholderText + " " + your_device

        // The clickable shop span covers only the text after the joining space. For a 10-character
        // first string it runs from index 11 to the end.
        val spannable2 = SpannableString(finalText)

        spannable2.setSpan(shopSpan, placeholderText.length + 1, spannable2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Without LinkMovementMethod, ClickableSpan never receives taps.
        placeholderDescription.movementMethod = LinkMovementMethod.getInstance()
        placeholderDescription.setText(spannable2)

        initFirstDialog()
    }

    /**
     * Builds the first-open info dialog that explains tariff costs. It is not cancelable, so only
     * its two buttons close it. "Later" just dismisses it, and "set up now" opens the tariffs
     * screen.
     */
    private fun initFirstDialog() {
        val dialogBuilder = AlertDialog.Builder(activity!!)
        dialogBuilder.setNegativeButton(R.string.later, object : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface, i: Int) {
                di.dismiss()
            }
        })
        dialogBuilder.setPositiveButton(R.string.set_up_now, object : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface?, i: Int) {
                openStatisticTariffs()
            }

        })
        firstDialog = dialogBuilder.create()

        val dialog_layout = View.inflate(activity, R.layout.valsavo_info_dialog, null)
        val titleStart = getString(R.string.measuring_costs_by_tariffs_note)
        val titleEnd = getString(R.string.right_corner_screen)
        // The three spaces put the icon at titleStart.length + 1, the middle space, so one space
        // pads each side of the filter icon image.
        val title = titleStart + "   " + titleEnd

        val spannable = SpannableStringBuilder(title)
        spannable.setSpan(CenteredImageSpan(context, R.drawable.appbar_icon_filter), titleStart.length + 1, titleStart.length + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        dialog_layout.findViewById<TextView>(R.id.message).setText(spannable, TextView.BufferType.SPANNABLE)

        dialog_layout.findViewById<TextView>(R.id.title).setText(R.string.measuring_costs_by_tariffs)

        firstDialog?.setView(dialog_layout)
        firstDialog?.setCancelable(false)

        // Dialog buttons exist only after show(), which is why they are styled here. A null
        // transformationMethod stops the default transformation of the button text. The size comes
        // from the dimension resource in pixels.
        firstDialog?.setOnShowListener {
            val buttonPos = firstDialog?.getButton(DialogInterface.BUTTON_POSITIVE)
            val buttonNeg = firstDialog?.getButton(DialogInterface.BUTTON_NEGATIVE)

            buttonPos?.transformationMethod = null
            buttonPos?.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_medium))

            buttonNeg?.transformationMethod = null
            buttonNeg?.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_medium))
        }
    }

    override fun setStatisticList(list: List<StatisticDeviceItem>, mode: String, rate: String) {
        mAdapter.setData(list, mode, rate)
    }

    /**
     * Marks the current period as chosen in the adapter and opens a bottom list. Any position
     * except 3 is passed on as a period type, and 3 opens the date-range picker instead.
     */
    override fun showPeriodPickerDialog(period: Int) {
        choosePeriodAdapter.setChoosedNumber(period)

        DialogPlus.newDialog(activity)
                .setAdapter(choosePeriodAdapter)
                .setOnItemClickListener { dialog, item, view, position ->
                    dialog.dismiss()
                    if (position != 3)
                        presenter.setStatisticPeriodType(position)
                    else
                        showCustomPeriodPicker()
                }
                .setGravity(Gravity.BOTTOM)
                .setExpanded(false)
                .create()
                .show()
    }

    /**
     * Both ends of the range start at today. setMaxDate blocks future days. The picker is a
     * framework DialogFragment, so it is shown with the activity's framework fragmentManager.
     */
    private fun showCustomPeriodPicker() {
        val maxCal = Calendar.getInstance()
        val dpd = DatePickerDialog.newInstance(this, maxCal.get(Calendar.YEAR), maxCal.get(Calendar.MONTH), maxCal.get(Calendar.DAY_OF_MONTH))

        if (ThemeRepository.isDarkTheme()) {
            dpd.isThemeDark = true
            dpd.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_AppCompat_Dialog)
        }
        dpd.setStartTitle(resources.getString(R.string.statistics_start_period))
        dpd.setEndTitle(resources.getString(R.string.statistics_end_period))
        dpd.setMaxDate(Calendar.getInstance())
        dpd.show(activity!!.fragmentManager, "Datepickerdialog")
    }

    override fun showFirstOpenDialog() {
        firstDialog?.show()
    }


    /**
     * Month values are zero-based, as in Calendar.
     */
    override fun onDateSet(view: DatePickerDialog, year: Int, monthOfYear: Int, dayOfMonth: Int, yearEnd: Int, monthOfYearEnd: Int, dayOfMonthEnd: Int) {
        val c = Calendar.getInstance()

        // This set call does not clear MILLISECOND, so up to 999 ms of the current time remain.
        // The division by 1000 below drops them.
        c.set(year, monthOfYear, dayOfMonth, 0, 0, 0) // 00.00
        // Adding the offset at that moment (daylight saving included) turns local midnight into
        // midnight UTC of the same date: at UTC+3 local midnight is 21:00 UTC the day before, plus
        // 3 h gives 00:00 UTC.
        var startPeriod = c.getTimeInMillis() + c.timeZone.getOffset(c.getTimeInMillis())

        c.set(yearEnd, monthOfYearEnd, dayOfMonthEnd, 0, 0, 0)
        // Hour, minute and second were already zeroed by the set call above. Only the millisecond
        // reset changes anything here.
        c.set(Calendar.HOUR_OF_DAY, 0)
        c.set(Calendar.MINUTE, 0)
        c.set(Calendar.SECOND, 0)
        c.set(Calendar.MILLISECOND, 0)

        var endPeriod = c.getTimeInMillis() + c.timeZone.getOffset(c.getTimeInMillis())

        // A range picked in reverse is swapped, so start is never after end.
        if (startPeriod > endPeriod) {
            val tmp = endPeriod
            endPeriod = startPeriod
            startPeriod = tmp // inverted
        }

        // Milliseconds become whole seconds as Int, for example 1_700_006_400_000 ms becomes
        // 1_700_006_400 s. Int holds values up to 2_147_483_647.
        presenter.setStatisticPeriod((startPeriod / 1000).toInt(), (endPeriod / 1000).toInt())
    }

    override fun attachPresenter() {
        // Reuses the presenter stored under viewId, so its state outlives the fragment view. If
        // nothing is stored, or the stored presenter is of another type, a new StatisticsPresenter
        // is made. viewId!! throws when the id is null.
        presenter = PresentersStorage.getPresenter(viewId!!) as? StatisticsPresenter ?: StatisticsPresenter()
    }

    override fun getPresenter(): IPresenter<out IView> {
        return presenter
    }

    override fun showLoading(show: Boolean) {
        progress.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showError(@StringRes errorTitle: Int) {
        // view!! throws if the fragment's view has already been destroyed.
        Snackbar.make(view!!, errorTitle, Snackbar.LENGTH_SHORT).show()
    }

    override fun showEmptyPlaceholder(show: Boolean) {
        placeholder.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showErrorPlaceholder(show: Boolean) {
        errorPlaceholder.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun setConsumption(consumption: Double) {
        // The unit string is appended directly after the number, with no separator added here.
        tvConsumption.text = NumericUtils.formatValueToK(consumption) + getString(R.string.W_h)
    }

    override fun setCost(cost: Double) {
        tvCost.text = NumericUtils.roundValueForUi(cost) + getString(R.string.ruble)
    }

    override fun setPiePercent(percent: Int, color: Int, highlight: Highlight) {
        pieChart.setCenterText(percent.toString() + "%")
        pieChart.setCenterTextColor(color)

        // A negative data set index means nothing should be highlighted, so highlightValues(null)
        // clears any earlier highlight.
        if (highlight.dataSetIndex >= 0) {
            pieChart.highlightValue(highlight)
        } else {
            pieChart.highlightValues(null)
        }
    }

    override fun setPeriodText(text: String) {
        tvPeriod.text = text
    }

    override fun updateHeaderChart(data: PieData, isSingleRate: Boolean) {
        pieChart.data = data

        // notifyDataSetChanged makes the chart recompute from the new data. The chart is hidden
        // entirely when only a single rate exists.
        pieChart.notifyDataSetChanged()

        pieChart.visibility = if (isSingleRate) View.GONE else View.VISIBLE
    }

    override fun showStatistic(show: Boolean) {
        layout_stats.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Opens the shop link with an ACTION_VIEW intent started from the application context.
     * Starting from a non-activity context needs FLAG_ACTIVITY_NEW_TASK. Any failure, such as no
     * app to handle the link, is logged instead of crashing.
     */
    private val shopSpan = object : ClickableSpan() {
        override fun onClick(textView: View) {
            val url = "https://shop.example/catalog/?utm_source=Mobile_app_Android&utm_medium=Users_without_devices&utm_campaign=App_traffic&utm_content=statistic"

            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                ValsavoApplication.getContext().startActivity(i)
            } catch (e: Exception) {
                AndroidUtils.log(e)
            }

        }
    }

    override fun onPause() {
        super.onPause()
        // Unbinding on each pause pairs with bind in onResume, so the presenter holds this view
        // only while it is resumed.
        presenter.unbind()
    }

    override fun onResume() {
        super.onResume()

        presenter.bind(this)
        // statisticsGotVisible fires only when the fragment is both resumed and visible to the
        // user. setUserVisibleHint covers the case where visibility arrives after resume.
        if (userVisibleHint)
            presenter.statisticsGotVisible()

        showDetails(requireArguments().getInt("detailsPositionKey", -1))
    }

    override fun onDetach() {
        super.onDetach()
        // Dismisses the first-open dialog when the fragment leaves its activity.
        firstDialog?.dismiss()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // In demo mode no statistics menu is inflated. onPrepareOptionsMenu also skips its super
        // call.
        if (HouseManager.DEMO) {
            return
        }

        inflater.inflate(R.menu.menu_statistic, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        if (HouseManager.DEMO) {
            return
        }

        super.onPrepareOptionsMenu(menu)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The settings item opens the same tariffs screen as the dialog's positive button.
            R.id.stat_settings -> {
                openStatisticTariffs()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isResumed)
            presenter.statisticsGotVisible()
    }

    private fun openStatisticTariffs() {
        val intent = Intent(activity, StatisticTariffsActivity::class.java)
        startActivity(intent)
    }

}
