/*
 * Gives typed access to the fragment_code_choose_container layout: a back button, a search field,
 * an inner LinearLayout and a FragmentContainerView. An instance comes either from an inflate
 * overload, which inflates the layout and calls bind, or from bind on an existing root. bind
 * requires all four children by id and throws on the first one that is missing.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.client.R;

public final class FragmentCodeChooseContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton backButton;

  /**
   * This is a child looked up by the id linearLayout2, not the root, although both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * This only holds the container view. Whatever fragment is placed in it is not part of this
   * binding.
   */
  @NonNull
  public final FragmentContainerView list;

  @NonNull
  public final AppCompatEditText searchCodeCountry;

  private FragmentCodeChooseContainerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton backButton, @NonNull LinearLayout linearLayout2,
      @NonNull FragmentContainerView list, @NonNull AppCompatEditText searchCodeCountry) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.linearLayout2 = linearLayout2;
    this.list = list;
    this.searchCodeCountry = searchCodeCountry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCodeChooseContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCodeChooseContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return the layout root, not the parent. The parent still
    // provides layout parameters.
    View root = inflater.inflate(R.layout.fragment_code_choose_container, parent, false);
    // A true flag requires a parent, because a null one would fail at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCodeChooseContainerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so the block exits with id naming the first
    // absent view. For example, search_code_country is reported only when the three earlier views
    // are all present.
    missingId: {
      id = R.id.back_button;
      AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.list;
      FragmentContainerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.search_code_country;
      AppCompatEditText searchCodeCountry = ViewBindings.findChildViewById(rootView, id);
      if (searchCodeCountry == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a layout whose root has another type fails with
      // ClassCastException.
      return new FragmentCodeChooseContainerBinding((LinearLayout) rootView, backButton,
          linearLayout2, list, searchCodeCountry);
    }
    // This line runs only after a break. The recorded id becomes the resource name in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
