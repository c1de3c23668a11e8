/*
 * Hosts a four-page ViewPager2 with a TabLayout for sorting favorites, devices, cameras and doors,
 * and opens a chosen page on first resume. The fragment's arguments supply a tablet flag and a
 * start tab. The flag sets the span count handed to every page and decides whether tab labels are
 * shown. TabLayoutMediator builds each tab through configureTab, which gives it an inactive icon,
 * and a selection listener swaps icons between active and inactive as the page changes. The doors
 * tab is hidden at start, then shown or hidden from the view model's intercom flow.
 */
package com.valsavo.client.modules.entities_sorting.ui.root

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textview.MaterialTextView
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.databinding.FragmentEntitiesSortingRootBinding
import com.valsavo.client.modules.entities_sorting.ui.cameras.CamerasSortingPageFragment
import com.valsavo.client.modules.entities_sorting.ui.devices.DevicesSortingPageFragment
import com.valsavo.client.modules.entities_sorting.ui.doors.DoorsSortingPageFragment
import com.valsavo.client.modules.entities_sorting.ui.favorites.FavoritesSortingPageFragment
import com.valsavo.client.utils.argNotNull
import com.valsavo.client.utils.launchAndCollectIn
import org.koin.core.component.inject
import com.valsavo.client.strings.R as StringsR

class EntitiesSortingRootFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroy; the binding getter below throws a
     * NullPointerException if read outside that window.
     */
    private var _binding: FragmentEntitiesSortingRootBinding? = null
    private val binding: FragmentEntitiesSortingRootBinding get() = _binding!!

    /**
     * Read with no default, so the fragment should be built through newInstance, which always puts
     * this flag.
     */
    private val isTablet by argNotNull<Boolean>(KEY_IS_TABLET)
    private val tabToOpen by argNotNull(KEY_TAB, 1) // 1 - это дефолтный таб под индексом 1
    private val viewModel: EntitiesSortingViewModel by Di.inject()
    /**
     * Kept in memory only, so onResume applies tabToOpen once per fragment instance rather than on
     * every return to the screen.
     */
    private var isTabToOpenApplied = false

    /**
     * Иконка таба под позицией [position] в активном или неактивном состоянии
     */
    private fun getTabDrawable(position: Int, isActive: Boolean): Drawable? {
        // Fixed order: 0 favorites, 1 main devices, 2 cameras, 3 doors; it must match
        // createFragment and the labels in configureTab, e.g. position 2 gives the cameras icon or
        // its disabled variant.
        val iconRes = when (position) {
            0 -> if (isActive) R.drawable.ic_smart_home_favorites else R.drawable.ic_smart_home_favorites_disable
            1 -> if (isActive) R.drawable.ic_smart_home_main else R.drawable.ic_smart_home_main_disable
            2 -> if (isActive) R.drawable.ic_smart_home_cameras else R.drawable.ic_smart_home_cameras_disable
            3 -> if (isActive) R.drawable.ic_smart_home_dooropen_shaded else R.drawable.ic_smart_home_dooropen_disable
            else -> throw IllegalArgumentException(
                "В $position позиции таб обработка которого не предусмотрена - " +
                        "расширьте пул фрагментов и инициализацию таба"
            )
        }

        // Resolved against the activity theme so theme-dependent drawable attributes take that
        // theme's values.
        return ResourcesCompat.getDrawable(resources, iconRes, requireActivity().theme)
    }

    private fun getTabTextView(tab: TabLayout.Tab): MaterialTextView? {
        // Returns null if the tab has no custom view or the layout has no view with that id.
        return tab.customView?.findViewById(R.id.text)
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // The custom layout must be set before the icon and label lookups below, which search
        // inside tab.customView.
        tab.setCustomView(R.layout.custom_tab_item)
        tab.view.setBackgroundResource(R.drawable.rounded_ripple_top_12dp)

        // На планшете элементам таба надо делегировать выравнивание и сделать видимым текст
        if (isTablet) {
            // With WRAP_CONTENT the custom view takes only the width of its icon and text, leaving
            // its placement to the enclosing tab view.
            tab.customView?.updateLayoutParams<ViewGroup.LayoutParams> {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
            }

            getTabTextView(tab)?.let { textView ->
                textView.visibility = View.VISIBLE

                val id = when (position) {
                    0 -> StringsR.string.favorites
                    1 -> StringsR.string.control_tab
                    2 -> StringsR.string.cameras
                    3 -> StringsR.string.doors
                    else -> throw IllegalArgumentException(
                        "В $position позиции таб обработка которого не предусмотрена - " +
                                "расширьте пул фрагментов и инициализацию таба"
                    )
                }

                textView.text = getString(id)
            }
        }

        // Every tab starts with the inactive icon; the selection listener in onViewCreated
        // switches the selected one to its active icon.
        setTabIcon(tab, getTabDrawable(position, isActive = false))
    }

    private fun setTabIcon(tab: TabLayout.Tab, icon: Drawable?) {
        // Does nothing when the custom view or its icon view is missing.
        tab.customView?.findViewById<AppCompatImageView>(R.id.icon)?.setImageDrawable(icon)
    }

    /**
     * Показываем таб с дверями, если есть домофонные устройства
     */
    private fun subscribeIntercoms() = with(viewModel) {
        // Each emitted value shows or hides the doors tab at index 3; collection is bound to this
        // fragment at the STARTED state.
        hasIntercoms.launchAndCollectIn(this@EntitiesSortingRootFragment, Lifecycle.State.STARTED) { hasIntercoms ->
            binding.tabs.getTabAt(3)?.view?.isVisible = hasIntercoms
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentEntitiesSortingRootBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Opens tabToOpen without animation on the first resume only, so coming back to this
        // screen keeps the tab the user picked; ViewPager2 clamps the value to 0..3.
        if (!isTabToOpenApplied) {
            binding.fragmentsViewPager.setCurrentItem(tabToOpen, false)
            isTabToOpenApplied = true
        }
    }

    @SuppressLint("WrongConstant")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // NAVIGATION
        binding.toolbar?.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }

        // LIST
        val viewPager = binding.fragmentsViewPager
        // A limit of 4 covers all other pages, so every page fragment stays created beside the
        // current one instead of being rebuilt when the user swipes back.
        viewPager.offscreenPageLimit = 4
        // Built on this fragment, so page fragments live in its child fragment manager and follow
        // its lifecycle.
        viewPager.adapter = ScreenSlidePagerAdapter(fragment = this)

        // TABS
        // Иконки должны изменяться при переходе на другой таб в любую сторону
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Registered before the mediator attaches, so the tab the mediator selects while
            // adding tabs also receives its active icon.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let { setTabIcon(it, getTabDrawable(it.position, isActive = true)) }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let { setTabIcon(it, getTabDrawable(it.position, isActive = false)) }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        // attach() creates one tab per adapter item, four here, calling configureTab for each, and
        // keeps tab selection and the current page in sync.
        TabLayoutMediator(binding.tabs, binding.fragmentsViewPager) { tab, position ->
            configureTab(tab, position)
        }.attach()
        // Выключаем таб с дверями по умолчанию до того момента, пока мы не получим информацию о наличии
        // домофонов
        binding.tabs.getTabAt(3)?.view?.isVisible = false

        // Subscribed after tab 3 is hidden, so the doors tab stays hidden until the flow emits
        // true.
        subscribeIntercoms()
    }

    /**
     * @param fragment - фрагмент из которого вызывается Pager, нужен для использования менеджера дочерних фрагментов
     */
    private inner class ScreenSlidePagerAdapter(
        fragment: Fragment,
    ) : FragmentStateAdapter(fragment) {

        /**
         * Must stay equal to the number of positions handled in createFragment, getTabDrawable and
         * configureTab; any other position makes those lookups throw.
         */
        override fun getItemCount(): Int = 4
        /**
         * Each page gets its own new Bundle from getSpanCountFragmentArgument, carrying the span
         * count for the current isTablet value.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> FavoritesSortingPageFragment().apply {
                    arguments = getSpanCountFragmentArgument(isTablet)
                }

                1 -> DevicesSortingPageFragment().apply {
                    arguments = getSpanCountFragmentArgument(isTablet)
                }

                2 -> CamerasSortingPageFragment().apply {
                    arguments = getSpanCountFragmentArgument(isTablet)
                }

                3 -> DoorsSortingPageFragment().apply {
                    arguments = getSpanCountFragmentArgument(isTablet)
                }

                else -> throw IllegalArgumentException(
                    "В $position позиции таб обработка которого не предусмотрена - " +
                            "расширьте пул фрагментов и инициализацию таба"
                )
            }
        }
    }

    companion object {

        private const val KEY_TAB = "entities_sorting_tab_key"
        private const val KEY_SPAN_COUNT = "entities_sorting_span_count_key"
        private const val KEY_IS_TABLET = "entities_sorting_is_tablet_key"

        fun getSpanCountFragmentArgument(isTablet: Boolean): Bundle {
            return Bundle().apply {
                // Span count is 4 on tablets and 2 otherwise; for example isTablet = true stores 4
                // under KEY_SPAN_COUNT.
                putInt(KEY_SPAN_COUNT, if (isTablet) 4 else 2)
            }
        }

        /**
         * tabToOpen is the page index, from 0 for favorites to 3 for doors, and is applied on the
         * first resume.
         */
        fun newInstance(isTablet: Boolean, tabToOpen: Int): Fragment {
            return EntitiesSortingRootFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_TAB, tabToOpen)
                    putBoolean(KEY_IS_TABLET, isTablet)
                }
            }
        }
    }
}
