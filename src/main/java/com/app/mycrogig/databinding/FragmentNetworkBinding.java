/*
 * Gives typed access to the fragment_network layout's RelativeLayout root and eleven child views.
 * These include a SwipeRefreshLayout, a message ListView, header texts, a profile ImageView and a
 * loading area with a ProgressBar. Both inflate methods end in bind, which looks the views up in a
 * fixed order and throws NullPointerException naming the first absent id. Only when all are found
 * does bind hand them to the private constructor; the object holds nothing else.
 */
package com.app.mycrogig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.app.mycrogig.R;

public final class FragmentNetworkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout block2;

  /**
   * Here content_layout is a RelativeLayout, whereas FragmentComposeGdpBinding maps the same id to
   * a LinearLayout. A tree whose content_layout has another class fails at the assignment in bind
   * with ClassCastException.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView headerDescription;

  @NonNull
  public final LinearLayout headerHolder;

  @NonNull
  public final TextView headerTitle;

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

  /**
   * The SwipeRefreshLayout is only stored; bind sets no refresh listener and no state on it or any
   * other view.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after all eleven
   * lookups returned views.
   */
  private FragmentNetworkBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout block2,
      @NonNull RelativeLayout contentLayout, @NonNull TextView headerDescription,
      @NonNull LinearLayout headerHolder, @NonNull TextView headerTitle,
      @NonNull ListView listviewMessages, @NonNull RelativeLayout loadingLayout,
      @NonNull TextView networkHeader, @NonNull ImageView profilePic,
      @NonNull ProgressBar progressBar, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.block2 = block2;
    this.contentLayout = contentLayout;
    this.headerDescription = headerDescription;
    this.headerHolder = headerHolder;
    this.headerTitle = headerTitle;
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
  public static FragmentNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches, so it always returns the layout's root; when attachToParent is true
    // the root is added below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNetworkBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Every failed check breaks to the code after this block, with id still naming the view that
    // was not found. For example, if block2 and content_layout exist but headerDescription does
    // not, the message names headerDescription and the later ids are never searched.
    missingId: {
      id = R.id.block2;
      LinearLayout block2 = rootView.findViewById(id);
      if (block2 == null) {
        break missingId;
      }

      // If a view exists under this id but is not a RelativeLayout, the assignment throws
      // ClassCastException rather than reaching the missing-view path.
      id = R.id.content_layout;
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.headerDescription;
      TextView headerDescription = rootView.findViewById(id);
      if (headerDescription == null) {
        break missingId;
      }

      id = R.id.headerHolder;
      LinearLayout headerHolder = rootView.findViewById(id);
      if (headerHolder == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = rootView.findViewById(id);
      if (headerTitle == null) {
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

      // This is the last lookup, so passing it means all eleven views were found.
      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = rootView.findViewById(id);
      if (swipeContainer == null) {
        break missingId;
      }

      // The root cast happens only after every child lookup succeeded; a non-RelativeLayout root
      // throws ClassCastException here.
      return new FragmentNetworkBinding((RelativeLayout) rootView, block2, contentLayout,
          headerDescription, headerHolder, headerTitle, listviewMessages, loadingLayout,
          networkHeader, profilePic, progressBar, swipeContainer);
    }
    // getResourceName turns the failing numeric id into a name of the form package:type/entry, so
    // the exception message names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
