/*
 * Shows the grid item when isColumSpan is true and the list item otherwise; non-initial calls
 * first wait 200 ms.
 */
package com.valsavo.client.modules.main_screens.main_activity

import com.valsavo.client.R
import kotlinx.coroutines.delay

internal suspend fun MainActivity.changeGridCameraScreen(isInit: Boolean, isColumSpan: Boolean) {
    if (!isInit)
        delay(200)
    // A null toolbar part skips the write.
    binding.demoClose2?.toolbar?.menu?.findItem(R.id.grid_position)?.isVisible = isColumSpan
    binding.demoClose2?.toolbar?.menu?.findItem(R.id.list_position)?.isVisible = !isColumSpan
}
