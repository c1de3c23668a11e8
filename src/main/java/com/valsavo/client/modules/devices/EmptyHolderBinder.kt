/*
 * A bind callback that leaves the holder untouched, so the row keeps whatever its inflated layout
 * shows.
 */
package com.valsavo.client.modules.devices

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

object EmptyHolderBinder : Function1<AdapterDelegateViewBindingViewHolder<*, *>, Unit> {
    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<*, *>) {}
}
