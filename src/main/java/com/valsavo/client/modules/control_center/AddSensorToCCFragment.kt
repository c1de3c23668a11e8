/*
 * Runs the screen for adding a Z-Wave device to a control center: a device image with a pulsing
 * marker, a pager of instruction strings, a title and one main button. The screen's mode is an Int
 * among the STATE_ constants; it is saved with the instance state and restored and applied in
 * onViewCreated. The public setState methods switch modes after that. Each mode sets the button's
 * tag, and onButtonClick reads that tag to decide the action. Repeat and unbind actions go to the
 * host, which must implement ButtonClickListener.
 */
package com.valsavo.client.modules.control_center

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Layout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AlignmentSpan
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.text.HtmlCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import coil.Coil
import coil.request.ImageRequest

import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.WhiteLabelConfig
import com.valsavo.client.base.repositories.LocaleRepository
import com.valsavo.client.databinding.AddDeviceInfoDescriptionBinding
import com.valsavo.client.databinding.AddZwaveLayoutBinding
import com.valsavo.client.modules.control_center.controllerConnectionManager.ControllerConnectionManager
import com.valsavo.client.modules.devices.zwave.ZwaveConstants
import com.valsavo.client.modules.settings.app.faq.FaqActivity
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.utils.inflate
import com.valsavo.client.utils.isTablet
import com.valsavo.libnetjv.wrapers.ControllerAvailability

import org.koin.core.component.inject

class AddSensorToCCFragment : Fragment(R.layout.add_zwave_layout) {

    /**
     * Read on first access from the arguments under "modelName"; it is null when newInstance was
     * given a null model.
     */
    private val modelName: String? by ArgumentLazyProvider(MODEL_NAME_KEY)

    /**
     * A null model name is looked up as an empty string. When this is null, the pulse start, the
     * pulse stop and the marker positioning are all skipped.
     */
    private val pulsingBias by lazy { ZwaveConstants.getPulsingBias(modelName ?: "") }
    private val descriptionIndicatorListener by lazy { DescriptionIndicatorPageListener(this) }
    /**
     * Binds to the view that the Fragment constructor inflates from add_zwave_layout, so it is
     * only usable while that view exists.
     */
    internal val binding: AddZwaveLayoutBinding by viewBinding(CreateMethod.BIND)
    private val connectionManager by Di.inject<ControllerConnectionManager>()

    /**
     * One of the STATE_ constants; it is written by every setState method and stored in
     * onSaveInstanceState so it survives recreation.
     */
    private var state: Int = STATE_INIT
    private var buttonListener: ButtonClickListener? = null

    /**
     * Created in onViewCreated before applyState runs; calling a setState method earlier throws on
     * this lateinit property.
     */
    private lateinit var pagerAdapter: AddDevicePagerAdapter

    /**
     * Builds HTML from a localized sentence, a line break and a bulleted link. The link target is
     * chosen by help language: "ru", "tr", or any other value.
     */
    private val sensorsNeedsHtml: String
        get() {
            val url = when (LocaleRepository.getHelpLanguage()) {
                "ru" -> "https://vendor.example/spravki/tsentr-upravleniya-cc1/"
                "tr" -> "https://vendor-tr.example/#block-products"
                else -> "https://vendor-ae.example/#block-products"
            }
            return getString(StringsR.string.sensors_needs) + " <br />  \u2022 <a href='$url'>${getString(StringsR.string.cc1_)}</a>"
        }

    /**
     * Coil loads the image asynchronously. If a bias pair exists, the container's constraints are
     * cloned, animateContainer's bias is changed, and the set is reapplied. For example, (0.3,
     * 0.7) places the marker 30% across and 70% down the free space of its constraints.
     */
    private fun updateDeviceImageAndBias(modelName: String) = with(binding.devPuls) {
        val modelRm = modelName
        Coil.imageLoader(ivDeviceImg.context).enqueue(
            ImageRequest.Builder(ivDeviceImg.context).data(ZwaveConstants.getImageRes(modelRm)).target(ivDeviceImg).build()
        )

        pulsingBias?.let { (hBias, vBias) ->
            val constraint = ConstraintSet()
            constraint.clone(container)
            constraint.setHorizontalBias(animateContainer.id, hBias)
            constraint.setVerticalBias(animateContainer.id, vBias)
            constraint.applyTo(container)
        }
    }

