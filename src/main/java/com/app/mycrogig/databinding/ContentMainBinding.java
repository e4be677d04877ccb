/*
 * Binds the content_main layout, exposing its FrameLayout root, a RelativeLayout found as
 * loading_layout and a ProgressBar found as progress_bar. Both inflate methods route through bind.
 * bind casts the root, looks up the two ids in order and builds the object. A missing id makes it
 * throw with that id's resource name.
 */
package com.app.mycrogig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.mycrogig.R;

public final class ContentMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView. bind fills it from the root itself rather than by an id
   * lookup, so it can never be reported missing.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final ProgressBar progressBar;

  private ContentMainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameLayout,
      @NonNull RelativeLayout loadingLayout, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.loadingLayout = loadingLayout;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the lookups, the root type is checked first, so the failure order is:
   * ClassCastException for a non-FrameLayout root, then loading_layout missing, then progress_bar
   * missing.
   */
  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; the error below reports its id.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout fails even when both
      // ids are present.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.loading_layout;
      RelativeLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as frameLayout, so getRoot and the
      // frameLayout field return the same view.
      return new ContentMainBinding((FrameLayout) rootView, frameLayout, loadingLayout, progressBar);
    }
    // Reached only after a break, when id holds loading_layout or progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
