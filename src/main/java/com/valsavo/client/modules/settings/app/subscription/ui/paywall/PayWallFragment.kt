/*
 * Builds the paywall screen once the view model reports whether the user owns the active house.
 * All setup runs in one view-lifecycle coroutine, which first waits for a non-null owner value and
 * then sets the toolbar, the "select tariff" button (shown only to owners) and the feature block.
 * The feature block is inflated into topContent. Tapping the button hands SubscriptionFragment to
 * a transaction helper, whose error callback shows a no-internet dialog.
 */
package com.valsavo.client.modules.settings.app.subscription.ui.paywall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.databinding.SubscriptionPaywallBinding
import com.valsavo.client.databinding.SubscriptionStepsLayoutBinding
import com.valsavo.client.modules.settings.app.subscription.ui.SubscriptionActivity
import com.valsavo.client.modules.settings.app.subscription.ui.detail.DetailItem
import com.valsavo.client.modules.settings.app.subscription.ui.main.SubscriptionFragment
import com.valsavo.client.modules.settings.app.subscription.ui.utils.showDialogNoInternet
import com.valsavo.client.repositories.subscription.commitTransactionSubscriptionWithActiveConnection
import com.valsavo.client.ui.BlockHeaderItem
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.addComplexItem
import com.valsavo.client.utils.AndroidUtils
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.valsavo.client.strings.R as StringR
import com.valsavo.client.theme.R as ThemeR

class PayWallFragment : Fragment(R.layout.subscription_steps_layout) {

    private val viewModel: PayWallViewModel by viewModel()
    /**
     * BIND binds to the view already inflated from the layout passed to the Fragment constructor,
     * so it is only usable between onViewCreated and view destruction.
     */
    private val binding: SubscriptionStepsLayoutBinding by viewBinding(CreateMethod.BIND)

