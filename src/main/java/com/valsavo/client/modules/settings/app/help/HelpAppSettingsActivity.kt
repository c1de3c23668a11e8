/*
 * Builds a help screen in code from two blocks of tappable rows (support contact, then other
 * help), each under an optional header, and routes each tap to a dialer, a browser, the FAQ, the
 * feedback screen or a restart of the main screen with tips. onCreate inflates the
 * toolbar-with-container layout, adds a SettingLayout to the container and fills it. The stored
 * phone from AuthApiRepository, together with the device language, decides which support number
 * the call dialog shows and dials. The same back callback and the toolbar arrow both just finish
 * the activity.
 */
package com.valsavo.client.modules.settings.app.help

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.core.net.toUri
import androidx.core.view.children

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.api.AuthApiRepository
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.databinding.ActivityValsavoToolbarWithFragmentBinding
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.modules.settings.app.faq.FaqActivity
import com.valsavo.client.modules.settings.app.feedback.FeedbackActivity
import com.valsavo.client.modules.tips.MainTipsInteractor
import com.valsavo.client.ui.BlockHeaderItem
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.addComplexItem
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.isTablet
import com.valsavo.client.utils.connection.NetworkStatusTracker

import java.util.Locale

import org.koin.core.component.inject

import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.theme.R as ThemeR

class HelpAppSettingsActivity : BaseActivity() {

    /**
     * Inflated lazily on first access, which happens in onCreate's setContentView, so the binding
     * must not be read before onCreate.
     */
    private val binding: ActivityValsavoToolbarWithFragmentBinding by viewBinding(CreateMethod.INFLATE)

    private val networkStatusTracker: NetworkStatusTracker by Di.inject()

    private val authApiRepository: AuthApiRepository by Di.inject()

    /**
     * Enabled from construction, so every back press goes to back() instead of the default
     * handling.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            back()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupToolbar()
        // Registering with this activity as lifecycle owner ties the callback to the activity's
        // lifecycle, so it needs no manual removal.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        val content = binding.fragment
        val linearLayout = SettingLayout(content.context)

        // Using childCount as the index appends the settings list after any views the container
        // already holds.
        content.addView(linearLayout, content.childCount, SettingLayout.paramsWithoutTopPadding)

        val support_head = linearLayout.context.getString(StringsR.string.support_header)
        val hmargin = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xxl)
        val rightmargin = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
        val hpadding = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
        val vpadding = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xs)

        // The header is added to linearLayout, not to the cell, and is then handed to
        // SettingBlockCell; a blank string skips the header and passes null.
        var view = if (support_head.isNotBlank()) linearLayout.run {
            BlockHeaderItem(context, useGrayStyle = true).apply {
                setMainText(support_head)
            }.also { addView(it, BlockHeaderItem.params) }
        } else null

        linearLayout.run {
            val supportCell = SettingBlockCell(context, view, false, true)
            addView(
                supportCell,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Top margin is spacing_xs under a header and spacing_xxl without one. Start
                    // and end are set again just below, and those values take precedence over left
                    // and right when the layout resolves direction. Both values are spacing_md
                    // here, so the sides come out equal either way.
                    setMargins(
                        hpadding,
                        if (support_head.isNotEmpty()) AndroidUtils.px(
                            ValsavoApplication.context,
                            ThemeR.dimen.spacing_xs
                        ) else hmargin,
                        rightmargin,
                        vpadding
                    )
                    setMarginStart(rightmargin)
                    marginEnd = hpadding
                }
            )

            supportCell.apply {
                addComplexItem(
                    context.getString(StringsR.string.сall_support_title),
                    context.getString(StringsR.string.сall_support_desc),
                    rightIcon = R.drawable.ic_right_action
                ).setOnClickListener {
                    showCallConfirmation()
                }

                addComplexItem(
                    context.getString(StringsR.string.mail_support_title),
                    context.getString(StringsR.string.mail_support_desc),
                    rightIcon = R.drawable.ic_right_action
                ).setOnClickListener {
                    contactSupport()
                }

                // Insert a divider after every item except the last one
                val total = this.children.count()
                // index is the offset added for dividers already inserted. With the two items
                // here, total is 2: i = 0 inserts a divider at 1, giving item, divider, item.
                // Every later i fails i < 1.
                var index = 1
                this.children.forEachIndexed { i, _ ->
                    if (i < total - 1) addView(DividerCell(context), i + index++)
                }
            }

            // Reuses the same view variable for the second block's optional header and follows the
            // same blank-check rule as the first block.
            view = if (getString(StringsR.string.manage_device_other_settings)
                    .isNotBlank()
            ) linearLayout.run {
                BlockHeaderItem(context, useGrayStyle = true).apply {
                    setMainText(getString(StringsR.string.manage_device_other_settings))
                }.also { addView(it, BlockHeaderItem.params) }
            } else null

            val otherCell = SettingBlockCell(context, view, false, true)
            addView(
                otherCell,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(
                        hpadding,
                        if (getString(StringsR.string.manage_device_other_settings)
                                .isNotEmpty()
                        ) AndroidUtils.px(
                            ValsavoApplication.context,
                            ThemeR.dimen.spacing_xs
                        ) else hmargin,
                        rightmargin,
                        vpadding
                    )
                    setMarginStart(rightmargin)
                    marginEnd = hpadding
                }
            )

            otherCell.apply {
                addComplexItem(
                    context.getString(StringsR.string.web_support_title),
                    context.getString(StringsR.string.web_support_desc),
                    rightIcon = R.drawable.ic_right_action
                ).setOnClickListener {
                    // FLAG_ACTIVITY_NEW_TASK opens the page in the browser's own task rather than
                    // on top of this one.
                    val browserWeb = Intent(
                        Intent.ACTION_VIEW,
                        "https://support.example/".toUri()
                    )
                    browserWeb.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(browserWeb)
                }

                addComplexItem(
                    getString(StringsR.string.menu_settings_help),
                    context.getString(StringsR.string.manual_support_desc),
                    rightIcon = R.drawable.ic_right_action
                ).setOnClickListener {
                    openFaq()
                }

                // The tutorial row exists only on non-tablets, so this block has three items on
                // phones and two on tablets.
                if (!isTablet) addComplexItem(
                    getString(StringsR.string.watch_tutorial_title),
                    getString(StringsR.string.watch_tutorial_hint),
                    rightIcon = R.drawable.ic_right_action
                ).setOnClickListener {
                    openTutorial()
                }

                // Insert a divider after every item except the last one
                val total = this.children.count()
                var index = 1
                // With three items, i = 0 inserts a divider at 1 and index becomes 2. Iteration
                // then reaches that divider at i = 1 and inserts a divider at 3, giving item,
                // divider, item, divider, item. i = 2 and higher fail i < 2.
                this.children.forEachIndexed { i, _ ->
                    if (i < total - 1) addView(DividerCell(context), i + index++)
                }
            }
        }
    }

    /**
     * The navigation arrow shares back() with the back callback, so both exits behave the same.
     */
    private fun setupToolbar() {
        binding.toolbar.setNavigationIcon(R.drawable.arrow_left_icon)
        binding.toolbar.setNavigationOnClickListener {
            back()
        }
        binding.toolbar.title = getString(StringsR.string.help_me)
    }

