/*
 * Binds the fragment_tariff_el_settings layout, a RelativeLayout-rooted tree with one
 * LinearLayout, one RecyclerView and five FrameLayout views, to typed final fields. Either inflate
 * overload inflates the layout and passes the root to bind, which looks up all seven IDs in a
 * fixed order and throws at the first missing one. The private constructor is reached only with
 * every view found. The class only holds references and changes none of the views.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.client.R;

public final class FragmentTariffElSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * All seven public views are final and non-null from construction on, since bind rejects any
   * null lookup before calling the constructor.
   */
  @NonNull
  public final LinearLayout animateContainer;

  @NonNull
  public final RecyclerView manuallyTariffList;

  @NonNull
  public final FrameLayout tariffElManuallyZoneSettingsContainer;

  @NonNull
  public final FrameLayout tariffElOneZoneSettingsContainer;

  @NonNull
  public final FrameLayout tariffElSettingsContainer;

  @NonNull
  public final FrameLayout tariffElThreeZoneSettingsContainer;

  @NonNull
  public final FrameLayout tariffElTwoZoneSettingsContainer;

  /**
   * Private, so instances come only from bind; it stores the references as passed.
   */
  private FragmentTariffElSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout animateContainer, @NonNull RecyclerView manuallyTariffList,
      @NonNull FrameLayout tariffElManuallyZoneSettingsContainer,
      @NonNull FrameLayout tariffElOneZoneSettingsContainer,
      @NonNull FrameLayout tariffElSettingsContainer,
      @NonNull FrameLayout tariffElThreeZoneSettingsContainer,
      @NonNull FrameLayout tariffElTwoZoneSettingsContainer) {
    this.rootView = rootView;
    this.animateContainer = animateContainer;
    this.manuallyTariffList = manuallyTariffList;
    this.tariffElManuallyZoneSettingsContainer = tariffElManuallyZoneSettingsContainer;
    this.tariffElOneZoneSettingsContainer = tariffElOneZoneSettingsContainer;
    this.tariffElSettingsContainer = tariffElSettingsContainer;
    this.tariffElThreeZoneSettingsContainer = tariffElThreeZoneSettingsContainer;
    this.tariffElTwoZoneSettingsContainer = tariffElTwoZoneSettingsContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout given to bind, the outermost view of the bound tree.
    return rootView;
  }

  @NonNull
  public static FragmentTariffElSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTariffElSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below rather than by inflate, so the parent is used
    // here only to build the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_tariff_el_settings, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; attachToParent set to true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTariffElSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Each break leaves this block with id set to the failed lookup; returning from inside it is
    // the only way to skip the error code below.
    missingId: {
      id = R.id.animate_container;
      LinearLayout animateContainer = ViewBindings.findChildViewById(rootView, id);
      if (animateContainer == null) {
        break missingId;
      }

      id = R.id.manuallyTariffList;
      RecyclerView manuallyTariffList = ViewBindings.findChildViewById(rootView, id);
      if (manuallyTariffList == null) {
        break missingId;
      }

      id = R.id.tariff_el_manually_zone_settings_container;
      // As with every lookup, a view with this ID whose class is not FrameLayout throws
      // ClassCastException at the assignment instead of reaching the null check.
      FrameLayout tariffElManuallyZoneSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tariffElManuallyZoneSettingsContainer == null) {
        break missingId;
      }

      id = R.id.tariff_el_one_zone_settings_container;
      FrameLayout tariffElOneZoneSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tariffElOneZoneSettingsContainer == null) {
        break missingId;
      }

      id = R.id.tariff_el_settings_container;
      FrameLayout tariffElSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tariffElSettingsContainer == null) {
        break missingId;
      }

      id = R.id.tariff_el_three_zone_settings_container;
      FrameLayout tariffElThreeZoneSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tariffElThreeZoneSettingsContainer == null) {
        break missingId;
      }

      id = R.id.tariff_el_two_zone_settings_container;
      FrameLayout tariffElTwoZoneSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tariffElTwoZoneSettingsContainer == null) {
        break missingId;
      }

      // All seven lookups succeeded; the root must be a RelativeLayout or this cast throws.
      return new FragmentTariffElSettingsBinding((RelativeLayout) rootView, animateContainer,
          manuallyTariffList, tariffElManuallyZoneSettingsContainer,
          tariffElOneZoneSettingsContainer, tariffElSettingsContainer,
          tariffElThreeZoneSettingsContainer, tariffElTwoZoneSettingsContainer);
    }
    // For a missing tariff_el_two_zone_settings_container, the last lookup, id holds that ID and
    // the message ends with id/tariff_el_two_zone_settings_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
