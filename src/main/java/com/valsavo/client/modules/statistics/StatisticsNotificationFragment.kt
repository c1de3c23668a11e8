/*
 * Shows a bottom sheet that promotes one of two statistics sections, chosen by a StatisticsType
 * passed in through the arguments bundle. newInstance stores the type under STATISTICS_TYPE_KEY,
 * and statisticsType lazily reads it back. onViewCreated then binds the layout and fills the
 * header, image, title and description from the type's resource ids. A store button is shown only
 * when the white-label build allows shop links; tapping it opens the catalog page with a view
 * intent.
 */
package com.valsavo.client.modules.statistics

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import coil.load
import com.valsavo.client.WhiteLabelConfig
import com.valsavo.client.base.mvp.BaseBottomSheetFragment
import com.valsavo.client.databinding.FragmentStatisticsNotificationBinding
import com.valsavo.client.strings.R
import kotlinx.parcelize.Parcelize

class StatisticsNotificationFragment :
    BaseBottomSheetFragment(com.valsavo.client.R.layout.fragment_statistics_notification) {

    // With a base layout set, the fragment's own layout is the first child of the container
    private val binding: FragmentStatisticsNotificationBinding by lazy {
        // The binding is lazy and calls requireView, so it must not be read before the view
        // exists. The static bind method is called through reflection, either on the container's
        // first child or on the root view.
        if (layout != null) {
            FragmentStatisticsNotificationBinding::class.java.getMethod("bind", View::class.java)
                .invoke(
                    null,
                    requireView().findViewById<ViewGroup>(com.valsavo.client.R.id.container).getChildAt(0)
                ) as FragmentStatisticsNotificationBinding
        } else {
            FragmentStatisticsNotificationBinding::class.java.getMethod("bind", View::class.java)
                .invoke(null, requireView()) as FragmentStatisticsNotificationBinding
        }
    }

    /**
     * This throws if the fragment was not created through newInstance, because the arguments then
     * have no value under the key.
     */
    private val statisticsType: StatisticsType by lazy {
        arguments?.get(STATISTICS_TYPE_KEY) as? StatisticsType
            ?: throw IllegalStateException("Value statisticsType null")
    }

    /**
     * Each subtype carries four resource ids. As parcelable data objects, the types can travel in
     * the arguments bundle.
     */
    @Parcelize
    sealed class StatisticsType(
        @StringRes val header: Int,
        @DrawableRes val image: Int,
        @StringRes val title: Int,
        @StringRes val description: Int,
    ) : Parcelable {
        @Parcelize
        data object Electric : StatisticsType(
            header = R.string.electrical_appliances,
            image = com.valsavo.client.R.drawable.statistics_electro_notification,
            title = R.string.statistics_electro_promo_title,
            description = R.string.statistics_electro_promo_text,
        )

        @Parcelize
        data object Consumption : StatisticsType(
            header = R.string.consumption,
            image = com.valsavo.client.R.drawable.statistics_consumption_notification,
            title = R.string.statistics_consumption_promo_title_new,
            description = R.string.statistics_consumption_promo_text,
        )
    }

    private fun populateViews(statisticsType: StatisticsType) = with(binding) {
        header.text = getString(statisticsType.header)

        image.load(statisticsType.image)

        title.text = getString(statisticsType.title)
        description.text = getString(statisticsType.description)

        // Without a click listener in the else branch, the hidden store button can never open the
        // catalog.
        when {
            WhiteLabelConfig.isLinksToShopAvailableForBuild -> {
                store.isVisible = true
                store.setOnClickListener {
                    openCatalog()
                }
            }
            else -> {
                store.isVisible = false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after super so the view exists, which the lazy binding needs.
        populateViews(statisticsType)
    }

    companion object {
        private const val STATISTICS_TYPE_KEY = "statisticsType"

        /**
         * The type goes into the arguments so the fragment can restore it after being recreated.
         */
        fun newInstance(statisticsType: StatisticsType) =
            StatisticsNotificationFragment().apply {
            arguments = Bundle().apply {
                putParcelable(STATISTICS_TYPE_KEY, statisticsType)
            }
        }

        /**
         * A tag for finding or showing the sheet through a fragment manager.
         */
        const val TAG = "StatisticsNotificationFragment"
    }

    /**
     * Builds an ACTION_VIEW intent for the catalog address and lets the system pick a handler.
     */
    private fun openCatalog() {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://vendor.example/catalog")
            )
        )
    }
}
