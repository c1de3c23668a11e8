/*
 * A dialog that lets the user pick a start time and an end time with four pickers, starting from
 * values given to the constructor, and hands the result to a registered listener. The constructors
 * store the four values, inflate the binding and call setupPickers. That method fills the pickers
 * with zero-padded strings, replaces -1 inputs with defaults, selects the initial entries and
 * wires the pick and button handlers. Each pick overwrites the matching field, so the right button
 * reports the last picked or seeded values. The listener can be set after construction because the
 * handlers read it only on click.
 */
package com.valsavo.client.modules.cameras.yoosee.guard

import android.content.Context
import com.valsavo.client.databinding.DialogTimerGuardBinding
import com.valsavo.client.theme.R
import timber.log.Timber

class TimerGuardDialog : BaseDialog {
    /**
     * Inflated on first access, which is the setContentView call in the constructor; NONE skips
     * synchronization, so the first read must come from a single thread.
     */
    private val binding: DialogTimerGuardBinding by lazy(LazyThreadSafetyMode.NONE) {
        DialogTimerGuardBinding.inflate(layoutInflater)
    }
    private var btnClickListener: OnBtnClickListener? = null
    /**
     * These hold the current selection; a constructor value of -1 means no initial time and is
     * replaced with a default in setupPickers.
     */
    private var startHour = 0
    private var endHour = 0
    private var startMinute = 0
    private var endMinute = 0

    /**
     * Uses the app's image dialog theme and otherwise behaves like the full constructor.
     */
    constructor(
        context: Context?, startHour: Int,
        startMinute: Int, endHour: Int, endMinute: Int
    ) : this(
        context, R.style.AppTheme_MaterialDialogTheme_ImageDialog, startHour, startMinute, endHour,
        endMinute
    )

    constructor(
        context: Context?,
        themeResId: Int,
        startHour: Int,
        startMinute: Int,
        endHour: Int,
        endMinute: Int
    ) : super(context, themeResId) {
        this.startHour = startHour
        this.startMinute = startMinute
        this.endHour = endHour
        this.endMinute = endMinute
        setContentView(binding.root)
        setupPickers()
    }

    private fun setupPickers() {
        var strHour: String
        val hoursStrings = ArrayList<String>()
        val minutesStrings = ArrayList<String>()
        val startHourStrings = ArrayList<String>()
        val startMinuteStrings = ArrayList<String>()
        for (i in 0..23) {
            // Pads single digits, so 7 becomes "07" and 12 stays "12"; each list index therefore
            // equals the value it shows.
            strHour = if (i < 10) {
                "0"
            } else {
                ""
            }
            hoursStrings.add("$strHour$i")
        }
        for (i in 0..59) {
            strHour = if (i < 10) {
                "0"
            } else {
                ""
            }
            minutesStrings.add("$strHour$i")
        }
        // The start pickers get their own lists with the same contents as the end pickers.
        for (i in 0..23) {
            strHour = if (i < 10) {
                "0"
            } else {
                ""
            }
            startHourStrings.add("$strHour$i")
        }
        for (i in 0..59) {
            strHour = if (i < 10) {
                "0"
            } else {
                ""
            }
            startMinuteStrings.add("$strHour$i")
        }
        binding.pickviewShour.setData(startHourStrings)
        // Missing times default to a start of 08:00 and an end of 18:00.
        if (startHour == -1) {
            startHour = 8
        }
        // The value is used directly as the list index, so 8 selects "08"; the Byte round-trip
        // leaves 0..59 unchanged.
        binding.pickviewShour.setSelected(startHour.toByte().toInt())
        binding.pickviewSminute.setData(startMinuteStrings)
        if (startMinute == -1) {
            startMinute = 0
        }
        binding.pickviewSminute.setSelected(startMinute.toByte().toInt())
        binding.pickviewHour.setData(hoursStrings)
        if (endHour == -1) {
            endHour = 18
        }
        binding.pickviewHour.setSelected(endHour.toByte().toInt())
        binding.pickviewMinute.setData(minutesStrings)
        if (endMinute == -1) {
            endMinute = 0
        }
        binding.pickviewMinute.setSelected(endMinute.toByte().toInt())
        Timber.tag("[Yoosee]").i("currentStartHour $startHour,$startMinute, $endHour,$endMinute")
        binding.pickviewShour.setOnPickedListener { _, item ->
            Timber.tag("[Yoosee]")
                .d("sHour text = $item")
            // The picked text, such as "08", parses to 8; a null item sets 0.
            startHour = item?.toByte()?.toInt() ?: 0
        }
        binding.pickviewHour.setOnPickedListener { _, text ->
            Timber.tag("[Yoosee]").d("eHour text = $text")
            endHour = text?.toByte()?.toInt() ?: 0
        }
        binding.pickviewSminute.setOnPickedListener { _, text ->
            Timber.tag("[Yoosee]").d("sMinute text = $text")
            startMinute = text?.toByte()?.toInt() ?: 0
        }
        binding.pickviewMinute.setOnPickedListener { _, text ->
            Timber.tag("[Yoosee]").d("eMinute text = $text")
            endMinute = text?.toByte()?.toInt() ?: 0
        }
        // The dialog is dismissed and the listener is notified without any times.
        binding.leftBtn.setOnClickListener {
            dismiss()
            if (null != btnClickListener) {
                btnClickListener!!.onLeftClick()
            }
        }
        binding.rightBtn.setOnClickListener {
            // The dialog is dismissed before the callback, and the chosen times are passed only if
            // a listener is set.
            dismiss()
            if (null != btnClickListener) {
                btnClickListener!!.onRightClick(startHour, startMinute, endHour, endMinute)
                Timber.tag("[Yoosee]")
                    .i("currentStartHour$startHour,$startMinute,$endHour, $endMinute")
            }
        }
    }

    /**
     * Replaces any earlier listener; with null, both buttons only dismiss.
     */
    fun setOnBtnClickListener(onBtnClickListener: OnBtnClickListener?) {
        btnClickListener = onBtnClickListener
    }

    /**
     * Left means cancel, and right delivers hours in 0..23 and minutes in 0..59.
     */
    interface OnBtnClickListener {
        fun onLeftClick()
        fun onRightClick(
            startHour: Int,
            startMinute: Int,
            endHour: Int,
            endMinute: Int
        )
    }
}
