/*
 * Shows an unbind screen for a Z-Wave model: a device image with an optional pulsing marker, a
 * title, a paged description and one action button, in one of three states (in progress, failed,
 * done). The host activity must implement ButtonClickListener, and the button's tag picks which
 * callback a click reaches. The host moves the screen between states by calling the public
 * setState methods. Each of them records the state, which is saved to the instance-state bundle
 * and replayed through dispatchState when the view is recreated. Pulsing runs between onResume and
 * onPause, and only when the model has a pulsing bias.
 */
package com.valsavo.client.modules.devices.zwave

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import by.kirich1409.viewbindingdelegate.viewBinding

import coil.Coil
import coil.request.ImageRequest

import com.valsavo.client.R
import com.valsavo.client.databinding.AddDeviceInfoDescriptionBinding
import com.valsavo.client.databinding.AddZwaveLayoutBinding
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.utils.inflate

class UnbindZwaveFragment : Fragment(R.layout.add_zwave_layout) {
    private val binding by viewBinding<AddZwaveLayoutBinding>()
    private var listener: ButtonClickListener? = null
    /**
     * Read from the arguments written by newInstance, so it is null when the fragment was built
     * without them; every use falls back to an empty string.
     */
    private val modelName by lazy { arguments?.get(MODEL_NAME_KEY) as String? }
    /**
     * A null result turns off both the pulse animation and the bias adjustment; a non-null value
     * is destructured into horizontal and vertical bias in applyDeviceImageAndBias.
     */
    private val pulsingBias by lazy { ZwaveConstants.getPulsingBias(modelName ?: "") }
    /**
     * Stays STATE_INIT unless a setState method runs or a saved value is restored in
     * onViewCreated.
     */
    private var state = STATE_INIT

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException when the host activity does not implement
        // ButtonClickListener, so the failure shows at attach time rather than on the first click.
        listener = (context as ButtonClickListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the activity has no view with this id, the call does nothing and the title is left as
        // it was.
        requireActivity().findViewById<Toolbar>(R.id.toolbar)
            ?.setTitle(getString(StringsR.string.add_device_title))
    }

    override fun onPause() {
        super.onPause()
        stopPulse()
    }

    override fun onResume() {
        super.onResume()
        startPulse()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(SAVE_STATE, state)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyDeviceImageAndBias(modelName ?: "")

        // Hidden until a fail or done state shows it, because the init state offers no action.
        binding.tvMainBtn.visibility = View.GONE

        binding.tvMainBtn.text = getString(StringsR.string.add_device_repeat)
        // The tag is set only by setStateUnbindDone (REPEAT_TAG) and setStateUnbindFail
        // (UNBIND_TAG); an untagged button matches neither branch, so a click does nothing.
        binding.tvMainBtn.setOnClickListener { view ->
            when (view.tag) {
                REPEAT_TAG -> listener?.onRepeatClick()
                UNBIND_TAG -> listener?.onRepeatUnbindClick()
            }
        }
        // The adapter must exist before dispatchState runs, since every setState method calls
        // adapter.setDescriptions; reaching those methods before onViewCreated would throw on the
        // uninitialised lateinit property.
        adapter = AddDevicePagerAdapter()
        binding.pagerDescription.adapter = adapter
        binding.pagerDescription.registerOnPageChangeCallback(pageChangeListener)

        // Restores the state after recreation; for example, a saved 1 reopens the fail screen with
        // the unbind button.
        savedInstanceState?.let {
            state = it.getInt(SAVE_STATE)
        }

        dispatchState(state)
    }

