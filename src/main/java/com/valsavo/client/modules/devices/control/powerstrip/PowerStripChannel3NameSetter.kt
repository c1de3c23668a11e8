/*
 * Forwards a channel 3 name to the fragment's viewModel, and as a Function1 it can serve as a
 * (String) -> Unit callback.
 */
package com.valsavo.client.modules.devices.control.powerstrip

class PowerStripChannel3NameSetter(
    private val fragment: PowerStripBottomFragment,
) : Function1<String, Unit> {

    fun applyChannel3Name(name: String) {
        fragment.viewModel.set3ChannelName(name)
    }

    override fun invoke(name: String) {
        applyChannel3Name(name)
    }

}
