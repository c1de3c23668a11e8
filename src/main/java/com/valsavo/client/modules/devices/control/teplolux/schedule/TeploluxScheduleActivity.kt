/*
 * An Android screen for viewing and editing a heating schedule, shown as up to two time intervals
 * for weekdays and up to two for the weekend, on two tabs. The presenter is taken from
 * PresentersStorage or created from the "naturalId" intent extra. It is bound in onResume and
 * unbound in onPause. showTimes lays out each tab from its list of times and wires taps on an
 * interval's start or end to presenter.timeClicked; showTimePickerDialog opens a 24-hour picker
 * whose confirmed hour and minute go to presenter.timeChanged together with the original time.
 */
package com.valsavo.client.modules.devices.control.teplolux.schedule

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TabHost
import androidx.core.content.ContextCompat
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.valsavo.client.base.mvp.BaseActivityMvp
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.database.dao.submodel.TeploluxTime
import com.valsavo.client.databinding.ActivityTeploluxScheduleBinding
import com.valsavo.client.databinding.TeploluxScheduleItemBinding
import com.valsavo.client.theme.ThemeColorsRepository

class TeploluxScheduleActivity : BaseActivityMvp(), TeploluxScheduleView {
    /**
     * Inflated by the delegate on first access; onCreate must pass its root to setContentView
     * before any view in it is used.
     */
    private val binding by viewBinding<ActivityTeploluxScheduleBinding>(CreateMethod.INFLATE)

    override fun getPresenter(): TeploluxSchedulePresenter = presenter
    private lateinit var presenter: TeploluxSchedulePresenter
        private set


    /**
     * Every tap on an interval's start or end goes through this listener, so each one reaches the
     * presenter as a single timeClicked call carrying the tapped TeploluxTime.
     */
    private val timeClickListener: OnTimeClickListener = object : OnTimeClickListener {
        override fun onTimeClicked(time: TeploluxTime) {
            presenter.timeClicked(time)
        }
    }

    override fun attachPresenter() {
        // A stored presenter of the right type is reused; otherwise a new one is built. Both
        // viewId and the "naturalId" extra must be non-null, or the !! throws.
        val presenter = PresentersStorage.getPresenter(viewId!!)
        this.presenter = if (presenter is TeploluxSchedulePresenter) {
            presenter
        } else {
            TeploluxSchedulePresenter(
                    intent.getStringExtra("naturalId")!!
            )
        }
    }

    override fun getContext(): TeploluxScheduleActivity {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener(this::onNavigationClicked)

        // A TabHost used outside a TabActivity needs setup() before addTab.
        binding.tabHost.setup()

        val tabSpec: TabHost.TabSpec = binding.tabHost.newTabSpec("tab1")
        tabSpec.setIndicator(getString(com.valsavo.client.strings.R.string.weekdays))
        tabSpec.setContent(com.valsavo.client.R.id.tabWeekDay)
        binding.tabHost.addTab(tabSpec)

        val tabSpec2: TabHost.TabSpec = binding.tabHost.newTabSpec("tab2")
        tabSpec2.setIndicator(getString(com.valsavo.client.strings.R.string.weekend))
        tabSpec2.setContent(com.valsavo.client.R.id.tabWeekEnd)
        binding.tabHost.addTab(tabSpec2)
    }

    override fun onPause() {
        super.onPause()
        // Unbinding here and binding in onResume means the presenter only holds this view while it
        // is in the foreground.
        presenter.unbind()
    }

    override fun onResume() {
        super.onResume()
        presenter.bind(this)
    }

