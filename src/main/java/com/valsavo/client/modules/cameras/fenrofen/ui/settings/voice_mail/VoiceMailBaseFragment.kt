/*
 * Shows the voice mail settings screen inside a bottom sheet. The factory packs the device id,
 * house id and camera type into the fragment arguments, and lazy delegates read them back on first
 * use. Once the view is created, the settings screen is placed in the child container and pushed
 * onto the child back stack. Back presses pop child entries until only that first entry is left,
 * and then fall through to the sheet's own back handling.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.voice_mail

import android.os.Bundle
import android.view.View
import com.valsavo.client.R
import com.valsavo.client.base.devices.CameraUIConverter
import com.valsavo.client.base.mvp.BaseBottomSheetFragment

class VoiceMailBaseFragment: BaseBottomSheetFragment(null) {

    companion object {
        const val TAG = "VoiceMailBaseFragment"
        private const val HOUSE_ID_KEY = "houseId"
        private const val CAMERA_TYPE_KEY = "cameraType"


        fun withDeviceId(
            naturalId: String,
            houseId: String,
            cameraType: CameraUIConverter.CameraType): VoiceMailBaseFragment {
            val fragment = VoiceMailBaseFragment()
            fragment.arguments = Bundle().apply {
                // This key is a plain literal, not a constant, so it must match the literal read
                // by naturalIdDelegate.
                putString("naturalId", naturalId)
                putString(HOUSE_ID_KEY, houseId)
                putParcelable(CAMERA_TYPE_KEY, cameraType)
            }

            return fragment
        }
    }

    /**
     * Each argument is read only on first access and throws IllegalStateException if it is missing
     * or holds a value of another type.
     */
    private val cameraTypeDelegate = lazy { arguments?.get(CAMERA_TYPE_KEY) as? CameraUIConverter.CameraType ?: throw IllegalStateException("Value $CAMERA_TYPE_KEY null") }
    private val houseIdDelegate = lazy { arguments?.get(HOUSE_ID_KEY) as? String ?: throw IllegalStateException("Value $HOUSE_ID_KEY null") }
    private val naturalIdDelegate = lazy { arguments?.get("naturalId") as? String ?: throw IllegalStateException("Value naturalId null") }


    private val naturalId get() = naturalIdDelegate.value
    private val cameraType get() = cameraTypeDelegate.value


    private fun showSettings() {
        // replace swaps out whatever is in R.id.container, and addToBackStack makes this the first
        // child back stack entry.
        childFragmentManager.beginTransaction()
            .replace(R.id.container, VoiceMailSettingsFragment.newInstance(naturalId, true, cameraType), "VoiceMailSettingsFragment")
            .addToBackStack("settings")
            .commit()
    }

    override fun onBackPressed() {
        // With a single entry, popping would leave the container empty, so the base fragment
        // handles the back press instead.
        if (childFragmentManager.backStackEntryCount == 1) {
            super.onBackPressed()
        } else {
            childFragmentManager.popBackStack()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showSettings()
    }
}
