/*
 * Hosts the timers screen. newIntent packs the device id, house id, group flag and timer mode into
 * extras, and onCreate inflates the layout, wires the toolbar and places a TimersFragment in
 * R.id.content with those same extras as its arguments. The toolbar's navigation button finishes
 * the activity.
 */
package com.valsavo.client.modules.devices.wifi.timers.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.commit
import androidx.fragment.app.replace
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.databinding.ActivityTimersBinding
import com.valsavo.client.modules.devices.wifi.timers.domain.TimerMode

class TimersActivity : BaseActivity() {

    /**
     * These keys are shared by the intent extras and the fragment arguments, so anything reading
     * them must use these exact strings.
     */
    companion object {

        const val IS_GROUP_KEY = "isGroupKey"

        const val ROLLER = "ROLLER"

        const val NATURAL_ID = "id"

        const val HOUSE_ID_KEY = "HOUSE_ID_KEY"

        const val TIMER_MODE_KEY = "TIMER_MODE_KEY"

        const val INVERT_CHANNELS = "INVERT_CHANNELS"

        fun newIntent(
            context: Context,
            naturalId: String,
            houseId: Int,
            isGroup: Boolean,
            timerMode: TimerMode
        ): Intent {
            // TimerMode is stored through putExtra, so it must match a Serializable or Parcelable
            // overload.
            return Intent(context, TimersActivity::class.java)
                .putExtra(NATURAL_ID, naturalId)
                .putExtra(HOUSE_ID_KEY, houseId)
                .putExtra(IS_GROUP_KEY, isGroup)
                .putExtra(TIMER_MODE_KEY, timerMode)
        }
    }

    private val binding: ActivityTimersBinding by viewBinding(CreateMethod.INFLATE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick)

        // The fragment is tagged with its class name and receives the intent extras unchanged as
        // its arguments.
        supportFragmentManager.commit {
            replace<TimersFragment>(R.id.content, TimersFragment::class.java.name, intent.extras)
        }
    }

    override fun hasModalWindowMode(): Boolean {
        return true
    }

    private fun onNavigationClick(view: View) {
        finish()
    }
}
