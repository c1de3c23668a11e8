/*
 * Supplies the DiffUtil callback and three adapter delegates for a list of device notifications
 * with day headers, notification rows and a progress bar footer. The callback decides when two
 * items are the same entry and, for a few narrow changes, hands a small payload to the delegates
 * instead of asking for a full rebind. Each delegate checks the first payload in its bind block:
 * if it recognises it, only the affected views change; otherwise every view is rebound from the
 * item.
 */
package com.valsavo.client.modules.settings.device.notification

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import coil.Coil
import coil.request.ImageRequest
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valsavo.client.databinding.DeviceNotificationHeaderItemBinding
import com.valsavo.client.databinding.NotificationRowBinding
import com.valsavo.client.databinding.ProgressBarFooterItemBinding
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.clickWithDebounce

/**
 * Built on first access and kept, so every adapter reading the public getter below shares one
 * callback instance.
 */
private val diffUtilCallbackLazy = lazy {
    object : DiffUtil.ItemCallback<DeviceNotificationUiItem>() {

        /**
         * Entries are matched by id within the same subtype, while any two progress bar items
         * count as the same entry, so the footer is never removed and reinserted. Items of
         * different subtypes never match.
         */
        override fun areItemsTheSame(oldItem: DeviceNotificationUiItem, newItem: DeviceNotificationUiItem): Boolean {
            return when {
                oldItem is DeviceProgressBarItem && newItem is DeviceProgressBarItem -> true
                oldItem is DeviceDayHeaderItem && newItem is DeviceDayHeaderItem -> {
                    oldItem.id == newItem.id
                }
                oldItem is DeviceNotificationItem && newItem is DeviceNotificationItem -> {
                    oldItem.id == newItem.id
                }
                else -> false
            }
        }

        /**
         * DiffUtil only asks this for pairs that passed areItemsTheSame, so the else branch is
         * reached only by two progress bar items, which carry no content to compare.
         */
        override fun areContentsTheSame(
            oldItem: DeviceNotificationUiItem,
            newItem: DeviceNotificationUiItem,
        ): Boolean {
            return when {
                oldItem is DeviceDayHeaderItem && newItem is DeviceDayHeaderItem -> {
                    oldItem.name == newItem.name && oldItem.isCollapsed == newItem.isCollapsed
                }
                oldItem is DeviceNotificationItem && newItem is DeviceNotificationItem -> {
                    oldItem.time == newItem.time
                        && oldItem.icon == newItem.icon
                        && oldItem.description == newItem.description
                        && oldItem.isFirstItemInGroup == newItem.isFirstItemInGroup
                        && oldItem.isLastItemInGroup == newItem.isLastItemInGroup
                        && oldItem.iconTint == newItem.iconTint
                }
                else -> true
            }
        }

        /**
         * Called for matched pairs whose contents differ. A null result from the super call means
         * no payload, so the delegate does a full rebind.
         */
        override fun getChangePayload(
            oldItem: DeviceNotificationUiItem,
            newItem: DeviceNotificationUiItem,
        ): Any? {
            return when {
                oldItem is DeviceDayHeaderItem && newItem is DeviceDayHeaderItem -> {
                    when {
                        // A collapse toggle gets a payload carrying the new state, so the chevron
                        // can animate instead of being rebound at once.
                        oldItem.isCollapsed != newItem.isCollapsed -> RotateCollapsingChevronPayload(newItem.isCollapsed)
                        else -> super.getChangePayload(oldItem, newItem)
                    }
                }
                oldItem is DeviceNotificationItem && newItem is DeviceNotificationItem -> {
                    // The line payload is produced only when the group-edge flags are the only
                    // fields that changed. Any other difference falls through to a full rebind.
                    when {
                        (oldItem.isFirstItemInGroup != newItem.isFirstItemInGroup
                            || oldItem.isLastItemInGroup != newItem.isLastItemInGroup)
                            && oldItem.time == newItem.time
                            && oldItem.icon == newItem.icon
                            && oldItem.description == newItem.description
                            && oldItem.iconTint == newItem.iconTint -> {

                            NotificationItemLinesChangesPayload(
                                isFirstItemInGroup = newItem.isFirstItemInGroup,
                                isLastItemInGroup = newItem.isLastItemInGroup,
                            )
                        }
                        else -> super.getChangePayload(oldItem, newItem)
                    }
                }
                else -> super.getChangePayload(oldItem, newItem)
            }
        }
    }
}

val deviceNotificationsDiffUtilListItemCallback: DiffUtil.ItemCallback<DeviceNotificationUiItem>
    get() = diffUtilCallbackLazy.value