    companion object {
        const val TAG = "PayWallFragment"
        fun newInstance() = PayWallFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    private fun initUI() {
        // The coroutine is cancelled when the view is destroyed, so nothing below outlives the
        // view.
        viewLifecycleOwner.lifecycleScope.launch {
            // filterNotNull skips the initial null, and first suspends until a Boolean arrives. If
            // the view model stores null (no active house), the setup below never runs, and that
            // includes the toolbar navigation listener.
            val isOwner = viewModel.isOwnerFlow().filterNotNull().first()
            binding.toolbar.setNavigationOnClickListener {
                (requireActivity() as? SubscriptionActivity)?.onBackPressedDispatcher?.onBackPressed()
            }
            binding.toolbar.title = getString(StringR.string.get_full_access_title)
            binding.btnSave.apply {
                text = getString(StringR.string.select_tariff)
                visibility = if (isOwner) View.VISIBLE else View.GONE
            }
            // The top content's bottom is tied to the button's top, and constrainedHeight keeps a
            // tall feature list from extending beneath the button.
            binding.topContent.updateLayoutParams<ConstraintLayout.LayoutParams> {
                bottomToTop = binding.btnSave.id
                constrainedHeight = true
            }

            addFeatureSection(binding.topContent, isOwner)
            binding.btnSave.setOnClickListener {
                openSubscriptionScreen()
            }
        }
    }

    private fun openSubscriptionScreen() {
        // The new fragment goes into R.id.rootFr under the given back-stack name and tag; when the
        // helper reports an error, the no-internet dialog is shown instead.
        parentFragmentManager.commitTransactionSubscriptionWithActiveConnection(
            error = {
                requireActivity().showDialogNoInternet()
            },
            fragment = SubscriptionFragment.newInstance(),
            id = R.id.rootFr,
            backstackName = "SubscriptionSettings",
            fragmentTag = "SubscriptionFragment"
        )
    }

    /**
     * Six entries with index 0 to 5 in display order. getString requires the fragment to be
     * attached, which holds here because this is only called from the view-lifecycle coroutine.
     */
    private fun featureItems(): List<DetailItem> = arrayListOf(
        DetailItem(
            title = getString(StringR.string.subscriptions_face_recognition),
            details = getString(StringR.string.subscriptions_face_recognition_details),
            leftIcon = R.drawable.ic_sub_face_id,
            index = 0
        ),
        DetailItem(
            title = getString(StringR.string.subscriptions_incoming_calls),
            details = getString(StringR.string.subscriptions_incoming_calls_details),
            leftIcon = R.drawable.ic_sound_phone_active,
            index = 1
        ),
        DetailItem(
            title = getString(StringR.string.subscriptions_watch_cameras),
            details = getString(StringR.string.subscriptions_watch_cameras_details),
            leftIcon = R.drawable.ic_sub_b2b_cam,
            index = 2
        ),
        DetailItem(
            title = getString(StringR.string.subscriptions_door_opening),
            details = getString(StringR.string.subscriptions_door_opening_details),
            leftIcon = R.drawable.ic_device_radio_security_dooropen_sensor,
            index = 3
        ),
        DetailItem(
            title = getString(StringR.string.subscriptions_calls_history),
            details = getString(StringR.string.subscriptions_calls_history_details),
            leftIcon = R.drawable.ic_sub_calendar,
            index = 4
        ),
        DetailItem(
            title = getString(StringR.string.subscriptions_water_electro_stats),
            details = getString(StringR.string.subscriptions_water_electro_stats_details),
            leftIcon = R.drawable.ic_sub_pr,
            index = 5
        )
    )

    /**
     * Inflates the paywall layout, attaches it to parent, and fills its container with a titled
     * block of feature rows separated by dividers.
     */
    private fun addFeatureSection(parent: LinearLayout, isOwner: Boolean) {
        val binding = SubscriptionPaywallBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.subscription_paywall, parent, true)
        )
        with(binding) {

            val settingLayout = SettingLayout(container.context)
            // Index 2 requires the inflated container to already hold at least two children;
            // otherwise addView throws.
            container.addView(settingLayout, 2, SettingLayout.paramsWithoutTopPadding)
            val blockTitle = settingLayout.resources.getString(StringR.string.all_subscription_features)
            val spacingXxl = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xxl)
            val spacingXs = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xs)
            // A header is created and added only when the title has visible characters; otherwise
            // null is passed to the block cell.
            val header = if (blockTitle.isNotBlank()) {
                BlockHeaderItem(
                    settingLayout.context,
                    tLeft = 0,
                    tRight = 0
                ).apply {
                    mainText = blockTitle
                }.also {
                    settingLayout.addView(it, BlockHeaderItem.params)
                }
            } else {
                null
            }
            val settingBlockCell = SettingBlockCell(settingLayout.context, header, false, true)
            val cellParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // The top margin is spacing_xs when the title is non-empty and spacing_xxl when it
                // is empty, so the gap stays larger when no header is shown.
                setMargins(
                    0,
                    if (blockTitle.isNotEmpty()) AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xs) else spacingXxl,
                    0,
                    spacingXs
                )
                marginStart = 0
                marginEnd = 0
            }
            settingLayout.addView(settingBlockCell, cellParams)

            // Non-owners see only titles and icons, because their secondary text is the empty
            // string.
            featureItems().forEach { item ->
                settingBlockCell.addComplexItem(
                    mainText = item.title,
                    secondText = if (isOwner) item.details else "",
                    image = item.leftIcon
                )
            }

            // Insert a divider after every child except the last one
            val itemCount = settingBlockCell.children.count()
            // Each insertion shifts later children right by one, so offset grows to keep the
            // target at 2*index+1. With six rows R0..R5, index 0 inserts at 1, index 1 (now a
            // divider) at 3, then 5, 7 and 9, giving R0 D R1 D R2 D R3 D R4 D R5. The live child
            // sequence then continues over indices 5 to 10 without inserting, because itemCount
            // was counted before the loop.
            var dividerOffset = 1
            settingBlockCell.children.forEachIndexed { index, _ ->
                if (index < itemCount - 1) {
                    settingBlockCell.addView(DividerCell(settingLayout.context), index + dividerOffset)
                    dividerOffset++
                }
            }

            // The owner message is set for owners and non-owners alike.
            tvMessage.text = getString(StringR.string.paywall_message_for_owner)

        }
    }
}
