/*
 * Shows a help page in a WebView inside a dialog fragment, with a settings-style toolbar header
 * added in code above the inflated layout. The page name comes from the arguments that newBundle
 * writes. FaqHelper.createFaqLink turns that name into the first URL. Tapped links go through
 * FaqHelper.createMobileLink and, when it returns a URL, reload in the same WebView. A page start
 * ending in /404.php, or a Resources.NotFoundException during setup, shows a "not found" toast and
 * finishes the host activity. The binding exists only between onCreateView and onDestroyView.
 */
package com.valsavo.client.modules.settings.app.faq

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.appcompat.app.AppCompatDialogFragment

import com.valsavo.client.databinding.FragmentFaqWebBinding
import com.valsavo.client.modules.settings.app.faq.util.FaqHelper
import com.valsavo.client.strings.R
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.SettingsToolbarHeader
import com.valsavo.client.ui.isBottomSheet
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.argNotNull

class FaqWebFragment : AppCompatDialogFragment() {
    /**
     * Read under PAGE_KEY, the same key newBundle writes, with DEFAULT_HELP passed as the
     * fallback.
     */
    private val page by argNotNull(PAGE_KEY, DEFAULT_HELP)

    private var _binding: FragmentFaqWebBinding? = null
    /**
     * Throws a NullPointerException if used before onCreateView or after onDestroyView clears
     * _binding.
     */
    private val binding get() = _binding!!

    /**
     * Отображение страницы справки.
     * [page] - какая именно страница справки должна быть открыта. Если ничего не указано, откроется
     * главная страница.
     */

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Called before inflation, which creates the layout's WebView.
        AndroidUtils.hookWebView()

        _binding = FragmentFaqWebBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here stops the fragment from holding on to the destroyed view
        // hierarchy.
        _binding = null
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val root = binding.root as ViewGroup
        val settingLayout = SettingLayout(requireContext())
        settingLayout.layoutParams = SettingLayout.paramsWithoutTopPadding
        val title = getString(R.string.menu_settings_help)
        val isBottomSheet = isBottomSheet()
        val header = SettingsToolbarHeader(settingLayout.context)
        header.setTitle(title)
        header.setBackButton { requireActivity().onBackPressedDispatcher.onBackPressed() }
        settingLayout.addView(header)
        // Outside a bottom sheet the toolbar wraps its content and keeps the title left-aligned
        if (!isBottomSheet) {
            header.binding.toolbar.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            header.binding.toolbar.isTitleCentered = false
        }
        // Index 0 puts the header layout ahead of the children already in the inflated root.
        root.addView(settingLayout, 0)

        try {
            binding.webView.settings.javaScriptEnabled = true
            binding.webView.webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    // This finishes the whole host activity, not just this dialog, as soon as a
                    // 404 page starts loading.
                    if (url?.endsWith("/404.php") == true) showHelpNotFoundAndExit()
                    super.onPageStarted(view, url, favicon)
                }
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // A non-null result is loaded here, and returning true cancels the WebView's
                    // own navigation. A null result returns false, so the WebView loads the
                    // original URL itself.
                    val url = FaqHelper.createMobileLink(request?.url.toString())
                    return when {
                        url != null -> {
                            binding.webView.loadUrl(url)
                            true
                        }
                        else -> false
                    }
                }
            }
            binding.webView.loadUrl(FaqHelper.createFaqLink(page))
            return
        } catch (e: Exception) {
            // Only Resources.NotFoundException gets the toast; any other setup failure finishes
            // the activity without a message.
            when (e) {
                is Resources.NotFoundException -> showHelpNotFoundAndExit()
                else -> requireActivity().finish()
            }
        }
    }

    /**
     * requireContext and requireActivity throw if the fragment is detached when a WebView callback
     * reaches this.
     */
    private fun showHelpNotFoundAndExit() {
        Toast.makeText(requireContext(), R.string.help_info_not_found, Toast.LENGTH_LONG).show()
        requireActivity().finish()
    }

    companion object {
        private const val PAGE_KEY = "page"
        private const val DEFAULT_HELP = "main"

        /**
         * Builds the arguments Bundle from which the fragment later reads page.
         */
        fun newBundle(page: String): Bundle {
            val bundle = Bundle()
            bundle.putString(PAGE_KEY, page)
            return bundle
        }
    }
}
