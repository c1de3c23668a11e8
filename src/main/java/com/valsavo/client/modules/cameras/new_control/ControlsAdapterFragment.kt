/*
 * Shows one of two child screens, a control screen or a playback screen, in a single frame, and
 * switches between them with two chips instead of a pager. The arguments given to newInstance are
 * read lazily into properties. The inner PagerAdapter uses them to build each screen on first
 * request and keeps it through a weak reference. Chip checks, setCurrentItem and the delayed first
 * display all go through showFragment, which adds or shows the chosen fragment and hides the other
 * cached ones. Chip-driven switches are also reported to listener by position.
 */
package com.valsavo.client.modules.cameras.new_control

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valsavo.client.R
import com.valsavo.client.base.devices.CameraUIConverter
import com.valsavo.client.databinding.FragmentControlAdapterCameraBinding
import com.valsavo.client.modules.cameras.new_control.controls.ControlFragment
import com.valsavo.client.modules.cameras.new_control.records.PlaybackFragment
import com.valsavo.client.modules.cameras.new_control.records.interfaces.PlaybackInterfaceHolder
import com.valsavo.client.modules.cameras.new_control.records.interfaces.StartInterfaceHolder
import com.valsavo.client.utils.coroutines.delayOnLifeCycle
import java.lang.ref.WeakReference

class ControlsAdapterFragment : Fragment(R.layout.fragment_control_adapter_camera) {

    companion object {
        @JvmStatic
        fun newInstance(
            cameraType: CameraUIConverter.CameraType,
            naturalId: String,
            houseId: Int,
            onPlaybackHolder: PlaybackInterfaceHolder,
            onStartHolder: StartInterfaceHolder
        ) = ControlsAdapterFragment().apply {
            // bundleOf throws IllegalArgumentException for a value type a Bundle cannot hold, so
            // both holder types must be storable there.
            arguments = bundleOf(
                CameraType to cameraType,
                "naturalId" to naturalId,
                HouseId to houseId,
                "playbackInterfaceHolder" to onPlaybackHolder,
                "startInterfaceHolder" to onStartHolder
            )
        }

        /**
         * CONTROL and VIDEO serve as cache keys in PagerAdapter and as the page numbers passed to
         * listener.onPageSelected.
         */
        const val CONTROL = 0
        const val VIDEO = 1
        const val CameraType = "cameraType"
        const val HouseId = "HouseId"
    }

    private val binding: FragmentControlAdapterCameraBinding by viewBinding(CreateMethod.BIND)
    /**
     * Each argument is read on first access, and a missing key or wrong type throws
     * IllegalStateException, so these properties must not be touched before arguments are set.
     */
    private val cameraType by lazy { arguments?.get(CameraType) as? CameraUIConverter.CameraType ?: throw IllegalStateException("Value cameraType null") }
    private val naturalId by lazy { arguments?.get("naturalId") as? String ?: throw IllegalStateException("Value naturalId null") }
    private val houseId by lazy { arguments?.get(HouseId) as? Int ?: throw IllegalStateException("Value houseId null") }
    private val onPlaybackHolder by lazy {
        arguments?.get("playbackInterfaceHolder") as? PlaybackInterfaceHolder ?: throw IllegalStateException("Value onPlaybackHolder null")
    }
    private val onStartHolder by lazy { arguments?.get("startInterfaceHolder") as? StartInterfaceHolder ?: throw IllegalStateException("Value onStartHolder null") }

    private val pagerAdapter by lazy { PagerAdapter(cameraType, naturalId) }

    var listener: ViewPager2.OnPageChangeCallback? = null

