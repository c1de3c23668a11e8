/*
 * Binds the checked_selector_swipe_layout layout, whose root is a SwipeLayout holding a swipe
 * background, a swipe container, check icons, a delete button, a start icon and a text view.
 * inflate builds the root, adds it to a parent only on request, and passes it to bind, which looks
 * up eight child views in a fixed order and casts the root. The root is exposed twice: through
 * getRoot and through the swipeRoot field, both holding the same object. Construction happens only
 * after every lookup has succeeded.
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
import com.valsavo.client.ui.view.SwipeLayout;

public final class CheckedSelectorSwipeLayoutBinding implements ViewBinding {
  /**
   * Typed as SwipeLayout so getRoot hands back the concrete class without a cast by the caller.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final ConstraintLayout backgroundSwipe;

  @NonNull
  public final ConstraintLayout checkGroup;

  @NonNull
  public final AppCompatImageView checkedIcon;

  @NonNull
  public final ConstraintLayout containerForSwipe;

  @NonNull
  public final AppCompatImageView deleteBtn;

  @NonNull
  public final MaterialTextView mainText;

  @NonNull
  public final AppCompatImageView startIcon;

  /**
   * The same object as rootView, produced by casting the root in bind rather than by an id lookup.
   */
  @NonNull
  public final SwipeLayout swipeRoot;

  @NonNull
  public final AppCompatImageView uncheckedIcon;

  private CheckedSelectorSwipeLayoutBinding(@NonNull SwipeLayout rootView,
      @NonNull ConstraintLayout backgroundSwipe, @NonNull ConstraintLayout checkGroup,
      @NonNull AppCompatImageView checkedIcon, @NonNull ConstraintLayout containerForSwipe,
      @NonNull AppCompatImageView deleteBtn, @NonNull MaterialTextView mainText,
      @NonNull AppCompatImageView startIcon, @NonNull SwipeLayout swipeRoot,
      @NonNull AppCompatImageView uncheckedIcon) {
    this.rootView = rootView;
    this.backgroundSwipe = backgroundSwipe;
    this.checkGroup = checkGroup;
    this.checkedIcon = checkedIcon;
    this.containerForSwipe = containerForSwipe;
    this.deleteBtn = deleteBtn;
    this.mainText = mainText;
    this.startIcon = startIcon;
    this.swipeRoot = swipeRoot;
    this.uncheckedIcon = uncheckedIcon;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckedSelectorSwipeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout params stay unset until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckedSelectorSwipeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false, so the returned view is the SwipeLayout root and parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.checked_selector_swipe_layout, parent, false);
    // A true attachToParent needs a non-null parent, since the root is added with parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckedSelectorSwipeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id first, so a break leaves id naming the view that was missing.
    missingId: {
      // Lookups run in this order and stop at the first null: with both background_swipe and
      // delete_btn absent, only background_swipe is reported.
      id = R.id.background_swipe;
      ConstraintLayout backgroundSwipe = ViewBindings.findChildViewById(rootView, id);
      if (backgroundSwipe == null) {
        break missingId;
      }

      id = R.id.checkGroup;
      ConstraintLayout checkGroup = ViewBindings.findChildViewById(rootView, id);
      if (checkGroup == null) {
        break missingId;
      }

      id = R.id.checkedIcon;
      AppCompatImageView checkedIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkedIcon == null) {
        break missingId;
      }

      id = R.id.container_for_swipe;
      ConstraintLayout containerForSwipe = ViewBindings.findChildViewById(rootView, id);
      if (containerForSwipe == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      AppCompatImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.mainText;
      MaterialTextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = R.id.startIcon;
      AppCompatImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      // Taken from the root itself, with no lookup and no break, so id is unchanged. A root that
      // is not a SwipeLayout throws ClassCastException here, before uncheckedIcon is checked, so
      // such a root missing uncheckedIcon fails with the cast error, not the missing-view error.
      SwipeLayout swipeRoot = (SwipeLayout) rootView;

      id = R.id.uncheckedIcon;
      AppCompatImageView uncheckedIcon = ViewBindings.findChildViewById(rootView, id);
      if (uncheckedIcon == null) {
        break missingId;
      }

      // The second cast of the same root cannot fail, since the cast above has already succeeded;
      // rootView and swipeRoot therefore refer to the same SwipeLayout.
      return new CheckedSelectorSwipeLayoutBinding((SwipeLayout) rootView, backgroundSwipe,
          checkGroup, checkedIcon, containerForSwipe, deleteBtn, mainText, startIcon, swipeRoot,
          uncheckedIcon);
    }
    // Reached only by a break: the failed id becomes a resource name in the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
