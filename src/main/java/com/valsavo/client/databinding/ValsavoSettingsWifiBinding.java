/*
 * Resolves the valsavo_settings_wifi screen into one object. It holds a retry button, an image, a
 * LinearTimerView with tvTimer and viewTimer, the showConnect and showNeUdalos panels, tvNamessid,
 * a toolbar, the wifiList RecyclerView and two nested bindings for included layouts. bind makes
 * thirteen id lookups in field-name order and binds each include as soon as it is found. It stops
 * at the first null by throwing a NullPointerException with that id's resource name, and the
 * private constructor runs only when every lookup succeeds.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoToolbar;
import com.valsavo.client.ui.view.lineartimer.LinearTimerView;

/**
 * Binds valsavo_settings_wifi. content is the root LinearLayout itself. layoutCcApSettings and
 * layoutMainHeader wrap included layouts in their own bindings. All fifteen fields are non-null
 * once built.
 */
public final class ValsavoSettingsWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final AppCompatImageView imCcConnectionLanError;

  @NonNull
  public final LayoutCcApSettingsBinding layoutCcApSettings;

  @NonNull
  public final HeaderWifiApmodeBinding layoutMainHeader;

  @NonNull
  public final LinearTimerView linearTimer;

  @NonNull
  public final FrameLayout llMain;

  @NonNull
  public final LinearLayout showConnect;

  @NonNull
  public final LinearLayout showNeUdalos;

  @NonNull
  public final ValsavoToolbar toolbar;

  @NonNull
  public final MaterialTextView tvNamessid;

  @NonNull
  public final MaterialTextView tvTimer;

  @NonNull
  public final FrameLayout viewTimer;

  @NonNull
  public final RecyclerView wifiList;

  /**
   * The parameters follow the field order one to one, and bind passes its arguments in that same
   * order. Reordering one side therefore means changing the other too.
   */
  private ValsavoSettingsWifiBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnRetry, @NonNull LinearLayout content,
      @NonNull AppCompatImageView imCcConnectionLanError,
      @NonNull LayoutCcApSettingsBinding layoutCcApSettings,
      @NonNull HeaderWifiApmodeBinding layoutMainHeader, @NonNull LinearTimerView linearTimer,
      @NonNull FrameLayout llMain, @NonNull LinearLayout showConnect,
      @NonNull LinearLayout showNeUdalos, @NonNull ValsavoToolbar toolbar,
      @NonNull MaterialTextView tvNamessid, @NonNull MaterialTextView tvTimer,
      @NonNull FrameLayout viewTimer, @NonNull RecyclerView wifiList) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.content = content;
    this.imCcConnectionLanError = imCcConnectionLanError;
    this.layoutCcApSettings = layoutCcApSettings;
    this.layoutMainHeader = layoutMainHeader;
    this.linearTimer = linearTimer;
    this.llMain = llMain;
    this.showConnect = showConnect;
    this.showNeUdalos = showNeUdalos;
    this.toolbar = toolbar;
    this.tvNamessid = tvNamessid;
    this.tvTimer = tvTimer;
    this.viewTimer = viewTimer;
    this.wifiList = wifiList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValsavoSettingsWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater's attach argument is always false, so the root joins parent only through the
   * addView below. Passing attachToParent as true requires a non-null parent.
   */
  @NonNull
  public static ValsavoSettingsWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.valsavo_settings_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValsavoSettingsWifiBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_retry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      // content is the root itself cast to LinearLayout, taken between lookups so the field order
      // is kept. It cannot fail as a lookup, but a root of another type throws ClassCastException
      // here, after btn_retry was already found.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.im_cc_connection_lan_error;
      AppCompatImageView imCcConnectionLanError = ViewBindings.findChildViewById(rootView, id);
      if (imCcConnectionLanError == null) {
        break missingId;
      }

      // The include root is fetched as a plain View and passed straight to
      // LayoutCcApSettingsBinding.bind, so the nested binding is built before any later lookup. If
      // a later view such as wifi_list is absent, that nested binding is dropped and the exception
      // names wifi_list.
      id = R.id.layout_cc_ap_settings;
      View layoutCcApSettings = ViewBindings.findChildViewById(rootView, id);
      if (layoutCcApSettings == null) {
        break missingId;
      }
      LayoutCcApSettingsBinding binding_layoutCcApSettings = LayoutCcApSettingsBinding.bind(layoutCcApSettings);

      // The same pattern applies to the second include: layout_main_header is found and wrapped by
      // HeaderWifiApmodeBinding.bind before linearTimer is searched.
      id = R.id.layout_main_header;
      View layoutMainHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainHeader == null) {
        break missingId;
      }
      HeaderWifiApmodeBinding binding_layoutMainHeader = HeaderWifiApmodeBinding.bind(layoutMainHeader);

      id = R.id.linearTimer;
      // LinearTimerView is the app's own view class, and this typed assignment casts the found
      // view. A different class under R.id.linearTimer raises ClassCastException instead of the
      // missing-view message.
      LinearTimerView linearTimer = ViewBindings.findChildViewById(rootView, id);
      if (linearTimer == null) {
        break missingId;
      }

      id = R.id.ll_main;
      FrameLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.show_connect;
      LinearLayout showConnect = ViewBindings.findChildViewById(rootView, id);
      if (showConnect == null) {
        break missingId;
      }

      id = R.id.show_ne_udalos;
      LinearLayout showNeUdalos = ViewBindings.findChildViewById(rootView, id);
      if (showNeUdalos == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_namessid;
      MaterialTextView tvNamessid = ViewBindings.findChildViewById(rootView, id);
      if (tvNamessid == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      MaterialTextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.view_timer;
      FrameLayout viewTimer = ViewBindings.findChildViewById(rootView, id);
      if (viewTimer == null) {
        break missingId;
      }

      id = R.id.wifi_list;
      RecyclerView wifiList = ViewBindings.findChildViewById(rootView, id);
      if (wifiList == null) {
        break missingId;
      }

      // This line is reached only when all thirteen lookups are non-null. For example, a layout
      // missing both show_connect and tv_timer throws at show_connect, because it comes first in
      // the order above, and tv_timer is never searched.
      return new ValsavoSettingsWifiBinding((LinearLayout) rootView, btnRetry, content,
          imCcConnectionLanError, binding_layoutCcApSettings, binding_layoutMainHeader, linearTimer,
          llMain, showConnect, showNeUdalos, toolbar, tvNamessid, tvTimer, viewTimer, wifiList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
