/*
 * Wraps the activity_sms_inform layout, which covers a phone list, a placeholder screen, a loading
 * section, an add-number button and a toolbar, in one object of final fields. Both inflate
 * overloads inflate the layout and pass the root to bind. bind searches the root's descendants for
 * each id in constructor order and throws a NullPointerException naming the first one missing. The
 * contentNumber field is the root frame itself, taken by a cast rather than a search, so it and
 * getRoot() return the same object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoToolbar;

public final class ActivitySmsInformBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton addPhoneNumber;

  @NonNull
  public final FrameLayout contentNumber;

  @NonNull
  public final LinearLayout data;

  @NonNull
  public final AppCompatImageView imagePreview;

  @NonNull
  public final ConstraintLayout mainSmsLayoutPlaceholder;

  @NonNull
  public final RecyclerView phoneList;

  @NonNull
  public final LinearLayout smsLoading;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View spaceButton;

  @NonNull
  public final MaterialTextView subPlaceholder;

  @NonNull
  public final MaterialTextView subtitle;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialTextView titlePlaceholder;

  @NonNull
  public final ValsavoToolbar toolbar;

  /**
   * bind passes the same FrameLayout as both rootView and contentNumber.
   */
  private ActivitySmsInformBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton addPhoneNumber, @NonNull FrameLayout contentNumber,
      @NonNull LinearLayout data, @NonNull AppCompatImageView imagePreview,
      @NonNull ConstraintLayout mainSmsLayoutPlaceholder, @NonNull RecyclerView phoneList,
      @NonNull LinearLayout smsLoading, @NonNull View spaceButton,
      @NonNull MaterialTextView subPlaceholder, @NonNull MaterialTextView subtitle,
      @NonNull MaterialTextView title, @NonNull MaterialTextView titlePlaceholder,
      @NonNull ValsavoToolbar toolbar) {
    this.rootView = rootView;
    this.addPhoneNumber = addPhoneNumber;
    this.contentNumber = contentNumber;
    this.data = data;
    this.imagePreview = imagePreview;
    this.mainSmsLayoutPlaceholder = mainSmsLayoutPlaceholder;
    this.phoneList = phoneList;
    this.smsLoading = smsLoading;
    this.spaceButton = spaceButton;
    this.subPlaceholder = subPlaceholder;
    this.subtitle = subtitle;
    this.title = title;
    this.titlePlaceholder = titlePlaceholder;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmsInformBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout params from one until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmsInformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below rather than by the inflater, so a true flag
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_sms_inform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmsInformBinding bind(@NonNull View rootView) {
    // id always holds the id of the search in progress, so an early exit from the block reports
    // the right name.
    int id;
    missingId: {
      id = R.id.add_phone_number;
      MaterialButton addPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (addPhoneNumber == null) {
        break missingId;
      }

      // Taken by casting the root, because the child search only visits descendants and would
      // never return the root's own view; this step does not change id.
      FrameLayout contentNumber = (FrameLayout) rootView;

      id = R.id.data;
      LinearLayout data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }

      id = R.id.image_preview;
      AppCompatImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.main_sms_layout_placeholder;
      ConstraintLayout mainSmsLayoutPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (mainSmsLayoutPlaceholder == null) {
        break missingId;
      }

      // This id and the later ones are mixed-case and are used as they are; the lookup matches the
      // generated constant, not a spelling rule.
      id = R.id.phoneList;
      RecyclerView phoneList = ViewBindings.findChildViewById(rootView, id);
      if (phoneList == null) {
        break missingId;
      }

      id = R.id.sms_loading;
      LinearLayout smsLoading = ViewBindings.findChildViewById(rootView, id);
      if (smsLoading == null) {
        break missingId;
      }

      // A match is accepted whatever its widget type, since the variable is a plain View.
      id = R.id.space_button;
      View spaceButton = ViewBindings.findChildViewById(rootView, id);
      if (spaceButton == null) {
        break missingId;
      }

      id = R.id.subPlaceholder;
      MaterialTextView subPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (subPlaceholder == null) {
        break missingId;
      }

      id = R.id.subtitle;
      MaterialTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titlePlaceholder;
      MaterialTextView titlePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (titlePlaceholder == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a FrameLayout; the cast throws ClassCastException otherwise, even after
      // every child was found.
      return new ActivitySmsInformBinding((FrameLayout) rootView, addPhoneNumber, contentNumber,
          data, imagePreview, mainSmsLayoutPlaceholder, phoneList, smsLoading, spaceButton,
          subPlaceholder, subtitle, title, titlePlaceholder, toolbar);
    }
    // Example message: Missing required view with ID: com.valsavo.client:id/phoneList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
