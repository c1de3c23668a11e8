/*
 * Binds a layout of three numbered sets of views, each a done icon, a circular progress indicator
 * and a text label, to typed fields numbered 1 to 3. The inflate methods build the view tree and
 * pass it to bind, which resolves all nine children by ID and builds the holder only if each is
 * found. The root ConstraintLayout is kept for getRoot. Fields with the same number come from
 * views with the same numeric suffix, so updating set 2 means using stateDone2, stateProgress2 and
 * stateText2 together.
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

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class AddDeviceStatesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields are grouped by type, not by number, and the constructor and bind take them in that same
   * grouped order.
   */
  @NonNull
  public final AppCompatImageView stateDone1;

  @NonNull
  public final AppCompatImageView stateDone2;

  @NonNull
  public final AppCompatImageView stateDone3;

  @NonNull
  public final CircularProgressIndicator stateProgress1;

  @NonNull
  public final CircularProgressIndicator stateProgress2;

  @NonNull
  public final CircularProgressIndicator stateProgress3;

  @NonNull
  public final MaterialTextView stateText1;

  @NonNull
  public final MaterialTextView stateText2;

  @NonNull
  public final MaterialTextView stateText3;

  /**
   * Arguments are positional and several share a type, so swapping two of them in the call below
   * would still compile and bind the wrong views.
   */
  private AddDeviceStatesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView stateDone1, @NonNull AppCompatImageView stateDone2,
      @NonNull AppCompatImageView stateDone3,
      @NonNull CircularProgressIndicator stateProgress1,
      @NonNull CircularProgressIndicator stateProgress2,
      @NonNull CircularProgressIndicator stateProgress3, @NonNull MaterialTextView stateText1,
      @NonNull MaterialTextView stateText2, @NonNull MaterialTextView stateText3) {
    this.rootView = rootView;
    this.stateDone1 = stateDone1;
    this.stateDone2 = stateDone2;
    this.stateDone3 = stateDone3;
    this.stateProgress1 = stateProgress1;
    this.stateProgress2 = stateProgress2;
    this.stateProgress3 = stateProgress3;
    this.stateText1 = stateText1;
    this.stateText2 = stateText2;
    this.stateText3 = stateText3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddDeviceStatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddDeviceStatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches only on request; attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.add_device_states, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddDeviceStatesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run icons 1 to 3, then progress 1 to 3, then texts 1 to 3, and the first null breaks
    // out with id set to that view. For example, if stateProgress2 and stateText1 are both absent,
    // the error names stateProgress2, which is checked fifth, not stateText1, which is checked
    // seventh.
    missingId: {
      id = R.id.stateDone1;
      AppCompatImageView stateDone1 = ViewBindings.findChildViewById(rootView, id);
      if (stateDone1 == null) {
        break missingId;
      }

      id = R.id.stateDone2;
      AppCompatImageView stateDone2 = ViewBindings.findChildViewById(rootView, id);
      if (stateDone2 == null) {
        break missingId;
      }

      id = R.id.stateDone3;
      AppCompatImageView stateDone3 = ViewBindings.findChildViewById(rootView, id);
      if (stateDone3 == null) {
        break missingId;
      }

      id = R.id.stateProgress1;
      CircularProgressIndicator stateProgress1 = ViewBindings.findChildViewById(rootView, id);
      if (stateProgress1 == null) {
        break missingId;
      }

      id = R.id.stateProgress2;
      CircularProgressIndicator stateProgress2 = ViewBindings.findChildViewById(rootView, id);
      if (stateProgress2 == null) {
        break missingId;
      }

      id = R.id.stateProgress3;
      CircularProgressIndicator stateProgress3 = ViewBindings.findChildViewById(rootView, id);
      if (stateProgress3 == null) {
        break missingId;
      }

      id = R.id.stateText1;
      MaterialTextView stateText1 = ViewBindings.findChildViewById(rootView, id);
      if (stateText1 == null) {
        break missingId;
      }

      id = R.id.stateText2;
      MaterialTextView stateText2 = ViewBindings.findChildViewById(rootView, id);
      if (stateText2 == null) {
        break missingId;
      }

      id = R.id.stateText3;
      MaterialTextView stateText3 = ViewBindings.findChildViewById(rootView, id);
      if (stateText3 == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new AddDeviceStatesBinding((ConstraintLayout) rootView, stateDone1, stateDone2,
          stateDone3, stateProgress1, stateProgress2, stateProgress3, stateText1, stateText2,
          stateText3);
    }
    // getResourceName gives the readable name of the stored ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
