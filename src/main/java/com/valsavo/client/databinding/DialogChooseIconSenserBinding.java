/*
 * Binds a layout whose FrameLayout root holds a single HorizontalInfiniteCycleViewPager under the
 * id icons_view. inflate builds the tree, and bind resolves that one child. If the child is
 * absent, bind fails with a NullPointerException whose message carries the resource name of
 * icons_view.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;
import com.valsavo.client.R;

public final class DialogChooseIconSenserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HorizontalInfiniteCycleViewPager iconsView;

  private DialogChooseIconSenserBinding(@NonNull FrameLayout rootView,
      @NonNull HorizontalInfiniteCycleViewPager iconsView) {
    this.rootView = rootView;
    this.iconsView = iconsView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseIconSenserBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the returned root is detached and the caller decides where it
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseIconSenserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_choose_icon_senser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseIconSenserBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Only one lookup happens, so a break here always leaves id equal to icons_view.
    missingId: {
      id = R.id.icons_view;
      HorizontalInfiniteCycleViewPager iconsView = ViewBindings.findChildViewById(rootView, id);
      if (iconsView == null) {
        break missingId;
      }

      // Requires the passed view to be a FrameLayout; the cast throws ClassCastException
      // otherwise.
      return new DialogChooseIconSenserBinding((FrameLayout) rootView, iconsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
