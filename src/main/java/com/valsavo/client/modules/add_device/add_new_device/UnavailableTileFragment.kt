/*
 * Shows a bottom sheet explaining why a device cannot be added, with text chosen by an integer
 * type passed in the fragment arguments. newInstance stores the type in a Bundle. Once the view
 * exists, onViewCreated calls initUi, which sets up the FAQ button and dispatches on the type to
 * one of three text builders. Each builder picks link targets by the help language from
 * LocaleRepository, assembles an HTML string from string resources, sets link behaviour from
 * WhiteLabelConfig and renders the result into mainText.
 */
package com.valsavo.client.modules.add_device.add_new_device

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import com.valsavo.client.R
import com.valsavo.client.WhiteLabelConfig
import com.valsavo.client.base.mvp.BaseBottomSheetFragment
import com.valsavo.client.base.repositories.LocaleRepository
import com.valsavo.client.databinding.FragmentUnavailableAddDeviceBinding
import com.valsavo.client.modules.settings.app.faq.FaqActivity
import com.valsavo.client.strings.R as StringsR

class UnavailableTileFragment: BaseBottomSheetFragment(R.layout.fragment_unavailable_add_device) {
    companion object {
        /**
         * Type codes that initUi maps to a text builder: the two master-device codes list several
         * device links, and TYPE_ONLY_CC shows a single link.
         */
        const val TYPE_MASTER_DEVICE_433 = 0
        const val TYPE_MASTER_DEVICE_868 = 1
        const val TYPE_ONLY_CC = 2

        const val BUNDLE_KEY_TYPE = "BUNDLE_KEY_TYPE"
        /**
         * Callers should create the sheet through this method so that requireArguments in the type
         * property has arguments to read.
         */
        fun newInstance(type: Int) = UnavailableTileFragment().apply {
                arguments = bundleOf(BUNDLE_KEY_TYPE to type)
        }
    }

    // With a custom layout the content view is the first child of the container
    private val binding by lazy {
        // Looks up the binding class's static bind(View) by reflection; invoking it later with a
        // null receiver works only because bind is static.
        val bindMethod = FragmentUnavailableAddDeviceBinding::class.java.getMethod("bind", View::class.java)
        // layout comes from the base class: a non-null value binds the first child of
        // R.id.container, otherwise the whole fragment view is bound.
        val root = if (layout != null) {
            requireView().findViewById<ViewGroup>(R.id.container).getChildAt(0)
        } else {
            requireView()
        }
        // Evaluated once, on the first binding access in initUi; requireView throws if that access
        // happens before the view is created.
        bindMethod.invoke(null, root) as FragmentUnavailableAddDeviceBinding
    }
    /**
     * getInt returns 0 when the key is absent, which selects TYPE_MASTER_DEVICE_433;
     * requireArguments throws if no arguments were set at all.
     */
    val type by lazy { requireArguments().getInt(BUNDLE_KEY_TYPE) }

    private fun initUi() {
        // The button is only hidden, so the click listener below is still attached whether or not
        // shop links are available.
        if (WhiteLabelConfig.isLinksToShopAvailableForBuild.not()) {
            binding.button.isGone = true
        }

        // Starts FaqActivity from the host activity with a page extra naming the help entry,
        // rather than navigating through UnavailableTileFragmentDirections.
        binding.button.setOnClickListener {
            requireActivity().startActivity(
                Intent(requireActivity(), FaqActivity::class.java).putExtra("page", "unavailable_help")
            )
        }

        // There is no else branch, so an unrecognised type leaves mainText as the layout defines
        // it.
        when (type) {
            TYPE_MASTER_DEVICE_433 -> setupMasterDevice433Text()
            TYPE_MASTER_DEVICE_868 -> setupMasterDevice868Text()
            TYPE_ONLY_CC -> setupOnlyCcText()
        }
    }

