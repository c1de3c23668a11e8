/*
 * Applies each emitted notification list to the screen. A null list means loading, an empty list
 * shows a placeholder, and a non-empty list shows the filter and calendar controls. The selection
 * controls depend on view model flags that are read at each emission. The list is then handed to
 * the adapter.
 */
package com.valsavo.client.modules.main_screens.notifications

import androidx.core.view.isVisible
import com.valsavo.client.strings.R
import com.valsavo.client.theme.getResDependsOnTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class NotificationsListCollector(
    private val scope: CoroutineScope,
    private val fragment: NotificationsFragment
) : FlowCollector<List<NotificationUiItem>?> {
    override suspend fun emit(value: List<NotificationUiItem>?) {
        // These flags are snapshots taken when each list arrives.
        val isInSelectionMode = fragment.viewModel.isInSelectionMode.value
        val isDeleteAllMode = fragment.viewModel.isDeleteAllNotificationsMode.value

        with(fragment) {
            binding.loading.isVisible = value == null
            binding.recyclerView.isVisible = value != null
            // For null both empty checks give false, so the placeholder, reset filters, filter and
            // calendar stay hidden while loading.
            binding.placeholder.isVisible = value?.isEmpty() ?: false
            binding.resetFilters.isVisible =
                value?.isEmpty() ?: false && !viewModel.isFilterReseted()

            if (value?.isEmpty() ?: false) {
                binding.placeholder.setSubTitle(
                    getString(
                        if (viewModel.isFilterReseted()) R.string.empty_descr_4 else R.string.filter_no_events
                    )
                )
            }
            binding.filterButton.isVisible =
                value?.isNotEmpty() ?: false && !isInSelectionMode
            binding.calendarButton.isVisible =
                value?.isNotEmpty() ?: false && !isInSelectionMode

            binding.selectAllButton.isVisible = value != null && isInSelectionMode
            // Select all uses colorPrimary while delete-all mode is on, and colorOnBackground
            // otherwise.
            binding.selectAllButton.setTextColor(
                getResDependsOnTheme(requireContext(), 
                    if (isDeleteAllMode)
                        com.fenrofen.sdk.R.attr.colorPrimary
                    else
                        com.fenrofen.sdk.R.attr.colorOnBackground
                ).data
            )
            binding.cancelButton.isVisible = value != null && isInSelectionMode
            // In selection mode, delete shows only when delete-all is on or at least one
            // notification is selected.
            binding.selectDeleteButton.isVisible = value != null && isInSelectionMode &&
                    (isDeleteAllMode || viewModel.selectedNotifications.value.isNotEmpty())
            if (binding.selectDeleteButton.isVisible && binding.scrollToTopFab.isShown) {
                binding.scrollToTopFab.hide()
            }

            // A null list is passed as an empty list. The callback given to setItems invalidates
            // the item decorations.
            adapter?.setItems(value ?: emptyList(), Runnable { binding.recyclerView.invalidateItemDecorations() })
        }
    }
}
