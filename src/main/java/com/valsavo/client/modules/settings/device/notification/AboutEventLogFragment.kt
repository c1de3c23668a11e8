/*
 * Shows a bottom-sheet screen with a title header and one paragraph of description text in which a
 * phrase opens a web page. onViewCreated builds the header first and then the text. Both are added
 * into views reached through the lazily created binding, which calls requireView, so it must not
 * be read before the view exists. Back presses either close the screen or pop the child fragment
 * stack, depending on the stack's depth.
 */
package com.valsavo.client.modules.settings.device.notification

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.google.android.material.textview.MaterialTextView
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseBottomSheetFragment
import com.valsavo.client.databinding.BaseBottomSheetContentBinding
import com.valsavo.client.theme.ThemeColorsRepository
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.SettingsToolbarHeader
import com.valsavo.client.ui.isBottomSheet
import com.valsavo.client.utils.AndroidUtils
import timber.log.Timber
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.theme.R as ThemeR

class AboutEventLogFragment : BaseBottomSheetFragment(null) {
    // Binds to the first child of the container when the base fragment has a layout, otherwise to the root view.
    private val binding: BaseBottomSheetContentBinding by lazy {
        val bindView = if (layout != null) {
            requireView().findViewById<ViewGroup>(R.id.container).getChildAt(0)
        } else {
            requireView()
        }
        // The static bind method is looked up and invoked reflectively on the chosen view, and the
        // result is cast to the binding type.
        BaseBottomSheetContentBinding::class.java
            .getMethod("bind", View::class.java)
            .invoke(null, bindView) as BaseBottomSheetContentBinding
    }

    /**
     * Builds a text view whose description string has one clickable range and appends it to the
     * binding's container.
     */
    private fun addEventLogLink() {
        val descPostfix = requireContext().getString(StringsR.string.event_log_desc_postfix)
        val descr = requireContext().getString(StringsR.string.event_log_descr_prefix)

        // If no activity can handle the view intent, startActivity throws; the exception is logged
        // and the tap does nothing further.
        val eventLogClickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                try {
                    val i = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://smarthome.example/spravki/zhurnal-sobytiy.php?bitrix_include_areas=Y&clear_cache=Y")
                    )
                    startActivity(i)

                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }
        // The span covers the first occurrence of the postfix inside the prefix string, so that
        // text must contain it. For example, with a description "Read more here" and a postfix
        // "here", the span runs from 10 to 14.
        val descString = SpannableString(descr)
        descString.setSpan(
            eventLogClickableSpan,
            descr.indexOf(descPostfix),
            descr.indexOf(descPostfix) + descPostfix.length,
            SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val container = binding.container
        val textView = MaterialTextView(requireContext())

        textView.text = SpannableStringBuilder().append(descString)
        textView.setTextAppearance(textView.context, ThemeR.style.TextAppearance_MyApp_BodyLarge)
        // The text gets horizontal padding from spacing_3xl and bottom padding from spacing_xxl,
        // with no top padding.
        textView.setPadding(
            AndroidUtils.px(textView.context, ThemeR.dimen.spacing_3xl),
            0,
            AndroidUtils.px(textView.context, ThemeR.dimen.spacing_3xl),
            AndroidUtils.px(textView.context, ThemeR.dimen.spacing_xxl)
        )
        // Without a link movement method, the clickable span would not receive taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
        container.addView(textView)

    }

    override fun onBackPressed() {
        // With exactly one child back-stack entry, the base class handles the press. Any other
        // count, including zero, pops the child stack instead.
        if (childFragmentManager.backStackEntryCount == 1) super.onBackPressed()
        else childFragmentManager.popBackStack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog style is applied in onCreate, before the dialog is built.
        setStyle(
            STYLE_NORMAL,
            ThemeR.style.AppTheme_ModalBottomSheetDialog_OnSurface
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addHeader(StringsR.string.event_log)
        addEventLogLink()
    }

    private fun addHeader(@StringRes title: Int) {
        val headerContainer = binding.header

        // Using childCount as the index appends the new setting layout after any existing header
        // children.
        val index = headerContainer.childCount
        val params = SettingLayout.paramsWithoutTopBottomPadding
        val settingLayout = SettingLayout(headerContainer.context)
        headerContainer.addView(settingLayout, index, params)

        val titleText = settingLayout.resources.getString(title)
        val isBottomSheet = this.isBottomSheet()

        val toolbarHeader = SettingsToolbarHeader(settingLayout.context)

        toolbarHeader.setTitle(titleText)
        // The back button is set to null.
        toolbarHeader.setBackButton(null)
        settingLayout.addView(toolbarHeader)

        // Outside a bottom sheet, the toolbar wraps its content and its title is not centered.
        if (!isBottomSheet) {
            toolbarHeader.binding.toolbar.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            toolbarHeader.binding.toolbar.setTitleCentered(false)
        }

        // The toolbar background is set to the activity's surface color in every case.
        val surfaceColor = ThemeColorsRepository.surfaceColor(requireActivity())
        toolbarHeader.binding.toolbar.background = ColorDrawable(surfaceColor)
    }

    companion object {
        const val TAG = "AboutEventLogFragment"
        const val TRANSITION_NAME = "transitionAboutEventLog"
    }

}
