/*
 * Hosts a modal timer configuration screen. It chooses a fragment class from the timer mode in the
 * launching intent and passes every intent extra to that fragment as its arguments. The toolbar
 * title shows the edit or add text depending on whether an existing timer id was supplied. The
 * navigation button closes the activity.
 */
package com.valsavo.client.modules.devices.wifi.timers.ui

import android.os.Bundle
import android.view.View

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.databinding.ActivityAddScenarioBinding
import com.valsavo.client.modules.devices.wifi.timers.domain.TimerMode
import com.valsavo.client.strings.R.string as RString

class TimerConfigureActivity : BaseActivity() {

    companion object {

        /**
         * Keys for launch extras. Only EDIT_TIMER_ID_KEY is read in this class; all extras,
         * whatever their keys, are handed unchanged to the chosen fragment.
         */
        const val EDIT_TIMER_ON_OFF_KEY = "EDIT_TIMER_ON_OFF_KEY"
        const val EDIT_TIMER_VALUE_KEY = "EDIT_TIMER_VALUE_KEY"
        const val EDIT_TIMER_SLOT_KEY = "EDIT_TIMER_SLOT_KEY"
        const val EDIT_TIMER_ACTION_CRANE_KEY = "EDIT_TIMER_ACTION_CRANE_KEY"
        const val EDIT_TIMER_ID_KEY = "EDIT_TIMER_ID_KEY"
        const val EDIT_TIMER_IS_ENABLED_KEY = "EDIT_TIMER_IS_ENABLED_KEY"
        const val IS_TMR_ON_HAS_FREE_SLOTS_KEY = "IS_TMR_ON_HAS_FREE_SLOTS_KEY"
        const val IS_TMR_OFF_HAS_FREE_SLOTS_KEY = "IS_TMR_OFF_HAS_FREE_SLOTS_KEY"
    }

    /**
     * -1 means there is no timer to edit. It is used when the extra is missing or is not an Int,
     * and any other value switches the title to the edit text.
     */
    private val editTimerId by lazy { (intent?.extras?.get(EDIT_TIMER_ID_KEY) as? Int) ?: -1 }

    /**
     * The mode is read under a literal key rather than one of the constants above. A missing
     * extra, or one that is not a TimerMode, falls back to DEFAULT.
     */
    private val timerMode by lazy { (intent?.extras?.get("TIMER_MODE_KEY") as? TimerMode) ?: TimerMode.DEFAULT }

    private fun onNavigationClicked(view: View){
        finish()
    }

    override fun hasModalWindowMode(): Boolean {
        return true
    }

    override fun hasFlatModalWindowMode(): Boolean {
        return true
    }

    /**
     * INFLATE makes the binding inflate the layout itself, so onCreate passes binding.root to
     * setContentView.
     */
    private val binding: ActivityAddScenarioBinding by viewBinding(createMethod = CreateMethod.INFLATE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener(::onNavigationClicked)
        binding.toolbar.title = getString(
            if (editTimerId != -1){
                RString.timer_edit_button
            }else{
                RString.timer_add_button
            }
        )

        // This when is used as a value, so it must cover every TimerMode and a new mode needs its
        // own branch here.
        val fragmentToShow = when(timerMode){
            TimerMode.ROLLER -> {
                RollerTimerConfigureFragment::class.java
            }
            TimerMode.BALL_VALVE -> {
                BallValveTimerConfigureFragment::class.java
            }
            TimerMode.STRIP -> {
                StripTimerConfigureFragment::class.java
            }
            TimerMode.TWO_CHANNELED -> {
                ChanneledTimerConfigureFragment::class.java
            }
            TimerMode.DEFAULT -> {
                TimerConfigureFragment::class.java
            }
        }
        // Runs only on first creation. After recreation the fragment manager restores the existing
        // fragment, and replacing it again would throw away its restored state. The fragment's
        // class name serves as its tag.
        if (savedInstanceState == null) supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.content_frame,
                fragmentToShow,
                intent.extras,
                fragmentToShow.name
            )
            .commit()
    }
}
