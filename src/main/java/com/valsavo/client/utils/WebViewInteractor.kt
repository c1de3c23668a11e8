/*
 * Injects CSS or JavaScript into the page in a WebView. The text is Base64-encoded in Kotlin, and
 * a small self-invoking script decodes it with window.atob and appends a new style or script
 * element to the document head. The two CSS variants take their style from an app asset or from a
 * string and run through evaluateJavascript. They call the caller's callback once the WebView
 * reports the script's result. The script variant uses loadUrl and has no callback. Exceptions in
 * the CSS paths are logged, not thrown, so after a failure the callback is not called.
 */
package com.valsavo.client.utils

import android.content.res.AssetManager
import android.util.Base64
import android.webkit.WebView
import java.io.IOException
import java.io.InputStream
import timber.log.Timber

object WebViewInteractor {
  fun injectCSS(assets: AssetManager, styleName: String, webView: WebView, resultCallback: () -> Unit) {
    try {
      // The asset's bytes go into one buffer sized from available(), and the stream is closed
      // before encoding.
      val inputStream: InputStream = assets.open(styleName)
      val buffer = ByteArray(inputStream.available())
      inputStream.read(buffer)
      inputStream.close()

      // NO_WRAP keeps the Base64 output on one line so it fits inside a single-quoted JavaScript
      // literal. The Base64 alphabet has no quote characters, so the CSS cannot end that literal
      // early.
      val encoded = Base64.encodeToString(buffer, Base64.NO_WRAP)

      // The lambda runs when the WebView delivers the script's result, which is after the style
      // element has been appended.
      webView.evaluateJavascript(
        ("javascript:(function() {" +
          "var parent = document.getElementsByTagName('head').item(0);" +
          "var style = document.createElement('style');" +
          "style.type = 'text/css';" +
          "style.innerHTML = window.atob('" + encoded + "');" +
          "parent.appendChild(style)" +
          "})()")
      ) { invokeCallbackAfterCss(resultCallback, it) }
    } catch (e: Exception) {
      Timber.e(e)
    }
  }

  private fun invokeCallbackAfterCss(resultCallback: () -> Unit, it: String) {
    resultCallback.invoke()
  }

  /**
   * Same injection as the asset variant, but the CSS comes straight from a string.
   */
  fun injectCSS(styleText: String, webView: WebView, resultCallback: () -> Unit) {
    try {
      val encoded = Base64.encodeToString(styleText.toByteArray(), Base64.NO_WRAP)

      webView.evaluateJavascript(
        ("javascript:(function() {" +
          "var parent = document.getElementsByTagName('head').item(0);" +
          "var style = document.createElement('style');" +
          "style.type = 'text/css';" +
          "style.innerHTML = window.atob('" + encoded + "');" +
          "parent.appendChild(style)" +
          "})()")
      ) { invokeCallbackAfterStyle(resultCallback, it) }
    } catch (e: Exception) {
      Timber.e(e)
    }
  }

  private fun invokeCallbackAfterStyle(resultCallback: () -> Unit, it: String) {
    resultCallback.invoke()
  }

  /**
   * Uses loadUrl with a javascript: URL instead of evaluateJavascript, so the caller gets no
   * result and no completion signal.
   */
  fun injectScriptFile(view: WebView, script: String) {
    val encoded: String
    try {
      encoded = Base64.encodeToString(script.toByteArray(), Base64.NO_WRAP)

      view.loadUrl(
        ("javascript:(function() {" +
          "var parent = document.getElementsByTagName('head').item(0);" +
          "var script = document.createElement('script');" +
          "script.type = 'text/javascript';" +
          "script.innerHTML = window.atob('" + encoded + "');" +
          "parent.appendChild(script)" +
          "})()")
      )
    } catch (e: IOException) {
      Timber.e(e)
    }
  }
}