    private fun setupMasterDevice433Text() {
        // These are declared without initialisers; every branch of the when below assigns each of
        // them exactly once, so all are definitely assigned before the HTML is built.
        val rcp03: String
        val re3301: String
        val re3305:String
        val rm3712: String
        val re3311: String
        val re3312: String
        val cc1: String

        // Only "ru" and "tr" are matched, and every other language falls through to else. In the
        // tr and else branches all seven links share one target.
        when (LocaleRepository.getHelpLanguage()) {
            "ru" -> {
                rcp03 = "https://vendor.example/spravki/panel-upravleniya-rcp-03/"
                re3301 = "https://vendor.example/spravki/wi-fi-rozetka-re-3301/"
                re3305 = "https://vendor.example/spravki/wi-fi-rozetka-re-3305/"
                rm3712 = "https://vendor.example/spravki/modul-upravleniya-rm-3712/"
                re3311 = "https://vendor.example/spravki/blok-upravleniya-odnokanalnyy-re-3311/"
                re3312 = "https://vendor.example/spravki/blok-upravleniya-dvukhkanalnyy-re-3312/"
                cc1 = "https://vendor.example/spravki/tsentr-upravleniya-cc1/"
            }
            "tr" -> {
                rcp03 = "https://vendor-tr.example/#block-products"
                re3301 = "https://vendor-tr.example/#block-products"
                re3305 = "https://vendor-tr.example/#block-products"
                rm3712 = "https://vendor-tr.example/#block-products"
                re3311 = "https://vendor-tr.example/#block-products"
                re3312 = "https://vendor-tr.example/#block-products"
                cc1 = "https://vendor-tr.example/#block-products"
            }
            else -> {
                rcp03 = "https://vendor-ae.example/#block-products"
                re3301 = "https://vendor-ae.example/#block-products"
                re3305 = "https://vendor-ae.example/#block-products"
                rm3712 = "https://vendor-ae.example/#block-products"
                re3311 = "https://vendor-ae.example/#block-products"
                re3312 = "https://vendor-ae.example/#block-products"
                cc1 = "https://vendor-ae.example/#block-products"
            }
        }

        val strText = "${getString(StringsR.string.device_inaccessible_title)} <br /><br />" +
                "${getString(StringsR.string.house_need_has_extend)} <br /><br />" +
                "${getString(StringsR.string.sensors_needs)} <br />" +
                "  • <a href='${rcp03}'>${getString(StringsR.string.rcp03_)}</a><br />" +
                "  • <a href='${re3301}'>${getString(StringsR.string.wifi_socket_)} RE-3301</a><br />" +
                "  • <a href='${re3305}'>${getString(StringsR.string.wifi_socket_)} RE-3305</a><br />" +
                "  • <a href='${rm3712}'>${getString(StringsR.string.modul_control)} RM-3712</a><br />" +
                "  • <a href='${re3311}'>${getString(StringsR.string.block_control_1k)} RE-3311</a><br />" +
                "  • <a href='${re3312}'>${getString(StringsR.string.block_control_2k)} RE-3312</a><br />" +
                "  • <a href='${cc1}'>${getString(StringsR.string.cc1_)}</a>"

        // With help off, links are marked not clickable. With help on, LinkMovementMethod is
        // installed, and it is what makes taps on the anchors open their URLs; without it the
        // links render but do nothing.
        if (!WhiteLabelConfig.isHelpTurnedOnForBuild) {
            binding.mainText.setLinksClickable(false)
        } else {
            binding.mainText.setLinksClickable(true)
            binding.mainText.movementMethod = LinkMovementMethod.getInstance()
        }

        // Html.fromHtml turns each anchor into a link span and each <br /> into a line break.
        binding.mainText.text = Html.fromHtml(strText)
    }

