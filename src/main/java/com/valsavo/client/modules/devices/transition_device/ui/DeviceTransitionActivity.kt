/*
 * Hosts the device transition screen. It reads an identifier through argNotNull and, on first
 * creation only, adds a fragment built from that identifier into its container, where the fragment
 * does the work.
 */
package com.valsavo.client.modules.devices.transition_device.ui

import android.os.Bundle

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.databinding.ActivityDeviceTransitionBinding
import com.valsavo.client.modules.devices.transition_device.domain.TransitionDeviceIdentifier
import com.valsavo.client.utils.argNotNull

class DeviceTransitionActivity : BaseActivity() {
    companion object {
        /**
         * Argument key under which the caller must put the identifier; the identifier property
         * reads it by this key.
         */
        const val IDENTIFIER = "identifier"
    }

    private val identifier by argNotNull<TransitionDeviceIdentifier>(IDENTIFIER)
    private val binding by viewBinding<ActivityDeviceTransitionBinding>(CreateMethod.INFLATE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // A non-null bundle means recreation, where the fragment manager restores the existing
        // fragment; adding another would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.fragmentContainer,
                    DeviceTransitionFragment.forIdentifier(identifier),
                    "DeviceTransitionFragment"
                )
                .commit()
        }
    }
}
