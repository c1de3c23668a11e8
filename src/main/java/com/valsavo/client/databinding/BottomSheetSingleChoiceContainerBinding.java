/*
 * Binds the bottom_sheet_single_choice_container layout, exposing its choice_period_list
 * RecyclerView as a typed field; inflate builds the views and bind wraps the root together with
 * that list or throws if the list id is not found.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.client.R;

public final class BottomSheetSingleChoiceContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView choicePeriodList;

  private BottomSheetSingleChoiceContainerBinding(@NonNull View rootView, @NonNull RecyclerView choicePeriodList) {
    this.rootView = rootView;
    this.choicePeriodList = choicePeriodList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSingleChoiceContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSingleChoiceContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a non-null parent only provides layout params, and
    // attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.bottom_sheet_single_choice_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSingleChoiceContainerBinding bind(@NonNull View rootView) {
    int id;
    // Storing id before the lookup lets the message after the block name choice_period_list when
    // it is absent.
    missingId: {
      id = R.id.choice_period_list;
      RecyclerView choicePeriodList = ViewBindings.findChildViewById(rootView, id);
      if (choicePeriodList == null) {
        break missingId;
      }

      // rootView is kept as a View without a cast, so any root type is accepted.
      return new BottomSheetSingleChoiceContainerBinding(rootView, choicePeriodList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