    /**
     * Values that match no constant leave the view untouched.
     */
    private fun applyState(state: Int) {
        when (state) {
            STATE_INIT -> setStateInit()
            STATE_SEARCH -> setStateSearch()
            STATE_SEARCH_DONE -> setStateSearchDone()
            STATE_SEARCH_FAIL -> setStateSearchFail()
            STATE_ADD_MODE_FAIL -> setStateAddModeFail()
            STATE_INTERVIEW_FAIL -> setStateInterviewFail()
        }
    }

    private fun openHelp() {
        val modelNum = modelName
        val intent = Intent(requireContext(), FaqActivity::class.java)
        // The model name may be null here; it is passed unchanged as the "page" extra.
        intent.putExtra("page", modelNum)
        startActivity(intent)
    }

    /**
     * Inside apply the receiver is the bias pair, so isVisible and startAnimation resolve to
     * animateContainer from run.
     */
    private fun startPulseAnimation() = binding.devPuls.animateContainer.run {
        pulsingBias?.apply {
            isVisible = true
            startAnimation()
        }
    }

    /**
     * Called from onPause and from the branch with no controller.
     */
    private fun stopPulseAnimation() = binding.devPuls.animateContainer.run {
        pulsingBias?.apply {
            isVisible = false
            stopAnimation()
        }
    }

