/*
 * Shows a device's heating schedule as two tabs, weekdays and weekends, each with up to two
 * start/end intervals, and passes every user action to TeploluxSchedulePresenter. The presenter is
 * taken from PresentersStorage or created in attachPresenter. It is bound in onResume and unbound
 * in onPause, and while bound it pushes lists through showTimes, errors through showError and edit
 * requests through showTimePickerDialog. A tap on a time goes to the presenter, which calls back
 * to open a picker. The chosen time goes back to the presenter, which saves it and redraws the
 * tabs through showTimes.
 */
package com.valsavo.client.ui.teplolux.schedule

import android.app.TimePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TabHost
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.valsavo.client.R
import com.valsavo.client.base.BaseActivity
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.model.entity.teplolux.TeploluxTime

class TeploluxScheduleActivity : BaseActivity(), TeploluxScheduleView {

    companion object {
        const val DEVICE_ID_KEY = "device_id_key"
    }

    /**
     * Tap targets call this rather than the picker directly, so the presenter decides whether to
     * open a picker, and it does nothing when no view is bound.
     */
    private val onTimeClickListener = object : OnTimeClickListener {
        override fun onTimeClicked(time: TeploluxTime) {
            presenter.timeClicked(time)
        }
    }

    /**
     * The picker opens at the entry's current hour and minute in 24-hour mode. The original entry
     * is passed back with the result so the presenter can find which item in its list to replace.
     */
    override fun showTimePickerDialog(time: TeploluxTime) {
        TimePickerDialog(this, TimePickerDialog.OnTimeSetListener { _, hourOfDay, minutes ->
            presenter.timeChanged(hourOfDay, minutes, time)
        }, time.hour, time.minute, true).show()
    }

    /**
     * Assigned only in attachPresenter; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: TeploluxSchedulePresenter

    override fun getPresenter() = presenter

    override fun getContext() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_teplolux_schedule)
        initDefaultToolbar(R.string.timetable)

        val tabHost = findViewById<TabHost>(R.id.tabHost)
        // A TabHost found with findViewById needs setup() before addTab, otherwise adding a tab
        // fails.
        tabHost.setup()
        var tabSpec = tabHost.newTabSpec("tab1")
        tabSpec.setIndicator(getString(R.string.weekdays))
        tabSpec.setContent(R.id.tabWeekDay)
        tabHost.addTab(tabSpec)

        tabSpec = tabHost.newTabSpec("tab2")
        tabSpec.setIndicator(getString(R.string.weekend))
        tabSpec.setContent(R.id.tabWeekEnd)
        tabHost.addTab(tabSpec)
    }

    override fun showError(resource: Int) {
        Snackbar.make(findViewById(android.R.id.content), resource, Snackbar.LENGTH_SHORT).show()
    }

    override fun onResume() {
        super.onResume()
        // Binding on every resume makes the presenter reload the device's times and resubscribe,
        // so returning to the screen shows fresh data.
        presenter.bind(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.unbind()
    }

    /**
     * The weekday set passes true and the weekend set false, so the add and remove buttons of each
     * tab tell the presenter which set to change.
     */
    override fun showTimes(weekdayTimes: List<TeploluxTime>, weekendTimes: List<TeploluxTime>) {
        val weekDayFirstInterval = findViewById<View>(R.id.weekDayFirstInterval)
        val weekDaySecondInterval = findViewById<View>(R.id.weekDaySecondInterval)
        val weekDayAddButton = findViewById<Button>(R.id.btnWeekDayAddTime)
        setTabTimes(
            true,
            weekDayFirstInterval,
            weekDaySecondInterval,
            weekDayAddButton,
            weekdayTimes
        )

        val weekEndFirstInterval = findViewById<View>(R.id.weekEndFirstInterval)
        val weekEndSecondInterval = findViewById<View>(R.id.weekEndSecondInterval)
        val weekEndAddButton = findViewById<Button>(R.id.btnWeekEndAddTime)
        setTabTimes(
            false,
            weekEndFirstInterval,
            weekEndSecondInterval,
            weekEndAddButton,
            weekendTimes
        )
    }

    /**
     * Reusing the presenter stored under this view's id keeps its state across activity
     * recreation. Both the view id and the DEVICE_ID_KEY extra must be non-null, or the !!
     * operators throw.
     */
    override fun attachPresenter() {
        val id = getViewId()!!
        val res = PresentersStorage.getPresenter(id)
        if (res !is TeploluxSchedulePresenter) {
            val deviceId = intent.getStringExtra(DEVICE_ID_KEY)!!
            presenter = TeploluxSchedulePresenter(deviceId)
        } else {
            presenter = res
        }
    }

    private fun setTabTimes(
        weekday: Boolean,
        firstItem: View,
        secondItem: View,
        button: Button,
        times: List<TeploluxTime>
    ) {
        // With fewer than two entries the tab is left as it was, including any click listeners set
        // by an earlier call.
        if (times.isEmpty() || times.size == 1) return

        firstItem.findViewById<LinearLayout>(R.id.startPeriodLayout)
            .setOnClickListener { onTimeClickListener.onTimeClicked(times[0]) }
        firstItem.findViewById<LinearLayout>(R.id.endPeriodLayout)
            .setOnClickListener { onTimeClickListener.onTimeClicked(times[1]) }
        setTimes(firstItem, times[0], times[1])

        // The tab is first reset to one interval with an add button, so a later call with fewer
        // entries hides a second interval shown before.
        secondItem.visibility = View.GONE
        button.setText(R.string.common_add_action)
        button.setTextColor(ContextCompat.getColor(this, R.color.enabled))
        button.setOnClickListener {
            presenter.addClicked(weekday)
        }

        // With two or three entries only the first interval is shown; with three, times[2] is not
        // displayed.
        if (times.size == 2 || times.size == 3) {
            return
        }

        // With four or more entries the second interval becomes visible and the button switches to
        // remove. Entries past index 3 are not shown.
        button.setText(R.string.remove)
        button.setTextColor(ContextCompat.getColor(this, R.color.red))
        button.setOnClickListener { presenter.deleteClicked(weekday) }
        secondItem.visibility = View.VISIBLE
        secondItem.findViewById<LinearLayout>(R.id.startPeriodLayout)
            .setOnClickListener { onTimeClickListener.onTimeClicked(times[2]) }
        secondItem.findViewById<LinearLayout>(R.id.endPeriodLayout)
            .setOnClickListener { onTimeClickListener.onTimeClicked(times[3]) }
        setTimes(secondItem, times[2], times[3])
    }

    private fun setTimes(
        item: View,
        timeStart: TeploluxTime,
        timeEnd: TeploluxTime
    ) {
        item.findViewById<TextView>(R.id.tvStartPeriod)
            .text = timeStart.getValueShort()
        item.findViewById<TextView>(R.id.tvEndPeriod)
            .text = timeEnd.getValueShort()
    }

    interface OnTimeClickListener {

        fun onTimeClicked(time: TeploluxTime)
    }
}
