/*
 * Passes the vertical rotate toggle straight to the view model.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

class RotateVerticalAction(private val tablet: FenrofenMonitorActivityTablet) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        tablet.viewModel.rotateVertical(value)
    }
}