    private val pageChangeListener by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Keeps the page indicator on the same position as the pager.
                binding.descriptionIndicator.setActiveItem(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }
        }
    }

    private inner class AddDevicePagerAdapter : RecyclerView.Adapter<AddDevicePagerAdapter.AddDeviceHolder>() {
        private var descriptions: List<Int> = emptyList()
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddDeviceHolder {
            return AddDeviceHolder(parent.inflate(R.layout.add_device_info_description))
        }

        override fun onBindViewHolder(holder: AddDeviceHolder, position: Int) {
            holder.binding.description.text = getString(descriptions[position])
        }

        override fun getItemCount(): Int {
            return descriptions.size
        }

        fun setDescriptions(description: List<Int>) {
            // The indicator appears only with more than one page; each state passes a single
            // description, so it stays hidden.
            binding.descriptionIndicator.isVisible = description.size > 1
            descriptions = description
            notifyDataSetChanged()
        }

        inner class AddDeviceHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val binding by viewBinding<AddDeviceInfoDescriptionBinding>()
        }
    }

    private fun dispatchState(state: Int) {
        // A value outside the three constants matches no branch and leaves the layout as inflated.
        when (state) {
            STATE_INIT -> setStateInit()
            STATE_UNBIND_FAIL -> setStateUnbindFail()
            STATE_UNBIND_DONE -> setStateUnbindDone()
        }
    }

    private lateinit var adapter: AddDevicePagerAdapter

    fun setStateInit() {
        state = STATE_INIT
        binding.tvMainBtn.visibility = View.GONE
        binding.title.setText(StringsR.string.delete_mode)
        adapter.setDescriptions(arrayListOf(StringsR.string.prepare_zwave_device_sensor_clip_connection_description))
        binding.progress.visibility = View.VISIBLE
    }

    fun setStateUnbindDone() {
        state = STATE_UNBIND_DONE

        binding.tvMainBtn.tag = REPEAT_TAG
        binding.tvMainBtn.visibility = View.VISIBLE
        binding.tvMainBtn.text = getString(StringsR.string.add_device_repeat)
        binding.title.setText(StringsR.string.add_untie_process_end)
        adapter.setDescriptions(arrayListOf(StringsR.string.add_repeat_find))
        binding.progress.visibility = View.GONE
    }

    fun setStateUnbindFail() {
        state = STATE_UNBIND_FAIL

        binding.tvMainBtn.tag = UNBIND_TAG
        binding.tvMainBtn.visibility = View.VISIBLE
        binding.tvMainBtn.text = getString(StringsR.string.add_untie)
        binding.title.setText(StringsR.string.add_untie_process_fail)
        adapter.setDescriptions(arrayListOf(StringsR.string.prepare_zwave_device_sensor_clip_connection_description))
        binding.progress.visibility = View.GONE
    }

    private fun startPulse() = pulsingBias?.let {
        binding.devPuls.animateContainer.visibility = View.VISIBLE
        binding.devPuls.animateContainer.startAnimation()
    }

    private fun stopPulse() = pulsingBias?.let {
        binding.devPuls.animateContainer.visibility = View.GONE
        binding.devPuls.animateContainer.stopAnimation()
    }

    private fun applyDeviceImageAndBias(modelName: String) = with(binding.devPuls) {
        val imageRes = ZwaveConstants.getImageRes(modelName)
        Coil.imageLoader(ivDeviceImg.context).enqueue(
            ImageRequest.Builder(ivDeviceImg.context).data(imageRes).target(ivDeviceImg).build()
        )
        // The container's current constraints are cloned first so that applyTo changes only the
        // marker's bias and keeps every other constraint.
        pulsingBias?.let { (deviceHorizontalBias, deviceVerticalBias) ->
            ConstraintSet().apply {
                clone(container)
                setHorizontalBias(animateContainer.id, deviceHorizontalBias)
                setVerticalBias(animateContainer.id, deviceVerticalBias)
                applyTo(container)
            }
        }
    }

    interface ButtonClickListener {
        fun onRepeatClick()

        fun onRepeatUnbindClick()
    }

    companion object {
        private const val MODEL_NAME_KEY: String = "modelNameKey"
        private const val REPEAT_TAG: String = "repeat"
        private const val SAVE_STATE: String = "save_state"
        private const val STATE_INIT: Int = 0
        /**
         * These numbers are the values written under SAVE_STATE, so changing them breaks restoring
         * state that was saved earlier.
         */
        private const val STATE_UNBIND_DONE: Int = 2
        private const val STATE_UNBIND_FAIL: Int = 1
        private const val UNBIND_TAG: String = "unbind"

        @JvmStatic
        fun newInstance(modelName: String): UnbindZwaveFragment =
            UnbindZwaveFragment().apply {
                // The model name is stored under the key that modelName reads lazily.
                arguments = Bundle().apply { putString(MODEL_NAME_KEY, modelName) }
            }
    }
}
