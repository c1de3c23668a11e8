/*
 * Wraps the activity_search_result layout, with its buttons, three alternative state containers,
 * icons, texts, name input and toolbar, in one object of final fields. Both inflate overloads
 * inflate the layout and pass the root to bind. bind walks a fixed list of ids in the same order
 * as the constructor's parameters and stops at the first one it cannot find. One child is an
 * included layout: its view is handed to DividerLineNoOffsetBinding.bind, and the field stores
 * that nested binding rather than the view. The instance exists only if every lookup and the
 * nested bind complete.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoToolbar;

public final class ActivitySearchResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnFinish;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final ConstraintLayout clEnterName;

  @NonNull
  public final ConstraintLayout clError;

  @NonNull
  public final ConstraintLayout clLoading;

  @NonNull
  public final AppCompatImageView clearName;

  @NonNull
  public final AppCompatImageView descIcon;

  @NonNull
  public final AppCompatImageView deviceIcon;

  /**
   * Typed as the included layout's binding, not as a view, so callers reach the divider's contents
   * through that object.
   */
  @NonNull
  public final DividerLineNoOffsetBinding inputDivider;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final MaterialTextView textDesc1;

  @NonNull
  public final MaterialTextView textDesc2;

  @NonNull
  public final MaterialTextView textDesc3;

  @NonNull
  public final MaterialTextView textHeader;

  @NonNull
  public final ValsavoToolbar toolbar;

  @NonNull
  public final MaterialTextView tvDescription;

  @NonNull
  public final TextInputEditText tvName;

  private ActivitySearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnFinish, @NonNull MaterialButton btnNext,
      @NonNull ConstraintLayout clEnterName, @NonNull ConstraintLayout clError,
      @NonNull ConstraintLayout clLoading, @NonNull AppCompatImageView clearName,
      @NonNull AppCompatImageView descIcon, @NonNull AppCompatImageView deviceIcon,
      @NonNull DividerLineNoOffsetBinding inputDivider,
      @NonNull CircularProgressIndicator progressBar, @NonNull MaterialTextView textDesc1,
      @NonNull MaterialTextView textDesc2, @NonNull MaterialTextView textDesc3,
      @NonNull MaterialTextView textHeader, @NonNull ValsavoToolbar toolbar,
      @NonNull MaterialTextView tvDescription, @NonNull TextInputEditText tvName) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.btnNext = btnNext;
    this.clEnterName = clEnterName;
    this.clError = clError;
    this.clLoading = clLoading;
    this.clearName = clearName;
    this.descIcon = descIcon;
    this.deviceIcon = deviceIcon;
    this.inputDivider = inputDivider;
    this.progressBar = progressBar;
    this.textDesc1 = textDesc1;
    this.textDesc2 = textDesc2;
    this.textDesc3 = textDesc3;
    this.textHeader = textHeader;
    this.toolbar = toolbar;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from one; they come from whatever
    // container the caller later adds it to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the explicit addView below does the
    // attaching, which fails on a null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchResultBinding bind(@NonNull View rootView) {
    // Keeps the id of the current search, so after an early exit it names the view that was
    // missing.
    int id;
    missingId: {
      // Each search visits the root's children in order and returns the first match in their
      // subtrees, so a duplicated id resolves to the earliest one. A match of the wrong widget
      // type fails the assignment's cast instead of returning null.
      id = R.id.btnFinish;
      MaterialButton btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.btn_next;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cl_enter_name;
      ConstraintLayout clEnterName = ViewBindings.findChildViewById(rootView, id);
      if (clEnterName == null) {
        break missingId;
      }

      id = R.id.cl_error;
      ConstraintLayout clError = ViewBindings.findChildViewById(rootView, id);
      if (clError == null) {
        break missingId;
      }

      id = R.id.cl_loading;
      ConstraintLayout clLoading = ViewBindings.findChildViewById(rootView, id);
      if (clLoading == null) {
        break missingId;
      }

      id = R.id.clearName;
      AppCompatImageView clearName = ViewBindings.findChildViewById(rootView, id);
      if (clearName == null) {
        break missingId;
      }

      id = R.id.descIcon;
      AppCompatImageView descIcon = ViewBindings.findChildViewById(rootView, id);
      if (descIcon == null) {
        break missingId;
      }

      id = R.id.deviceIcon;
      AppCompatImageView deviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.input_divider;
      // Looked up as a plain View because its concrete type belongs to the included layout; the
      // nested binding deals with its type.
      View inputDivider = ViewBindings.findChildViewById(rootView, id);
      if (inputDivider == null) {
        break missingId;
      }
      // The nested bind runs here, before progressBar and the later ids are searched, so anything
      // it throws surfaces ahead of those checks.
      DividerLineNoOffsetBinding binding_inputDivider = DividerLineNoOffsetBinding.bind(inputDivider);

      id = R.id.progressBar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textDesc1;
      MaterialTextView textDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (textDesc1 == null) {
        break missingId;
      }

      id = R.id.textDesc2;
      MaterialTextView textDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (textDesc2 == null) {
        break missingId;
      }

      id = R.id.textDesc3;
      MaterialTextView textDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (textDesc3 == null) {
        break missingId;
      }

      id = R.id.textHeader;
      MaterialTextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      MaterialTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextInputEditText tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast throws ClassCastException for any other root
      // type, even with every child present.
      return new ActivitySearchResultBinding((ConstraintLayout) rootView, btnFinish, btnNext,
          clEnterName, clError, clLoading, clearName, descIcon, deviceIcon, binding_inputDivider,
          progressBar, textDesc1, textDesc2, textDesc3, textHeader, toolbar, tvDescription, tvName);
    }
    // For example, if cl_error and tv_name were both absent, the message names cl_error, because
    // it is fourth in order and tv_name is last and never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
