/*
 * Bottom-sheet host for camera settings. The companion builds it with a Bundle of camera
 * identifiers, and the lazy properties read them back. On first creation it puts the main settings
 * screen in the child container, and back presses pop child screens until only that one remains.
 */
package com.valsavo.client.modules.cameras.settings.ui

import android.os.Bundle
import android.view.View
import com.valsavo.client.R
import com.valsavo.client.base.devices.CameraUIConverter
import com.valsavo.client.base.mvp.BaseBottomSheetFragment
import com.valsavo.client.modules.cameras.settings.ui.main.CameraMainSettingsFragment

class CameraBaseSettingsFragment : BaseBottomSheetFragment(null) {

    companion object {
        const val TAG = "CameraBaseSettingsFragment"

        private const val HOUSE_ID_KEY = "houseId"
        private const val CAMERA_TYPE_KEY = "cameraType"
        private const val CAMERA_MODEL_KEY = "cameraModel"

        /**
         * Every key is written, including model when left empty, so each lazy reader below finds
         * its value.
         */
        fun withDeviceId(
            naturalId: String,
            houseId: Int,
            cameraType: CameraUIConverter.CameraType,
            model: String = "",
        ): CameraBaseSettingsFragment {
            return CameraBaseSettingsFragment().apply {
                arguments = Bundle().apply {
                    // This key is a literal, and the naturalId reader must use the same string.
                    putString("naturalId", naturalId)
                    putInt(HOUSE_ID_KEY, houseId)
                    putParcelable(CAMERA_TYPE_KEY, cameraType)
                    putString(CAMERA_MODEL_KEY, model)
                }
            }
        }
    }

    // Required arguments: a missing or mistyped value fails on first access
    private val cameraType: CameraUIConverter.CameraType by lazy {
        arguments?.get(CAMERA_TYPE_KEY) as? CameraUIConverter.CameraType ?: error("Value cameraType null")
    }
    private val naturalId: String by lazy {
        arguments?.get("naturalId") as? String ?: error("Value naturalId null")
    }
    private val houseId: Int by lazy {
        arguments?.get(HOUSE_ID_KEY) as? Int ?: error("Value houseId null")
    }
    private val model: String by lazy {
        arguments?.get(CAMERA_MODEL_KEY) as? String ?: error("Value model null")
    }

    private fun openMainSettings() {
        // The main screen goes onto the child back stack, so backStackEntryCount is 1 while it is
        // the only screen; onBackPressed relies on that count.
        childFragmentManager
            .beginTransaction()
            .replace(
                R.id.container,
                CameraMainSettingsFragment.newInstance(
                    naturalId,
                    houseId,
                    cameraType,
                    model
                ),
                "CameraMainSettingsFragment"
            )
            .addToBackStack("settings")
            .commit()
    }

    override fun onBackPressed() {
        // Popping the last entry would empty the container, so the press goes to the base sheet;
        // deeper screens are popped one at a time.
        if (childFragmentManager.backStackEntryCount == 1) super.onBackPressed()
        else childFragmentManager.popBackStack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the child manager restores its own fragments, so adding again would
        // stack a second main screen.
        if (savedInstanceState == null) openMainSettings()
    }
}
