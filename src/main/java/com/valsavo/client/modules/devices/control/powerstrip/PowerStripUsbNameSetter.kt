/*
 * Forwards a USB name to the fragment's viewModel, and as a Function1 it can serve as a (String)
 * -> Unit callback.
 */
package com.valsavo.client.modules.devices.control.powerstrip

class PowerStripUsbNameSetter(
    private val fragment: PowerStripBottomFragment,
) : Function1<String, Unit> {

    fun applyUsbName(name: String) {
        fragment.viewModel.setUsbName(name)
    }

    override fun invoke(name: String) {
        applyUsbName(name)
    }

}
