/*
 * Forwards a channel 2 name to the fragment's viewModel, and as a Function1 it can serve as a
 * (String) -> Unit callback.
 */
package com.valsavo.client.modules.devices.control.powerstrip

class PowerStripChannel2NameSetter(
    private val fragment: PowerStripBottomFragment,
) : Function1<String, Unit> {

    fun applyChannel2Name(name: String) {
        fragment.viewModel.set2ChannelName(name)
    }

    override fun invoke(name: String) {
        applyChannel2Name(name)
    }

}
