/*
 * Binds the activity_feedback layout to typed fields: inflate creates the view tree and passes its
 * root to bind, which looks up eight child views by id and fails at once if any is absent. Fields
 * are final and set once in the private constructor, so a binding object holds every view or is
 * never built.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoToolbar;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextInputEditText messageEditText;

  @NonNull
  public final TextInputEditText nameEditText;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final TextInputEditText themeEditText;

  @NonNull
  public final ValsavoToolbar toolbar;

  @NonNull
  public final WebView webView;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText emailEditText, @NonNull TextInputLayout emailInputLayout, @NonNull TextInputEditText messageEditText, @NonNull TextInputEditText nameEditText, @NonNull CircularProgressIndicator progressBar, @NonNull TextInputEditText themeEditText, @NonNull ValsavoToolbar toolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.emailEditText = emailEditText;
    this.emailInputLayout = emailInputLayout;
    this.messageEditText = messageEditText;
    this.nameEditText = nameEditText;
    this.progressBar = progressBar;
    this.themeEditText = themeEditText;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Form with no parent: the inflated root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; passing parent only lets it derive layout params, and the
    // explicit addView then attaches when asked. With attachToParent true, parent must not be
    // null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when a break leaves the labeled block, id names the
    // first view that was not found; checks run in field order, so if both toolbar and web_view
    // are missing the message names toolbar.
    missingId: {
      id = R.id.email_edit_text;
      TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.email_input_layout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.message_edit_text;
      TextInputEditText messageEditText = ViewBindings.findChildViewById(rootView, id);
      if (messageEditText == null) {
        break missingId;
      }

      id = R.id.name_edit_text;
      TextInputEditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.theme_edit_text;
      TextInputEditText themeEditText = ViewBindings.findChildViewById(rootView, id);
      if (themeEditText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast requires the layout root to be a
      // LinearLayout, else ClassCastException.
      return new ActivityFeedbackBinding((LinearLayout) rootView, emailEditText, emailInputLayout, messageEditText, nameEditText, progressBar, themeEditText, toolbar, webView);
    }
    // Runs only after a break from the block above; getResourceName turns the numeric id into its
    // full resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
