/*
 * Shows one DeviceNotificationFragment in the content frame and passes it three IDs read lazily
 * from the launching intent's extras. Back presses finish the activity, and newIntent builds that
 * intent.
 */
package com.valsavo.client.modules.settings.device.notification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.databinding.ActivityDeviceNotificationBinding

class DeviceNotificationActivity : BaseActivity() {
    private val binding: ActivityDeviceNotificationBinding by viewBinding(CreateMethod.INFLATE)

    /**
     * Each ID is read from the quoted extra on first access. newIntent sets only naturalId, so the
     * other two are null unless the caller adds those extras.
     */
    private val house_id_v5: String? by HouseIdExtraProvider("houseIdV5")
    private val natural_id: String? by NaturalIdExtraProvider("naturalId")
    private val server_id: String? by DeviceIdExtraProvider("deviceIdV5")

    override fun getOnBackPressedCallback(): OnBackPressedCallback = onBackPressedCallback
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The dispatcher runs the most recently added enabled callback first, so back finishes the
        // activity instead of popping the fragment's back-stack entry.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would put a second copy in the frame.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(
                    binding.contentFrame.id,
                    DeviceNotificationFragment::class.java,
                    DeviceNotificationFragment.newBundle(natural_id, server_id, house_id_v5)
                )
                .addToBackStack(null)
                .commit()
        }
    }

    companion object {

        fun newIntent(
            context: Context,
            naturalId: String
        ): Intent {
            return Intent(context, DeviceNotificationActivity::class.java).apply {
                putExtra("naturalId", naturalId)
            }
        }
    }
}
