/*
 * Builds three AdapterDelegates list-item delegates that show MainMode, AdditionalMode and Feature
 * items in the same ItemScenaBinding row, with a Coil-loaded icon, a name and a checked state.
 * Each delegate's `on` check claims only its own type, so all three can share one adapter over a
 * List<Any>. A tap on the row reports the item to the caller's listener.
 */
package com.valsavo.client.modules.devices.control.stick

import coil.load
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valsavo.client.databinding.ItemScenaBinding

fun mainModeAdapter(
    itemClickedListener: (MainMode) -> Unit,
) =
    adapterDelegateViewBinding<MainMode, Any, ItemScenaBinding>(
        viewBinding = { layoutInflater, root -> ItemScenaBinding.inflate(layoutInflater, root, false) },
        on = { item, _, _ -> item is MainMode }
    ) {
        // `item` is read when the click happens, so after recycling the listener reports the item
        // bound at that moment.
        itemView.setOnClickListener { itemClickedListener(item) }
        // With the check view not clickable, a tap on it falls through to the row's click
        // listener.
        binding.checkImg.isClickable = false
        // This runs on every bind and sets all three fields, so a recycled row keeps nothing from
        // its previous item.
        bind {
            binding.scenaImg.load(item.icon)
            binding.scenaName.text = item.name
            binding.checkImg.isChecked = item.checked
        }
    }

/**
 * Same row as mainModeAdapter, for AdditionalMode items.
 */
fun additionalModeAdapter(
    itemClickedListener: (AdditionalMode) -> Unit,
) =
    adapterDelegateViewBinding<AdditionalMode, Any, ItemScenaBinding>(
        viewBinding = { layoutInflater, root -> ItemScenaBinding.inflate(layoutInflater, root, false) },
        on = { item, _, _ -> item is AdditionalMode }
    ) {
        itemView.setOnClickListener { itemClickedListener(item) }
        binding.checkImg.isClickable = false
        bind {
            binding.scenaImg.load(item.icon)
            binding.scenaName.text = item.name
            binding.checkImg.isChecked = item.checked
        }
    }

/**
 * Same row again, for Feature items.
 */
fun featureAdapter(
    itemClickedListener: (Feature) -> Unit,
) =
    adapterDelegateViewBinding<Feature, Any, ItemScenaBinding>(
        viewBinding = { layoutInflater, root -> ItemScenaBinding.inflate(layoutInflater, root, false) },
        on = { item, _, _ -> item is Feature }
    ) {
        itemView.setOnClickListener { itemClickedListener(item) }
        binding.checkImg.isClickable = false
        bind {
            binding.scenaImg.load(item.icon)
            binding.scenaName.text = item.name
            binding.checkImg.isChecked = item.checked
        }
    }
