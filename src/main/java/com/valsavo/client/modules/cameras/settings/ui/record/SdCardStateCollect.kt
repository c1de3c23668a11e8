package com.valsavo.client.modules.cameras.settings.ui.record

import com.valsavo.client.modules.cameras.settings.ui.record.state.SDCardState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * This scope is handed to the collector for the Fenrofen record alert action.
 */
internal suspend fun CoroutineScope.collectSdCardState(
  flow: Flow<SDCardState>,
  fragment: RecordSettingsFragment
) = flow.collect(SdCardStateCollector(this, fragment))