    override fun showError(resource: Int) {
        Snackbar.make(binding.root, resource, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * The picker opens at the current hour and minute. The tapped time is kept in the callback so
     * the presenter knows which entry to replace.
     */
    override fun showTimePickerDialog(time: TeploluxTime) {
        val timePicker = MaterialTimePicker.Builder().setTimeFormat(TimeFormat.CLOCK_24H)
                .setHour(time.hour)
                .setMinute(time.minute)
                .build()
        timePicker.addOnPositiveButtonClickListener { view -> onTimePicked(timePicker, time, view) }
        timePicker.show(this.supportFragmentManager, "timer")
    }

    /**
     * Each list is copied to a new mutable list. The click lambdas capture that copy, so later
     * taps read the times from this call until showTimes runs again.
     */
    override fun showTimes(weekdayTimes: List<TeploluxTime>, weekendTimes: List<TeploluxTime>) {
        bindIntervals(
                true,
                binding.weekDayFirstInterval,
                binding.weekDaySecondInterval,
                binding.btnWeekDayAddTime,
                weekdayTimes.toMutableList()
        )


        bindIntervals(
                false,
                binding.weekEndFirstInterval,
                binding.weekEndSecondInterval,
                binding.btnWeekEndAddTime,
                weekendTimes.toMutableList()
        )
    }

    private fun onNavigationClicked(v: View) {
        finish()
    }

    private fun bindIntervals(
            weekday: Boolean,
            firstInterval: TeploluxScheduleItemBinding,
            secondInterval: TeploluxScheduleItemBinding,
            addTimeButton: Button,
            times: MutableList<TeploluxTime>
    ) {

        // With zero or one time nothing is rebound, so a tab keeps whatever listeners and text it
        // had before.
        if (times.isEmpty() || times.size == 1) {
            return
        }

        firstInterval.startPeriodLayout.setOnClickListener { this.onFirstStartClicked(times, it) }

        firstInterval.endPeriodLayout.setOnClickListener { this.onFirstEndClicked(times, it) }

        showTimeRange(firstInterval, times[0], times[1])

        // Two or three times show one interval with an add button. With three, times[2] is not
        // shown.
        secondInterval.teploluxScheduleItem.visibility = View.GONE

        addTimeButton.setText(com.valsavo.client.strings.R.string.common_add_action)
        addTimeButton.setTextColor(ThemeColorsRepository.primaryColor(this))
        addTimeButton.setOnClickListener { b: View -> onAddClicked(weekday, b) }

        // Example: size 4 goes on to show the second interval from times[2] and times[3]. Any
        // entries past index 3 are never displayed.
        if (times.size == 2 || times.size == 3) {
            return
        }

        // Four times make two intervals: the button then removes the second one
        addTimeButton.setText(com.valsavo.client.strings.R.string.remove)
        addTimeButton.setTextColor(ContextCompat.getColor(this, com.valsavo.client.theme.R.color.red))
        addTimeButton.setOnClickListener { onDeleteClicked(weekday, it) }

        // Visibility is set explicitly in both branches because the same views are rebound on
        // every showTimes call.
        secondInterval.teploluxScheduleItem.visibility = View.VISIBLE

        secondInterval.startPeriodLayout.setOnClickListener { onSecondStartClicked(times, it) }

        secondInterval.endPeriodLayout.setOnClickListener { it: View -> onSecondEndClicked(times, it) }

        showTimeRange(secondInterval, times[2], times[3])


    }

    /**
     * Index 0 is the first interval's start and index 1 its end. Indexes 2 and 3 play the same
     * roles for the second interval.
     */
    private fun onFirstStartClicked(times: MutableList<TeploluxTime>, v: View) {
        timeClickListener.onTimeClicked(times[0])
    }

    private fun onFirstEndClicked(times: MutableList<TeploluxTime>, v: View) {
        timeClickListener.onTimeClicked(times[1])
    }

    private fun onAddClicked(weekday: Boolean, v: View) {
        presenter.addClicked(weekday)
    }

    private fun onDeleteClicked(weekday: Boolean, v: View) {
        presenter.deleteClicked(weekday)
    }

    private fun onSecondStartClicked(times: MutableList<TeploluxTime>, v: View) {
        timeClickListener.onTimeClicked(times[2])
    }

    private fun onSecondEndClicked(times: MutableList<TeploluxTime>, v: View) {
        timeClickListener.onTimeClicked(times[3])
    }

    /**
     * Used for both the first and the second interval, whatever the parameter name says. Both ends
     * use valueShort for their text.
     */
    private fun showTimeRange(
            firstInterval: TeploluxScheduleItemBinding,
            timeStart: TeploluxTime,
            timeEnd: TeploluxTime
    ) {

        firstInterval.tvStartPeriod.text = timeStart.valueShort

        firstInterval.tvEndPeriod.text = timeEnd.valueShort
    }

    /**
     * Reads the confirmed selection from the picker, with hour in 0–23 because the picker uses the
     * 24-hour format.
     */
    private fun onTimePicked(materialTimePicker: MaterialTimePicker, time: TeploluxTime, v: View) {
        val hour = materialTimePicker.hour
        val minute = materialTimePicker.minute
        presenter.timeChanged(hour, minute, time)
    }

    /**
     * Lets time taps from either interval and either tab share one path to the presenter.
     */
    interface OnTimeClickListener {
        fun onTimeClicked(time: TeploluxTime)
    }
}
