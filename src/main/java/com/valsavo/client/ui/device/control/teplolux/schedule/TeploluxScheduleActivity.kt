/*
 * Shows a device's heating schedule in two tabs, one for weekdays and one for weekends, and lets
 * the user edit it. The presenter pushes both time lists through showTimes, and bindIntervals
 * turns each list into up to two start/end periods with an add or remove button. Every click, and
 * every time chosen in the picker dialog, goes back to the presenter. The presenter is reused from
 * PresentersStorage when one is stored, and is attached in onResume and detached in onPause, so
 * its callbacks reach this screen only while it is resumed.
 */
package com.valsavo.client.ui.device.control.teplolux.schedule

import android.app.TimePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TabHost
import android.widget.TextView
import android.widget.TimePicker

import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseActivityMvp
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.database.dao.submodel.TeploluxTime
import com.valsavo.client.ui.custom.ValsavoToolbar

class TeploluxScheduleActivity : BaseActivityMvp(), TeploluxScheduleView {

    private lateinit var presenter: TeploluxSchedulePresenter


    override fun initPresenter() {
        // getPresenterKey() must not return null here, because the !! would throw.
        val savedPresenter = PresentersStorage.getPresenter(getPresenterKey()!!) as? TeploluxSchedulePresenter
        presenter = if (savedPresenter == null) {
            // A new presenter needs the device id extra under DEVICE_ID_KEY; if the intent lacks
            // it, the !! throws.
            val deviceId: String = intent.getStringExtra(DEVICE_ID_KEY)!!
            TeploluxSchedulePresenter(deviceId)
        } else {
            savedPresenter
        }
    }

    override fun getPresenter(): TeploluxSchedulePresenter {
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_teplolux_schedule)
        findViewById<ValsavoToolbar>(R.id.toolbar).setNavigationOnClickListener { onNavigationClick(it) }

        val tabHost = findViewById<TabHost>(R.id.tabHost)
        // A TabHost that is not hosted by a TabActivity must have setup() called before addTab.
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

    private fun onNavigationClick(view: View) {
        finish()
    }

    /**
     * Both tabs are rebuilt from scratch on every call, so the views always reflect the latest
     * lists.
     */
    override fun showTimes(weekdayTimes: List<TeploluxTime>, weekendTimes: List<TeploluxTime>) {
        val weekdayFirstInterval = findViewById<View>(R.id.weekDayFirstInterval)
        val weekdaySecondInterval = findViewById<View>(R.id.weekDaySecondInterval)
        val weekdayButton = findViewById<Button>(R.id.btnWeekDayAddTime)
        bindIntervals(true, weekdayFirstInterval, weekdaySecondInterval, weekdayButton, weekdayTimes)

        val weekendFirstInterval = findViewById<View>(R.id.weekEndFirstInterval)
        val weekendSecondInterval = findViewById<View>(R.id.weekEndSecondInterval)
        val weekendButton = findViewById<Button>(R.id.btnWeekEndAddTime)
        bindIntervals(false, weekendFirstInterval, weekendSecondInterval, weekendButton, weekendTimes)
    }

