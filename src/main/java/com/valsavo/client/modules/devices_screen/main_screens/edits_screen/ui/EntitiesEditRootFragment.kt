/*
 * Hosts a toolbar, an optional "show hidden" switch and a tab strip over a ViewPager2 whose pages
 * are EntitiesEditFragment instances for one edit type. onCreateView inflates the binding, and
 * onViewCreated sets the title from the edit type stored in the arguments. It then launches a
 * coroutine on the view lifecycle that reads the active house, configures the switch, and watches
 * that house's intercoms and groupments. Whenever either list's emptiness changes, setupTabs
 * rebuilds the tab list, adapter and TabLayoutMediator. onDestroyView detaches the mediator before
 * dropping the binding.
 */
package com.valsavo.client.modules.devices_screen.main_screens.edits_screen.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textview.MaterialTextView
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.base.entities_utils.isExtendedGuestOrOwner
import com.valsavo.client.databinding.FragmentEntitesEditRootBinding
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.EntitiesEditConstKeys.EditType
import com.valsavo.client.modules.house.AllHouseEntitiesSubscription
import com.valsavo.client.repositories.group.GroupmentRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.house.sync.HouseUploader
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.utils.alsoWhenTrue
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.component.inject

/**
 * Root screen hosting the tabs used to edit the hidden or favorites lists of entities
 */
class EntitiesEditRootFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws a
     * NullPointerException outside that window.
     */
    private var _binding: FragmentEntitesEditRootBinding? = null
    private val binding: FragmentEntitesEditRootBinding
        get() = _binding!!
    /**
     * Read lazily on first access from the bundle written by newInstance; a missing or wrongly
     * typed value throws IllegalStateException.
     */
    private val editType by lazy {
        arguments?.get("EDIT_TYPE_KEY") as? EditType ?: error("Value editType null")
    }
    private val houseManager by Di.inject<HouseManager>()
    /**
     * Kept so the previous mediator can be detached when the tabs are rebuilt and when the view is
     * destroyed.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun onDestroyView() {
        // Detached before the binding is cleared, because the mediator holds the tab and pager
        // views.
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            // Navigation closes the whole hosting activity rather than popping a back stack entry.
            activity?.finish()
        }
        binding.toolbar.title = when (editType) {
            EditType.HIDE -> getString(StringsR.string.hidden)
            EditType.FAVORITES -> getString(StringsR.string.favorites)
            // GROUPS throws here, so the screen can only be opened for HIDE or FAVORITES.
            EditType.GROUPS -> throw IllegalArgumentException("not yet implemented")
        }

        // Проверяем, нужно ли отображать свитч редактирования
        viewLifecycleOwner.lifecycleScope.launch {
            val house = houseManager.requireActiveHouse()
            // The switch group is visible only for the HIDE type and when the active house passes
            // isExtendedGuestOrOwner; the block passed to alsoWhenTrue configures the switch.
            binding.switchShowHiddenViewsGroup.isVisible =
                (editType == EditType.HIDE && house.isExtendedGuestOrOwner()).alsoWhenTrue {
                    // The checked state is set before the listener is attached, so restoring it
                    // does not trigger an update or upload.
                    binding.switchShowHidden.isChecked = house.showHidden
                    binding.switchShowHidden.setOnCheckedChangeListener { _, isChecked ->
                        applicationScope.launch {
                            house.showHidden = isChecked
                            // syncTime is stored in whole seconds, for example 5999 ms becomes 5.
                            house.syncTime = System.currentTimeMillis() / 1000
                            houseManager.update(house)
                            HouseUploader.showHiddenHouseDevices(house, isChecked)
                        }
                    }
                }

            // Null emissions are skipped, and flatMapLatest cancels the previous house's
            // subscriptions when the active house changes.
            houseManager.activeHouseChanges().filterNotNull().flatMapLatest { activeHouse ->
                val deviceOfThisHouse =
                    AllHouseEntitiesSubscription.subscribeAllIntercomsByHouse(activeHouse)

                // сворачиваем список домофонов дома в boolean:
                // true, когда домофонов в доме нет
                val intercomsFlow = deviceOfThisHouse
                    .map { intercoms ->
                        intercoms.isEmpty()
                    }.distinctUntilChanged()
                    .flowOn(dispatcherIO)

                //работаем аналогично с группами
                val groupmentsFlow = GroupmentRepository
                    .allGroupments(activeHouse.houseIdV5)
                    .map { it.isEmpty() }
                    .distinctUntilChanged()
                    .flowOn(dispatcherIO)
                // combine waits until both flows have emitted before the first setupTabs call,
                // then reruns it on each change; flowOn affects only the upstream flows, so
                // setupTabs runs on the lifecycleScope context.
                combine(intercomsFlow, groupmentsFlow) { hideIntercom, hideGroup ->
                    setupTabs(hideIntercom, hideGroup)
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): CoordinatorLayout = FragmentEntitesEditRootBinding.inflate(inflater, container, false).also {
        this._binding = it
    }.root

    /**
     * Returns the configured pager and rebuilds the tabs from scratch on every call.
     */
    private suspend fun setupTabs(hideIntercom: Boolean, hideGroup: Boolean): ViewPager2 {

        // Detach any existing mediator before re-applying
        tabLayoutMediator?.detach()

        return binding.fragmentsViewPager.apply {
            // Making a list of type of tabs
            val listOfTypes = mutableListOf<Int>().apply {
                // Type codes: 0 devices, 1 cameras, 2 doors (only when there are intercoms), 3
                // groups (only when there are groupments), 4 scenarios; hideIntercom=true and
                // hideGroup=false gives [0, 1, 3, 4].
                add(0)
                add(1)
                if (!hideIntercom) {
                    add(2)
                }
                if (!hideGroup) {
                    add(3)
                }
                add(4)
            }.toList()

            // Setting the limit to the page count keeps every page alive offscreen.
            offscreenPageLimit = listOfTypes.size

            // A new adapter is created on each rebuild, so the existing pages are recreated.
            adapter = EntitiesEditPagerAdapter(
                this@EntitiesEditRootFragment, listOfTypes
            )
            binding.tabs.apply {
                tabRippleColor = null
            }

            // Create a new TabLayoutMediator
            tabLayoutMediator = TabLayoutMediator(
                binding.tabs, this
            ) { tab, position ->
                tab.setCustomView(R.layout.custom_upper_tab_item)
                tab.view.setBackgroundResource(R.drawable.rounded_ripple_top_12dp)
                tab.customView?.findViewById<MaterialTextView?>(R.id.text)?.let {
                    it.text = getString(
                        when (listOfTypes[position]) {
                            0 -> StringsR.string.devices_tab
                            1 -> StringsR.string.cameras
                            2 -> StringsR.string.doors
                            3 -> StringsR.string.groups
                            4 -> StringsR.string.scenarios
                            else -> throw IllegalArgumentException(
                                "В $position позиции таб обработка которого не предусмотрена - расширьте пул фрагментов и инициализацию таба"
                            )
                        }
                    )
                }
            }

            // Attaching creates one tab per adapter item and links tab selection to the pager.
            tabLayoutMediator?.attach()
        }
    }

    /**
     * Declared inner so createFragment can read the fragment's editType.
     */
    inner class EntitiesEditPagerAdapter(
        fragment: Fragment,
        private val listOfTypes: List<Int>
    ) : FragmentStateAdapter(
        fragment
    ) {
        override fun getItemCount(): Int = listOfTypes.size

        /**
         * Each page receives the shared edit type and its own type code.
         */
        override fun createFragment(position: Int): Fragment =
            EntitiesEditFragment.newInstance(editType, listOfTypes[position])
    }

    companion object {
        /**
         * Stores the edit type under the same key that editType reads.
         */
        fun newInstance(editType: EditType): EntitiesEditRootFragment =
            EntitiesEditRootFragment().apply {
                arguments = bundleOf("EDIT_TYPE_KEY" to editType)
            }
    }
}
