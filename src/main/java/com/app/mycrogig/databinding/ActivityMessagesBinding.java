/*
 * Holds typed references into the messages screen: a header with channel title and description
 * texts, a ListView, a SwipeRefreshLayout, and a loading layout with a progress bar. Both inflate
 * methods load activity_messages and route the result through bind. bind looks up nine child ids
 * in order and throws on the first one missing, so callers never see a partly filled binding.
 */
package com.app.mycrogig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityMessagesBinding implements ViewBinding {
  /**
   * LinearLayout root. Unlike the child fields it is not looked up; bind casts it from the view it
   * receives.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout block2;

  @NonNull
  public final TextView channelDescription;

  @NonNull
  public final TextView channelTitle;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final LinearLayout headerHolder;

  @NonNull
  public final ListView listviewEmails;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private ActivityMessagesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout block2,
      @NonNull TextView channelDescription, @NonNull TextView channelTitle,
      @NonNull RelativeLayout contentLayout, @NonNull LinearLayout headerHolder,
      @NonNull ListView listviewEmails, @NonNull RelativeLayout loadingLayout,
      @NonNull ProgressBar progressBar, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.block2 = block2;
    this.channelDescription = channelDescription;
    this.channelTitle = channelTitle;
    this.contentLayout = contentLayout;
    this.headerHolder = headerHolder;
    this.listviewEmails = listviewEmails;
    this.loadingLayout = loadingLayout;
    this.progressBar = progressBar;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false to the inflater and adds the view to parent itself when asked;
   * attachToParent true with a null parent throws at addView.
   */
  @NonNull
  public static ActivityMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child is found with findViewById on the root, in the order below. The first null ends the
   * labeled block, and the id recorded just before that lookup is turned into its resource name
   * for the exception.
   */
  @NonNull
  public static ActivityMessagesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Setting id before the lookup keeps the reported name in step with the view that was
      // actually missing.
      id = R.id.block2;
      LinearLayout block2 = rootView.findViewById(R.id.block2);
      if (block2 == null) {
        break missingId;
      }

      id = R.id.channelDescription;
      TextView channelDescription = rootView.findViewById(R.id.channelDescription);
      if (channelDescription == null) {
        break missingId;
      }

      id = R.id.channelTitle;
      TextView channelTitle = rootView.findViewById(R.id.channelTitle);
      if (channelTitle == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = rootView.findViewById(R.id.content_layout);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.headerHolder;
      LinearLayout headerHolder = rootView.findViewById(R.id.headerHolder);
      if (headerHolder == null) {
        break missingId;
      }

      id = R.id.listview_emails;
      ListView listviewEmails = rootView.findViewById(R.id.listview_emails);
      if (listviewEmails == null) {
        break missingId;
      }

      // loading_layout and progress_bar are the same R.id constants used by the login and reply
      // screens, but each lookup only searches this root's tree, so it finds this layout's own
      // views.
      id = R.id.loading_layout;
      RelativeLayout loadingLayout = rootView.findViewById(R.id.loading_layout);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = rootView.findViewById(R.id.swipe_container);
      if (swipeContainer == null) {
        break missingId;
      }

      // Runs only when all nine views were found. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ActivityMessagesBinding((LinearLayout) rootView, block2, channelDescription,
          channelTitle, contentLayout, headerHolder, listviewEmails, loadingLayout, progressBar,
          swipeContainer);
    }
    // Builds a package:type/name string from the failing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