    // Two times fill the first interval; from four on, the second interval is shown and the button removes it.
    private fun bindIntervals(isWeekday: Boolean, firstInterval: View, secondInterval: View, addButton: Button, times: List<TeploluxTime>) {
        // With zero or one time, nothing here changes, and the views keep whatever state they had
        // before.
        if (times.isEmpty() || times.size == 1) {
            return
        }
        firstInterval.findViewById<LinearLayout>(R.id.startPeriodLayout).setOnClickListener { onStartTimeClick(times, it) }
        firstInterval.findViewById<LinearLayout>(R.id.endPeriodLayout).setOnClickListener { onEndTimeClick(times, it) }
        bindPeriod(firstInterval, times[0], times[1])
        // The second interval is hidden and the button is reset to "add" first, so a list of 2 or
        // 3 times that follows a list of 4 clears the stale second period.
        secondInterval.visibility = View.GONE

        addButton.setText(R.string.common_add_action)
        addButton.setTextColor(ContextCompat.getColor(this, R.color.enabled))
        addButton.setOnClickListener { onAddClick(isWeekday, it) }

        // With three times, times[2] is never shown or editable; only pairs are bound.
        if (times.size == 2 || times.size == 3) {
            return
        }
        // With more than four times, only indexes 0 to 3 are bound.
        addButton.setText(R.string.remove)
        addButton.setTextColor(ContextCompat.getColor(this, R.color.red))
        addButton.setOnClickListener { onRemoveClick(isWeekday, it) }
        secondInterval.visibility = View.VISIBLE
        secondInterval.findViewById<LinearLayout>(R.id.startPeriodLayout).setOnClickListener { onSecondStartTimeClick(times, it) }
        secondInterval.findViewById<LinearLayout>(R.id.endPeriodLayout).setOnClickListener { onSecondEndTimeClick(times, it) }
        bindPeriod(secondInterval, times[2], times[3])
    }

    /**
     * Index 3 (and index 2 below) is safe only because these listeners are set just when the list
     * has at least four entries. The lambdas capture the list given at bind time.
     */
    private fun onSecondEndTimeClick(times: List<TeploluxTime>, view: View) {
        timeClickListener.onTimeClick(times[3])
    }

    private fun onSecondStartTimeClick(times: List<TeploluxTime>, view: View) {
        timeClickListener.onTimeClick(times[2])
    }

    /**
     * Which schedule tab is affected comes from the isWeekday flag captured when the button was
     * bound.
     */
    private fun onRemoveClick(isWeekday: Boolean, view: View) {
        presenter.applyResetAdjustment(isWeekday)
    }

    private fun onAddClick(isWeekday: Boolean, view: View) {
        presenter.applyChainedAdjustment(isWeekday)
    }

    private fun onEndTimeClick(times: List<TeploluxTime>, view: View) {
        timeClickListener.onTimeClick(times[1])
    }

    private fun onStartTimeClick(times: List<TeploluxTime>, view: View) {
        timeClickListener.onTimeClick(times[0])
    }

    private fun bindPeriod(view: View, startTime: TeploluxTime, endTime: TeploluxTime) {
        view.findViewById<TextView>(R.id.tvStartPeriod).text = startTime.formattedTime
        view.findViewById<TextView>(R.id.tvEndPeriod).text = endTime.formattedTime
    }

    /**
     * presenter is read only when a click happens, not when this object is built, so the lateinit
     * field must be set by then.
     */
    private val timeClickListener = object : OnTimeClickListener {
        override fun onTimeClick(time: TeploluxTime) {
            presenter.onTimeClick(time)
        }
    }

    interface OnTimeClickListener {
        fun onTimeClick(time: TeploluxTime)
    }

    /**
     * The Snackbar is anchored to the activity's root content view.
     */
    override fun showError(textId: Int) {
        Snackbar.make(findViewById(android.R.id.content), textId, Snackbar.LENGTH_SHORT).show()
    }

    override fun showTimeEditor(time: TeploluxTime) {
        // The picker opens at the time's current hours and minutes in 24-hour mode. The original
        // time object is passed through to updateTime, so the presenter knows which entry to
        // change.
        TimePickerDialog(this, { timePicker: TimePicker, hourOfDay: Int, minute: Int -> onTimeSet(time, timePicker, hourOfDay, minute) },
                time.hours, time.minutes, true).show()
    }

    override fun getContext(): TeploluxScheduleActivity {
        return this
    }

    override fun onPause() {
        super.onPause()
        // Detaching on pause stops the presenter from calling showTimes or showError on a screen
        // that is not in the foreground.
        presenter.detachView()
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
    }

    private fun onTimeSet(time: TeploluxTime, timePicker: TimePicker, hours: Int, minutes: Int) {
        presenter.updateTime(hours, minutes, time)
    }

    companion object {
        /**
         * Callers must put the device id into the launching intent under this key.
         */
        const val DEVICE_ID_KEY = "device_id_key"
    }
}
