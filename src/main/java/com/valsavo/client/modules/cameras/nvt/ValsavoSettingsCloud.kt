/*
 * Links a cloud storage account by running an OAuth token flow in a WebView and then registering
 * the token with the control center. onCreate loads the authorize page and asks for the existing
 * token list. The WebView client catches the custom-scheme redirect, takes the access token from
 * it and passes it to fetchUserInfo, which reads the account login. If that login and token pair
 * is not in the known list, it is saved as pendingToken and added, and onAddTokenResponse closes
 * the activity. onListTokenResponse covers a list that arrives after the login, while the addSent
 * flag keeps the add from being sent twice.
 */
package com.valsavo.client.modules.cameras.nvt

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.activity.OnBackPressedCallback

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.databinding.ValsavoSettingsCloudBinding
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.control_center.controllerLink.ControllerLinkBack
import com.valsavo.client.utils.AndroidUtils

import java.io.IOException
import java.util.HashMap
import java.util.regex.Pattern

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.koin.core.component.inject

import valsavo.tag.homebuilder.AddToken
import valsavo.tag.homebuilder.AddTokenResponse
import valsavo.tag.homebuilder.ListTokenResponse
import valsavo.tag.homebuilder.TokenInfo

import timber.log.Timber

class ValsavoSettingsCloud : BaseActivity(), ControllerLinkBack.OnAddTokenListener,
    ControllerLinkBack.OnListTokenListener {
    private val binding: ValsavoSettingsCloudBinding by viewBinding(CreateMethod.INFLATE)
    private val controlCenterManager: ControlCenterManager by Di.inject()

    /**
     * Tokens from the last successful list response; this stays null until one arrives.
     */
    private var tokens: List<TokenInfo>? = null
    /**
     * Built once the login is resolved, so a later list response can check it against the list.
     */
    private var pendingToken: AddToken? = null
    /**
     * True once the add request for the pending token has been sent.
     */
    @Volatile
    private var addSent = false

    private fun setupToolbar() {
        binding.toolbarInclude.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_button)
        binding.toolbarInclude.toolbar.setNavigationOnClickListener { navigateBack() }
    }

    private fun navigateBack() {
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * The request runs on OkHttp's threads, and any UI work is posted back to the main dispatcher.
     */
    private fun fetchUserInfo(requestHeaders: HashMap<String, String>, oauthToken: String) {
        val client = OkHttpClient.Builder().build()
        val requestBuilder = Request.Builder()
        requestHeaders.forEach {
            requestBuilder.addHeader(it.key, it.value)
        }
        requestBuilder.url("https://webdav.yandex.ru/?userinfo")
        val request = requestBuilder.build()
        val call = client.newCall(request)
        FirebasePerfOkHttpClient.enqueue(
            call, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Timber.d(e)
                    // On failure a toast shows the error on the main thread and the activity stays
                    // open.
                    CoroutineScope(SupervisorJob() + Dispatchers.Main + CoroutineName(ValsavoSettingsCloud::class.java.simpleName)).launch {
                        Toast.makeText(this@ValsavoSettingsCloud, e.localizedMessage ?: e.toString(), Toast.LENGTH_LONG).show()
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    // A missing body gives an empty string, which fails the login match and leads
                    // to closing the activity.
                    val content =
                        response.body?.charStream()?.readLines()?.joinToString("\n") ?: ""
                    // Извлечение логина из полученных данных
                    val loginPattern = "login:(\\S+)"
                    // Takes the run of non-whitespace after "login:". For example,
                    // "login:alice\nuid:1" gives "alice". Only the first match is used.
                    val matcher = Pattern.compile(loginPattern).matcher(content)
                    if (matcher.find()) {
                        val login = matcher.group(1)
                        if (null != login) {
                            // The "!= true" check treats a list that has not arrived yet as
                            // holding no match, so the add is sent in that case too.
                            if (tokens?.any { it.login == login && it.token == oauthToken } != true) {
                                pendingToken = AddToken().apply {
                                    token = oauthToken
                                    this.login = login
                                    type = "yandex"
                                }
                                // Set before the add call, so a list response that arrives later
                                // does not send a second add.
                                addSent = true
                                controlCenterManager.addToken(pendingToken)
                                // Returns without closing; onAddTokenResponse closes the activity.
                                return
                            }
                        }
                    }

                    // Reached when no login was found or the pair is already registered, so the
                    // activity closes without adding.
                    CoroutineScope(SupervisorJob() + Dispatchers.Main + CoroutineName(ValsavoSettingsCloud::class.java.simpleName)).launch {
                        clearWebView()
                        finish()
                    }
                }
            })
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupToolbar()
        AndroidUtils.hookWebView()
        AndroidUtils.clearCookies(this)
        // The registered callback finishes the activity instead of using the default back
        // handling.
        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.loadUrl("https://oauth.yandex.ru/authorize?response_type=token&client_id=YOUR_CLIENT_ID")

        binding.webView.webViewClient = object : WebViewClient() {

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val b = StringBuilder(url)
                if (b.toString().startsWith("myapp://token#")) {
                    b.delete(0, "myapp://token#".length)
                    if (b.toString().startsWith("access_token=")) {
                        b.delete(0, "access_token=".length)
                        val accessToken = b.toString()
                        b.delete(accessToken.indexOf("&"), b.length)
                        val accessTokenStr = b.toString()
                        val requestHeaders = HashMap<String, String>()
                        requestHeaders["Authorization"] = "OAuth $accessTokenStr"
                        fetchUserInfo(requestHeaders, accessTokenStr)
                    }
                } else {
                    // Any URL other than the token redirect is loaded explicitly in the same
                    // WebView.
                    view.loadUrl(url)
                }
                return true
            }
        }

        // The result is expected through onListTokenResponse, which is only registered from
        // onStart.
        controlCenterManager.getTokens()
    }

    /**
     * Any add response closes the activity, whatever its status.
     */
    override fun onAddTokenResponse(response: AddTokenResponse) {
        clearWebView()
        finish()
    }

    /**
     * Covers the case where the login was resolved before the list arrived. It closes if the pair
     * exists, otherwise it sends the add unless it has already been sent.
     */
    override fun onListTokenResponse(response: ListTokenResponse) {
        // Failed list responses are ignored, and tokens keeps its earlier value.
        if (response.isStatus) {
            tokens = response.tokens
            pendingToken?.let {
                // Matches on the same login and token pair as onResponse does.
                val tokenExists = tokens!!.find { token ->
                    token.login == it.login && token.token == it.token
                } != null
                if (tokenExists) {
                    clearWebView()
                    finish()
                } else if (!addSent) {
                    addSent = true
                    controlCenterManager.addToken(pendingToken)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        title = getString(com.valsavo.client.strings.R.string.settings_cc_cloud_sync)
    }

    override fun onStart() {
        super.onStart()
        // Listeners are attached only while the activity is started, so responses that arrive
        // while it is stopped do not reach it.
        controlCenterManager.onAddTokenListener = this
        controlCenterManager.onListTokenListener = this
    }

    override fun onStop() {
        super.onStop()
        controlCenterManager.onAddTokenListener = null
        controlCenterManager.onListTokenListener = null
    }

    /**
     * Overridden so that titles, including the one set in onResume, go to the toolbar.
     */
    override fun setTitle(title: CharSequence?) {
        binding.toolbarInclude.toolbar.title = title
    }

    /**
     * Destroys the WebView. Every close path in the token flow calls this just before finish.
     */
    fun clearWebView() {
        binding.webView.removeAllViews()
        binding.webView.destroy()
    }

    override fun getOnBackPressedCallback(): OnBackPressedCallback = onBackPressedCallback
    /**
     * The callback is enabled from the start, so back presses, including the toolbar arrow through
     * navigateBack, finish the activity.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }
}
