/*
 * Shows a bundled help page in a dialog fragment's WebView, choosing the start asset from the page
 * argument and the current locale. Arguments are read through the lazy provider classes, so each
 * is resolved from the fragment's arguments only when first read. A WebViewClient tracks the
 * current URL, which keys the scroll offsets recorded on every scroll change; only the devices
 * page gets its offset animated back after loading. Unless onlyOnePage is set, a swipe listener
 * calls onSwipeBack, which steps back in page history through JavaScript and hands the gesture to
 * the activity once the start page is reached.
 */
package com.valsavo.client.modules.app_settings.faq

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import com.valsavo.client.LocaleManager
import com.valsavo.client.R
import com.valsavo.client.databinding.FragmentFaqWebBinding
import com.valsavo.client.utils.AndroidUtils

class FaqWebFragment : AppCompatDialogFragment(),
    TouchListener {

    private var _binding: FragmentFaqWebBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    // Localized asset file: command pages and the main help page have their own translations
    private val path: String by lazy {
        val locale = LocaleManager.getLocaleCode()
        // Example: locale "tm" with page "ruby_commands" gives ruby_commands_tk.html, while locale
        // "de" with the default page "main" falls to main_eng.html, because only page names
        // containing ruby_commands select the command files.
        if ((page + ".html").contains("ruby_commands")) {
            when (locale) {
                "au", "en", "gb", "in", "us" -> "ruby_commands_en.html"
                "tm" -> "ruby_commands_tk.html"
                "ru" -> "ruby_commands_ru.html"
                else -> "ruby_commands_en.html"
            }
        } else {
            when (locale) {
                "au", "en", "gb", "in", "us" -> "main_eng.html"
                "tm" -> "main_tk.html"
                "ru" -> "main_ru.html"
                else -> "main_eng.html"
            }
        }
    }
    /**
     * Absent unless the fragment came from newInstanceOnlyOnePage, so it defaults to false and the
     * swipe listener is attached.
     */
    private val onlyOnePage: Boolean by NotNullBooleanArgProvider(IS_ONLY_ONE_PAGE_KEY, false)
        .createLazy(this, FaqWebFragment::onlyOnePage)
    private val page: String by NotNullStringArgProvider(PAGE_KEY, DEFAULT_HELP)
        .createLazy(this, FaqWebFragment::page)
    private val title: String? by ArgLazyProvider(TITLE_KEY)
        .createLazy(this, FaqWebFragment::title)
    private val devicesUrl = "file:///android_asset/devices.html"
    /**
     * Scroll offsets keyed by URL, written on each scroll change; only the devicesUrl entry is
     * ever read back.
     */
    private val scrollPositions = HashMap<String, Int>()
    /**
     * Last URL reported by the WebViewClient, used as the key under which scroll offsets are
     * saved.
     */
    private var currentUrl = ""

    /**
     * Passes the gesture to the activity's back handling only when checkAndGoBack reports that the
     * start page was showing.
     */
    override fun onSwipeBack() {
        checkAndGoBack {
            if (!it) requireActivity().onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called here so the theme and no-title flag are set before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.SplashTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        AndroidUtils.prepareView()
        _binding = FragmentFaqWebBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the nullable field, so nothing is saved once onDestroyView has cleared the binding.
        _binding?.webView?.saveState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.title = title ?: ""
        try {
            binding.webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    currentUrl = url
                    // Looked up for every finished page but used only when that page is the
                    // devices page.
                    val scrollPosition = scrollPositions[devicesUrl]
                    if (currentUrl == devicesUrl) {
                        // Posted to run on a later pass of the view's queue; with no saved offset
                        // the posted block returns without animating, otherwise it scrolls from 0
                        // to the saved value over 200 ms.
                        view.post {
                            ObjectAnimator.ofInt(
                                view,
                                "scrollY",
                                0,
                                scrollPosition ?: return@post,
                            ).setDuration(200).start()
                        }
                    }
                    super.onPageFinished(view, url)
                }

                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    // Records link navigation so later scroll saves go to the page being opened;
                    // the default return lets the WebView load it itself.
                    currentUrl = url
                    return super.shouldOverrideUrlLoading(view, url)
                }
            }

            binding.webView.settings.javaScriptEnabled = true
            if (!onlyOnePage)
                binding.webView.setOnTouchListener(
                    OnSwipeWebviewTouchListener(
                        activity,
                        this
                    )
                )

            binding.webView.viewTreeObserver.addOnScrollChangedListener {
                saveScrollPosition()
            }

            // A fresh start loads the asset page; after recreation the saved history is restored,
            // and a null result from restoreState falls back to a fresh load.
            if (savedInstanceState == null) {
                binding.webView.loadUrl("file:///android_asset/$path")
            } else if (binding.webView.restoreState(savedInstanceState) == null) {
                binding.webView.loadUrl("file:///android_asset/$path")
            }
        } catch (ex: Exception) {
            // Any exception while setting up the WebView closes the whole host activity.
            requireActivity().finish()
        }
    }

    /**
     * Overwrites the stored offset for the latest URL with the current vertical scroll.
     */
    private fun saveScrollPosition() {
        val scrollY = binding.webView.scrollY
        scrollPositions[currentUrl] = scrollY
    }

    // Goes back in the page history; reports false when the page shown was the start page
    fun checkAndGoBack(callback: ValueCallback<Boolean>) {
        // The file name is read before history.back() runs, so the flag describes the page shown
        // at the swipe; a null result or one containing false yields true, meaning there was a
        // page to go back from.
        binding.webView.evaluateJavascript(
            "(function() {  var path = window.location.pathname.split(\"/\").slice(-1)[0];  window.history.back();  return path.indexOf('$path') !== -1;})()"
        ) { callback.onReceiveValue(it == null || it.contains("false")) }
    }

    companion object {
        private const val DEFAULT_HELP = "main"
        private const val IS_ONLY_ONE_PAGE_KEY = "onlyOnePage"
        private const val PAGE_KEY = "page"
        private const val TITLE_KEY = "title"

        /**
         * Leaves out the onlyOnePage key, so the fragment reads the false default.
         */
        fun newInstance(title: String, page: String): FaqWebFragment {
            val fragment =
                FaqWebFragment()
            val args = Bundle()
            args.putString(TITLE_KEY, title)
            args.putString(PAGE_KEY, page)
            fragment.arguments = args
            return fragment
        }

        fun newInstanceOnlyOnePage(title: String, page: String, onlyOnePage: Boolean): FaqWebFragment {
            return FaqWebFragment().apply {
                arguments = bundleOf(
                    TITLE_KEY to title,
                    PAGE_KEY to page,
                    IS_ONLY_ONE_PAGE_KEY to onlyOnePage
                )
            }
        }
    }
}
