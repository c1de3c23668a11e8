/*
 * Runs collectRecordMotion on the flow each time the fragment's lifecycle reaches minActiveState;
 * repeatOnLifecycle cancels it below that state and restarts it later.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun Fragment.collectRecordMotionWhenStarted(
    minActiveState: Lifecycle.State,
    flow: Flow<Boolean>,
    owner: RecordSettingsFragment
) = repeatOnLifecycle(minActiveState) { collectRecordMotion(flow, owner) }
