/*
 * Shows a two-page ViewPager2, with doors at position 0 and cameras at position 1, switched only
 * through two chips, and shows or hides the chips and the cameras page content from a state flow.
 * onViewCreated first wires the pager and the chip listeners and then starts collecting the view
 * model's state, so every emission finds the pager and its adapter ready. Each emission calls
 * renderState, which also reads and may set BottomNavigationController.cameraPagePosition, a value
 * held outside this fragment where -1 means no page has been chosen yet.
 */
package com.valsavo.client.modules.devices_screen.main_screens.cameras_screen

import android.os.Bundle
import android.view.View
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.databinding.FragmentCameraPagesBinding
import com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.cameras.CamerasMainFragment
import com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.doors.DoorsMainFragment
import com.valsavo.client.modules.main_screens.control.BottomNavigationController
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class CameraPagesFragment : Fragment(R.layout.fragment_camera_pages) {
    /**
     * CreateMethod.BIND binds to the view already inflated from the layout passed to the Fragment
     * constructor.
     */
    private val binding by viewBinding<FragmentCameraPagesBinding>(CreateMethod.BIND)

    private val viewModel: CameraPagesViewModel by Di.inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        subscribeCameraUiState()
    }

    private fun setupViews() {
        binding.viewpager.apply {
            // Keeping both pages attached lets renderState find the cameras page view by position
            // even while the doors page is shown.
            offscreenPageLimit = 2
            // With swiping off, the page changes only through the chips and renderState.
            isUserInputEnabled = false
            adapter = ScreenSlidePagerAdapter(this@CameraPagesFragment)
        }
        // The listeners act only when a chip becomes checked, and setting isChecked in renderState
        // fires them too, which moves the pager again.
        binding.chipCamera.setOnCheckedChangeListener { _, isChecked -> onCameraChipChecked(isChecked) }
        binding.chipDoors.setOnCheckedChangeListener { _, isChecked -> onDoorsChipChecked(isChecked) }
    }

    private fun onCameraChipChecked(isChecked: Boolean) {
        if (isChecked) {
            binding.viewpager.setCurrentItem(1, false)
        }
    }

    private fun onDoorsChipChecked(isChecked: Boolean) {
        if (isChecked) {
            binding.viewpager.setCurrentItem(0, false)
        }
    }

    private fun renderState(cameraUIState: CamerasPagesState) {
        binding.chipGroup.visibility = if (cameraUIState == CamerasPagesState.HasAll) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The ViewPager2's first child is its internal RecyclerView; position 1 holds the cameras page.
        (binding.viewpager[0] as? RecyclerView)?.layoutManager?.findViewByPosition(1)?.let {
            // If the cameras page view is not laid out yet, findViewByPosition returns null and
            // these visibilities stay as they were.
            it.findViewWithTag<View>("placeholder")?.apply {
                visibility = if (cameraUIState == CamerasPagesState.EmptyAll) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            it.findViewWithTag<View>("cameras")?.apply {
                visibility = if (cameraUIState == CamerasPagesState.HasCameras || cameraUIState == CamerasPagesState.HasAll) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }

        // For HasAll, a stored position of 1 checks the camera chip and shows page 1, while -1
        // checks the doors chip and shows page 0.
        if (cameraUIState == CamerasPagesState.HasAll) {
            binding.viewpager.setCurrentItem(
                BottomNavigationController.cameraPagePosition.let {
                    when (it) {
                        // The value of this when is discarded; it only checks the chip that
                        // matches the stored position.
                        0 -> binding.chipDoors.isChecked = true
                        1 -> binding.chipCamera.isChecked = true
                    }
                    if (it == -1) {
                        binding.chipDoors.isChecked = true
                        0
                    } else {
                        it
                    }
                },
                false,
            )
        } else if (cameraUIState == CamerasPagesState.HasIntercom) {
            binding.chipDoors.isChecked = true
            binding.viewpager.setCurrentItem(0, false)
            // A page is stored only when none has been chosen, so an earlier choice is kept even
            // though page 0 is forced here.
            if (BottomNavigationController.cameraPagePosition == -1) {
                BottomNavigationController.selectCameraPageTab(0)
            }
        } else if (cameraUIState == CamerasPagesState.HasCameras || cameraUIState == CamerasPagesState.EmptyAll) {
            binding.chipCamera.isChecked = true
            binding.viewpager.setCurrentItem(1, false)
            if (BottomNavigationController.cameraPagePosition == -1) {
                BottomNavigationController.selectCameraPageTab(1)
            }
        } else {
            // Any other state is handled the same way as cameras only.
            binding.chipCamera.isChecked = true
            binding.viewpager.setCurrentItem(1, false)
            if (BottomNavigationController.cameraPagePosition == -1) {
                BottomNavigationController.selectCameraPageTab(1)
            }
        }
    }


    private fun subscribeCameraUiState() {
        // The flow is fetched once, and repeatOnLifecycle collects it each time the view reaches
        // STARTED and cancels collection when the view drops below that state.
        val flow = viewModel.getCameraUIState()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect { cameraUIState ->
                    renderState(cameraUIState)
                }
            }
        }
    }

    /**
     * Positions here must match the indices used by the chips and renderState: 0 is doors and 1 is
     * cameras.
     */
    private class ScreenSlidePagerAdapter(
        fragment: Fragment
    ) : FragmentStateAdapter(fragment) {

        /**
         * With a count of 2, the pager only asks for positions 0 and 1, so the throwing branch is
         * reached only by other callers.
         */
        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int) = when (position) {
            0 -> DoorsMainFragment.newInstance(true)
            1 -> CamerasMainFragment.newInstance(true)
            else -> throw IllegalArgumentException("В $position позиции таб обработка которого не предусмотрена")
        }
    }

    companion object {
        /**
         * The factory takes no arguments and puts nothing in the fragment's arguments.
         */
        fun newInstance(): Fragment {
            return CameraPagesFragment()
        }
    }
}
