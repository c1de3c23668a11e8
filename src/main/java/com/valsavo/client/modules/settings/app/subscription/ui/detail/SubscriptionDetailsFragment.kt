/*
 * Shows one subscription type's details under a toolbar. newInstance stores the type as a
 * Parcelable argument. The lazy property reads it on first use in setupContent, which runs from
 * onViewCreated. setupContent titles the toolbar, wires back navigation and inserts a disabled
 * SettingLayout, filled by addInfoSubscriptionBlock, into topContent.
 */
package com.valsavo.client.modules.settings.app.subscription.ui.detail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valsavo.client.R
import com.valsavo.client.databinding.SubscriptionDetailsLayoutBinding
import com.valsavo.client.modules.settings.app.subscription.ui.utils.addInfoSubscriptionBlock
import com.valsavo.client.modules.settings.app.subscription.ui.utils.getSubscriptionToolbarTitle
import com.valsavo.client.repositories.subscription.model.SubscriptionType
import com.valsavo.client.ui.SettingLayout

class SubscriptionDetailsFragment : Fragment(R.layout.subscription_details_layout) {

    companion object {
        const val TAG = "SubscriptionDetailsFragment"
        const val NO_LIMIT_FACES = 999

        /**
         * Create the fragment through this factory, because it stores the type under the key the
         * lazy property reads.
         */
        fun newInstance(subscriptionType: SubscriptionType): SubscriptionDetailsFragment {
            return SubscriptionDetailsFragment().apply {
                val bundle = Bundle()
                bundle.putParcelable("SubscriptionTypeKey", subscriptionType)
                arguments = bundle
            }
        }
    }

    private val subscriptionDetailsLayoutBinding by viewBinding<SubscriptionDetailsLayoutBinding>()

    private val subscriptionType: SubscriptionType by lazy {
        // A missing argument or a value of another type makes the cast yield null, so error throws
        // IllegalStateException.
        arguments?.get("SubscriptionTypeKey") as? SubscriptionType
            ?: error("Value subscriptionType null")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupContent()
    }

    private fun setupContent() {
        with(subscriptionDetailsLayoutBinding) {
            toolbar.title = getSubscriptionToolbarTitle(requireContext(), subscriptionType)
            toolbar.setNavigationOnClickListener { onNavigationClick(it) }
            val params = SettingLayout.paramsWithoutTopPadding
            val infoSubscriptionBlock = SettingLayout(topContent.context)
            // Inserted at child index 1, so topContent must already hold at least one child or
            // addView throws.
            topContent.addView(infoSubscriptionBlock, 1, params)
            infoSubscriptionBlock.apply {
                isEnabled = false
                addInfoSubscriptionBlock(requireContext(), subscriptionType)
            }
        }
    }

    private fun onNavigationClick(view: View) {
        // Going through the dispatcher lets registered back callbacks run before default back
        // handling.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

}
