package com.valsavo.client.modules.cameras.new_control.controls

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Подписаться на изменения записи видео
 * @param minActiveState минимальное состояние жизненного цикла, при достижении которого начнет собираться поток подписки.
 * @param flow поток значений подписки
 * @param controlFragment контроллер экрана камеры
 */
suspend fun Fragment.subscribeRecordFlow(
    minActiveState: Lifecycle.State,
    flow: Flow<Boolean>,
    controlFragment: ControlFragment
) {
    // Collection restarts whenever the fragment's lifecycle reaches minActiveState and is
    // cancelled below it; this call suspends until the lifecycle is destroyed.
    repeatOnLifecycle(minActiveState) {
        collectRecord(flow, controlFragment)
    }
}
