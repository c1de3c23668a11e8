/*
 * Forwards a back press from the record settings screen to its parent, but only when that parent
 * is a BaseBottomSheetFragment.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import com.valsavo.client.base.mvp.BaseBottomSheetFragment
import kotlinx.coroutines.CoroutineScope

class BackPressedAction(
    private val scope: CoroutineScope,
    private val fragment: RecordSettingsFragment,
) : () -> Unit {
    override fun invoke() {
        // Any exception from the lookup or the parent's handler is caught and dropped.
        runCatching {
            val p = fragment.parentFragment
            if (p is BaseBottomSheetFragment) {
                p.onBackPressed()
            }
        }
    }
}
