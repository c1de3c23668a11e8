/*
 * Shows a camera's recording settings inside a bottom sheet. newInstance packs the natural id,
 * house id and camera type into the fragment arguments, and the delegated properties read them
 * back by the same keys. Once the view exists, these values are passed on to a child
 * RecordSettingsFragment placed in the container.
 */
package com.valsavo.client.modules.cameras.yoosee.activity

import android.os.Bundle
import android.view.View

import com.valsavo.client.R
import com.valsavo.client.base.devices.CameraUIConverter
import com.valsavo.client.base.mvp.BaseBottomSheetFragment
import com.valsavo.client.modules.cameras.settings.ui.record.RecordSettingsFragment
import com.valsavo.client.utils.argNotNull

class RecordSettingsBottomSheetFragment : BaseBottomSheetFragment(null) {

    companion object {

        const val TAG = "RecordSettingsBottomSheetFragment"

        private const val HOUSE_ID_KEY = "houseId"
        private const val CAMERA_TYPE_KEY = "cameraType"


        fun newInstance(
            naturalId: String,
            houseId: Int,
            cameraType: CameraUIConverter.CameraType
        ): RecordSettingsBottomSheetFragment {
            return RecordSettingsBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    // The "naturalId" key is a literal here and in the delegate below, so both
                    // spellings must stay identical.
                    this.putString("naturalId", naturalId)
                    this.putInt(HOUSE_ID_KEY, houseId)
                    this.putParcelable(CAMERA_TYPE_KEY, cameraType)
                }
            }
        }
    }

    private val naturalId: String by argNotNull("naturalId")

    private val houseId: Int by argNotNull(HOUSE_ID_KEY)

    private val cameraType: CameraUIConverter.CameraType by argNotNull(CAMERA_TYPE_KEY)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so the view exists before a child fragment is placed into
        // R.id.container.
        showRecordSettings()
    }

    private fun showRecordSettings() {
        // Using replace rather than add means that if this runs again, the old child in the
        // container is swapped out instead of a second one being stacked on top.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.container,
                RecordSettingsFragment.newInstance(naturalId, houseId, cameraType),
                "RecordSettingsFragment"
            )
            .commit()
    }
}