    override fun hasModalWindowMode(): Boolean = true
    override fun hasFlatModalWindowMode(): Boolean = true
    /**
     * Hands BaseActivity the same callback instance that onCreate registered.
     */
    override fun getOnBackPressedCallback(): OnBackPressedCallback = backPressedCallback

    /**
     * True only when both conditions hold: the number starts with "+79" and the default locale
     * language is "ru". A "+79" number on an English-language device returns false.
     */
    private fun isRussianPhone(phone: String): Boolean {
        return phone.startsWith("+79") && Locale.getDefault().language == Locale("ru").language
    }

    private fun openFaq() {
        val intent = Intent(this, FaqActivity::class.java)
        startActivity(intent)
    }

    private fun contactSupport() {
        if (!networkStatusTracker.checkActiveConnection()) {
            showInternetUnavailableDialog()
        } else {
            showContactUs()
        }
    }

    private fun openTutorial() {
        // Clears the tips preference before MainActivity starts, so the restarted screen sees the
        // tips as unseen.
        MainTipsInteractor.clearTipsPreference()
        val intent = Intent(this, MainActivity::class.java).apply {
            // CLEAR_TASK together with NEW_TASK removes every activity in the task, including this
            // one, and starts MainActivity as the only one.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("TIPS_TRIGGER_KEY", true)
        }
        startActivity(intent)
    }

    private fun back() {
        finish()
    }

    private fun showCallConfirmation() {
        val phone = authApiRepository.phone

        // With no stored phone, tapping the call row does nothing and shows no dialog.
        if (phone.isEmpty()) return

        // Title, message and dialed number all go through isRussianPhone with the same phone, so
        // the dialog always shows the number that dialNumber will use.
        val dialog = MaterialAlertDialogBuilder(this).run {
            setTitle(
                if (isRussianPhone(phone)) {
                    "8 800 000-00-00"
                } else "+1 555 010 0000"
            )
            setMessage(
                if (isRussianPhone(phone)) {
                    StringsR.string.free_call
                } else StringsR.string.time_support_usa
            )
            setPositiveButton(StringsR.string.call_support_dialog) { _, _ ->
                dialNumber(phone)
            }
            setNegativeButton(R.string.cancel, null)
        }.create()
        dialog.show()
    }

    private fun showContactUs() {
        val intent = Intent(this, FeedbackActivity::class.java)
        startActivity(intent)
    }

    private fun dialNumber(phone: String) {
        val number = if (isRussianPhone(phone)) {
            "tel:88000000000"
        } else "tel:+15550100000"

        // ACTION_DIAL opens the dialer with the number filled in and does not place the call, so
        // no call permission is needed.
        val intent = Intent(Intent.ACTION_DIAL).apply {
            data = number.toUri()
        }
        try {
            startActivity(intent)
        } catch (e: SecurityException) {
            AndroidUtils.log(e)
            Toast.makeText(this, StringsR.string.common_error_key, Toast.LENGTH_SHORT).show()
        } catch (e: ActivityNotFoundException) {
            AndroidUtils.log(e)
            Toast.makeText(this, getString(StringsR.string.not_found_dial), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Only informs the user; OK just closes the dialog, and the feedback screen is not opened.
     */
    private fun showInternetUnavailableDialog() {
        MaterialAlertDialogBuilder(this).run {
            setTitle(StringsR.string.no_internet)
            setPositiveButton(StringsR.string.common_ok, null)
        }.create().show()
    }
}
