/*
 * Wraps the inflated notification filter layout in one object whose final fields hold each
 * required child view. Both inflate overloads end in bind, which looks up every child by ID under
 * the root. It wraps the five item subviews in their own NotificationFilterItemBinding and builds
 * the instance only after all ten lookups succeed. If an ID is absent, the first missing one is
 * reported by name in a NullPointerException and no partial binding is returned.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valsavo.client.R;
import com.valsavo.client.ui.custom.ValsavoToolbar;
import com.valsavo.client.ui.custom.XEditText;

public final class FragmentNotificationFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a raw view: the accessItem child is itself passed to
   * NotificationFilterItemBinding.bind, and the alarm, broken, common and guard items are handled
   * the same way.
   */
  @NonNull
  public final NotificationFilterItemBinding accessItem;

  @NonNull
  public final NotificationFilterItemBinding alarmItem;

  /**
   * Unlike the five item fields, this is the bare RelativeLayout with no nested binding around it.
   */
  @NonNull
  public final RelativeLayout allItem;

  @NonNull
  public final NotificationFilterItemBinding brokenItem;

  @NonNull
  public final MaterialButton btnAccept;

  @NonNull
  public final CheckBox checkboxAll;

  @NonNull
  public final NotificationFilterItemBinding commonItem;

  @NonNull
  public final XEditText etSearchWord;

  @NonNull
  public final NotificationFilterItemBinding guardItem;

  @NonNull
  public final ValsavoToolbar toolbar;

  private FragmentNotificationFilterBinding(@NonNull LinearLayout rootView,
      @NonNull NotificationFilterItemBinding accessItem,
      @NonNull NotificationFilterItemBinding alarmItem, @NonNull RelativeLayout allItem,
      @NonNull NotificationFilterItemBinding brokenItem, @NonNull MaterialButton btnAccept,
      @NonNull CheckBox checkboxAll, @NonNull NotificationFilterItemBinding commonItem,
      @NonNull XEditText etSearchWord, @NonNull NotificationFilterItemBinding guardItem,
      @NonNull ValsavoToolbar toolbar) {
    this.rootView = rootView;
    this.accessItem = accessItem;
    this.alarmItem = alarmItem;
    this.allItem = allItem;
    this.brokenItem = brokenItem;
    this.btnAccept = btnAccept;
    this.checkboxAll = checkboxAll;
    this.commonItem = commonItem;
    this.etSearchWord = etSearchWord;
    this.guardItem = guardItem;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, narrowing the ViewBinding return type.
    return rootView;
  }

  @NonNull
  public static FragmentNotificationFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the parent only supplies layout parameters and the returned
    // view is the layout root rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.fragment_notification_filter, parent, false);
    // The parent must be non-null whenever attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationFilterBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the ID just
    // tried, so the code after the block knows which view was missing; lookups run in field order
    // and stop at the first gap.
    missingId: {
      id = R.id.accessItem;
      // findChildViewById searches below the root, not the root itself, and returns null when
      // nothing matches.
      View accessItem = ViewBindings.findChildViewById(rootView, id);
      if (accessItem == null) {
        break missingId;
      }
      // Binding the nested item right away means any failure inside it is raised before later IDs
      // are checked.
      NotificationFilterItemBinding binding_accessItem = NotificationFilterItemBinding.bind(accessItem);

      id = R.id.alarmItem;
      View alarmItem = ViewBindings.findChildViewById(rootView, id);
      if (alarmItem == null) {
        break missingId;
      }
      NotificationFilterItemBinding binding_alarmItem = NotificationFilterItemBinding.bind(alarmItem);

      id = R.id.allItem;
      RelativeLayout allItem = ViewBindings.findChildViewById(rootView, id);
      if (allItem == null) {
        break missingId;
      }

      id = R.id.brokenItem;
      View brokenItem = ViewBindings.findChildViewById(rootView, id);
      if (brokenItem == null) {
        break missingId;
      }
      NotificationFilterItemBinding binding_brokenItem = NotificationFilterItemBinding.bind(brokenItem);

      id = R.id.btnAccept;
      MaterialButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.checkboxAll;
      CheckBox checkboxAll = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAll == null) {
        break missingId;
      }

      id = R.id.commonItem;
      View commonItem = ViewBindings.findChildViewById(rootView, id);
      if (commonItem == null) {
        break missingId;
      }
      NotificationFilterItemBinding binding_commonItem = NotificationFilterItemBinding.bind(commonItem);

      id = R.id.etSearchWord;
      XEditText etSearchWord = ViewBindings.findChildViewById(rootView, id);
      if (etSearchWord == null) {
        break missingId;
      }

      id = R.id.guardItem;
      View guardItem = ViewBindings.findChildViewById(rootView, id);
      if (guardItem == null) {
        break missingId;
      }
      NotificationFilterItemBinding binding_guardItem = NotificationFilterItemBinding.bind(guardItem);

      id = R.id.toolbar;
      ValsavoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with
      // ClassCastException after all lookups have passed.
      return new FragmentNotificationFilterBinding((LinearLayout) rootView, binding_accessItem,
          binding_alarmItem, allItem, binding_brokenItem, btnAccept, checkboxAll, binding_commonItem,
          etSearchWord, binding_guardItem, toolbar);
    }
    // For example, if alarmItem is absent, id is R.id.alarmItem and the message ends with its full
    // resource name in package:id/alarmItem form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
