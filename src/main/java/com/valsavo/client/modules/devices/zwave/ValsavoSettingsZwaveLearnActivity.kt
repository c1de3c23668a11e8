/*
 * Runs the Z-Wave learn-mode screen: it asks the control center's Z-Wave manager to enter learn
 * mode and shows each reply as a status line. The manager is fetched in onCreate, and the request
 * is sent only on first creation. The activity listens for replies only between onPostResume and
 * onPause. Back presses pop the fragment back stack or close the screen.
 */
package com.valsavo.client.modules.devices.zwave

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valsavo.client.Di
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.databinding.ActivityLearnModeBinding
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.strings.R
import org.koin.core.component.inject
import valsavo.tag.zwave.LearnModeComplete
import valsavo.tag.zwave.StartLearnModeResponse
import timber.log.Timber

class ValsavoSettingsZwaveLearnActivity : BaseActivity(), ZwaveManager.EnterLearnModeResponseListener {

    private val binding: ActivityLearnModeBinding by viewBinding(CreateMethod.INFLATE)
    /**
     * Nullable, so every call to the manager is skipped if the control center gives none.
     */
    private var zwaveManager: ZwaveManager? = null

    private val controlCenterManager: ControlCenterManager by Di.inject()

    private fun setUpToolbar() {
        val toolbar = binding.toolbarInclude.toolbar
        with(toolbar) {
            title = getString(R.string.z_wave_learn_mode)
            setNavigationIcon(com.valsavo.client.R.drawable.ic_chevron_left_black_24dp)
            setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fetched before super.onCreate, so the field is set before the rest of onCreate and the
        // resume callbacks use it.
        zwaveManager = controlCenterManager.zwaveManager
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setUpToolbar()
        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        // A recreated activity has a non-null bundle, so learn mode is not requested a second
        // time.
        if (savedInstanceState == null) {
            binding.learnModeStatus.setText(R.string.z_wave_enable)
            zwaveManager?.enterLearnMode()
        }
    }

    /**
     * Sent by the manager when learn mode ends: a true status shows the "complete on" text, while
     * false logs the error and shows "complete off".
     */
    override fun onLearnModeResponseListener(response: LearnModeComplete) {
        val status = response.isStatus
        if (status) {
            binding.learnModeStatus.setText(R.string.z_wave_learn_mode_complete_on)
        } else {
            Timber.w(response.error)
            binding.learnModeStatus.setText(R.string.z_wave_learn_mode_complete_off)

        }
    }

    override fun onPause() {
        super.onPause()
        // This activity is removed from the manager while paused and added again in
        // onPostResume, so status updates reach the screen once, only while it is in front.
        zwaveManager?.removeEnterLearnModeListener(this)
    }

    override fun onPostResume() {
        super.onPostResume()
        zwaveManager?.addEnterLearnModeListener(this)
    }

    /**
     * The reply to the start request uses the same true/false pattern with the on and off texts.
     */
    override fun onStartModeResponseListener(response: StartLearnModeResponse) {
        val status = response.isStatus
        if (status) {
            binding.learnModeStatus.setText(R.string.z_wave_learn_mode_on)
        } else {
            Timber.w(response.error)
            binding.learnModeStatus.setText(R.string.z_wave_learn_mode_off)

        }
    }

    /**
     * Copies every title change onto the toolbar as well as the window.
     */
    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        binding.toolbarInclude.toolbar.title = title
    }

    override fun getOnBackPressedCallback(): OnBackPressedCallback = onBackPressedCallback
    private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // The toolbar arrow also goes through this callback, so both pop one fragment at a
            // time and finish only when the back stack is empty.
            if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStack()
            } else {
                finish()
            }
        }
    }

}
