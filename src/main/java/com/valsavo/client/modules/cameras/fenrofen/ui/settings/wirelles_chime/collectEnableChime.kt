package com.valsavo.client.modules.cameras.fenrofen.ui.settings.wirelles_chime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Прослушка изменения статуса Wireless Chime
 */
suspend fun CoroutineScope.collectEnableChime(
    flow: Flow<Any>,
    settings: WirelessChimeSettingsFragment
) = flow.collect(ChimeEnableCollector(this, settings))
