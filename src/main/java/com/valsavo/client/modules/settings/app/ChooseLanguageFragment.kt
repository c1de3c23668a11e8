/*
 * Builds a language picker as a settings list of check items and switches the app locale when an
 * unchecked item is tapped. onViewCreated adds a layout with a toolbar and a setting block to the
 * bound container, adds one check item per language with dividers between them, and then marks the
 * current language. A tap calls applyLanguage, which stores the new locale through
 * LocaleRepository and broadcasts a locale-change intent.
 */
package com.valsavo.client.modules.settings.app

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.BaseBottomSheetFragment
import com.valsavo.client.base.repositories.LocaleRepository
import com.valsavo.client.databinding.BaseBottomSheetContentBinding
import com.valsavo.client.ui.BlockHeaderItem
import com.valsavo.client.ui.CheckItem
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.SettingsToolbarHeader
import com.valsavo.client.ui.addCheckItem
import com.valsavo.client.ui.isBottomSheet
import com.valsavo.client.utils.AndroidUtils

class ChooseLanguageFragment : BaseBottomSheetFragment(null) {

    // Binds the content view: the first child of the container when a layout is set, otherwise the root view
    private val binding: BaseBottomSheetContentBinding by lazy {
        // Lazy and based on requireView, so it may only be read once the view exists, as
        // onViewCreated does.
        val bindingView = if (layout != null) requireView().findViewById<ViewGroup>(R.id.container).getChildAt(0) else requireView()
        // Calls the generated static bind(View) through reflection, so invoke gets a null
        // receiver.
        BaseBottomSheetContentBinding::class.java.getMethod("bind", View::class.java)
            .invoke(null, bindingView) as BaseBottomSheetContentBinding
    }

    /**
     * These lateinit items are assigned in onViewCreated and must exist before
     * selectCurrentLanguageItem or any click listener reads them.
     */
    private lateinit var systemItem: CheckItem

    private lateinit var russianItem: CheckItem

    private lateinit var englishItem: CheckItem

    private lateinit var turkmenItem: CheckItem

    private lateinit var arabicItem: CheckItem

    private lateinit var turkishItem: CheckItem

    private fun applyLanguage(lang: String) {
        // Does nothing for an empty code or for the language already in effect, so a repeated
        // request neither stores the locale again nor broadcasts.
        if (lang.isNotEmpty() && lang != LocaleRepository.getLanguage()) {
            // If the fragment is detached, context is null and no locale is stored, but the
            // broadcast below is still sent.
            context?.let { LocaleRepository.setNewLocale(it.applicationContext, lang) }
            ValsavoApplication.sendBroadcastMessage(Intent("com.valsavo.client.action.LOCATE_CHANGE"))
        }
    }

    private fun selectCurrentLanguageItem() {
        systemItem.setChecked(false)
        englishItem.setChecked(false)
        russianItem.setChecked(false)
        turkmenItem.setChecked(false)
        arabicItem.setChecked(false)
        arabicItem.setChecked(false)
        // Any language value other than the five codes listed, such as "system_default", checks
        // the system item.
        val item = when (LocaleRepository.getLanguage()) {
            "ar" -> arabicItem; "en" -> englishItem; "ru" -> russianItem; "tk" -> turkmenItem; "tr" -> turkishItem
            else -> systemItem
        }
        item.setChecked(true)
    }

    override fun onBackPressed() {
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val container = binding.container
        val containerPos = container.childCount
        val params = SettingLayout.paramsWithoutTopPadding
        val layout = SettingLayout(container.context)
        // Inserting at childCount places the settings layout after any views the container already
        // holds.
        container.addView(layout, containerPos, params)
        val title = getString(com.valsavo.client.strings.R.string.language)
        val bottomSheet = isBottomSheet()
        val toolbar = SettingsToolbarHeader(layout.context)
        toolbar.setTitle(title)
        toolbar.setBackButton(null)
        layout.addView(toolbar)
        // In a full-screen host the toolbar wraps its content and keeps its title left-aligned
        // instead of centered.
        if (!bottomSheet) {
            toolbar.binding.toolbar.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            toolbar.binding.toolbar.setTitleCentered(false)
        }
        val headerTopPadding = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_xxl)
        val horizontalPadding = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_md)
        val blockStartPadding = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_md)
        val blockBottomPadding = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_xs)
        val blockMainTextStartPadding = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_md)
        val blockSecondaryTextStartPadding = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_md)
        val blockHeaderItem = ""
            .takeIf { it.isNotBlank() }
            ?.let { text -> BlockHeaderItem(
                    layout.context,
                    tLeft = blockMainTextStartPadding,
                )
                .apply {
                    setMainText(text)
                }
            }
            ?.also { layout.addView(it, BlockHeaderItem.params) }

        val settingBlock = SettingBlockCell(layout.context, blockHeaderItem, false, true)
        layout.addView(settingBlock, LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        ).apply {
            setMargins(blockStartPadding,
                if ("".isNotEmpty()) AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_xs) else headerTopPadding,
                horizontalPadding,
                blockBottomPadding
            )

            // Relative start and end margins take precedence over the left and right values from
            // setMargins once the layout direction is resolved.
            marginStart = horizontalPadding
            marginEnd = blockStartPadding
        })
        // Each listener skips the checked item, so tapping the current language does not call
        // applyLanguage.
        systemItem = settingBlock.addCheckItem(getString(com.valsavo.client.strings.R.string.language_default),  clickListener = { if (!systemItem.isChecked()) applyLanguage("system_default") })
        englishItem = settingBlock.addCheckItem("English (English)",  clickListener = { if (!englishItem.isChecked()) applyLanguage("en") })
        russianItem = settingBlock.addCheckItem("Русский (Russian)",  clickListener = { if (!russianItem.isChecked()) applyLanguage("ru") })
        turkmenItem = settingBlock.addCheckItem("Türkmenler (Turkmen)",  clickListener = { if (!turkmenItem.isChecked()) applyLanguage("tk") })
        turkishItem = settingBlock.addCheckItem("Türk (Turkish)",  clickListener = { if (!turkishItem.isChecked()) applyLanguage("tr") })
        // The leading left-to-right mark keeps the Arabic label in left-to-right order, next to
        // its English name.
        arabicItem = settingBlock.addCheckItem("\u200eعرب (Arab)",  clickListener = { if (!arabicItem.isChecked()) applyLanguage("ar") })

        // Insert a divider after every item except the last one
        val lastOptionIndex = settingBlock.children.count() - 1
        // At step i this counter equals i + 1, so each divider goes to index 2i + 1, just after
        // the item that was at index i. If the six check items are the only children, i runs from
        // 0 to 4 and dividers land at 1, 3, 5, 7 and 9, leaving the last item without one.
        var blockChildrenView = 1
        // The children sequence reads childCount and getChildAt live, so the dividers inserted
        // here are part of the walk, which the index formula above accounts for.
        settingBlock.children.forEachIndexed { i, _ ->
            if (i < lastOptionIndex) {
                settingBlock.addView(DividerCell(layout.context), i + blockChildrenView)
                blockChildrenView++
            }
        }

        // Runs after all six items are assigned, because it reads every one of them.
        selectCurrentLanguageItem()
    }

    companion object {

        const val TAG = "ChooseLanguageFragment"

        fun newInstance(): ChooseLanguageFragment = ChooseLanguageFragment()
    }
}