    /**
     * Any state other than a checked control chip reports VIDEO, including when neither chip is
     * checked.
     */
    fun currentItem() = if (!binding.chipControl.isChecked) VIDEO else CONTROL

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clearing the cache on every view creation makes a recreated view build new fragments
        // instead of reusing earlier references.
        pagerAdapter.clearCachedFragments()
        binding.chipControl.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                showFragment(pagerAdapter.createGetFragment(CONTROL))
                listener?.onPageSelected(CONTROL)
            }
        }
        binding.chipVideo.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                showFragment(pagerAdapter.createGetFragment(VIDEO))
                listener?.onPageSelected(VIDEO)
            }
        }
        // The first screen is shown without checking the control chip, so listener is not notified
        // for it.
        binding.chipControl.delayOnLifeCycle {
            showFragment(pagerAdapter.createGetFragment(CONTROL))
        }
    }

    /**
     * If the chip's checked state actually changes, its change listener also shows the fragment
     * and notifies listener. The explicit call still shows it when the chip was already checked.
     */
    fun setCurrentItem(item: Int) {
        if (item == CONTROL) {
            binding.chipControl.isChecked = true
            showFragment(pagerAdapter.createGetFragment(CONTROL))
        } else {
            binding.chipVideo.isChecked = true
            showFragment(pagerAdapter.createGetFragment(VIDEO))
        }
    }

    fun setEnableButton(b: Boolean) {
        // This reuses the cached control fragment or creates and caches a new one that is not yet
        // added.
        val fragment = pagerAdapter.createGetFragment(CONTROL)
        (fragment as? ControlFragment)?.setEnableButton(b)
    }

    fun setEnableChipVideo(enable: Boolean) {
        binding.chipVideo.isEnabled = enable
    }

    fun setMuteState() {
        val fragment = pagerAdapter.createGetFragment(CONTROL)
        (fragment as? ControlFragment)?.setMuteState()
    }

    inner class PagerAdapter(
        private val cameraType: CameraUIConverter.CameraType,
        private val naturalId: String,
    ) {

        /**
         * Weak references let a fragment be collected once nothing else holds it; a cleared
         * reference makes createGetFragment build a new one.
         */
        private val cachedFragments = mutableMapOf<Int, WeakReference<Fragment>>()

        fun getCameraType(): CameraUIConverter.CameraType {
            return cameraType
        }

        fun getNaturalId(): String {
            return naturalId
        }

        fun getItemCount(): Int = 2

        fun clearCachedFragments() {
            cachedFragments.clear()
        }

        /**
         * Calling createGetFragment(VIDEO) twice builds and caches a PlaybackFragment the first
         * time; the second call returns it and calls openDayListIfNeed. Any position other than 0
         * or 1 throws IllegalArgumentException.
         */
        fun createGetFragment(position: Int): Fragment {
            return cachedFragments[position]?.get()?.also {
                if (it is PlaybackFragment) {
                    it.openDayListIfNeed()
                }
            } ?: when (position) {
                CONTROL -> ControlFragment.newInstance(cameraType, naturalId, houseId)
                VIDEO -> PlaybackFragment.newInstance(cameraType, naturalId, onPlaybackHolder = onPlaybackHolder, onStartHolder = onStartHolder)
                else -> throw IllegalArgumentException("фрагмент для position $position не предусмотрен - расширьте пул фрагментов")
            }.also { fragment ->
                cachedFragments[position] = WeakReference(fragment)
            }
        }

        /**
         * showFragment uses this equality check to tell this adapter's fragments apart from other
         * fragments in the parent manager.
         */
        fun isCachedFragment(fragment: Fragment) = cachedFragments.values.any { it.get() == fragment }
    }

    // Shows the fragment in controlFrame and hides the other cached ones.
    private fun showFragment(fragment: Fragment, runOnCommit: (() -> Unit)? = null) {
        // The transaction runs on parentFragmentManager, so the hide step filters its fragments
        // down to cached ones and leaves unrelated siblings untouched.
        parentFragmentManager.beginTransaction()
            .apply {
                // A fragment that is already added is only shown; otherwise it is added into
                // controlFrame.
                if (fragment.isAdded) {
                    show(fragment)
                } else {
                    add(R.id.controlFrame, fragment)
                }

                parentFragmentManager.fragments
                    .filter { it != fragment }
                    .filter { it.isAdded }
                    .filter { pagerAdapter.isCachedFragment(it) }
                    .forEach { hide(it) }
            }
            .runOnCommit { runOnCommit.runIfNotNull() }
            .commitNow()
            .also {
                // commitNow applies this transaction at once; executePendingTransactions then
                // flushes any other queued ones unless the activity is finishing.
                if (activity?.isFinishing == false) {
                    parentFragmentManager.executePendingTransactions()
                }
            }
    }

    /**
     * The function is invoked only when it is non-null.
     */
    private fun (() -> Unit)?.runIfNotNull() = this?.invoke()

}
