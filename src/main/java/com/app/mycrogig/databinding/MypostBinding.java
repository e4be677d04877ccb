/*
 * Binds seven views under a RelativeLayout root: two RelativeLayouts, a ListView, a TextView, an
 * ImageView, a ProgressBar and a SwipeRefreshLayout. Inflation and direct binding both funnel into
 * bind, which resolves the ids in a fixed order. The instance is built only when every id
 * resolves, so all its fields are non-null for its whole life.
 */
package com.app.mycrogig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.app.mycrogig.R;

/**
 * Matches TestpostBinding field for field and id for id, but inflates R.layout.mypost. The two
 * types stay unrelated, so code written against one cannot accept the other even though the views
 * line up.
 */
public final class MypostBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ListView listviewMessages;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final TextView networkHeader;

  @NonNull
  public final ImageView profilePic;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private MypostBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout contentLayout,
      @NonNull ListView listviewMessages, @NonNull RelativeLayout loadingLayout,
      @NonNull TextView networkHeader, @NonNull ImageView profilePic,
      @NonNull ProgressBar progressBar, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.listviewMessages = listviewMessages;
    this.loadingLayout = loadingLayout;
    this.networkHeader = networkHeader;
    this.profilePic = profilePic;
    this.progressBar = progressBar;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MypostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent for correct layout params but attaches only through addView, which
   * needs a non-null parent when attachToParent is true. The binding returned always wraps the new
   * root.
   */
  @NonNull
  public static MypostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.mypost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Because only ids are checked, bind accepts any view tree that holds these seven ids under a
   * RelativeLayout root, including one inflated from the matching test layout.
   */
  @NonNull
  public static MypostBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first id that fails to resolve is the one reported. For instance, with both
      // progress_bar and swipe_container absent, the loop of checks stops at progress_bar and the
      // message names it.
      id = R.id.content_layout;
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.listview_messages;
      ListView listviewMessages = rootView.findViewById(id);
      if (listviewMessages == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      RelativeLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.network_header;
      TextView networkHeader = rootView.findViewById(id);
      if (networkHeader == null) {
        break missingId;
      }

      id = R.id.profile_pic;
      ImageView profilePic = rootView.findViewById(id);
      if (profilePic == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      // The SwipeRefreshLayout is a child found by id, not the root, so it can be missing like any
      // other view and is checked the same way.
      SwipeRefreshLayout swipeContainer = rootView.findViewById(id);
      if (swipeContainer == null) {
        break missingId;
      }

      return new MypostBinding((RelativeLayout) rootView, contentLayout, listviewMessages,
          loadingLayout, networkHeader, profilePic, progressBar, swipeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
