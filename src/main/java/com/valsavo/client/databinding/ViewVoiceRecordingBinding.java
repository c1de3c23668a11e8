/*
 * Binds the view_voice_recording layout, whose root is a MaterialCardView holding a decription
 * text, a CircularProgressIndicator, an image view named record_but and a timing text. inflate
 * creates the hierarchy and hands it to bind. bind checks the four children in a fixed order and
 * stops at the first one missing. A successful call yields one object with all four views and the
 * card root. That object's fields are final and non-null.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class ViewVoiceRecordingBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView decription;

  @NonNull
  public final CircularProgressIndicator progressRec;

  @NonNull
  public final AppCompatImageView recordBut;

  @NonNull
  public final MaterialTextView timing;

  private ViewVoiceRecordingBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView decription, @NonNull CircularProgressIndicator progressRec,
      @NonNull AppCompatImageView recordBut, @NonNull MaterialTextView timing) {
    this.rootView = rootView;
    this.decription = decription;
    this.progressRec = progressRec;
    this.recordBut = recordBut;
    this.timing = timing;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVoiceRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached card, since there is no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVoiceRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; the card is added to parent below only if
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.view_voice_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVoiceRecordingBinding bind(@NonNull View rootView) {
    int id;
    // Order is decription, progress_rec, record_but, timing. id is assigned before each search, so
    // a layout lacking record_but and timing reports record_but.
    missingId: {
      id = R.id.decription;
      MaterialTextView decription = ViewBindings.findChildViewById(rootView, id);
      if (decription == null) {
        break missingId;
      }

      id = R.id.progress_rec;
      CircularProgressIndicator progressRec = ViewBindings.findChildViewById(rootView, id);
      if (progressRec == null) {
        break missingId;
      }

      id = R.id.record_but;
      AppCompatImageView recordBut = ViewBindings.findChildViewById(rootView, id);
      if (recordBut == null) {
        break missingId;
      }

      id = R.id.timing;
      MaterialTextView timing = ViewBindings.findChildViewById(rootView, id);
      if (timing == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a MaterialCardView. Every child was found by
      // this point.
      return new ViewVoiceRecordingBinding((MaterialCardView) rootView, decription, progressRec,
          recordBut, timing);
    }
    // Only a break reaches this line; the message uses the resource name of the ID held in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