    /**
     * Follows the same steps as the 433 variant but lists five devices; for "ru" each link goes to
     * a per-model support page, and the last bullet keeps a trailing <br />.
     */
    private fun setupMasterDevice868Text() {
        val re3305: String
        val re3313: String
        val re3314: String
        val re3315: String
        val rm3715: String

        when (LocaleRepository.getHelpLanguage()) {
            "ru" -> {
                re3305 = "https://support.vendor.example/ru/smart-home/docs/RE-3305/"
                re3313 = "https://support.vendor.example/ru/smart-home/docs/RE-3313/"
                re3314 = "https://support.vendor.example/ru/smart-home/docs/RE-3314/"
                re3315 = "https://support.vendor.example/ru/smart-home/docs/RE-3315/"
                rm3715 = "https://support.vendor.example/ru/smart-home/docs/RM-3715/"
            }
            "tr" -> {
                re3305 = "https://vendor-tr.example/#block-products"
                re3313 = "https://vendor-tr.example/#block-products"
                re3314 = "https://vendor-tr.example/#block-products"
                re3315 = "https://vendor-tr.example/#block-products"
                rm3715 = "https://vendor-tr.example/#block-products"
            }
            else -> {
                re3305 = "https://vendor-ae.example/#block-products"
                re3313 = "https://vendor-ae.example/#block-products"
                re3314 = "https://vendor-ae.example/#block-products"
                re3315 = "https://vendor-ae.example/#block-products"
                rm3715 = "https://vendor-ae.example/#block-products"
            }
        }

        val strText = "${getString(StringsR.string.device_inaccessible_title)} <br /><br />" +
                "${getString(StringsR.string.house_need_has_extend)} <br /><br />" +
                "${getString(StringsR.string.sensors_needs)} <br />" +
                "  • <a href='${re3305}'>${getString(StringsR.string.wifi_socket_)} RE-3305</a><br />" +
                "  • <a href='${re3313}'>${getString(StringsR.string.block_control_1k)} RE-3313</a><br />" +
                "  • <a href='${re3314}'>${getString(StringsR.string.block_control_1k_dry_contact)} RM-3314</a><br />" +
                "  • <a href='${re3315}'>${getString(StringsR.string.block_control_2k)} RE-3315</a><br />" +
                "  • <a href='${rm3715}'>${getString(StringsR.string.add_device_device_control_module)} RM-3715</a><br />"

        if (!WhiteLabelConfig.isHelpTurnedOnForBuild) {
            binding.mainText.setLinksClickable(false)
        } else {
            binding.mainText.setLinksClickable(true)
            binding.mainText.movementMethod = LinkMovementMethod.getInstance()
        }

        binding.mainText.text = Html.fromHtml(strText)
    }

    /**
     * A single-link variant in which one sentence wraps the cc1 anchor between two resource
     * strings.
     */
    private fun setupOnlyCcText() {
        val cc1: String

        // when is used as a statement here, and each branch assigns cc1, so it is definitely
        // assigned below.
        when (LocaleRepository.getHelpLanguage()) {
            "ru" -> cc1 = "https://vendor.example/spravki/tsentr-upravleniya-cc1/"
            "tr" -> cc1 = "https://vendor-tr.example/#block-products"
            else -> cc1 = "https://vendor-ae.example/#block-products"
        }

        val strText = "${getString(StringsR.string.device_inaccessible_title)} <br /><br />" +
                "${getString(StringsR.string.house_need_has)} <a href='${cc1}'>${getString(StringsR.string.cc1_)}</a> ${getString(StringsR.string.cc2_)}"

        // Only the help-on case touches the TextView here; with help off neither setting changes,
        // so the layout's defaults stay in effect.
        if (WhiteLabelConfig.isHelpTurnedOnForBuild) {
            binding.mainText.setLinksClickable(false)
            binding.mainText.movementMethod = LinkMovementMethod.getInstance()
        }

        binding.mainText.text = Html.fromHtml(strText)
    }

    /**
     * initUi runs after super, so the view exists before the lazy binding is first resolved.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
    }

}
