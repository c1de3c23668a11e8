package com.valsavo.client.modules.cameras.new_control.controls

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Подписаться на изменения доступности сирены
 * @param minActiveState минимальное состояние жизненного цикла, при достижении которого начнет собираться поток подписки.
 * @param flow поток значений подписки
 */
suspend fun Fragment.subscribeSirenAvailableFlow(
    minActiveState: Lifecycle.State,
    flow: Flow<Boolean>
) {
    // Collection restarts whenever the lifecycle returns to minActiveState; values emitted while
    // below it are missed unless the flow replays them.
    repeatOnLifecycle(minActiveState) {
        flow.collectSirenAvailableFlow(this)
    }
}
