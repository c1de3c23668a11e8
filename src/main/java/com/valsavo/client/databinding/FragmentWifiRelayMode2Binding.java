/*
 * Wraps the fragment_wifi_relay_mode_2 layout, a ConstraintLayout root with twenty-one required
 * children, in typed non-null fields. Many children share the suffixes 0, 16, 17 and 18: each of
 * these has an image view, a ConstraintLayout group and an unchecked-icon image, alongside further
 * text views, two plain views and a title. The inflate overloads build the tree and pass it to
 * bind, which looks up every child in a fixed order and returns one immutable instance, or throws
 * naming the first missing id.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class FragmentWifiRelayMode2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView h0;

  @NonNull
  public final MaterialTextView h16;

  /**
   * m0 and m16 are typed only as View, unlike m17 and m18, which are MaterialTextView; code
   * needing text methods on m0 or m16 has to cast them.
   */
  @NonNull
  public final View m0;

  @NonNull
  public final View m16;

  @NonNull
  public final MaterialTextView m17;

  @NonNull
  public final MaterialTextView m18;

  @NonNull
  public final AppCompatImageView s0;

  /**
   * Each sN field has a matching sNGroup ConstraintLayout and sNuncheckedIcon image view, for N in
   * 0, 16, 17 and 18.
   */
  @NonNull
  public final ConstraintLayout s0Group;

  @NonNull
  public final AppCompatImageView s0uncheckedIcon;

  @NonNull
  public final AppCompatImageView s16;

  @NonNull
  public final ConstraintLayout s16Group;

  @NonNull
  public final AppCompatImageView s16uncheckedIcon;

  @NonNull
  public final AppCompatImageView s17;

  @NonNull
  public final ConstraintLayout s17Group;

  @NonNull
  public final AppCompatImageView s17uncheckedIcon;

  @NonNull
  public final AppCompatImageView s18;

  @NonNull
  public final ConstraintLayout s18Group;

  @NonNull
  public final AppCompatImageView s18uncheckedIcon;

  @NonNull
  public final MaterialTextView t0;

  @NonNull
  public final MaterialTextView t16;

  @NonNull
  public final MaterialTextView title;

  /**
   * The private constructor only stores references; bind is the only caller, so every field is set
   * once bind returns.
   */
  private FragmentWifiRelayMode2Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView h0, @NonNull MaterialTextView h16, @NonNull View m0,
      @NonNull View m16, @NonNull MaterialTextView m17, @NonNull MaterialTextView m18,
      @NonNull AppCompatImageView s0, @NonNull ConstraintLayout s0Group,
      @NonNull AppCompatImageView s0uncheckedIcon, @NonNull AppCompatImageView s16,
      @NonNull ConstraintLayout s16Group, @NonNull AppCompatImageView s16uncheckedIcon,
      @NonNull AppCompatImageView s17, @NonNull ConstraintLayout s17Group,
      @NonNull AppCompatImageView s17uncheckedIcon, @NonNull AppCompatImageView s18,
      @NonNull ConstraintLayout s18Group, @NonNull AppCompatImageView s18uncheckedIcon,
      @NonNull MaterialTextView t0, @NonNull MaterialTextView t16,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.h0 = h0;
    this.h16 = h16;
    this.m0 = m0;
    this.m16 = m16;
    this.m17 = m17;
    this.m18 = m18;
    this.s0 = s0;
    this.s0Group = s0Group;
    this.s0uncheckedIcon = s0uncheckedIcon;
    this.s16 = s16;
    this.s16Group = s16Group;
    this.s16uncheckedIcon = s16uncheckedIcon;
    this.s17 = s17;
    this.s17Group = s17Group;
    this.s17uncheckedIcon = s17uncheckedIcon;
    this.s18 = s18;
    this.s18Group = s18Group;
    this.s18uncheckedIcon = s18uncheckedIcon;
    this.t0 = t0;
    this.t16 = t16;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWifiRelayMode2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWifiRelayMode2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a given parent only supplies layout parameters, and
    // attachToParent true needs that parent to be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_wifi_relay_mode_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWifiRelayMode2Binding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so a break leaves it at the missing one.
    int id;
    missingId: {
      // Lookups follow the constructor's parameter order: h0, h16, m0, m16, m17, m18, then each s
      // set, then t0, t16 and title; with two views missing, only the earlier one in this order is
      // reported.
      id = R.id.h0;
      MaterialTextView h0 = ViewBindings.findChildViewById(rootView, id);
      if (h0 == null) {
        break missingId;
      }

      id = R.id.h16;
      MaterialTextView h16 = ViewBindings.findChildViewById(rootView, id);
      if (h16 == null) {
        break missingId;
      }

      // Looked up as plain View, so any view type under this id is accepted.
      id = R.id.m0;
      View m0 = ViewBindings.findChildViewById(rootView, id);
      if (m0 == null) {
        break missingId;
      }

      id = R.id.m16;
      View m16 = ViewBindings.findChildViewById(rootView, id);
      if (m16 == null) {
        break missingId;
      }

      id = R.id.m17;
      // A view under m17 that is not a MaterialTextView makes this assignment throw
      // ClassCastException, since the generic lookup result is cast to the declared type.
      MaterialTextView m17 = ViewBindings.findChildViewById(rootView, id);
      if (m17 == null) {
        break missingId;
      }

      id = R.id.m18;
      MaterialTextView m18 = ViewBindings.findChildViewById(rootView, id);
      if (m18 == null) {
        break missingId;
      }

      // For each suffix the image view, its group and its unchecked icon are checked in that order
      // before moving on to the next suffix.
      id = R.id.s0;
      AppCompatImageView s0 = ViewBindings.findChildViewById(rootView, id);
      if (s0 == null) {
        break missingId;
      }

      id = R.id.s0Group;
      ConstraintLayout s0Group = ViewBindings.findChildViewById(rootView, id);
      if (s0Group == null) {
        break missingId;
      }

      id = R.id.s0uncheckedIcon;
      AppCompatImageView s0uncheckedIcon = ViewBindings.findChildViewById(rootView, id);
      if (s0uncheckedIcon == null) {
        break missingId;
      }

      id = R.id.s16;
      AppCompatImageView s16 = ViewBindings.findChildViewById(rootView, id);
      if (s16 == null) {
        break missingId;
      }

      id = R.id.s16Group;
      ConstraintLayout s16Group = ViewBindings.findChildViewById(rootView, id);
      if (s16Group == null) {
        break missingId;
      }

      id = R.id.s16uncheckedIcon;
      AppCompatImageView s16uncheckedIcon = ViewBindings.findChildViewById(rootView, id);
      if (s16uncheckedIcon == null) {
        break missingId;
      }

      id = R.id.s17;
      AppCompatImageView s17 = ViewBindings.findChildViewById(rootView, id);
      if (s17 == null) {
        break missingId;
      }

      id = R.id.s17Group;
      ConstraintLayout s17Group = ViewBindings.findChildViewById(rootView, id);
      if (s17Group == null) {
        break missingId;
      }

      id = R.id.s17uncheckedIcon;
      AppCompatImageView s17uncheckedIcon = ViewBindings.findChildViewById(rootView, id);
      if (s17uncheckedIcon == null) {
        break missingId;
      }

      id = R.id.s18;
      AppCompatImageView s18 = ViewBindings.findChildViewById(rootView, id);
      if (s18 == null) {
        break missingId;
      }

      id = R.id.s18Group;
      ConstraintLayout s18Group = ViewBindings.findChildViewById(rootView, id);
      if (s18Group == null) {
        break missingId;
      }

      id = R.id.s18uncheckedIcon;
      AppCompatImageView s18uncheckedIcon = ViewBindings.findChildViewById(rootView, id);
      if (s18uncheckedIcon == null) {
        break missingId;
      }

      id = R.id.t0;
      MaterialTextView t0 = ViewBindings.findChildViewById(rootView, id);
      if (t0 == null) {
        break missingId;
      }

      id = R.id.t16;
      MaterialTextView t16 = ViewBindings.findChildViewById(rootView, id);
      if (t16 == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; otherwise this cast throws ClassCastException
      // even though every lookup succeeded.
      return new FragmentWifiRelayMode2Binding((ConstraintLayout) rootView, h0, h16, m0, m16, m17,
          m18, s0, s0Group, s0uncheckedIcon, s16, s16Group, s16uncheckedIcon, s17, s17Group,
          s17uncheckedIcon, s18, s18Group, s18uncheckedIcon, t0, t16, title);
    }
    // getResourceName maps the numeric id back to its resource name, so the message says which
    // view is missing, for example the name of s17Group if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
