/*
 * Holds typed references to the stories layout's views, from its image and two text views to
 * navigation controls and two progress indicators. inflate creates the tree and delegates to bind.
 * bind resolves ten children by id in a fixed order and calls the private constructor with all of
 * them plus the cast root. Fields are final and set once, so a binding refers to the views that
 * existed when bind ran.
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
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.SegmentsProgressBar;

public final class ActivityStoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionStories;

  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final AppCompatImageView imageStories;

  /**
   * Typed as plain View, so a widget of any class carrying this id satisfies bind. Callers get
   * only View methods on it without a further cast.
   */
  @NonNull
  public final View nextBtn;

  @NonNull
  public final View prevBtn;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final SegmentsProgressBar progressStories;

  @NonNull
  public final AppCompatImageView reloadBtn;

  @NonNull
  public final MaterialTextView text;

  @NonNull
  public final MaterialTextView title;

  private ActivityStoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionStories, @NonNull AppCompatImageView closeBtn,
      @NonNull AppCompatImageView imageStories, @NonNull View nextBtn, @NonNull View prevBtn,
      @NonNull CircularProgressIndicator progressBar, @NonNull SegmentsProgressBar progressStories,
      @NonNull AppCompatImageView reloadBtn, @NonNull MaterialTextView text,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.actionStories = actionStories;
    this.closeBtn = closeBtn;
    this.imageStories = imageStories;
    this.nextBtn = nextBtn;
    this.prevBtn = prevBtn;
    this.progressBar = progressBar;
    this.progressStories = progressStories;
    this.reloadBtn = reloadBtn;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With attachToParent true the root is added by hand, which
    // throws if parent is null.
    View root = inflater.inflate(R.layout.activity_stories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's top ConstraintLayout, because it is both searched from and cast
   * to the root field.
   */
  @NonNull
  public static ActivityStoriesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.action_stories;
      MaterialButton actionStories = ViewBindings.findChildViewById(rootView, id);
      if (actionStories == null) {
        break missingId;
      }

      id = R.id.close_btn;
      AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.image_stories;
      AppCompatImageView imageStories = ViewBindings.findChildViewById(rootView, id);
      if (imageStories == null) {
        break missingId;
      }

      id = R.id.next_btn;
      // Because this lookup is typed as View, it can fail only on absence, never on class.
      View nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.prev_btn;
      View prevBtn = ViewBindings.findChildViewById(rootView, id);
      if (prevBtn == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_stories;
      SegmentsProgressBar progressStories = ViewBindings.findChildViewById(rootView, id);
      if (progressStories == null) {
        break missingId;
      }

      id = R.id.reload_btn;
      AppCompatImageView reloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (reloadBtn == null) {
        break missingId;
      }

      id = R.id.text;
      MaterialTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. text and title share a type, so
      // swapping them here would still compile and bind each field to the other view.
      return new ActivityStoriesBinding((ConstraintLayout) rootView, actionStories, closeBtn,
          imageStories, nextBtn, prevBtn, progressBar, progressStories, reloadBtn, text, title);
    }
    // Example: if only progress_stories is absent, the first six lookups pass and id holds
    // R.id.progress_stories, whose full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
