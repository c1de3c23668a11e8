/*
 * Shows a device's notification events grouped under day headers in a paged RecyclerView.
 * newBundle writes the arguments, which are read lazily and passed with a no-internet callback to
 * the view model from Di.inject. onViewCreated wires the list, sticky headers, scroll listener and
 * toolbar, then collects viewModel.fullEventsMap while STARTED and flattens each map into adapter
 * items. Both the scroll listener and the adapter's commit callback call loadMore under the same
 * near-end check.
 */
package com.valsavo.client.modules.settings.device.notification

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.core.util.Pair
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.databinding.FragmentDeviceNotificationBinding
import com.valsavo.client.ui.view.WrapContentLinearLayoutManager

import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.launch

import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class DeviceNotificationFragment : Fragment(R.layout.fragment_device_notification) {

    private val binding by viewBinding<FragmentDeviceNotificationBinding>(CreateMethod.BIND)

    /**
     * Keys match those written by newBundle; a missing key gives null, and a non-String value
     * under the key throws on the cast.
     */
    private val naturalId: String? by lazy { arguments?.get("naturalId") as String? }
    private val deviceId: String? by lazy { arguments?.get("deviceIdV5") as String? }
    private val houseId: String? by lazy { arguments?.get("houseIdV5") as String? }

    /**
     * Handed to the view model; because it calls requireContext and requireActivity, it throws if
     * invoked while the fragment is detached.
     */
    private val noInternetCallback: () -> Unit = {
        Toast.makeText(requireContext(), com.valsavo.client.strings.R.string.no_internet, Toast.LENGTH_SHORT).show()
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Passes the arguments and callback positionally in this order; resolution is lazy, so the
     * arguments are read on first access to viewModel.
     */
    private val viewModel: DeviceNotificationViewModel by Di.inject {
        parametersOf(
            naturalId,
            deviceId,
            houseId,
            noInternetCallback
        )
    }

    /**
     * Header collapse toggles go to the view model, which is expected to re-emit fullEventsMap so
     * the collector below rebuilds the list.
     */
    private val adapter by lazy {
        AsyncListDifferDelegationAdapter(
            deviceNotificationsDiffUtilListItemCallback,
            initDayHeaderAdapterDelegate { header, isCollapsed ->
                viewModel.changeDayHeaderCollapseState(header, isCollapsed)
            },
            initNotificationItemAdapterDelegate(),
            initProgressBarItemAdapterDelegate()
        )
    }

    /**
     * SNAP_TO_START puts the target at the top; speed is 25 divided by densityDpi per pixel, so at
     * 480 dpi about 0.052 per pixel, keeping visual speed similar across densities.
     */
    private val smoothScroller by lazy {
        object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float = 25f / displayMetrics!!.densityDpi
        }
    }

    private val layoutManager by lazy {
        WrapContentLinearLayoutManager(context)
    }

    /**
     * Loading starts near the end: with 100 items, a last visible position of 70 triggers it,
     * since 70 + 30 >= 100.
     */
    private val prefetchDistance = 30

    /**
     * Reuses one scroller, resetting its target before each start.
     */
    private fun scrollToTop(view: View) {
        smoothScroller.targetPosition = 0
        layoutManager.startSmoothScroll(smoothScroller)
    }

    /**
     * Returns true only for the calendar item so the toolbar treats it as handled. The range runs
     * from January 2015 (day and time taken from now) to now, DateValidatorPointBackward disables
     * future days, and the initial selection is the start of this month through today.
     */
    private fun showCalendarPicker(item: MenuItem): Boolean {
        return when {
            item.itemId == R.id.menu_calendar -> {
                val builder = MaterialDatePicker.Builder.dateRangePicker()
                val constraintsBuilderRange = CalendarConstraints.Builder()
                val min = Calendar.getInstance(Locale.getDefault())
                min.set(Calendar.YEAR, 2015)
                min.set(Calendar.MONTH, Calendar.JANUARY)
                val max = Calendar.getInstance(Locale.getDefault())

                val constraints = constraintsBuilderRange
                    .setStart(min.timeInMillis)
                    .setEnd(max.timeInMillis)
                    .setValidator(DateValidatorPointBackward.now())
                    .build()
                val finalDateRangePicker: MaterialDatePicker<*> = builder.setCalendarConstraints(constraints)
                    .setTheme(com.valsavo.client.theme.R.style.AppTheme_MaterialCalendar)
                    .setPositiveButtonText(com.valsavo.client.strings.R.string.apply)
                    .setTitleText("выберите_промежуток")
                    .setSelection(
                        Pair(
                            MaterialDatePicker.thisMonthInUtcMilliseconds(),
                            MaterialDatePicker.todayInUtcMilliseconds()
                        )
                    )
                    .build()
                finalDateRangePicker.show(childFragmentManager, "calendar")
                true
            }
            else -> false
        }
    }

    /**
     * Finishes the whole host activity rather than popping this fragment.
     */
    private fun onNavigationClick(view: View) {
        activity?.finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        // The decoration looks up adapter.items by position, so it always sees the latest
        // committed list.
        binding.recyclerView.addItemDecoration(
            DateStickyHeaderItemDecoration(
                parent = binding.recyclerView,
                lifecycleScope = lifecycleScope,
                isHeader = { adapter.items[it] is DeviceDayHeaderItem },
                getCurrentHeaderText = { (adapter.items[it] as? DeviceDayHeaderItem)?.name.orEmpty() },
            )
        )
        // The FAB appears on an upward scroll of more than 15 px, hides on a downward one of more
        // than 10 px, and is always hidden once the list cannot scroll further up.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                binding.scrollToTopFab.let { fab ->
                    if (dy < -15 && !fab.isShown) {
                        fab.show()
                    }
                    if (dy > 10 && fab.isShown) {
                        fab.hide()
                    }
                    if (recyclerView.canScrollVertically(-1).not()) {
                        fab.hide()
                    }
                }

                // Only downward scrolls trigger paging, and the isLoading check prevents a second
                // request while one is in flight.
                if (dy > 0 && viewModel.isLoading.not() && viewModel.isLoadMoreAvailable &&
                    (layoutManager.findLastVisibleItemPosition() + prefetchDistance >= layoutManager.itemCount)
                ) {
                    viewModel.loadMore()
                }
            }
        })

        // The method reference fits View.OnClickListener because scrollToTop takes a View.
        binding.scrollToTopFab.setOnClickListener(::scrollToTop)

        val toolbar = binding.toolbar
        toolbar.setOnMenuItemClickListener {
            return@setOnMenuItemClickListener showCalendarPicker(it)
        }
        toolbar.setNavigationOnClickListener {
            return@setNavigationOnClickListener onNavigationClick(it)
        }

        val eventsFlow = viewModel.fullEventsMap
        lifecycleScope.launch {
            // Collection stops below STARTED and restarts from the flow's current value when the
            // fragment starts again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                eventsFlow.collect { fullEventsMap ->
                    binding.loading.isVisible = fullEventsMap == null
                    if (fullEventsMap != null) {
                        binding.placeholder.root.isVisible = fullEventsMap.isEmpty()

                        // Map iteration order sets display order. Example: day A collapsed with 3
                        // events and day B expanded with 2 gives A, B, event, event, which is 4
                        // items.
                        val items = buildList {
                            fullEventsMap.forEach {
                                if (it.key.isCollapsed) {
                                    add(it.key)
                                } else {
                                    add(it.key)
                                    addAll(it.value)
                                }
                            }
                        }
                        // The progress row is appended only to a non-empty list while more pages
                        // remain, so the placeholder never shares the screen with a spinner row.
                        val endList = if (viewModel.isLoadMoreAvailable && items.isNotEmpty()) {
                            items + DeviceProgressBarItem
                        } else {
                            items
                        }
                        // Runs after the diff is applied, so itemCount reflects the new list; if a
                        // page does not fill the screen, the next page loads without any
                        // scrolling.
                        adapter.setItems(endList) {
                            if (viewModel.isLoading.not() && viewModel.isLoadMoreAvailable &&
                                (layoutManager.findLastVisibleItemPosition() + prefetchDistance >= layoutManager.itemCount)
                            ) {
                                viewModel.loadMore()
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {

        /**
         * serverId is stored under "deviceIdV5" and houseIdv5 under "houseIdV5", the keys the lazy
         * properties read.
         */
        fun newBundle(
            naturalId: String?,
            serverId: String?,
            houseIdv5: String?
        ) = Bundle().apply {
            putString("naturalId", naturalId)
            putString("houseIdV5", houseIdv5)
            putString("deviceIdV5", serverId)
        }
    }
}
