/*
 * Builds a settings block describing what a subscription tier includes and appends it to a
 * SettingLayout. addInfoSubscriptionBlock picks a title for the tier and adds a header above the
 * block only when that title is not blank. It then inflates a RecyclerView into the block and
 * fills it through an async-diffing adapter with the rows from buildDetailItems. Last, it inserts
 * DividerCell views between the block's children.
 */
package com.valsavo.client.modules.settings.app.subscription.ui.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.databinding.DirectoriesRecyclerViewBinding
import com.valsavo.client.modules.settings.app.faq.ui.recycler.LineDivider
import com.valsavo.client.modules.settings.app.subscription.ui.detail.DetailItem
import com.valsavo.client.modules.settings.app.subscription.ui.detail.diffUtilSubscriptionItemCallback
import com.valsavo.client.modules.settings.app.subscription.ui.detail.initSubscriptionDetailsDelegate
import com.valsavo.client.repositories.subscription.model.SubscriptionType
import com.valsavo.client.strings.R
import com.valsavo.client.ui.BlockHeaderItem
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.view.WrapContentLinearLayoutManager
import com.valsavo.client.utils.AndroidUtils

/**
 * The diff callback lets the adapter's async differ compare DetailItem lists, and the delegate
 * renders each row.
 */
private fun createAdapter(): AsyncListDifferDelegationAdapter<DetailItem> {
    return AsyncListDifferDelegationAdapter<DetailItem>(
        diffUtilSubscriptionItemCallback,
        initSubscriptionDetailsDelegate(),
    )
}

/**
 * # Add [SettingBlockCell] with information about [subscriptionType]
 */
fun SettingLayout.addInfoSubscriptionBlock(
    context: Context,
    subscriptionType: SubscriptionType,
): SettingBlockCell {
    // Unlimited maps to an empty title, which suppresses the header below and switches the block's
    // top margin to the larger spacing.
    val titleRes = when (subscriptionType) {
        SubscriptionType.Pro -> context.getString(R.string.subscriptions_pro_header)
        SubscriptionType.Standard -> context.getString(R.string.subscriptions_standart_header)
        SubscriptionType.Unlimited -> ""
    }
    // Running inside AndroidUtils makes px available, which resolves a dimension resource to
    // pixels.
    AndroidUtils.run {
        val marginVertical = px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_xxl)
        val marginVerticalSmall = px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_xs)

        // The header is added to this SettingLayout itself, ahead of the block added next, so it
        // sits directly above it. It is also passed into the block's constructor.
        val header = if (titleRes.isNotBlank()) {
            BlockHeaderItem(context = this@addInfoSubscriptionBlock.context).also { blockHeaderItem ->
                blockHeaderItem.mainText = titleRes

                addView(blockHeaderItem, BlockHeaderItem.params)
            }
        } else null

        val settingBlock = SettingBlockCell(this@addInfoSubscriptionBlock.context, header, false, true).also { settingBlockCell ->
            settingBlockCell.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // Top margin example: with a title, the top is spacing_xs because the header
                // already separates the block. For Unlimited, the top is spacing_xxl. The bottom
                // is always spacing_xs.
                setMargins(
                    0,
                    if (titleRes.isNotEmpty()) marginVerticalSmall else marginVertical,
                    0,
                    marginVerticalSmall,
                )
                marginStart = 0
                marginEnd = 0
            }
            addView(settingBlockCell)
        }

        // Inflating with attachToRoot true makes the recycler layout a child of settingBlock, and
        // the divider pass below counts it.
        DirectoriesRecyclerViewBinding.bind(
            LayoutInflater.from(context).inflate(
                com.valsavo.client.R.layout.directories_recycler_view,
                settingBlock,
                true,
            )
        ).apply {
            // Inside this apply, items is a local list. setItems hands it to the async differ.
            createAdapter().apply {
                val items = buildDetailItems(context, subscriptionType)
                setItems(items)
            }.also {
                // Here items is the binding's view, not the list above. It receives the layout
                // manager, the adapter and the row separators.
                items.apply {
                    layoutManager = WrapContentLinearLayoutManager(context)
                    adapter = it
                    // Row separators are inset from the left by spacing_xxl, and they are separate
                    // from the DividerCell views inserted into the block.
                    addItemDecoration(
                        LineDivider(
                            context = context,
                            dividerRes = com.valsavo.client.R.drawable.grey_line,
                            leftDividerPadding = px(context, com.valsavo.client.theme.R.dimen.spacing_xxl)
                        )
                    )
                }
            }

        }

        // just a hack, for add dividers
        run {
            // One divider goes between each pair of children. With three children A, B and C,
            // countDivider is 2. With zero or one child, nothing is inserted.
            val countDivider = settingBlock.children.count() - 1
            var dividerOffset = 1

            settingBlock.children.forEachIndexed { index, _ ->
                if (index < countDivider) {
                    // Each insert shifts later children right, so the offset grows by one per
                    // insert. For A, B, C: index 0 inserts at 1, then index 1 inserts at 3, giving
                    // A, D, B, D, C.
                    settingBlock.addView(DividerCell(this@addInfoSubscriptionBlock.context), index + dividerOffset)
                    dividerOffset++
                }
            }
        }
        return settingBlock
    }
}

/**
 * Returns five rows for Standard and Unlimited and six for Pro, in ascending index order.
 */
private fun buildDetailItems(
    context: Context,
    subscriptionType: SubscriptionType,
): List<DetailItem> {
    val incomingDetails = DetailItem(
        title = context.getString(R.string.subscriptions_incoming_calls),
        details = context.getString(R.string.subscriptions_incoming_calls_details),
        leftIcon = com.valsavo.client.R.drawable.ic_sub_phone,
        index = 1,
    )
    val watchCamera = DetailItem(
        title = context.getString(R.string.subscriptions_watch_cameras),
        details = context.getString(R.string.subscriptions_watch_cameras_details),
        leftIcon = com.valsavo.client.R.drawable.ic_video_camera_street,
        index = 2,
    )
    val dooropen = DetailItem(
        title = context.getString(R.string.subscriptions_door_opening),
        details = context.getString(R.string.subscriptions_door_opening_details),
        leftIcon = com.valsavo.client.R.drawable.ic_device_radio_security_dooropen_sensor,
        index = 3,
    )
    val callHistory = DetailItem(
        title = context.getString(R.string.subscriptions_calls_history),
        details = context.getString(R.string.subscriptions_calls_history_details),
        leftIcon = com.valsavo.client.R.drawable.ic_sub_calendar,
        index = 4,
    )
    val creditsAndStats = DetailItem(
        title = context.getString(R.string.subscriptions_water_electro_stats),
        details = context.getString(R.string.subscriptions_water_electro_stats_details),
        leftIcon = com.valsavo.client.R.drawable.ic_sub_pr,
        index = 5,
    )

    val settings = arrayListOf(
        incomingDetails,
        watchCamera,
        dooropen,
        callHistory,
        creditsAndStats,
    )

    // Face recognition is Pro-only. Because it is inserted at position 0 with index 0, list order
    // still matches the index values.
    if (subscriptionType == SubscriptionType.Pro) {
        val faceRecognition = DetailItem(
            title = context.getString(R.string.subscriptions_face_recognition),
            details = context.getString(R.string.subscriptions_face_recognition_details),
            leftIcon = com.valsavo.client.R.drawable.ic_sub_face_id,
            index = 0,
        )
        settings.add(0, faceRecognition)
    }
    return settings
}
