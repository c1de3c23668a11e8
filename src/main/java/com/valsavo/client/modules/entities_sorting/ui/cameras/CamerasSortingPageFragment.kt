/*
 * Builds the camera sorting page from the abstract sorting fragment, adding only a Koin-provided
 * camera view model and the no-devices image and text resources for the placeholder.
 */
package com.valsavo.client.modules.entities_sorting.ui.cameras

import com.valsavo.client.R
import com.valsavo.client.modules.entities_sorting.ui.AbstractEntitiesSortingPageFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.valsavo.client.strings.R.string as strings

class CamerasSortingPageFragment : AbstractEntitiesSortingPageFragment() {

    override val viewModel: CamerasSortingViewModel by viewModel()

    override val placeholderImageRes: Int
        get() = R.drawable.no_devices_preview

    override val placeholderTextRes: Int
        get() = strings.no_suitable_devices
}
