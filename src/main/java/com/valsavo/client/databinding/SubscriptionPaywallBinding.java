/*
 * Binds the subscription_paywall layout by inflating it directly into a parent the caller
 * supplies, so the parent itself becomes the root. There is no detached inflate: inflate adds the
 * layout's views to parent and then binds against parent, whose descendants must include the
 * container, image, scroll and message views, or bind throws a NullPointerException naming the
 * first missing id.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.client.R;

public final class SubscriptionPaywallBinding implements ViewBinding {
  /**
   * When created through inflate this holds the parent passed in, so getRoot returns that parent
   * rather than a view from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvMessage;

  private SubscriptionPaywallBinding(@NonNull View rootView, @NonNull LinearLayout container,
      @NonNull AppCompatImageView imageView, @NonNull ScrollView scrollView,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.container = container;
    this.imageView = imageView;
    this.scrollView = scrollView;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time; this check fails with a clear message before
    // anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no flag, the inflater attaches the new views to parent and returns
    // parent, so the next line binds the parent.
    inflater.inflate(R.layout.subscription_paywall, parent);
    return bind(parent);
  }

  @NonNull
  public static SubscriptionPaywallBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.image_view;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // rootView is passed without a cast, since the root is typed as a plain View.
      return new SubscriptionPaywallBinding(rootView, container, imageView, scrollView, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
