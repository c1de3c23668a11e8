package com.valsavo.client.modules.house.tariffs

import androidx.lifecycle.lifecycleScope
import com.valsavo.client.api.apis.TariffApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Forwards [TariffApi.WaterStatisticData] to [TariffWaterSettingsFragment.applyWaterPrices] on the Main dispatcher.
 *
 * @property fragment Owner fragment whose lifecycle scope is used.
 */
internal class WaterStatisticReceiver(private val fragment: TariffWaterSettingsFragment) :
    (TariffApi.WaterStatisticData) -> Unit {
    override fun invoke(data: TariffApi.WaterStatisticData) {
        // Applies prices on Main whatever thread calls this; lifecycleScope cancels the update
        // once the fragment is destroyed.
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            fragment.applyWaterPrices(data)
        }
    }
}
