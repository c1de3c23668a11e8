package com.valsavo.client.modules.cameras.fenrofen.ui.settings.wirelles_chime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Прослушка изменения громкости
 */
suspend fun CoroutineScope.collectChimeVolume(
    flow: Flow<Any>,
    settings: WirelessChimeSettingsFragment
) = flow.collect(ChimeVolumeCollector(this, settings))
