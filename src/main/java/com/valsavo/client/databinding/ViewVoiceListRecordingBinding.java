/*
 * Binds the view_voice_list_recording layout, a ConstraintLayout root with a MaterialTextView
 * named decription and a RecyclerView named voice_list. inflate turns the layout resource into
 * views and passes the root to bind. bind resolves both children or throws. An instance therefore
 * always carries both views, and its fields are never reassigned.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class ViewVoiceListRecordingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView decription;

  @NonNull
  public final RecyclerView voiceList;

  private ViewVoiceListRecordingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView decription, @NonNull RecyclerView voiceList) {
    this.rootView = rootView;
    this.decription = decription;
    this.voiceList = voiceList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVoiceListRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument overload gives no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVoiceListRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation and only on request; a null parent with attachToParent
    // true fails in addView.
    View root = inflater.inflate(R.layout.view_voice_list_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVoiceListRecordingBinding bind(@NonNull View rootView) {
    int id;
    // decription is looked up first, then voice_list. If both are missing, the error names
    // decription.
    missingId: {
      id = R.id.decription;
      MaterialTextView decription = ViewBindings.findChildViewById(rootView, id);
      if (decription == null) {
        break missingId;
      }

      id = R.id.voice_list;
      RecyclerView voiceList = ViewBindings.findChildViewById(rootView, id);
      if (voiceList == null) {
        break missingId;
      }

      // Succeeds only when both lookups found a view and the root is a ConstraintLayout; a
      // different root type throws ClassCastException.
      return new ViewVoiceListRecordingBinding((ConstraintLayout) rootView, decription, voiceList);
    }
    // id still holds the failing lookup, which becomes a resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
