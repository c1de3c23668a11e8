/*
 * Binds a device's list of scheduled commands (Timer objects) to expandable RecyclerView rows that
 * show the time, repeat days, an enable switch and either on/off radio buttons or a position seek
 * bar, depending on the adapter type. Most user edits are passed out through the constructor
 * callbacks, and the row's labels are refreshed right after. Weekday toggles are the exception:
 * they change the timer directly. The adapter keeps weak references to every holder it creates, so
 * opening one row can close all the others. setTimers replaces the data, and expand opens the row
 * currently bound to a given position.
 */
package com.valsavo.client.wifiDevices.timers

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView

import com.valsavo.client.R
import com.valsavo.client.house.HouseManager
import com.valsavo.client.house.model.PowerStripEntity
import com.valsavo.client.utils.AbstractAnimationListener
import com.valsavo.client.ui.custom.WeekdaysWidget
import com.valsavo.client.wifiDevices.localModels.devices.Timer

import java.lang.ref.WeakReference

import net.cachapa.expandablelayout.ExpandableLayout

/**
 * Адаптер списка запланированных команд (таймеров) устройства
 */

class TimersAdapter(
    context: Context,
    val type: TimersView.Type,
    val editable: Boolean,
    val id: String,
    private val enableListener: (Timer, Boolean) -> Unit,
    private val stateListener: (Timer, Boolean) -> Unit,
    private val rollerListener: (Timer, Int) -> Unit,
    private val deleteListener: (Timer) -> Unit,
    private val timeListener: (Timer) -> Unit
) : RecyclerView.Adapter<TimersAdapter.TimerHolder>() {

    /**
     * Set only while attached. It is used to schedule a redraw after a row's collapse animation
     * ends.
     */
    private var recyclerView: RecyclerView? = null
    private val timers: ArrayList<Timer> = arrayListOf()
    /**
     * Weak references let discarded holders be garbage collected. Cleared entries are pruned in
     * collapseExcept once the list passes 128.
     */
    private val holders: ArrayList<WeakReference<TimerHolder>> = arrayListOf()
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private var addedTimer: Timer? = null
    /**
     * Index 0 is unused, so indices 1..7 line up with the day numbers exchanged with
     * WeekdaysWidget. For example, day 2 maps to MONDAY.
     */
    private val days =
        arrayOf(
            null,
            Timer.DayOfWeek.SUNDAY,
            Timer.DayOfWeek.MONDAY,
            Timer.DayOfWeek.TUESDAY,
            Timer.DayOfWeek.WEDNESDAY,
            Timer.DayOfWeek.THURSDAY,
            Timer.DayOfWeek.FRIDAY,
            Timer.DayOfWeek.SATURDAY
        )

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    /**
     * Only ROLLER rows pass showStatus as true, which keeps their percentage text visible while
     * expanded. The callback redraws the list 100 ms after a collapse animation finishes.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimerHolder {
        val holder =
            TimerHolder(inflater.inflate(R.layout.wifi_timer_row, parent, false), type == TimersView.Type.ROLLER) {
                recyclerView?.postInvalidateDelayed(100)
            }
        holders.add(WeakReference(holder))
        return holder
    }

    /**
     * Every listener is reassigned on each bind, so a recycled holder's closures always capture
     * the timer now at this position.
     */
    override fun onBindViewHolder(holder: TimerHolder, position: Int) {
        val timer = timers[position]
        holder.timer = timer
        holder.dayOfWeek.setText("")

        holder.time.text = timer.getTimeString()

        holder.remove.setOnClickListener {
            deleteListener(timer)
        }

        // Tapping the row closes an open row. Opening goes through collapseExcept so that only one
        // row stays expanded. Non-editable lists ignore taps.
        holder.allItem.setOnClickListener {
            if (editable) {
                if (holder.isExpanded) {
                    holder.collapse()
                } else {
                    collapseExcept(holder)
                }
            }
        }

        // On an expanded row the time opens the time editor through the callback. On a collapsed
        // row it only expands the row.
        holder.time.setOnClickListener {
            if (editable) {
                if (holder.isExpanded) {
                    timeListener(timer)
                } else {
                    collapseExcept(holder)
                }
            }
        }

        // This must run after holder.timer is assigned, because it reads timer.isEnabled.
        holder.updateEnabled()

        // The callback receives the switch's new state. updateEnabled then resets the switch from
        // timer.isEnabled, so the switch springs back unless the callback changed the timer.
        holder.enabled.setOnClickListener {
            enableListener(timer, holder.enabled.isChecked)
            holder.updateEnabled()
        }
        holder.enabled.visibility = if (editable) View.VISIBLE else View.INVISIBLE
        holder.switcher.visibility = if (editable) View.VISIBLE else View.INVISIBLE

        updateOnOffView(timer, holder.tvOnOff)
        holder.rbTurnOn.isChecked = timer.isOnOff

        // Both buttons report the requested "on" state. Checking turn-off sends false because its
        // checked value is inverted.
        holder.rbTurnOn.setOnClickListener {
            stateListener(timer, holder.rbTurnOn.isChecked)
            updateOnOffView(timer, holder.tvOnOff)
            holder.updateEnabled()
        }
        holder.rbTurnOff.isChecked = !timer.isOnOff
        holder.rbTurnOff.setOnClickListener {
            stateListener(timer, !holder.rbTurnOff.isChecked)
            updateOnOffView(timer, holder.tvOnOff)
            holder.updateEnabled()
        }

        // ROLLER rows swap the on/off radio group for a position seek bar.
        if (type == TimersView.Type.ROLLER) {
            holder.radioGroup.visibility = View.GONE
            holder.seekPosition.visibility = View.VISIBLE
            holder.seekPosition.progress = timer.rollerPos()
            holder.seekPosition.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // The fromUser check stops the programmatic progress assignment above from
                    // firing a listener left over from an earlier bind of this holder.
                    if (fromUser) {
                        rollerListener(timer, progress)
                        updateOnOffView(timer, holder.tvOnOff)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                }
            })
        } else {
            holder.radioGroup.visibility = View.VISIBLE
            holder.seekPosition.visibility = View.GONE
        }

        val days = timer.getDays()
        updateWeekView(days, holder.dayOfWeek)

        // Days are cleared first so a recycled row does not keep the previous timer's selection.
        holder.weekdaysWidget.unselectAllDays()
        for (index in 1..7) {
            if (days.contains(this.days[index])) {
                holder.weekdaysWidget.selectDay(index)
            }
        }
        holder.weekdaysWidget.setDayChangeListener(object : WeekdaysWidget.IDayStateChanged {

            // Toggling a day writes straight into the timer and only refreshes the summary text.
            // No callback is invoked.
            override fun onDaySelectedChange(day: Int, selected: Boolean) {
                if (selected) {
                    timer.set(this@TimersAdapter.days[day])
                } else {
                    timer.remove(this@TimersAdapter.days[day])
                }
                val days = timer.getDays()
                updateWeekView(days, holder.dayOfWeek)
            }
        })
        if (timer == addedTimer) {
            collapseExcept(holder)
            addedTimer = null
        }
    }

    /**
     * Expands the given holder and collapses every other live holder, including ones not currently
     * on screen. Cleanup of cleared references happens only here, and only when the list has more
     * than 128 entries.
     */
    private fun collapseExcept(holder: TimerHolder?) {
        holder?.expand()
        holders
            .map { it.get() }
            .filter { it != null && it != holder }
            .forEach { it?.collapse() }
        if (holders.size > 128) {
            val it = holders.iterator()
            while (it.hasNext()) {
                if (it.next().get() == null) {
                    it.remove()
                }
            }
        }
    }

    private fun updateOnOffView(timer: Timer, textView: TextView) {
        when (type) {
            TimersView.Type.SIMPLE -> textView.text = textView.context.getString(
                if (timer.isOnOff) R.string.then_binary_switch_state_on else R.string.then_binary_switch_state_off
            )
            // The relay index is zero-based but displayed one-based: relay 0 produces the label
            // for channel 1.
            TimersView.Type.CHANNELS -> textView.text = textView.context.getString(
                if (timer.isOnOff) R.string.switch_state_on_fmt else R.string.switch_state_off_fmt,
                timer.relay() + 1
            )
            TimersView.Type.STRIP -> {
                val state = if (timer.isOnOff) R.string.then_binary_switch_state_on else R.string.then_binary_switch_state_off
                // Socket names are read from the power strip registered under id in the active
                // house.
                val strip = HouseManager.getInstance().activeHouse?.getWifiDevice(id) as PowerStripEntity
                val context = textView.context
                val sock = strip.let {
                    // Relays 0..2 map to sockets 1..3, falling back to a numbered label when the
                    // name is empty. Relay 3 is the USB port, labelled "USB" when unnamed.
                    when (timer.relay()) {
                        0 -> {
                            it.socket1Name.isNullOrEmpty().let { isNull ->
                                if (isNull) context.getString(R.string.rosette_fmt, 1)
                                else it.socket1Name
                            }
                        }
                        1 -> {
                            it.socket2Name.isNullOrEmpty().let { isNull ->
                                if (isNull) context.getString(R.string.rosette_fmt, 2)
                                else it.socket2Name
                            }
                        }
                        2 -> {
                            it.socket3Name.isNullOrEmpty().let { isNull ->
                                if (isNull) context.getString(R.string.rosette_fmt, 3)
                                else it.socket3Name
                            }
                        }
                        3 -> {
                            it.usbName.isNullOrEmpty().let { isNull ->
                                if (isNull) "USB"
                                else it.usbName
                            }
                        }
                        else -> context.getString(R.string.socket_number, 3 - timer.relay())
                    }
                }

                // Joins the state word and the socket label with a single space.
                textView.text = String.format("%s %s", context.getString(state), sock)
            }
            // Shows rollerPos times ten as a percentage. For example, position 7 displays "70%".
            // The "%%" escape prints a literal percent sign.
            TimersView.Type.ROLLER -> textView.text = String.format("%d%%", timer.rollerPos() * 10)
        }
    }

    /**
     * Chooses a summary by day count and contents. Seven days means every day. Exactly Saturday
     * and Sunday means weekend. Five days without either weekend day means weekdays. Empty means
     * no repeat. Any other set is joined with ", ", so Monday and Friday become "MONDAY, FRIDAY"
     * when the enum uses its default names.
     */
    private fun updateWeekView(dayOfWeeks: List<Timer.DayOfWeek>, dayOfWeekView: TextView) {
        if (dayOfWeeks.size == 7) {
            dayOfWeekView.setText(R.string.everyday)
        } else if (dayOfWeeks.size == 2 && dayOfWeeks.contains(Timer.DayOfWeek.SUNDAY) &&
            dayOfWeeks.contains(Timer.DayOfWeek.SATURDAY)
        ) {
            dayOfWeekView.setText(R.string.weekend)
        } else if (dayOfWeeks.size == 5 && !dayOfWeeks.contains(Timer.DayOfWeek.SUNDAY) &&
            !dayOfWeeks.contains(Timer.DayOfWeek.SATURDAY)
        ) {
            dayOfWeekView.setText(R.string.weekdays)
        } else if (dayOfWeeks.isEmpty()) {
            dayOfWeekView.setText(R.string.do_not_repeat)
        } else {
            dayOfWeekView.text = dayOfWeeks.joinToString()
        }
    }

    override fun getItemCount(): Int = timers.size

    /**
     * Copies the given list, so later changes to the caller's list do not affect the adapter, then
     * rebinds every row. Existing holders stay registered.
     */
    fun setTimers(timers: List<Timer>) {
        this.timers.clear()
        this.timers.addAll(timers)
        notifyDataSetChanged()
    }

    /**
     * Looks up the timer at the position and expands the first live holder bound to an equal
     * timer, without collapsing the others. Nothing happens if no holder is bound to it. A
     * position outside the list throws.
     */
    fun expand(timerPosition: Int) {
        val timer = timers[timerPosition]
        holders.firstOrNull { it.get()?.timer == timer }?.get()?.expand()
    }

    /**
     * showStatus keeps tvOnOff visible while expanded. listener is called when a collapse
     * animation ends.
     */
    class TimerHolder(itemView: View, private val showStatus: Boolean, private val listener: () -> Unit) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * Assigned on bind. Until then updateEnabled treats the row as disabled.
         */
        var timer: Timer? = null
        private val mExpandableLayout = itemView.findViewById<ExpandableLayout>(R.id.expandableLayout)
        val switcher: ImageView = itemView.findViewById(R.id.switcher)
        val allItem: LinearLayout = itemView.findViewById(R.id.all_item)
        val tvOnOff: TextView = itemView.findViewById(R.id.timer_on_off_tv)
        val dayOfWeek: TextView = itemView.findViewById(R.id.dayofweek)
        val time: TextView = itemView.findViewById(R.id.time)
        val remove: ImageView = itemView.findViewById(R.id.remove)
        val radioGroup: RadioGroup = itemView.findViewById(R.id.radioGroup)
        val seekPosition: SeekBar = itemView.findViewById(R.id.seek_position)
        val enabled: SwitchCompat = itemView.findViewById(R.id.switchEnabled)
        val weekdaysWidget: WeekdaysWidget = itemView.findViewById(R.id.week_widget)
        val rbTurnOn: AppCompatRadioButton = itemView.findViewById(R.id.rb_turn_on)
        val rbTurnOff: AppCompatRadioButton = itemView.findViewById(R.id.rb_turn_off)

        val isExpanded: Boolean
            get() = mExpandableLayout.isExpanded

        /**
         * Toggles only when the row is actually expanded, so repeated calls do not replay the
         * animation.
         */
        fun collapse() {
            if (mExpandableLayout.isExpanded) {
                toggleExpand()
            }
        }

        /**
         * Toggles only when the row is collapsed, so expanding an open row changes nothing.
         */
        fun expand() {
            if (!mExpandableLayout.isExpanded) {
                toggleExpand()
            }
        }

        /**
         * After toggling, the visibilities follow the new state. When expanded, the delete button
         * shows, the day summary hides in favour of the weekday widget, and the status text hides
         * unless showStatus is set.
         */
        private fun toggleExpand() {
            mExpandableLayout.toggle()
            val expanded = mExpandableLayout.isExpanded
            startSwitcherAnimation(switcher, expanded)
            remove.visibility = if (expanded) View.VISIBLE else View.GONE
            dayOfWeek.visibility = if (expanded) View.GONE else View.VISIBLE
            tvOnOff.visibility = if (expanded && !showStatus) View.INVISIBLE else View.VISIBLE
            updateEnabled()
        }

        /**
         * Mirrors timer.isEnabled onto the labels and the switch. time is marked selected while
         * the row is expanded.
         */
        fun updateEnabled() {
            val expanded = mExpandableLayout.isExpanded
            val enabled = timer?.isEnabled ?: false
            time.isEnabled = enabled
            time.isSelected = expanded
            tvOnOff.isEnabled = enabled
            dayOfWeek.isEnabled = enabled
            this.enabled.isChecked = enabled
        }

        private fun startSwitcherAnimation(view: View, up: Boolean) {
            // The pivot is the view's centre: shr 1 halves the size, so a 48 px view pivots at 24.
            val halfX = view.width shr 1
            val halfY = view.height shr 1
            // Expanding rotates from 0 to -180 degrees, and collapsing rotates from -180 back to
            // 0. fillAfter holds the final angle after the animation.
            val animation = RotateAnimation(
                (if (up) 0 else -180).toFloat(),
                (if (up) -180 else 0).toFloat(),
                halfX.toFloat(),
                halfY.toFloat()
            )
            animation.duration = 300
            animation.fillAfter = true
            animation.setAnimationListener(object : AbstractAnimationListener() {
                override fun onAnimationEnd(animation: Animation) {
                    // The redraw callback is triggered only after a collapse, not after an expand.
                    if (!up) {
                        listener()
                    }
                }
            })
            view.startAnimation(animation)
        }
    }
}
