package com.valsavo.client.modules.cameras.new_control.controls

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Подписаться на изменения активации сирены
 * @param minActiveState минимальное состояние жизненного цикла, при достижении которого начнет собираться поток подписки.
 * @param flow поток значений подписки
 * @param controlFragment контроллер экрана камеры
 */
suspend fun Fragment.subscribeSirenFlow(
    minActiveState: Lifecycle.State,
    flow: Flow<Boolean>,
    controlFragment: ControlFragment
) {
    // The block's own scope is passed on, so it is cancelled together with each collection when
    // the lifecycle drops below minActiveState.
    repeatOnLifecycle(minActiveState) {
        flow.collectSirenFlow(this, controlFragment)
    }
}
