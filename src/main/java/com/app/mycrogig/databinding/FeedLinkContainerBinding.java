/*
 * Holds the root LinearLayout of the feed_link_container layout and hands it out through getRoot.
 * No child views are bound, so inflating comes down to creating the view, optionally adding it to
 * a parent, and casting it in bind.
 */
package com.app.mycrogig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.mycrogig.R;

public final class FeedLinkContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FeedLinkContainerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedLinkContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedLinkContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here because attachToRoot is false;
    // attaching is left to the branch below.
    View root = inflater.inflate(R.layout.feed_link_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedLinkContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another view class fails with ClassCastException rather than producing a binding.
    return new FeedLinkContainerBinding((LinearLayout) rootView);
  }
}
