/*
 * Hosts a stack of child fragments inside one bottom sheet, one shown at a time. swapFragment
 * hides the current child and adds the next with a shared-element transition, and onBackPressed
 * removes the current child to show the previous one again, or dismisses the sheet when only one
 * is left. Children can request that same back step by setting a fragment result under
 * ON_BACK_REQUEST_KEY, which goBack does for them.
 */
package com.valsavo.client.base.mvp

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.valsavo.client.R
import com.valsavo.client.ui.BottomSheetSharedTransition

/**
 * With no layout of its own, children go straight into the base shell's container.
 */
abstract class BaseBottomSheetFragmentSwappable : BaseBottomSheetFragment(null) {

    private fun applyTransitionName() {
        // The first fragment in the parent manager must already have a view, or requireView
        // throws.
        val parent = parentFragmentManager.fragments[0].requireView()
        parent.transitionName = "settingsCamera"
    }

    fun goBack() {
        // Goes through the fragment-result listener registered in onCreate rather than calling
        // onBackPressed directly.
        childFragmentManager.setFragmentResult(ON_BACK_REQUEST_KEY, bundleOf())
    }

    override fun onBackPressed() {
        // Only the child added most recently before the current one is shown again.
        if (childFragmentManager.fragments.size > 1) { // not first
            childFragmentManager.beginTransaction().apply {
                // Returns the most recently added child in the container, even though older
                // children are only hidden.
                val fragment = childFragmentManager.findFragmentById(R.id.container)
                if (fragment != null) {
                    remove(fragment)
                }
                // With children A, B and C where C is current, C is removed and B, the last of the
                // rest, is shown.
                childFragmentManager.fragments.lastOrNull { it != fragment }?.let { child ->
                    show(child)
                }
            }.commit()
        } else {
            dismiss()
        }
    }

    fun swapFragment(fragment: Fragment, tag: String) {
        val currentFragment = childFragmentManager.findFragmentById(R.id.container)
        val transaction = childFragmentManager.beginTransaction()
            .also {
                if (currentFragment != null) {
                    it.hide(currentFragment)
                }
            }
        // The same transition name is set on the host view each time, and addSharedElement then
        // pairs it with the new child's sharedElementEnterTransition.
        val parent = parentFragmentManager.fragments[0].requireView()
        parent.transitionName = "settingsCamera"
        transaction.addSharedElement(parent, parent.transitionName)
        // Reordering must be allowed for the shared-element transition to run with this add.
        transaction.setReorderingAllowed(true)
        fragment.sharedElementEnterTransition = BottomSheetSharedTransition()
        transaction.add(R.id.container, fragment, tag)
        transaction.commit()
    }

    @Suppress("unused")
    companion object {
        const val TAG = "SwappableBottomSheetFragment"
        const val ON_BACK_REQUEST_KEY = "onBackRequestKey"

        private fun onBackRequest(swappable: BaseBottomSheetFragmentSwappable, requestKey: String, result: Bundle) {
            swappable.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so the listener is active only while
        // this sheet is started.
        childFragmentManager.setFragmentResultListener(ON_BACK_REQUEST_KEY, this) { requestKey, result ->
            onBackRequest(this, requestKey, result)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyTransitionName()
    }
}
