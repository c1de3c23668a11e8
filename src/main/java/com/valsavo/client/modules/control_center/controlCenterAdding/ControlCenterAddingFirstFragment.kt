/*
 * Runs a three-page swipeable intro and then hands off to the QR-scan step. The pager's
 * page-change listener keeps currentPage and the dot indicator in step with the selected page. The
 * Next button and the back-key listener both read currentPage to move one page forward or back. On
 * the last page, Next swaps in ControlCenterAddingSecondFragment.
 */
package com.valsavo.client.modules.control_center.controlCenterAdding

import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.valsavo.client.R
import com.valsavo.client.databinding.FragmentAddingCcFirstBinding
import com.valsavo.client.modules.control_center.IntroAddingCCAdapter

class ControlCenterAddingFirstFragment : Fragment(R.layout.fragment_adding_cc_first) {

    private val binding by viewBinding<FragmentAddingCcFirstBinding>(CreateMethod.BIND)

    /**
     * Starts at 0 to match the pager's first item and is changed only in onPageSelected.
     */
    private var currentPage = 0

    /**
     * The list has three pages, and the Next handler's 0, 1 and 2 branches assume that count, so
     * adding a screen means updating that when as well.
     */
    private fun createIntroScreens() = mutableListOf<View>(
        View.inflate(requireContext(), R.layout.adding_cc_intro_screen1, null),
        View.inflate(requireContext(), R.layout.adding_cc_intro_screen2, null),
        View.inflate(requireContext(), R.layout.adding_cc_intro_screen3, null)
    )

    /**
     * Uses replace without addToBackStack, so back from the second step does not return to this
     * intro.
     */
    private fun openSecondFragment() {
        val fragment = ControlCenterAddingSecondFragment()
        parentFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commit()
    }

    private fun setupKeyListener() {
        // The view must be focusable and focused, or key events never reach its listener.
        view?.isFocusableInTouchMode = true
        view?.requestFocus()
        view?.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_UP) {
                // On page 2, back selects page 1; on page 0 it returns false, so the normal back
                // handling runs.
                if (keyCode == KeyEvent.KEYCODE_BACK && currentPage != 0) {
                    binding.viewPager.currentItem = currentPage - 1
                    return@setOnKeyListener true
                }
            }
            false
        }
    }

    private fun setupViewPager() {
        val viewPager = binding.viewPager
        val adapter = IntroAddingCCAdapter(createIntroScreens())
        binding.viewPagerIndicator.setItemsCount(adapter.count)
        viewPager.adapter = adapter

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // Swipes and the Next button both end up here, which keeps currentPage right
                // either way.
                currentPage = position
                binding.viewPagerIndicator.setActiveItem(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager()
        // Runs after setupViewPager, because the listener reads currentPage, which the pager
        // listener updates.
        setupKeyListener()

        binding.btnNext.setOnClickListener {
            when (currentPage) {
                // From page 1, Next selects page 2; onPageSelected then sets currentPage to 2, so
                // the next tap opens the second step.
                0, 1 -> {
                    binding.viewPager.currentItem = currentPage + 1
                }
                2 -> openSecondFragment()
            }
        }
        binding.toolbar.setNavigationOnClickListener {
            // Goes through the dispatcher rather than the key listener, so the toolbar leaves the
            // flow instead of paging back.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
