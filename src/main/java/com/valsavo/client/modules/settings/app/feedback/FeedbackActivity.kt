/*
 * Shows a themed web feedback form inside a WebView and turns its submission into a queued
 * background send. When the page finishes loading, a chain of callbacks runs in order: a
 * stylesheet from assets, then colour rules built from the theme, then a script. The script hides
 * page chrome, fills in the saved name and email and a diagnostic text, and hooks the submit
 * button. Only after that does the progress bar give way to the WebView. The submit hook calls
 * back through the JavaScript bridge, which strips the account line, enqueues a WorkManager
 * request and saves the typed name and email. File inputs open a system chooser whose result
 * returns through the stored callback in onActivityResult.
 */
package com.valsavo.client.modules.settings.app.feedback

import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.view.isVisible
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkRequest

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.api.AuthApiRepository
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.base.utils.AndroidUtils
import com.valsavo.client.databinding.ActivityFeedbackBinding
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.control_center.controllerConnectionManager.ControllerConnectionManager
import com.valsavo.client.repositories.analytics.FirebaseAnalytics
import com.valsavo.client.theme.ThemeColorsRepository
import com.valsavo.client.utils.WebViewInteractor
import com.valsavo.client.utils.animFadeVisibility
import org.koin.core.component.inject

class FeedbackActivity :
    BaseActivity() {
    companion object {
        /**
         * Request code that lets onActivityResult tell the file chooser's result apart from any
         * other result, which goes to the base class.
         */
        const val FILECHOOSER_RESULTCODE = 5123
    }

    /**
     * Holds the name and email last submitted; it is assigned in onCreate and written again after
     * each accepted submission.
     */
    private lateinit var emailPreferences: SharedPreferences

    private val binding: ActivityFeedbackBinding by viewBinding(CreateMethod.INFLATE)
    /**
     * Integer.toHexString of an ARGB colour gives eight digits when the alpha is non-zero, e.g.
     * 0xFF1A2B3C becomes "ff1a2b3c" and then "1a2b3c" for use after a '#' in CSS; only an opaque
     * alpha is stripped here.
     */
    private val backgroundColorHex: String by lazy {
        Integer.toHexString(ThemeColorsRepository.backgroundColor(this))
            .removePrefix("ff")
    }
    /**
     * Strips an "ff" alpha, or else a "cc" alpha, so both 0xFF1A2B3C and 0xCC1A2B3C give "1a2b3c";
     * any other alpha leaves all eight digits.
     */
    private val colorPrimaryDark: String by lazy {
        Integer.toHexString(ThemeColorsRepository.primaryDarkColor(this))
            .let { if (it.startsWith("ff")) it.removePrefix("ff") else it.removePrefix("cc") }
    }
    private val colorPrimaryHex: String by lazy {
        Integer.toHexString(ThemeColorsRepository.primaryColor(this))
            .let { if (it.startsWith("ff")) it.removePrefix("ff") else it.removePrefix("cc") }
    }
    private val colorTextPrimaryHex: String by lazy {
        Integer.toHexString(ThemeColorsRepository.mainTextColor(this))
            .let { if (it.startsWith("ff")) it.removePrefix("ff") else it.removePrefix("cc") }
    }
    private val controlCenterManager: ControlCenterManager by Di.inject<ControlCenterManager>()
    private val controllerConnectionManager: ControllerConnectionManager by Di.inject<ControllerConnectionManager>()
    private val authApiRepository: AuthApiRepository by Di.inject<AuthApiRepository>()
    /**
     * Set by the chrome client when the page asks for a file and consumed by onActivityResult; it
     * is shared state between the two.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    private fun sendFeedback(text: String) {
        // The sender name and email are fixed values here; the name and email typed into the form
        // are only stored in preferences, not sent.
        val inputData = Data.Builder()
            .putString(
                "name",
                "Пользователь"
            )
            .putString(
                "text",
                text
            )
            .putString(
                "theme",
                "Helpdesk"
            )
            .putString(
                "email",
                "Конф. инф."
            )
            .build()

        // The work waits until a network is connected, so a send made offline is held by
        // WorkManager rather than lost.
        val myConstraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val sendWorkRequest: WorkRequest = OneTimeWorkRequestBuilder<TelegramFeedbackSendWorker>()
            .setConstraints(myConstraints)
            .setInputData(inputData)
            .build()

        // The analytics event is logged when the work is enqueued, not when it completes.
        if (intent.hasExtra("fromRate")) {
            FirebaseAnalytics.logAppRateSuccessSendFeedback()
        }

        WorkManager.getInstance(ValsavoApplication.context).enqueue(sendWorkRequest)
    }

    private fun buildFeedbackText(): String {

        // The "\\n" pairs put a backslash and an "n" into the Kotlin string; once placed inside
        // the JavaScript string literal in onCreate, they become real line breaks in the textarea.
        return buildString {
            // Six empty lines come first so the user types above the separator and the device
            // details.
            append("\\n\\n\\n\\n\\n\\n")
            append("\\n----------------------\\n")
            append("OS device: ${AndroidUtils.androidVersion}")
            append("\\nDevice: ${AndroidUtils.deviceName}")
            val userPhone = authApiRepository.phone
            // The account line is added only for a non-empty phone; onFeedbackInfoReady removes
            // this line again before sending.
            if (userPhone.isNotEmpty()) {
                append("\\nAccount: $userPhone")
            }
            // Uses the fully qualified com.valsavo.client.utils.AndroidUtils, which is a different
            // class from the imported base.utils one used for the OS and device lines.
            append("\\nVersion Application: ${com.valsavo.client.utils.AndroidUtils.appVersion}")
            // Controller details are added only when the connection manager is ready, and each is
            // skipped if its value is null.
            if (controllerConnectionManager.isReady) {
                controlCenterManager.updateManager.projectVersion?.let { projectVersion ->
                    append("\\nVersion CC: $projectVersion")
                }
                // The controller id is written as its md5 hash, so the raw id does not appear in
                // the text.
                controllerConnectionManager.controllerInfo?.id?.let { id ->
                    append("\\nID CC: ${com.valsavo.client.utils.AndroidUtils.md5(id)}")
                }
            }
        }
    }

    override fun hasModalWindowMode(): Boolean = true

    private fun onNavigationClick(view: View) {
        finish()
    }

    /**
     * Exposed to the page as window.interactManager; the submit handler injected in onCreate calls
     * onFeedbackInfoReady.
     */
    inner class FeedbackJavaScriptInterface() {
        @JavascriptInterface
        fun onFeedbackInfoReady(name: String, email: String, text: String) {
            // Nothing is sent or saved unless both name and email are filled in. Worked example: a
            // text "hi\n\n\nAccount: 123\nOS..." first loses each "\n\n", giving "hi\nAccount:
            // 123\nOS...". The part " 123" is taken from the original text and removed, and then
            // "\nAccount:" is removed, leaving "hi\nOS...".
            if (name.isNotEmpty() && email.isNotEmpty()) {
                // The account line is stripped before the text is sent; a text without one is sent whole
                val cleanText = text
                    .replace(
                        "\n\n",
                        ""
                    )
                    .replace(
                        text
                            .substringAfter("\nAccount:", "")
                            .substringBefore("\n"),
                        ""
                    )
                    .replace(

                        "\nAccount:",
                        ""
                    )
                sendFeedback(cleanText)
                // apply writes asynchronously; the saved values prefill the form the next time the
                // activity is created.
                emailPreferences
                    .edit()
                    .putString("name", name)
                    .putString("email", email)
                    .apply()
            }
        }
    }

    private fun revealWebView(value: String) {
        // Runs as the evaluateJavascript callback, so the WebView fades in only after the styling
        // and prefill script has run.
        binding.progressBar.isVisible = false
        binding.webView.animFadeVisibility(View.VISIBLE)
    }

    // Makes a value safe to place inside a single-quoted JavaScript string
    private fun escapeJsString(value: String?): String? =
        value?.replace("\\", "\\\\")?.replace("'", "\\'")

    /**
     * When the callback is absent, data is null or the pick was not confirmed, null is passed to
     * tell the WebView the pick was cancelled. Otherwise the single picked URI is passed, or null
     * if the intent carries no data string.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (filePathCallback == null || data == null || resultCode != RESULT_OK) filePathCallback?.onReceiveValue(
                null
            ) else {
                filePathCallback?.onReceiveValue(data.dataString?.let { arrayOf(Uri.parse(it)) })
                filePathCallback = null
            }
        } else super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the same fully qualified utils class as the version and md5 lines.
        com.valsavo.client.utils.AndroidUtils.hookWebView()
        setContentView(binding.root)
        // This is a static WebView setting, so it applies to every WebView in the process, not
        // only this one.
        WebView.setWebContentsDebuggingEnabled(false)
        binding.toolbar.setNavigationOnClickListener {
            onNavigationClick(it)
        }

        // Read before the page loads so the stored values can be inlined into the prefill script;
        // a missing key gives an empty string.
        emailPreferences =
            getSharedPreferences(
                "EmailSettings",
                MODE_PRIVATE
            )
        val emailValue =
            emailPreferences.getString("email", "")
        val nameValue = emailPreferences.getString("name", "")

        try {
            // JavaScript must be enabled for both the injected script and the bridge call back
            // into FeedbackJavaScriptInterface.
            binding.webView.settings.javaScriptEnabled = true
            binding.webView.settings.allowFileAccess = false
            binding.webView.settings.allowFileAccessFromFileURLs = false
            binding.webView.settings.allowContentAccess = true
            binding.webView.settings.allowUniversalAccessFromFileURLs = false
            binding.webView.settings.domStorageEnabled = true
            // The name "interactManager" must match window.interactManager in the script injected
            // after the page finishes.
            binding.webView.addJavascriptInterface(
                FeedbackJavaScriptInterface(),
                "interactManager"
            )
            binding.webView.webChromeClient = FeedbackWebChromeClient()
            binding.webView.webViewClient = object : WebViewClient() {

                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)

                    // Each step runs in the previous step's completion callback, so the theme
                    // rules come after the asset stylesheet and the script runs last.
                    WebViewInteractor.injectCSS(
                        assets,
                        "feedbackstyle.css", view
                    ) {
                        WebViewInteractor.injectCSS(
                            """.form-control:focus {
                                border-color: #$colorPrimaryHex;
                                outline: 0;
                                -webkit-box-shadow: inset 0 1px 1px rgb(0 0 0 / 8%), 0 0 8px rgb(102 175 233 / 60%);
                                box-shadow: inset 0 1px 1px rgb(0 0 0 / 8%), 0 0 8px #$colorPrimaryHex;
                            }
                            .alert-success {
                                color: #$colorTextPrimaryHex;
                                background-color: #$colorPrimaryDark;
                                border-color: #$backgroundColorHex;
                            }
                            a {
                                color: #$colorPrimaryHex;
                            }""",
                            view
                        ) {
                            // Each "javascript:" prefix parses as a statement label, so the whole
                            // string runs as one script. A selector that matches nothing throws
                            // and stops every later function in the script. The textarea value is
                            // inlined without escapeJsString, unlike the name and email.
                            view.evaluateJavascript(
                                "javascript:(function() { document.querySelector('#app > nav').style.display = 'none'; })(); " +
                                        "javascript:(function() { document.querySelector('#app > div > div.row > div > div').className = ''; })(); " +
                                        "javascript:(function() { document.querySelector('#app > div > div.row > div > div > div > div.wizard-header.padding-top-0').style.display = 'none'; })(); " +
                                        "javascript:(function() { const link = document.createElement('link'); link.href = 'https://fonts.googleapis.com/css?family=Rubik'; link.rel = 'stylesheet'; document.getElementsByTagName('head')[0].appendChild(link); })(); " +
                                        "javascript:(function() { document.body.style.backgroundColor = '#$backgroundColorHex'; })(); " +
                                        "javascript:(function() { document.querySelector('#eup-submit-form-bottom > div > input').style.backgroundColor = '#$colorPrimaryHex'; })(); " +
                                        "javascript:(function() { document.querySelector('#eup-submit-form-bottom > div > input').style.borderColor = '#$colorPrimaryHex'; })(); " +
                                        "javascript:(function() { var button = document.querySelector('#eup-submit-form-bottom > div > input');" +
                                        "button.addEventListener('click', function(event){ " +
                                        "var name = document.querySelector('#eup-submit-form-main-area > div:nth-child(4) > input').value;" +
                                        "var email = document.querySelector('#eup-submit-form-main-area > div:nth-child(5) > input').value;" +
                                        "var text = document.querySelector('#eup-submit-form-main-area > div:nth-child(6) > textarea').value; " +
                                        "window.interactManager.onFeedbackInfoReady(name,email,text);" +
                                        "}); })();" +
                                        " javascript:(function() { document.querySelector('#eup-submit-form-main-area > div:nth-child(4) > input').value = '${escapeJsString(nameValue)}'; document.querySelector('#eup-submit-form-main-area > div:nth-child(5) > input').value = '${escapeJsString(emailValue)}'; })();" +
                                        "javascript:(function() { document.querySelector('#eup-submit-form-main-area > div:nth-child(6) > textarea').value = '${buildFeedbackText()}'; })()",
                                { value -> revealWebView(value) })
                        }
                    }
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                }
            }
            binding.webView.loadUrl("https://helpdesk.company.example/")
        } catch (e: Exception) {
            val isContentErrorException = e is Resources.NotFoundException
        }
    }

    private inner class FeedbackWebChromeClient : WebChromeClient() {
        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            this@FeedbackActivity.filePathCallback = filePathCallback
            val i =
                Intent(Intent.ACTION_GET_CONTENT)
            i.addCategory(Intent.CATEGORY_OPENABLE)
            i.type = "*/*"
            startActivityForResult(
                Intent.createChooser(i, "File Chooser"),
                FILECHOOSER_RESULTCODE
            )
            return true
        }
    }

    override fun onDestroy() {
        // The WebView is destroyed before the base class tears the activity down.
        binding.webView.destroy()
        super.onDestroy()
    }
}
