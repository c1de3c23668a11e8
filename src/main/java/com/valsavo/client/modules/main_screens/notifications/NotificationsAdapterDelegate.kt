/*
 * Supplies the diffing rules and the three view-binding adapter delegates that render the
 * notifications list: notification rows, day headers and a progress bar item. On a list update,
 * the item callback matches old and new items by kind and key, then compares contents. For changed
 * rows or headers it returns a list of marker payloads naming only the flags that moved. Each
 * delegate's bind block does a full bind when it gets no payloads, and otherwise walks those lists
 * and updates only the views each marker concerns. Click listeners are set once per view holder
 * and read the holder's current item when they fire.
 */
package com.valsavo.client.modules.main_screens.notifications

import android.text.TextUtils
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import coil.load
import coil.size.Size
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valsavo.client.R
import com.valsavo.client.databinding.NotificationHeaderBinding
import com.valsavo.client.databinding.NotificationRowBinding
import com.valsavo.client.databinding.ProgressBarFooterItemBinding
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.clickWithDebounce
import com.valsavo.client.theme.R as ThemeR

/**
 * Every caller gets one shared callback instance, created on first access through the lazy below.
 */
val notificationsDiffUtilListItemCallback: DiffUtil.ItemCallback<NotificationUiItem>
    get() = diffUtilCallbackLazy.value

private val diffUtilCallbackLazy = lazy {
    object : DiffUtil.ItemCallback<NotificationUiItem>() {
        override fun areItemsTheSame(
            oldItem: NotificationUiItem,
            newItem: NotificationUiItem,
        ): Boolean {
            return when {
                // Progress items have no id, so they are the same item only when both are at the
                // top or both are not. Pairs of different kinds never match.
                oldItem is ProgressBarItem && newItem is ProgressBarItem -> oldItem.isTop == newItem.isTop
                oldItem is DayHeaderItem && newItem is DayHeaderItem -> oldItem.id == newItem.id
                oldItem is NotificationItem && newItem is NotificationItem -> oldItem.id == newItem.id
                else -> false
            }
        }

        override fun areContentsTheSame(
            oldItem: NotificationUiItem,
            newItem: NotificationUiItem,
        ): Boolean {
            // Progress items land in the else branch and count as unchanged. DiffUtil asks for
            // contents only after areItemsTheSame returned true, so only same-kind pairs reach
            // this check.
            return when {
                oldItem is DayHeaderItem && newItem is DayHeaderItem -> {
                    // The header's id is left out because areItemsTheSame already matched it. The
                    // four fields compared are exactly the ones getChangePayload inspects.
                    oldItem.name == newItem.name
                        && oldItem.isCollapsed == newItem.isCollapsed
                        && oldItem.isFirstHeader == newItem.isFirstHeader
                        && oldItem.notificationsInGroupCount == newItem.notificationsInGroupCount
                }
                oldItem is NotificationItem && newItem is NotificationItem -> {
                    // These nine fields are exactly the ones getChangePayload checks below, so any
                    // difference found here leads either to a payload or to a full rebind.
                    oldItem.time == newItem.time
                        && oldItem.icon == newItem.icon
                        && oldItem.description == newItem.description
                        && oldItem.isFirstItemInGroup == newItem.isFirstItemInGroup
                        && oldItem.isLastItemInGroup == newItem.isLastItemInGroup
                        && oldItem.isUnread == newItem.isUnread
                        && oldItem.isSelectionMode == newItem.isSelectionMode
                        && oldItem.isSelected == newItem.isSelected
                        && oldItem.snapshotImage == newItem.snapshotImage
                }
                else -> true
            }
        }

        override fun getChangePayload(
            oldItem: NotificationUiItem,
            newItem: NotificationUiItem,
        ): Any? {
            // The list itself becomes the payload, which is why the bind blocks cast each payload
            // to a Collection before reading markers.
            val changePayloads = ArrayList<Any>()
            when {
                oldItem is DayHeaderItem && newItem is DayHeaderItem -> {
                    if (oldItem.name != newItem.name) {
                        // A renamed header returns null, so the adapter does a full bind with an
                        // empty payload list instead of a partial update.
                        return null
                    }
                    if (oldItem.isCollapsed != newItem.isCollapsed) {
                        // For example, collapsing a header that also became the first one yields
                        // [CollapseStateChangedPayload, PositionChangedPayload].
                        changePayloads.add(CollapseStateChangedPayload)
                    }
                    if (oldItem.isFirstHeader != newItem.isFirstHeader) {
                        changePayloads.add(PositionChangedPayload)
                    }
                    if (oldItem.notificationsInGroupCount != newItem.notificationsInGroupCount) {
                        changePayloads.add(NotificationsInGroupCountChangedPayload)
                    }
                }
                oldItem is NotificationItem && newItem is NotificationItem -> {
                    if (oldItem.time != newItem.time
                        || oldItem.icon != newItem.icon
                        || oldItem.description != newItem.description
                        || oldItem.snapshotImage != newItem.snapshotImage
                    ) {
                        // A change to any shown content forces a full rebind, which reloads both
                        // images, so no partial payload is built for it.
                        return null
                    }
                    if (oldItem.isFirstItemInGroup != newItem.isFirstItemInGroup
                        || oldItem.isLastItemInGroup != newItem.isLastItemInGroup
                    ) {
                        // Both line flags share one marker because the bind redraws the top and
                        // bottom lines together.
                        changePayloads.add(NotificationItemLinesChangesPayload)
                    }
                    if (oldItem.isUnread != newItem.isUnread) {
                        changePayloads.add(UnreadStatusChangedPayload)
                    }
                    if (oldItem.isSelectionMode != newItem.isSelectionMode) {
                        changePayloads.add(SelectionModeChangedPayload)
                    }
                    if (oldItem.isSelected != newItem.isSelected) {
                        changePayloads.add(SelectionChangedPayload)
                    }
                }
                else -> {
                    // Other pairs, such as two progress items, fall back to the base callback,
                    // which returns null and so leads to a full bind.
                    return super.getChangePayload(oldItem, newItem)
                }
            }
            // Returning null instead of an empty list makes the adapter do a full bind.
            return if (changePayloads.isEmpty()) null else changePayloads
        }
    }
}

