/*
 * Maps valsavo_settings_timezones onto typed fields, giving callers the time zone RecyclerView,
 * the ValsavoToolbar, the card and the divider without their own view lookups. Both inflate
 * overloads produce the tree and then call bind. bind searches card, timeZoneList, toolbar and
 * underline in that order. It either returns a complete binding around the ConstraintLayout root
 * or throws a NullPointerException for the first absent id.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoToolbar;

/**
 * Binds valsavo_settings_timezones: a card, the time zone list, a ValsavoToolbar and a divider
 * under a ConstraintLayout root. Every field is non-null once built.
 */
public final class ValsavoSettingsTimezonesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final RecyclerView timeZoneList;

  @NonNull
  public final ValsavoToolbar toolbar;

  @NonNull
  public final MaterialDivider underline;

  private ValsavoSettingsTimezonesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView card, @NonNull RecyclerView timeZoneList,
      @NonNull ValsavoToolbar toolbar, @NonNull MaterialDivider underline) {
    this.rootView = rootView;
    this.card = card;
    this.timeZoneList = timeZoneList;
    this.toolbar = toolbar;
    this.underline = underline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValsavoSettingsTimezonesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater's third argument is always false, so the root is attached only by the addView
   * below and only when attachToParent is true. A true flag with a null parent fails at that call.
   */
  @NonNull
  public static ValsavoSettingsTimezonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.valsavo_settings_timezones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValsavoSettingsTimezonesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.timeZoneList;
      RecyclerView timeZoneList = ViewBindings.findChildViewById(rootView, id);
      if (timeZoneList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // findChildViewById returns a generic type, so this assignment casts the found view. A view
      // of another class under R.id.toolbar fails here with ClassCastException, not with the
      // missing-view message.
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.underline;
      MaterialDivider underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      // This line is reached only after all four lookups returned non-null. A layout that has
      // card, timeZoneList and toolbar but no underline passes three lookups and then throws
      // naming underline.
      return new ValsavoSettingsTimezonesBinding((ConstraintLayout) rootView, card, timeZoneList,
          toolbar, underline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