fun initDayHeaderAdapterDelegate(
    collapseClick: (DeviceDayHeaderItem, newIsCollapsed: Boolean) -> Unit,
): AdapterDelegate<List<DeviceNotificationUiItem>> {

    return adapterDelegateViewBinding<DeviceDayHeaderItem, DeviceNotificationUiItem, DeviceNotificationHeaderItemBinding>(
        viewBinding = { layoutInflater, parent -> DeviceNotificationHeaderItemBinding.inflate(layoutInflater, parent, false) },
        on = { item, _, _ -> item is DeviceDayHeaderItem },
    ) {
        // Registered once when the view holder is created. At click time it reads whichever item
        // is bound then and reports the inverse of its current collapse state.
        binding.ivExpandIndicator.clickWithDebounce {
            collapseClick(item, !item.isCollapsed)
        }

        bind { payloads ->
            when {
                // Only the first payload is checked, and any other payload leads to a full bind.
                payloads.isNotEmpty() && payloads[0] is RotateCollapsingChevronPayload -> {
                    binding.ivExpandIndicator.animate()
                        .rotation(
                            if ((payloads[0] as RotateCollapsingChevronPayload).isCollapsing) {
                                0f
                            } else {
                                180f
                            },
                        )
                        .setDuration(200)
                        .start()
                }

                else -> {
                    binding.tvHeader.text = item.name

                    // the colour resource is resolved to a colour before being used as the filter
                    binding.ivExpandIndicator.setColorFilter(
                        ContextCompat.getColor(binding.ivExpandIndicator.context, 2131100471),
                    )

                    // Set without animation so a recycled view shows the right direction at once,
                    // with no rotation carried over from an earlier item.
                    binding.ivExpandIndicator.rotation = if (item.isCollapsed) 0f else 180f
                }

            }
        }
    }
}

fun initNotificationItemAdapterDelegate(): AdapterDelegate<List<DeviceNotificationUiItem>> {

    return adapterDelegateViewBinding<DeviceNotificationItem, DeviceNotificationUiItem, NotificationRowBinding>(
        viewBinding = { layoutInflater, parent -> NotificationRowBinding.inflate(layoutInflater, parent, false) },
        on = { item, _, _ -> item is DeviceNotificationItem },
    ) {
        bind { payloads ->
            when {
                // A line payload only toggles the connector lines; text, icon and tint are left as
                // they are, since the callback builds this payload only when those are equal.
                payloads.isNotEmpty() && payloads[0] is NotificationItemLinesChangesPayload -> {
                    val payload = payloads[0] as NotificationItemLinesChangesPayload

                    // The top line is hidden for the first item in a group and the bottom line for
                    // the last, so a group of one item shows neither line.
                    binding.topLine.isVisible = !payload.isFirstItemInGroup
                    binding.bottomLine.isVisible = !payload.isLastItemInGroup
                }

                else -> {
                    with(binding) {
                        pushMessage.text = item.description
                        pushDate.text = item.time

                        // The icon loads asynchronously into pushImage through the shared Coil
                        // image loader.
                        Coil.imageLoader(pushImage.context).enqueue(
                            ImageRequest.Builder(pushImage.context)
                                .data(item.icon)
                                .target(pushImage)
                                .build(),
                        )

                        // The tint is cleared when null because the view is recycled, and a tint
                        // from an earlier row would otherwise remain on the image.
                        if (item.iconTint != null) {
                            pushImage.setColorFilter(item.iconTint!!)
                        } else {
                            pushImage.clearColorFilter()
                        }

                        // Hidden on every full bind, whatever the item holds.
                        snapshotImage.isVisible = false

                        topLine.isVisible = !item.isFirstItemInGroup
                        bottomLine.isVisible = !item.isLastItemInGroup
                    }
                }

            }
        }
    }
}

fun initProgressBarItemAdapterDelegate(): AdapterDelegate<List<DeviceNotificationUiItem>> {

    return adapterDelegateViewBinding<DeviceProgressBarItem, DeviceNotificationUiItem, ProgressBarFooterItemBinding>(
        viewBinding = { layoutInflater, parent -> ProgressBarFooterItemBinding.inflate(layoutInflater, parent, false) },
        on = { item, _, _ -> item is DeviceProgressBarItem },
    ) {
        // The margins are set once when the view holder is created, because the footer has no
        // per-item data to bind. The spacing_md dimension is converted to pixels for the top and
        // bottom, and the sides are set to zero.
        with(binding.progressBar) {
            AndroidUtils.setMargins(
                view = this,
                left = 0,
                top = AndroidUtils.px(context, com.valsavo.client.theme.R.dimen.spacing_md),
                right = 0,
                bottom = AndroidUtils.px(context, com.valsavo.client.theme.R.dimen.spacing_md),
            )
        }
    }
}
