/*
 * Links a cloud storage account by running an OAuth login in a WebView, then records the token
 * with the backend. When the redirect URL with the access token appears, a background task reads
 * the account's user info to find its login. The token, login and type are sent with addToken only
 * if the backend's token list, fetched at creation, lacks the same login and token. Either the
 * list or the token can arrive first, so both callbacks compare them. The activity closes when the
 * token is already known, when addToken answers, or when the login lookup fails.
 */
package com.valsavo.client.activities;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.valsavo.client.R;
import com.valsavo.client.base.ActivityValsavo;
import com.valsavo.client.controllerLink.ControllerLinkBack;
import com.valsavo.client.core.ValsavoManager;
import com.valsavo.client.utils.AndroidUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import valsavo.tag.homebuilder.AddToken;
import valsavo.tag.homebuilder.AddTokenResponse;
import valsavo.tag.homebuilder.ListTokenResponse;
import valsavo.tag.homebuilder.TokenInfo;

public class ValsavoSettingsCloud extends ActivityValsavo implements
                                                          ControllerLinkBack.OnAddTokenListener,
                                                          ControllerLinkBack.OnListTokenListener {
  /**
   * The WebView watches for this prefix followed by '#'; the fragment after it holds the access
   * token.
   */
  private static final String REDIRECT_URL = "myapp://token";
  private static final String OAUTH_REQUEST_ID = "YOUR_YANDEX_CLIENT_ID";
  /**
   * Stored as the type of every token added from this screen.
   */
  private static final String TYPE_YANDEX = "yandex";

  private WebView mWebView;
  private TextView mTitle;

  /**
   * Token list from the backend; null until the first successful list response.
   */
  private List<TokenInfo> mInfoList;
  /**
   * Token built from the login lookup; null until that lookup succeeds.
   */
  private AddToken mToken;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.valsavo_settings_cloud);
    initActionBar();

    // Cookies are cleared before loading the authorize page, so a login from an earlier session is
    // not reused.
    AndroidUtils.INSTANCE.hookWebView();
    mWebView = findViewById(R.id.web_view);
    AndroidUtils.INSTANCE.clearCookies(this);
    mWebView.getSettings().setJavaScriptEnabled(true);
    mWebView.loadUrl(
        "https://oauth.yandex.ru/authorize?response_type=token&client_id=" + OAUTH_REQUEST_ID);
    mWebView.setWebViewClient(new WebViewClient() {
      // Every URL is handled here and true is returned; URLs other than the redirect are loaded
      // again in the same WebView.
      @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
        StringBuilder sb = new StringBuilder(url);
        // the OAuth redirect carries the access token in the URL fragment
        if (sb.toString().startsWith(REDIRECT_URL + "#")) {
          int sharpPos = REDIRECT_URL.length() + 1;
          sb.delete(0, sharpPos);
          if (sb.toString().startsWith("access_token=")) {
            String access_token_term = "access_token=";
            int at = access_token_term.length();
            sb.delete(0, at);
            int and = sb.toString().indexOf("&");
            sb.delete(and, sb.length());
            String token = sb.toString();
            Map<String, String> header = new HashMap<>();
            header.put("Authorization", "OAuth " + token);
            // The token is sent as an OAuth Authorization header to the user info endpoint, and is
            // also carried in the request so the result can pair it with the login.
            Request req = new Request("https://webdav.yandex.ru/?userinfo", header, token, TYPE_YANDEX);
            new RequestTask().execute(req);
          }
        } else {
          view.loadUrl(url);
        }
        return true;
      }
    });
    // Requests the stored tokens; the answer arrives in onListTokenResponse.
    ValsavoManager.getInstance().getListToken();
  }


  /**
   * Listeners are set in onStart and cleared in onStop.
   */
  @Override public void onStart() {
    super.onStart();
    ValsavoManager.getInstance().setOnAddTokenListener(this);
    ValsavoManager.getInstance().setOnListTokenListener(this);
  }

  @Override public void onResume() {
    super.onResume();
    setTitle(getString(R.string.settings_cc_cloud_sync));
  }

  @Override public void onStop() {
    super.onStop();
    ValsavoManager.getInstance().setOnAddTokenListener(null);
    ValsavoManager.getInstance().setOnListTokenListener(null);
  }

  /**
   * Any add response closes the screen, whatever its status.
   */
  @Override public void onAddTokenResponse(AddTokenResponse tokenResponse) {
    destroyWebView();
    finish();
  }

  /**
   * If the login lookup has already finished, the duplicate check and addToken happen here;
   * otherwise onPostExecute does them once mToken is set.
   */
  @Override public void onListTokenResponse(ListTokenResponse tokenResponse) {
    if (tokenResponse.isStatus()) {
      mInfoList = tokenResponse.getTokens();
      if (mToken != null) {
        for (TokenInfo info : mInfoList) {
          // A token counts as already known only when both login and token match.
          if (info.getLogin().equals(mToken.getLogin()) &&
              info.getToken().equals(mToken.getToken())) {
            destroyWebView();
            finish();
            return;
          }
        }
        ValsavoManager.getInstance().addToken(mToken);
      }
    }
  }

  private void initActionBar() {
    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    if (toolbar != null) {
      toolbar.setNavigationOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          ValsavoSettingsCloud.this.onBackPressed();
        }
      });
      toolbar.setNavigationIcon(R.drawable.ic_back);
      mTitle = toolbar.findViewById(R.id.settings_valsavo_title);
    }
  }

  @Override public void setTitle(CharSequence title) {
    if (mTitle != null) {
      mTitle.setText(title);
    }
  }

  /**
   * Destroys the WebView before each finish; mWebView is only checked for null.
   */
  public void destroyWebView() {
    if (mWebView != null) {
      mWebView.removeAllViews();
      mWebView.destroy();
    }
  }

  private static class RequestResult {
    final String token;
    final String login;
    final String type;

    private RequestResult(String token, String login, String type) {
      this.token = token;
      this.login = login;
      this.type = type;
    }
  }

  private static class Request {
    final String uri;
    final Map<String, String> header;
    final String token;
    final String type;

    private Request(String uri, Map<String, String> header, String token, String type) {
      this.uri = uri;
      this.header = header;
      this.token = token;
      this.type = type;
    }
  }

  private class RequestTask extends AsyncTask<Request, Void, RequestResult> {

    /**
     * Reads the whole response body, joining lines with "\n". An IOException is logged and leaves
     * the body null or partly read.
     */
    @Override protected RequestResult doInBackground(Request... params) {
      Request request = params[0];
      StringBuilder buf = null;
      HttpURLConnection conn = null;
      try {
        conn = (HttpURLConnection) new URL(request.uri).openConnection();
        for (Map.Entry<String, String> pair : request.header.entrySet()) {
          conn.setRequestProperty(pair.getKey(), pair.getValue());
        }
        InputStream in = new BufferedInputStream(conn.getInputStream());
        String line;
        buf = new StringBuilder();
        BufferedReader br = new BufferedReader(new InputStreamReader(in));
        while ((line = br.readLine()) != null) {
          buf.append(line).append("\n");
        }
      }
      catch (IOException e) {
        Log.e("ru.valsavo.android.java", e.getLocalizedMessage());
      }
      finally {
        if (conn != null) {
          conn.disconnect();
        }
      }
      if (buf != null) {
        String loginTerm = "login:";
        // Captures the non-space run after the first "login:"; a body containing "login:user1"
        // yields "user1". No match returns null.
        Pattern pattern = Pattern.compile(loginTerm + "(\\S+)");
        Matcher matcher = pattern.matcher(buf);
        if (matcher.find()) {
          String result = matcher.group(1);
          if (result != null) {
            return new RequestResult(request.token, result, request.type);
          }
        }
      }
      return null;
    }

    /**
     * A null result (failed request or no login) closes the screen. A result stored while
     * mInfoList is still null waits for onListTokenResponse to check it and add it.
     */
    @Override protected void onPostExecute(RequestResult result) {
      if (result != null) {
        mToken = new AddToken();
        mToken.setToken(result.token).setLogin(result.login).setType(result.type);
        if (mInfoList != null) {
          for (TokenInfo info : mInfoList) {
            if (info.getLogin().equals(mToken.getLogin()) &&
                info.getToken().equals(mToken.getToken())) {
              destroyWebView();
              finish();
              return;
            }
          }
          ValsavoManager.getInstance().addToken(mToken);
        }
      } else {
        destroyWebView();
        finish();
      }
    }
  }
}
