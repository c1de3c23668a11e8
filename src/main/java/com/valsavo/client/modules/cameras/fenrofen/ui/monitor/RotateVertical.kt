/*
 * Forwards a toggle's checked state to the view model's vertical rotation.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

class RotateVertical(
    private val activity: FenrofenMonitorActivity,
) : (Boolean) -> Unit {

    override fun invoke(isChecked: Boolean) {
        activity.viewModel.rotateVertical(isChecked)
    }
}
