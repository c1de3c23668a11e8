/*
 * Collects pairs of a video and a row offset into a NewVideosCollector bound to the fragment, in
 * the given scope.
 */
package com.valsavo.client.modules.cameras.new_control.records

import com.valsavo.client.modules.cameras.new_control.records.model.PlaybackVideoFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal suspend fun PlaybackFragment.collectNewVideosUpdate(scope: CoroutineScope, flow: Flow<Pair<PlaybackVideoFile, Int>>) {
    flow.collect(NewVideosCollector(scope, this))
}