fun initNotificationItemAdapterDelegate(
    isOwnerInHouse: () -> Boolean,
    selectItemCallback: (item: NotificationItem) -> Unit,
    switchSelectionMode: (item: NotificationItem) -> Unit,
    snapshotClickCallback: (view: View, item: NotificationItem, bitmapSize: Pair<Int, Int>) -> Unit,
    snapshotLongClickCallback: (item: NotificationItem) -> Unit,
) = adapterDelegateViewBinding<NotificationItem, NotificationUiItem, NotificationRowBinding>(
    { layoutInflater, root -> NotificationRowBinding.inflate(layoutInflater, root, false) }
) {
    // Each full bind resets these and only the remote load's success sets them. Until then, the
    // snapshot click passes 0 x 0.
    var actualBitmapWidth = 0
    var actualBitmapHeight = 0
    // In selection mode a row tap goes to selectItemCallback; outside selection mode the tap does
    // nothing.
    binding.root.setOnClickListener {
        if (item.isSelectionMode) {
            selectItemCallback(item)
        }
    }
    binding.root.setOnLongClickListener {
        // Selection mode can be switched only while isOwnerInHouse returns true. Returning false
        // leaves the long press unconsumed.
        if (isOwnerInHouse()) {
            switchSelectionMode(item)
            true
        } else {
            false
        }
    }

    // Outside selection mode the tap passes the view, item and the size recorded by the last
    // successful remote load. Inside selection mode it acts like a row tap.
    binding.snapshotImage.setOnClickListener { v ->
        if (!item.isSelectionMode) {
            snapshotClickCallback(v, item, (Pair(actualBitmapWidth, actualBitmapHeight)))
        } else {
            selectItemCallback(item)
        }
    }
    // The long press is always consumed, in selection mode too.
    binding.snapshotImage.setOnLongClickListener {
        snapshotLongClickCallback(item)
        true
    }

    // An empty payload list means every view is bound from scratch. Otherwise only the markers in
    // the payload lists are applied.
    bind { payloads ->
        if (payloads.isEmpty()) {
            actualBitmapWidth = 0
            actualBitmapHeight = 0
            with(binding) {
                uncheckedIconNotification.isVisible = item.isSelectionMode
                pushMessage.text = item.description
                // The highlight shows selection while in selection mode and unread status
                // otherwise. For example, an unread, unselected row in selection mode has no
                // highlight.
                backgroundOnSelectionView.isVisible = if (item.isSelectionMode) item.isSelected else item.isUnread
                pushDate.text = item.time
                pushImage.load(item.icon)
                // Rows without a snapshot hide the view, and no snapshot load is started for them.
                snapshotImage.isVisible = item.snapshotImage != null
                item.snapshotImage?.let { imageData ->
                    if (TextUtils.isDigitsOnly(imageData)) {
                        // from local source
                        snapshotImage.load(imageData.toInt()) {
                            // A local load never records a size, so snapshot taps on these rows
                            // pass 0 x 0.
                            placeholder(R.drawable.bg_no_corners_surface_container)
                            // The view is enabled on success and disabled on error, so a snapshot
                            // that failed to load ignores taps.
                            listener(
                                onStart = { },
                                onSuccess = { _, _ ->
                                    snapshotImage.isEnabled = true
                                },
                                onError = { _, _ ->
                                    snapshotImage.isEnabled = false
                                },
                                onCancel = { }
                            )
                        }
                    } else {
                        // from remote source
                        val imageUrl = runCatching { imageData.substringBefore("?") }.getOrDefault(imageData)
                        // The part after "?" is dropped before loading. For example, "a/b.jpg?x=1"
                        // loads as "a/b.jpg". The same stripped string is used as both cache keys,
                        // so the same image with a different query reuses the cached copy.
                        snapshotImage.load(imageUrl) {
                            diskCacheKey(imageUrl)
                            memoryCacheKey(imageUrl)
                            placeholder(R.drawable.bg_no_corners_surface_container)
                            // Size.ORIGINAL keeps the image undownsampled, so the intrinsic width
                            // and height recorded below are the image's own dimensions rather than
                            // the view's.
                            size(Size.ORIGINAL)
                            listener(
                                onStart = { },
                                onSuccess = { _, result ->
                                    val drawable = result.drawable
                                    actualBitmapWidth = drawable.intrinsicWidth
                                    actualBitmapHeight = drawable.intrinsicHeight
                                    snapshotImage.isEnabled = true
                                },
                                onError = { _, _ ->
                                    snapshotImage.isEnabled = false
                                },
                                onCancel = { }
                            )
                        }
                    }
                }
                uncheckedIconNotification.isVisible = item.isSelectionMode
                // The checked icon needs both flags, so leaving selection mode hides it even while
                // isSelected is still true.
                checkedIconNotification.isVisible = item.isSelected && item.isSelectionMode
                // A group's first row has no top line and its last row no bottom line. A one-row
                // group shows neither line.
                topLine.isVisible = !item.isFirstItemInGroup
                bottomLine.isVisible = !item.isLastItemInGroup
            }
        } else {
            // Several payload lists can arrive in one bind, so each is walked. Payloads that are
            // not collections, and markers not listed here, are ignored.
            payloads.forEach { payload ->
                (payload as? Collection<*>)?.forEach {
                    when (it) {
                        is NotificationItemLinesChangesPayload -> {
                            binding.topLine.isVisible = !item.isFirstItemInGroup
                            binding.bottomLine.isVisible = !item.isLastItemInGroup
                        }
                        is UnreadStatusChangedPayload -> {
                            binding.backgroundOnSelectionView.isVisible =
                                if (item.isSelectionMode) item.isSelected else item.isUnread
                        }
                        is SelectionModeChangedPayload -> {
                            // Both the checked icon and the highlight depend on isSelectionMode,
                            // so a mode switch refreshes them too.
                            binding.uncheckedIconNotification.isVisible = item.isSelectionMode
                            binding.checkedIconNotification.isVisible =
                                item.isSelected && item.isSelectionMode
                            binding.backgroundOnSelectionView.isVisible =
                                if (item.isSelectionMode) item.isSelected else item.isUnread
                        }
                        is SelectionChangedPayload -> {
                            binding.checkedIconNotification.isVisible =
                                item.isSelected && item.isSelectionMode
                            binding.backgroundOnSelectionView.isVisible =
                                if (item.isSelectionMode) item.isSelected else item.isUnread
                        }
                        else -> { }
                    }
                }
            }
        }
    }
}

