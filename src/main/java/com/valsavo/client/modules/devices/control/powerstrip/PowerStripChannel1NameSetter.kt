/*
 * Forwards a channel 1 name to the fragment's viewModel, and as a Function1 it can serve as a
 * (String) -> Unit callback.
 */
package com.valsavo.client.modules.devices.control.powerstrip

class PowerStripChannel1NameSetter(
    private val fragment: PowerStripBottomFragment,
) : Function1<String, Unit> {

    fun applyChannel1Name(name: String) {
        fragment.viewModel.set1ChannelName(name)
    }

    override fun invoke(name: String) {
        applyChannel1Name(name)
    }

}
