/*
 * Shows a bundled HTML help page from the app's assets in a WebView, choosing the plain or "_eng"
 * file by the device language. newInstance stores title, device, translation flag and, optionally,
 * onlyOnePage in the arguments. onCreate turns them into an asset path, and onViewCreated loads
 * it. Unless onlyOnePage is set, onViewCreated also attaches a swipe listener that calls
 * onSwipeRight. A right swipe runs backPage, which steps the WebView history back and reports
 * whether the activity itself should stay or also go back.
 */
package com.valsavo.client.fragments.faq

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.valsavo.client.R
import com.valsavo.client.utils.AndroidUtils
import java.util.Locale

class FaqWebFragment : Fragment(), TouchListener {
    private var mDevice: String? = null
    private var mTitle: String? = null
    private var mPath: String? = null
    private var mOnlyOnePage = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mTitle = arguments?.getString("title")
        // The "main" default applies only when the key is absent from the arguments.
        mDevice = arguments?.getString("device", "main")
        // Throws if the fragment was built without arguments; newInstance always sets them, and
        // onlyOnePage stays false unless the four-argument newInstance was used.
        mOnlyOnePage = arguments!!.getBoolean("onlyOnePage", false)
        val translated = arguments?.getBoolean("translated", true)
        // Example: device "main" with English locale and translated true gives "main_eng", so
        // mPath is "release/main_eng.html"; a Russian locale or translated false gives
        // "release/main.html".
        var path = if (Locale.getDefault().language == Locale("ru").language || !translated!!) mDevice else "${mDevice!!}_eng"
        mPath = "release/${path}.html"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before the layout holding the WebView is inflated.
        AndroidUtils.hookWebView();
        return inflater.inflate(R.layout.fragment_faq_web, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity!!.setTitle(mTitle)

        try {
            val webView = this.view!!.findViewById<WebView>(R.id.webView)!!
            // Setting a plain WebViewClient keeps link clicks loading inside this WebView instead
            // of handing them to another app.
            webView.webViewClient = WebViewClient()

            val settings = webView.settings
            // Scripts are needed by the help pages and by backPage's history calls.
            settings.javaScriptEnabled = true

            if (!mOnlyOnePage) webView.setOnTouchListener(
                OnSwipeWebviewTouchListener(
                    activity,
                    this
                )
            )

            webView.loadUrl("file:///android_asset/${mPath!!}")
        } catch (e: Exception) {
            // Any failure finding the WebView or loading the page closes the hosting activity.
            activity!!.finish()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Reports true to the callback to keep the activity open, or false when the back step started
     * from the device's own page, so the caller should leave.
     */
    fun backPage(callback: ValueCallback<Boolean>) {
        if (FaqWebFragment.supportBack()) {
            val webView = view!!.findViewById<WebView>(R.id.webView)!!
            // The script reads the current file name before going back and returns whether it
            // contains mDevice; "true" there becomes false for the callback, while a null result
            // counts as stay.
            webView.evaluateJavascript(
                "(function() {" +
                        "  var path = window.location.pathname.split(\"/\").slice(-1)[0];" +
                        "  window.history.back();" +
                        "  return path.indexOf('" + mDevice + "') !== -1;" +
                        "})()"
            ) { value ->
                callback.onReceiveValue(value == null || value.contains("false"))
            }
        } else {
            val webView = view!!.findViewById<WebView>(R.id.webView)!!
            // Without evaluateJavascript no result can be read, so the callback always reports
            // stay.
            webView.loadUrl("javascript:window.history.back();")

            callback.onReceiveValue(true)
        }
    }

    override fun onSwipeRight() {
        // Leaves the activity only when backPage reports false.
        backPage(ValueCallback { value: Boolean? ->
            if (!value!!) activity!!.onBackPressed()
        })
    }

    companion object {
        /**
         * Also generates a Java overload without hasTraslate, which then defaults to true.
         */
        @JvmOverloads
        fun newInstance(title: String, device: String, hasTraslate: Boolean = true): FaqWebFragment {
            val args = Bundle()
            args.putString("title", title)
            args.putString("device", device)
            args.putBoolean("translated", hasTraslate)
            val fragment = FaqWebFragment()
            fragment.arguments = args

            return fragment
        }

        /**
         * Reuses the three-argument factory's bundle and adds onlyOnePage to it.
         */
        fun newInstance(
            title: String,
            device: String,
            onlyOnePage: Boolean,
            hasTraslate: Boolean
        ): FaqWebFragment {
            val fragment = newInstance(title, device, hasTraslate)
            val args = fragment.arguments

            args?.putBoolean("onlyOnePage", onlyOnePage)
            fragment.arguments = args

            return fragment
        }

        /**
         * evaluateJavascript, used by backPage, exists only from KitKat on.
         */
        fun supportBack() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
    }
}
