/*
 * Wraps the modify_npc_pwd layout: a ConstraintLayout root holding a button, three
 * HidePasswordEditText fields, three TextInputLayout containers and a ValsavoToolbar. inflate
 * creates the layout detached and passes the root to bind. bind finds the eight required views by
 * id in a fixed order and constructs the binding, or throws naming the first absent id.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.valsavo.client.R;
import com.valsavo.client.modules.control_center.HidePasswordEditText;
import com.valsavo.client.ui.custom.ValsavoToolbar;

/**
 * Привязка видов разметки {@code modify_npc_pwd}.
 */
public final class ModifyNpcPwdBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot and never looked up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnChange;

  @NonNull
  public final HidePasswordEditText newPwd;

  @NonNull
  public final TextInputLayout newPwdLayout;

  @NonNull
  public final HidePasswordEditText oldPwd;

  @NonNull
  public final TextInputLayout oldPwdLayout;

  @NonNull
  public final HidePasswordEditText reNewPwd;

  /**
   * Bound from the id textInputLayout, the one id here written in camelCase.
   */
  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final ValsavoToolbar toolbar;

  /**
   * Three parameters share the type HidePasswordEditText and three share TextInputLayout, so
   * swapping arguments in bind's call would still compile; the order must match the fields.
   */
  private ModifyNpcPwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnChange, @NonNull HidePasswordEditText newPwd,
      @NonNull TextInputLayout newPwdLayout, @NonNull HidePasswordEditText oldPwd,
      @NonNull TextInputLayout oldPwdLayout, @NonNull HidePasswordEditText reNewPwd,
      @NonNull TextInputLayout textInputLayout, @NonNull ValsavoToolbar toolbar) {
    this.rootView = rootView;
    this.btnChange = btnChange;
    this.newPwd = newPwd;
    this.newPwdLayout = newPwdLayout;
    this.oldPwd = oldPwd;
    this.oldPwdLayout = oldPwdLayout;
    this.reNewPwd = reNewPwd;
    this.textInputLayout = textInputLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyNpcPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyNpcPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root for bind; attaching then
    // goes through addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.modify_npc_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyNpcPwdBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the throw below names the missing view.
    int id;
    missingId: {
      id = R.id.btn_change;
      MaterialButton btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.new_pwd;
      // HidePasswordEditText is the declared type, so a view of another class with id new_pwd
      // fails the cast with ClassCastException rather than returning null.
      HidePasswordEditText newPwd = ViewBindings.findChildViewById(rootView, id);
      if (newPwd == null) {
        break missingId;
      }

      id = R.id.new_pwd_layout;
      TextInputLayout newPwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPwdLayout == null) {
        break missingId;
      }

      id = R.id.old_pwd;
      HidePasswordEditText oldPwd = ViewBindings.findChildViewById(rootView, id);
      if (oldPwd == null) {
        break missingId;
      }

      id = R.id.old_pwd_layout;
      TextInputLayout oldPwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (oldPwdLayout == null) {
        break missingId;
      }

      id = R.id.re_new_pwd;
      HidePasswordEditText reNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (reNewPwd == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Last lookup. The order of checks decides which id is reported when several are absent; for
      // example, if both old_pwd and toolbar are missing, only old_pwd is named.
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ModifyNpcPwdBinding((ConstraintLayout) rootView, btnChange, newPwd, newPwdLayout,
          oldPwd, oldPwdLayout, reNewPwd, textInputLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