    private fun setStateInit() {
        state = STATE_INIT
        // A null availability counts as NONE; any other value shows the adding flow.
        if (connectionManager.getAvailability() ?: ControllerAvailability.NONE != ControllerAvailability.NONE) {
            binding.devPuls.root.isVisible = true
            startPulseAnimation()
            binding.stateNoneCC.isVisible = false
            binding.title.text = getString(StringsR.string.add_device_action_title_common)

            // Gives one or two instructions; the dot indicator appears only for two.
            val addDescription = ZwaveConstants.getDescriptionAddProcess(modelName ?: "")
            when (addDescription) {
                is ZwaveConstants.ZWaveAddDescription.One -> pagerAdapter.setDescriptions(arrayListOf(addDescription.first))
                is ZwaveConstants.ZWaveAddDescription.Two -> pagerAdapter.setDescriptions(arrayListOf(addDescription.first, addDescription.second))
            }

            // For models whose name contains either substring, the main button is hidden and no
            // add tag is set.
            if (modelName?.contains("RC-3601") == true || modelName?.contains("PST02") == true) {
                binding.tvMainBtn.isVisible = false
            } else {
                binding.tvMainBtn.tag = ADD_TAG
                binding.tvMainBtn.isVisible = true
                binding.tvMainBtn.text = getString(StringsR.string.wifi_device_fast_flash)
            }

            binding.pagerDescription.isVisible = true
            binding.description.isVisible = false
        } else {
            // No control center available: show the error text and a repeat button
            binding.devPuls.root.isInvisible = true
            stopPulseAnimation()
            binding.stateNoneCC.isVisible = true
            binding.title.isVisible = true
            binding.title.text = getString(StringsR.string.add_device_action_title_error)
            binding.tvMainBtn.isVisible = true
            binding.tvMainBtn.text = getString(StringsR.string.repeat)
            // With this tag, the tag dispatch installed in onViewCreated calls the repeat action.
            binding.tvMainBtn.tag = REPEAT_TAG
            binding.descriptionIndicator.isVisible = false
            binding.pagerDescription.isVisible = false
            binding.description.isVisible = true
            val notAvailableText = getString(StringsR.string.add_device_descr_not_available_master_device)
            val sensorsHtml = sensorsNeedsHtml
            binding.description.text = SpannableStringBuilder().apply {
                append("$notAvailableText\n\n")
                // The span covers only the first message. For a 40-character message it spans 0 to
                // 40, so the blank lines and the HTML text keep the default alignment.
                setSpan(AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, notAvailableText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                append(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(sensorsHtml, HtmlCompat.FROM_HTML_MODE_LEGACY) else Html.fromHtml(sensorsHtml))
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement ButtonClickListener, or this cast throws.
        buttonListener = context as ButtonClickListener
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Tablets get help from the options menu; phones get it from the bottom bar's center
        // button, set up in onViewCreated.
        if (isTablet()) {
            inflater.inflate(R.menu.menu_help, menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.menu_item_help_action) {
            openHelp()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume so the animation runs only while the fragment is resumed.
        stopPulseAnimation()
    }

    override fun onResume() {
        super.onResume()
        startPulseAnimation()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The state is written before super so it is part of the bundle that is saved.
        outState.putInt(SAVE_STATE, state)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        updateDeviceImageAndBias(modelName ?: "")

        if (!isTablet()) {
            binding.bottomActionBar.setCenterButton(R.drawable.ic_sign_help_circe) { openHelp() }
        }

        if (!WhiteLabelConfig.isHelpTurnedOnForBuild) {
            // Hides the whole bottom bar, so phones lose the help button as well.
            binding.bottomActionBar.isVisible = false
        }

        // Default action; it stays in place when the applied state does not set its own tag.
        binding.tvMainBtn.tag = UNBIND_TAG
        binding.tvMainBtn.setOnClickListener { onButtonClick(it) }

        pagerAdapter = AddDevicePagerAdapter()
        binding.pagerDescription.adapter = pagerAdapter
        // Keeps the dot indicator in step with the page the user swipes to.
        binding.pagerDescription.registerOnPageChangeCallback(descriptionIndicatorListener)

        // With no saved bundle, state keeps its initial value STATE_INIT.
        savedInstanceState?.let { state = it.getInt(SAVE_STATE) }

        applyState(state)
    }

    private fun onButtonClick(btn: View) {
        when (btn.tag) {
            // Only changes the local UI: it shows progress and hides the button, and calls no
            // listener.
            ADD_TAG -> {
                binding.progress.isVisible = true
                binding.tvMainBtn.isVisible = false
            }
            REPEAT_TAG -> {
                buttonListener?.onRepeatClick()
            }
            UNBIND_TAG -> {
                buttonListener?.onUnbindClick()
            }
        }
    }

    /**
     * Shows the add-mode failure text and turns the button into a repeat action.
     */
    fun setStateAddModeFail() = with(binding) {
        state = STATE_ADD_MODE_FAIL
        title.setText(StringsR.string.add_device_error_hud)
        pagerAdapter.setDescriptions(arrayListOf(StringsR.string.add_tsu_fail))
        tvMainBtn.setText(StringsR.string.repeat)
        tvMainBtn.tag = REPEAT_TAG
        tvMainBtn.isVisible = true
        progress.isVisible = false
    }

    /**
     * Same layout as the add-mode failure, with the text for an interview that returned no device
     * id.
     */
    fun setStateInterviewFail() = with(binding) {
        state = STATE_INTERVIEW_FAIL
        title.setText(StringsR.string.add_device_error_hud)
        pagerAdapter.setDescriptions(arrayListOf(StringsR.string.ecAddDeviceCCReturnsVoidId))
        tvMainBtn.setText(StringsR.string.repeat)
        tvMainBtn.tag = REPEAT_TAG
        tvMainBtn.isVisible = true
        progress.isVisible = false
    }

    /**
     * Repeats the controller-available part of setStateInit without checking availability or
     * touching the pulse animation.
     */
    fun setStateSearch() = with(binding) {
        state = STATE_SEARCH
        title.text = getString(StringsR.string.add_device_action_title_common)

        val addDescription = ZwaveConstants.getDescriptionAddProcess(modelName ?: "")
        when (addDescription) {
            is ZwaveConstants.ZWaveAddDescription.One -> pagerAdapter.setDescriptions(arrayListOf(addDescription.first))
            is ZwaveConstants.ZWaveAddDescription.Two -> pagerAdapter.setDescriptions(arrayListOf(addDescription.first, addDescription.second))
        }

        if (modelName?.contains("RC-3601") == true || modelName?.contains("PST02") == true) {
            binding.tvMainBtn.isVisible = false
        } else {
            binding.tvMainBtn.tag = ADD_TAG
            binding.tvMainBtn.isVisible = true
            binding.tvMainBtn.text = getString(StringsR.string.wifi_device_fast_flash)
        }

        binding.pagerDescription.isVisible = true
        binding.description.isVisible = false
    }

    /**
     * No button in this state; the progress indicator stays visible while the found device is
     * handled.
     */
    fun setStateSearchDone() = with(binding) {
        state = STATE_SEARCH_DONE
        title.setText(StringsR.string.device_found)
        pagerAdapter.setDescriptions(arrayListOf(StringsR.string.add_device_found_text_desc))
        tvMainBtn.isVisible = false
        progress.isVisible = true
    }

    /**
     * Turns the button into the unbind action, the same tag that onViewCreated sets by default.
     */
    fun setStateSearchFail() = with(binding) {
        state = STATE_SEARCH_FAIL
        title.setText(StringsR.string.device_not_found)
        pagerAdapter.setDescriptions(arrayListOf(StringsR.string.add_untie_fail_desc))
        tvMainBtn.setText(StringsR.string.add_untie)
        tvMainBtn.tag = UNBIND_TAG
        tvMainBtn.isVisible = true
        progress.isVisible = false
    }

    /**
     * Implemented by the host context; the fragment calls it only for the repeat and unbind tags.
     */
    interface ButtonClickListener {
        fun onRepeatClick()
        fun onUnbindClick()
    }

    /**
     * An inner class, so it can call the fragment's getString and reach its binding for the
     * indicator.
     */
    private inner class AddDevicePagerAdapter : RecyclerView.Adapter<AddDevicePagerAdapter.AddDeviceHolder>() {

        private var descriptions: List<Int> = emptyList()
        private var cachedText: SpannableStringBuilder? = null
        override fun onBindViewHolder(holder: AddDeviceHolder, position: Int) {
            // Items are string resource ids, resolved into text each time a page binds.
            holder.binding.description.text = getString(descriptions[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddDeviceHolder {
            return AddDeviceHolder(parent.inflate(R.layout.add_device_info_description))
        }

        fun setDescriptions(description: List<Int>) {
            // The indicator shows only for more than one page: two ids show it, one id hides it.
            binding.descriptionIndicator.isVisible = description.size > 1
            cachedText = null
            this.descriptions = description
            // Refreshes every page, since the whole list is replaced.
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return descriptions.size
        }

        inner class AddDeviceHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val binding: AddDeviceInfoDescriptionBinding by viewBinding()
        }
    }

    companion object {
        private const val MODEL_NAME_KEY = "modelName"

        private const val SAVE_STATE = "save_state"

        private const val TYPE_KEY = "typeKey"
        /**
         * Saved as plain ints, so each value must stay distinct and keep its meaning across
         * recreation.
         */
        private const val STATE_INIT = 0
        private const val STATE_SEARCH = 1
        private const val STATE_SEARCH_DONE = 2
        private const val STATE_SEARCH_FAIL = 3
        private const val STATE_ADD_MODE_FAIL = 4
        private const val STATE_INTERVIEW_FAIL = 5
        /**
         * Button tag values that onButtonClick compares against.
         */
        private const val REPEAT_TAG = "repeat"
        private const val UNBIND_TAG = "unbind"
        private const val ADD_TAG = "add"

        /**
         * Stores both values as String arguments; modelName is read back through
         * ArgumentLazyProvider.
         */
        fun newInstance(deviceType: String, modelName: String?): AddSensorToCCFragment {
            return AddSensorToCCFragment().apply {
                arguments = Bundle().apply {
                    putString(TYPE_KEY, deviceType)
                    putString(MODEL_NAME_KEY, modelName)
                }
            }
        }
    }
}
