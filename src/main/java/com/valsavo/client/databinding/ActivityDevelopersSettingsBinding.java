/*
 * Wraps the developer-settings layout in an object whose final fields hold every required child
 * view, so callers reach its buttons, switches, check boxes, text fields, spinner and toolbar
 * without their own lookups. Callers get an instance from either inflate overload, which builds
 * the view tree and hands it to bind, or by calling bind on a tree they already have. bind looks
 * up all 34 ids in a fixed order and passes them to the private constructor. The first id it
 * cannot find stops binding with an exception that names it, so a half-filled binding never
 * exists.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoToolbar;

public final class ActivityDevelopersSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot as a LinearLayout; bind casts the given root to
   * that type, so the layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is final and set once in the private constructor. bind passes in only
   * lookups it has null-checked, so every field stays non-null for the life of the binding even
   * though it is public.
   */
  @NonNull
  public final MaterialButton addTestPush;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final CheckBox btnWifiLogSend;

  @NonNull
  public final MaterialTextView buildAbout;

  @NonNull
  public final CheckBox cbCollectAddLogs;

  @NonNull
  public final CheckBox cbMarkAsReadStories;

  @NonNull
  public final MaterialTextView cloudToken;

  @NonNull
  public final TextInputEditText etWifiLogs;

  @NonNull
  public final MaterialTextView firebaseToken;

  @NonNull
  public final TextInputEditText hardProxy;

  @NonNull
  public final MaterialSwitch huaweiTokenSwitch;

  @NonNull
  public final MaterialTextView iotToken;

  @NonNull
  public final TextInputEditText kkEmail;

  @NonNull
  public final TextInputEditText kkPassword;

  @NonNull
  public final TextInputEditText kkPort;

  @NonNull
  public final MaterialButton kkSave;

  @NonNull
  public final TextInputEditText kkServer;

  @NonNull
  public final MaterialSwitch fenrofenLogNeed;

  @NonNull
  public final TextInputEditText netInterface;

  @NonNull
  public final MaterialSwitch openslesSw;

  @NonNull
  public final MaterialTextView pushymeToken;

  @NonNull
  public final MaterialSwitch radioMode;

  @NonNull
  public final MaterialButton reset433;

  @NonNull
  public final MaterialButton reset868;

  @NonNull
  public final MaterialSwitch rf868LogSw;

  @NonNull
  public final TextInputEditText sipListen;

  /**
   * A plain framework Spinner; the binding only holds the reference, so entries and listeners must
   * be attached by whoever uses the binding.
   */
  @NonNull
  public final Spinner spinnerServer;

  @NonNull
  public final MaterialButton startAutoupdate;

  @NonNull
  public final MaterialButton startDelayedAutoupdate;

  @NonNull
  public final MaterialTextView textView20;

  @NonNull
  public final MaterialTextView textView5;

  /**
   * Declared with the app's own toolbar class, so callers get that type's methods without a cast.
   */
  @NonNull
  public final ValsavoToolbar toolbar;

  @NonNull
  public final MaterialSwitch wifiCloudLogSw;

  @NonNull
  public final MaterialSwitch wifiLocalLogSw;

  /**
   * Private, so bind is the only way to create an instance. The parameters follow the same order
   * as the fields and the lookups in bind; swapping two parameters of the same type would still
   * compile but would wire the wrong views.
   */
  private ActivityDevelopersSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton addTestPush, @NonNull MaterialButton btnSave,
      @NonNull CheckBox btnWifiLogSend, @NonNull MaterialTextView buildAbout,
      @NonNull CheckBox cbCollectAddLogs, @NonNull CheckBox cbMarkAsReadStories,
      @NonNull MaterialTextView cloudToken, @NonNull TextInputEditText etWifiLogs,
      @NonNull MaterialTextView firebaseToken, @NonNull TextInputEditText hardProxy,
      @NonNull MaterialSwitch huaweiTokenSwitch, @NonNull MaterialTextView iotToken,
      @NonNull TextInputEditText kkEmail, @NonNull TextInputEditText kkPassword,
      @NonNull TextInputEditText kkPort, @NonNull MaterialButton kkSave,
      @NonNull TextInputEditText kkServer, @NonNull MaterialSwitch fenrofenLogNeed,
      @NonNull TextInputEditText netInterface, @NonNull MaterialSwitch openslesSw,
      @NonNull MaterialTextView pushymeToken, @NonNull MaterialSwitch radioMode,
      @NonNull MaterialButton reset433, @NonNull MaterialButton reset868,
      @NonNull MaterialSwitch rf868LogSw, @NonNull TextInputEditText sipListen,
      @NonNull Spinner spinnerServer, @NonNull MaterialButton startAutoupdate,
      @NonNull MaterialButton startDelayedAutoupdate, @NonNull MaterialTextView textView20,
      @NonNull MaterialTextView textView5, @NonNull ValsavoToolbar toolbar,
      @NonNull MaterialSwitch wifiCloudLogSw, @NonNull MaterialSwitch wifiLocalLogSw) {
    // These are plain assignments with no checks; the non-null guarantee comes entirely from bind
    // rejecting any missing view before it calls the constructor.
    this.rootView = rootView;
    this.addTestPush = addTestPush;
    this.btnSave = btnSave;
    this.btnWifiLogSend = btnWifiLogSend;
    this.buildAbout = buildAbout;
    this.cbCollectAddLogs = cbCollectAddLogs;
    this.cbMarkAsReadStories = cbMarkAsReadStories;
    this.cloudToken = cloudToken;
    this.etWifiLogs = etWifiLogs;
    this.firebaseToken = firebaseToken;
    this.hardProxy = hardProxy;
    this.huaweiTokenSwitch = huaweiTokenSwitch;
    this.iotToken = iotToken;
    this.kkEmail = kkEmail;
    this.kkPassword = kkPassword;
    this.kkPort = kkPort;
    this.kkSave = kkSave;
    this.kkServer = kkServer;
    this.fenrofenLogNeed = fenrofenLogNeed;
    this.netInterface = netInterface;
    this.openslesSw = openslesSw;
    this.pushymeToken = pushymeToken;
    this.radioMode = radioMode;
    this.reset433 = reset433;
    this.reset868 = reset868;
    this.rf868LogSw = rf868LogSw;
    this.sipListen = sipListen;
    this.spinnerServer = spinnerServer;
    this.startAutoupdate = startAutoupdate;
    this.startDelayedAutoupdate = startDelayedAutoupdate;
    this.textView20 = textView20;
    this.textView5 = textView5;
    this.toolbar = toolbar;
    this.wifiCloudLogSw = wifiCloudLogSw;
    this.wifiLocalLogSw = wifiLocalLogSw;
  }

  /**
   * Satisfies ViewBinding with the narrower LinearLayout return type, so callers can use
   * LinearLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a standalone tree by delegating with no parent and no attaching. The root therefore
   * gets no LayoutParams from a parent, and the caller must attach it, for example as an
   * activity's content view.
   */
  @NonNull
  public static ActivityDevelopersSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call below throws NullPointerException.
   */
  @NonNull
  public static ActivityDevelopersSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build LayoutParams for the root from its XML layout
    // attributes. attachToParent is always false here, so the inflater returns the layout root
    // itself rather than parent, and bind gets the right view.
    View root = inflater.inflate(R.layout.activity_developers_settings, parent, false);
    if (attachToParent) {
      // Attaching happens by hand after inflation, so binding still runs on the layout root, which
      // is a child of parent from here on.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevelopersSettingsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed and the code after the block can name it.
    int id;
    // The labeled block works as a forward jump: each failed lookup breaks out of it, and the only
    // normal exit is the return at its end. Reaching the code after the block therefore always
    // means a view was not found.
    missingId: {
      // Each step sets id before its lookup and then tests the result. Lookups run in field order,
      // so when several views are absent only the first is reported: with btn_save and kk_port
      // both gone, the break at btn_save leaves id equal to R.id.btn_save, and kk_port is never
      // searched.
      id = R.id.add_test_push;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, and returns the first match cast to the declared type. A view with
      // the right id but an incompatible class throws ClassCastException instead of being reported
      // as missing.
      MaterialButton addTestPush = ViewBindings.findChildViewById(rootView, id);
      if (addTestPush == null) {
        break missingId;
      }

      id = R.id.btn_save;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_wifi_log_send;
      CheckBox btnWifiLogSend = ViewBindings.findChildViewById(rootView, id);
      if (btnWifiLogSend == null) {
        break missingId;
      }

      id = R.id.build_about;
      MaterialTextView buildAbout = ViewBindings.findChildViewById(rootView, id);
      if (buildAbout == null) {
        break missingId;
      }

      id = R.id.cb_collect_add_logs;
      CheckBox cbCollectAddLogs = ViewBindings.findChildViewById(rootView, id);
      if (cbCollectAddLogs == null) {
        break missingId;
      }

      id = R.id.cb_mark_as_read_stories;
      CheckBox cbMarkAsReadStories = ViewBindings.findChildViewById(rootView, id);
      if (cbMarkAsReadStories == null) {
        break missingId;
      }

      id = R.id.cloud_token;
      MaterialTextView cloudToken = ViewBindings.findChildViewById(rootView, id);
      if (cloudToken == null) {
        break missingId;
      }

      id = R.id.et_wifi_logs;
      TextInputEditText etWifiLogs = ViewBindings.findChildViewById(rootView, id);
      if (etWifiLogs == null) {
        break missingId;
      }

      id = R.id.firebase_token;
      MaterialTextView firebaseToken = ViewBindings.findChildViewById(rootView, id);
      if (firebaseToken == null) {
        break missingId;
      }

      id = R.id.hard_proxy;
      TextInputEditText hardProxy = ViewBindings.findChildViewById(rootView, id);
      if (hardProxy == null) {
        break missingId;
      }

      id = R.id.huawei_token_switch;
      MaterialSwitch huaweiTokenSwitch = ViewBindings.findChildViewById(rootView, id);
      if (huaweiTokenSwitch == null) {
        break missingId;
      }

      id = R.id.iot_token;
      MaterialTextView iotToken = ViewBindings.findChildViewById(rootView, id);
      if (iotToken == null) {
        break missingId;
      }

      id = R.id.kk_email;
      TextInputEditText kkEmail = ViewBindings.findChildViewById(rootView, id);
      if (kkEmail == null) {
        break missingId;
      }

      id = R.id.kk_password;
      TextInputEditText kkPassword = ViewBindings.findChildViewById(rootView, id);
      if (kkPassword == null) {
        break missingId;
      }

      id = R.id.kk_port;
      TextInputEditText kkPort = ViewBindings.findChildViewById(rootView, id);
      if (kkPort == null) {
        break missingId;
      }

      id = R.id.kk_save;
      MaterialButton kkSave = ViewBindings.findChildViewById(rootView, id);
      if (kkSave == null) {
        break missingId;
      }

      id = R.id.kk_server;
      TextInputEditText kkServer = ViewBindings.findChildViewById(rootView, id);
      if (kkServer == null) {
        break missingId;
      }

      id = R.id.fenrofen_log_need;
      MaterialSwitch fenrofenLogNeed = ViewBindings.findChildViewById(rootView, id);
      if (fenrofenLogNeed == null) {
        break missingId;
      }

      id = R.id.net_interface;
      TextInputEditText netInterface = ViewBindings.findChildViewById(rootView, id);
      if (netInterface == null) {
        break missingId;
      }

      id = R.id.opensles_sw;
      MaterialSwitch openslesSw = ViewBindings.findChildViewById(rootView, id);
      if (openslesSw == null) {
        break missingId;
      }

      id = R.id.pushyme_token;
      MaterialTextView pushymeToken = ViewBindings.findChildViewById(rootView, id);
      if (pushymeToken == null) {
        break missingId;
      }

      id = R.id.radio_mode;
      MaterialSwitch radioMode = ViewBindings.findChildViewById(rootView, id);
      if (radioMode == null) {
        break missingId;
      }

      id = R.id.reset_433;
      MaterialButton reset433 = ViewBindings.findChildViewById(rootView, id);
      if (reset433 == null) {
        break missingId;
      }

      id = R.id.reset_868;
      MaterialButton reset868 = ViewBindings.findChildViewById(rootView, id);
      if (reset868 == null) {
        break missingId;
      }

      id = R.id.rf_868_log_sw;
      MaterialSwitch rf868LogSw = ViewBindings.findChildViewById(rootView, id);
      if (rf868LogSw == null) {
        break missingId;
      }

      id = R.id.sip_listen;
      TextInputEditText sipListen = ViewBindings.findChildViewById(rootView, id);
      if (sipListen == null) {
        break missingId;
      }

      id = R.id.spinner_server;
      Spinner spinnerServer = ViewBindings.findChildViewById(rootView, id);
      if (spinnerServer == null) {
        break missingId;
      }

      id = R.id.startAutoupdate;
      MaterialButton startAutoupdate = ViewBindings.findChildViewById(rootView, id);
      if (startAutoupdate == null) {
        break missingId;
      }

      id = R.id.startDelayedAutoupdate;
      MaterialButton startDelayedAutoupdate = ViewBindings.findChildViewById(rootView, id);
      if (startDelayedAutoupdate == null) {
        break missingId;
      }

      id = R.id.textView20;
      MaterialTextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView5;
      MaterialTextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // Typed as the app's ValsavoToolbar, so the layout must use that class for this id. Any
      // other view class there fails with ClassCastException here, not with the missing-id error.
      id = R.id.toolbar;
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wifi_cloud_log_sw;
      MaterialSwitch wifiCloudLogSw = ViewBindings.findChildViewById(rootView, id);
      if (wifiCloudLogSw == null) {
        break missingId;
      }

      id = R.id.wifi_local_log_sw;
      MaterialSwitch wifiLocalLogSw = ViewBindings.findChildViewById(rootView, id);
      if (wifiLocalLogSw == null) {
        break missingId;
      }

      // Reached only when all 34 lookups succeed. The root is cast to LinearLayout only at this
      // point, so a tree with another root type passes every lookup and then fails with
      // ClassCastException.
      return new ActivityDevelopersSettingsBinding((LinearLayout) rootView, addTestPush, btnSave,
          btnWifiLogSend, buildAbout, cbCollectAddLogs, cbMarkAsReadStories, cloudToken,
          etWifiLogs, firebaseToken, hardProxy, huaweiTokenSwitch, iotToken, kkEmail,
          kkPassword, kkPort, kkSave, kkServer, fenrofenLogNeed, netInterface, openslesSw,
          pushymeToken, radioMode, reset433, reset868, rf868LogSw, sipListen, spinnerServer,
          startAutoupdate, startDelayedAutoupdate, textView20, textView5, toolbar, wifiCloudLogSw,
          wifiLocalLogSw);
    }
    // Runs only after a break. getResourceName turns the int id into its full resource name, of
    // the form package:id/entry, for example ending in id/btn_save, so the message points to the
    // view in the layout rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the method's @NonNull promise, and a caller that
    // catches the exception gets the view's name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
