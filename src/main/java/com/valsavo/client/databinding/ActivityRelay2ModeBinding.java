/*
 * Binds the views of the activity_relay2_mode layout to typed final fields for one screen. inflate
 * builds the tree and passes its root to bind; callers with an existing tree call bind directly.
 * bind looks up all eighteen child views by resource ID and treats each of them as required, so
 * the first one it cannot find ends the bind with a NullPointerException naming that ID. Because
 * no field is optional, a caller can use any field of a returned instance without a null check.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoToolbar;

public final class ActivityRelay2ModeBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts the View it receives, so the layout's root must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final MaterialCardView materialCardView;

  /**
   * maxCurrent, powerSource and relayType are ConstraintLayout Flow helpers, which arrange the
   * views they reference rather than drawing content of their own.
   */
  @NonNull
  public final Flow maxCurrent;

  @NonNull
  public final MaterialButton nextBtn;

  @NonNull
  public final Flow powerSource;

  /**
   * Typed as a FrameLayout, not a ProgressBar, so only FrameLayout methods are reachable through
   * this field.
   */
  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final Flow relayType;

  @NonNull
  public final ValsavoToolbar toolbar;

  @NonNull
  public final MaterialTextView tvDescription;

  @NonNull
  public final MaterialTextView tvMaxCurrent;

  @NonNull
  public final MaterialTextView tvPowerType;

  /**
   * The tvText fields come from IDs separate from tvMaxCurrent, tvPowerType and tvType, so each of
   * these six text views has its own field.
   */
  @NonNull
  public final MaterialTextView tvTextMaxCurrent;

  @NonNull
  public final MaterialTextView tvTextPowerType;

  @NonNull
  public final MaterialTextView tvTextType;

  @NonNull
  public final MaterialTextView tvType;

  /**
   * vMaxCurrent, vPower and vType are dividers taken from IDs of the same names.
   */
  @NonNull
  public final MaterialDivider vMaxCurrent;

  @NonNull
  public final MaterialDivider vPower;

  @NonNull
  public final MaterialDivider vType;

  /**
   * Private, so every instance comes from bind after all eighteen lookups have succeeded.
   */
  private ActivityRelay2ModeBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list,
      @NonNull MaterialCardView materialCardView, @NonNull Flow maxCurrent,
      @NonNull MaterialButton nextBtn, @NonNull Flow powerSource,
      @NonNull FrameLayout progressBar, @NonNull Flow relayType,
      @NonNull ValsavoToolbar toolbar, @NonNull MaterialTextView tvDescription,
      @NonNull MaterialTextView tvMaxCurrent, @NonNull MaterialTextView tvPowerType,
      @NonNull MaterialTextView tvTextMaxCurrent, @NonNull MaterialTextView tvTextPowerType,
      @NonNull MaterialTextView tvTextType, @NonNull MaterialTextView tvType,
      @NonNull MaterialDivider vMaxCurrent, @NonNull MaterialDivider vPower,
      @NonNull MaterialDivider vType) {
    this.rootView = rootView;
    this.list = list;
    this.materialCardView = materialCardView;
    this.maxCurrent = maxCurrent;
    this.nextBtn = nextBtn;
    this.powerSource = powerSource;
    this.progressBar = progressBar;
    this.relayType = relayType;
    this.toolbar = toolbar;
    this.tvDescription = tvDescription;
    this.tvMaxCurrent = tvMaxCurrent;
    this.tvPowerType = tvPowerType;
    this.tvTextMaxCurrent = tvTextMaxCurrent;
    this.tvTextPowerType = tvTextPowerType;
    this.tvTextType = tvTextType;
    this.tvType = tvType;
    this.vMaxCurrent = vMaxCurrent;
    this.vPower = vPower;
    this.vType = vType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRelay2ModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a tree with no parent; the caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRelay2ModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off here so the inflater returns the layout's own root; attaching, when asked
    // for, is done by addView below.
    View root = inflater.inflate(R.layout.activity_relay2_mode, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRelay2ModeBinding bind(@NonNull View rootView) {
    // Set before each lookup, so on failure it still holds the ID that was not found; for example,
    // if every view up to tvTextType is found but tvType is not, it holds R.id.tvType and the
    // message names tvType.
    int id;
    // Each failed lookup breaks out of this block, skipping every lookup after it and the
    // constructor, and lands on the throw below.
    missingId: {
      id = R.id.list;
      // findChildViewById searches the children of rootView, not rootView itself, so none of these
      // IDs can match the root.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.maxCurrent;
      Flow maxCurrent = ViewBindings.findChildViewById(rootView, id);
      if (maxCurrent == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      MaterialButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.powerSource;
      Flow powerSource = ViewBindings.findChildViewById(rootView, id);
      if (powerSource == null) {
        break missingId;
      }

      id = R.id.progressBar;
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.relayType;
      Flow relayType = ViewBindings.findChildViewById(rootView, id);
      if (relayType == null) {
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

      id = R.id.tvMaxCurrent;
      MaterialTextView tvMaxCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxCurrent == null) {
        break missingId;
      }

      id = R.id.tvPowerType;
      MaterialTextView tvPowerType = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerType == null) {
        break missingId;
      }

      id = R.id.tvTextMaxCurrent;
      MaterialTextView tvTextMaxCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvTextMaxCurrent == null) {
        break missingId;
      }

      id = R.id.tvTextPowerType;
      MaterialTextView tvTextPowerType = ViewBindings.findChildViewById(rootView, id);
      if (tvTextPowerType == null) {
        break missingId;
      }

      id = R.id.tvTextType;
      MaterialTextView tvTextType = ViewBindings.findChildViewById(rootView, id);
      if (tvTextType == null) {
        break missingId;
      }

      id = R.id.tvType;
      MaterialTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.vMaxCurrent;
      MaterialDivider vMaxCurrent = ViewBindings.findChildViewById(rootView, id);
      if (vMaxCurrent == null) {
        break missingId;
      }

      id = R.id.vPower;
      MaterialDivider vPower = ViewBindings.findChildViewById(rootView, id);
      if (vPower == null) {
        break missingId;
      }

      id = R.id.vType;
      MaterialDivider vType = ViewBindings.findChildViewById(rootView, id);
      if (vType == null) {
        break missingId;
      }

      // The ConstraintLayout cast can still fail with ClassCastException after all lookups
      // succeed, if the root has another type.
      return new ActivityRelay2ModeBinding((ConstraintLayout) rootView, list, materialCardView,
          maxCurrent, nextBtn, powerSource, progressBar, relayType, toolbar, tvDescription,
          tvMaxCurrent, tvPowerType, tvTextMaxCurrent, tvTextPowerType, tvTextType, tvType,
          vMaxCurrent, vPower, vType);
    }
    // The resource name makes the error readable; an ID with no resource entry makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
