/*
 * Builds an adapter delegate that renders RGBScenario rows through a view binding and passes
 * tapped items to the given callback.
 */
package com.valsavo.client.modules.devices.wifi.rgblamp.scenarios

import android.view.View
import coil.load
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valsavo.client.databinding.ItemScenaBinding

fun rgbScenarioDelegate(
    itemClickedListener: (scenario: RGBScenario) -> Unit
) =
    adapterDelegateViewBinding<RGBScenario, Any, ItemScenaBinding>(
        { layoutInflater, root -> ItemScenaBinding.inflate(layoutInflater, root, false) },
        on = { item, _, _ -> item is RGBScenario }
    ) {
        // Set once per holder; the item is read at click time, so it is whichever item is
        // currently bound.
        itemView.setOnClickListener {
            itemClickedListener(item)
        }
        bind {
            binding.scenaImg.load(item.icon)
            binding.scenaName.text = item.name
            // GONE, not INVISIBLE, so unchecked rows give up the check mark's space.
            binding.checkImg.visibility = if (item.checked) View.VISIBLE else View.GONE
        }
    }