fun initDayHeaderAdapterDelegate(
    collapseClick: (item: DayHeaderItem, isCollapse: Boolean) -> Unit,
) = adapterDelegateViewBinding<DayHeaderItem, NotificationUiItem, NotificationHeaderBinding>(
    { layoutInflater, root -> NotificationHeaderBinding.inflate(layoutInflater, root, false) }
) {
    // The tap only requests the flipped state through collapseClick. The header view changes when
    // a new item with the new flag is bound.
    binding.root.clickWithDebounce {
        collapseClick(item, !item.isCollapsed)
    }
    bind { payloads ->
        if (payloads.isEmpty()) {
            binding.tvHeader.text = item.name
            binding.divider.isVisible = !item.isFirstHeader
            // The notification count is shown only while the group is collapsed.
            binding.tvAmount.isVisible = item.isCollapsed
            binding.tvAmount.text = item.notificationsInGroupCount.toString()
            // The rotation is 0 when collapsed and 180 when expanded. A full bind applies it with
            // zero duration, so a recycled header shows the final angle at once. The 200 ms
            // animation runs only for a collapse payload.
            binding.ivExpandIndicator.animate()
                .rotation(if (item.isCollapsed) 0f else 180f)
                .setDuration(0)
                .start()
        } else {
            payloads.forEach { payload ->
                (payload as? Collection<*>)?.forEach {
                    when (it) {
                        is CollapseStateChangedPayload -> {
                            binding.tvAmount.isVisible = item.isCollapsed
                            binding.ivExpandIndicator.animate()
                                .rotation(if (item.isCollapsed) 0f else 180f)
                                .setDuration(200)
                                .start()
                        }
                        is PositionChangedPayload -> {
                            binding.divider.isVisible = !item.isFirstHeader
                        }
                        is NotificationsInGroupCountChangedPayload -> {
                            binding.tvAmount.text = item.notificationsInGroupCount.toString()
                        }
                        else -> { }
                    }
                }
            }
        }
    }
}

fun initProgressBarItemAdapterDelegate() =
    adapterDelegateViewBinding<ProgressBarItem, NotificationUiItem, ProgressBarFooterItemBinding>(
        { inflater, root -> ProgressBarFooterItemBinding.inflate(inflater, root, false) }
    ) {
        // Both margins come from spacing_md converted through px. This runs once per created
        // holder, and there is no bind block because the spinner shows no item data.
        with(AndroidUtils) {
            val pbMarginTop = px(binding.progressBar.context, ThemeR.dimen.spacing_md)
            val pbMarginBottom = px(binding.progressBar.context, ThemeR.dimen.spacing_md)
            binding.progressBar.setMargins(0, pbMarginTop, 0, pbMarginBottom)
        }
    }
