/*
 * Builds the header row for each SubscriptionSection and writes that section's title string into
 * its single text view.
 */
package com.valsavo.client.modules.settings.app.subscription.ui.main.recycler

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valsavo.client.databinding.SubscriptionSectionItemBinding
import com.valsavo.client.strings.R

fun initSubscriptionSectionDelegate(): AdapterDelegate<List<SubscriptionItem>> =
    adapterDelegateViewBinding<SubscriptionSection, SubscriptionItem, SubscriptionSectionItemBinding>(
        { layoutInflater, parent -> SubscriptionSectionItemBinding.inflate(layoutInflater, parent, false) },
    ) {
        bind {
            binding.run {
                // Because SubscriptionSection is sealed, this `when` covers every case without an
                // else branch. A new section object will stop the build here until it gets a
                // title.
                mainText.text = when (item) {
                    SubscriptionSection.Active -> getString(R.string.subscriptions_my_title)
                    SubscriptionSection.OtherOffers -> getString(R.string.subscriptions_other_offers)
                }
            }
        }
    }
