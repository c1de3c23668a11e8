/*
 * Binds the shared sorting page to DoorsSortingViewModel, which is resolved lazily from Koin on
 * first access, and supplies the drawable and string that the base class reads as its placeholder
 * resources.
 */
package com.valsavo.client.modules.entities_sorting.ui.doors

import com.valsavo.client.R
import com.valsavo.client.modules.entities_sorting.ui.AbstractEntitiesSortingPageFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class DoorsSortingPageFragment : AbstractEntitiesSortingPageFragment() {

    override val viewModel by viewModel<DoorsSortingViewModel>()

    override val placeholderImageRes get() = R.drawable.no_devices_preview
    override val placeholderTextRes get() = com.valsavo.client.strings.R.string.no_suitable_devices

}
