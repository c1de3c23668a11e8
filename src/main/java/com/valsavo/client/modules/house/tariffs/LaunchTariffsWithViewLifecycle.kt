/*
 * Each time the fragment's lifecycle reaches minActiveState, loads local and then server tariffs
 * on the IO dispatcher; repeatOnLifecycle cancels the work when the state drops below it.
 */
package com.valsavo.client.modules.house.tariffs

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.withContext

internal suspend fun TariffElectricitySettingsFragment.launchTariffsWithViewLifecycle(fragment: Fragment, minActiveState: Lifecycle.State) {
    fragment.lifecycle.repeatOnLifecycle(minActiveState) {
        withContext(dispatcherIO) {
            loadLocalTariffs()
            loadServerTariffs()
        }
    }
}
