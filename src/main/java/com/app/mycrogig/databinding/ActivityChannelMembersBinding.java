/*
 * Binds the views of the activity_channel_members layout to typed fields. The inflate overloads
 * inflate that layout and hand its root to bind. bind finds eight children by id in order, stops
 * at the first missing one and throws an exception that names it, and otherwise builds the
 * binding. The root must be a RelativeLayout and is stored both as the root and as container.
 */
package com.app.mycrogig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.app.mycrogig.R;

/**
 * Only bind creates instances, so every field is non-null once a binding exists.
 */
public final class ActivityChannelMembersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout block2;

  @NonNull
  public final LinearLayout block3;

  @NonNull
  public final TextView channelDescription;

  @NonNull
  public final TextView channelTitle;

  /**
   * Same object as the root view; bind does not search for it by id.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout headerHolder;

  @NonNull
  public final ImageButton inviteBtn;

  @NonNull
  public final ListView listviewChannelMembers;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private ActivityChannelMembersBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout block2, @NonNull LinearLayout block3,
      @NonNull TextView channelDescription, @NonNull TextView channelTitle,
      @NonNull RelativeLayout container, @NonNull LinearLayout headerHolder,
      @NonNull ImageButton inviteBtn, @NonNull ListView listviewChannelMembers,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.block2 = block2;
    this.block3 = block3;
    this.channelDescription = channelDescription;
    this.channelTitle = channelTitle;
    this.container = container;
    this.headerHolder = headerHolder;
    this.inviteBtn = inviteBtn;
    this.listviewChannelMembers = listviewChannelMembers;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChannelMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChannelMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards, so the binding's root is always the layout root; a
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_channel_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChannelMembersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that breaking out leaves the failing id for the error
    // message; for example, a missing inviteBtn ends here with id equal to R.id.inviteBtn.
    missingId: {
      id = R.id.block2;
      LinearLayout block2 = rootView.findViewById(id);
      if (block2 == null) {
        break missingId;
      }

      id = R.id.block3;
      LinearLayout block3 = rootView.findViewById(id);
      if (block3 == null) {
        break missingId;
      }

      id = R.id.channelDescription;
      TextView channelDescription = rootView.findViewById(id);
      if (channelDescription == null) {
        break missingId;
      }

      id = R.id.channelTitle;
      TextView channelTitle = rootView.findViewById(id);
      if (channelTitle == null) {
        break missingId;
      }

      // A cast, not a lookup: a root that is not a RelativeLayout throws ClassCastException here
      // instead of the missing-view error.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.headerHolder;
      LinearLayout headerHolder = rootView.findViewById(id);
      if (headerHolder == null) {
        break missingId;
      }

      id = R.id.inviteBtn;
      ImageButton inviteBtn = rootView.findViewById(id);
      if (inviteBtn == null) {
        break missingId;
      }

      id = R.id.listview_channel_members;
      ListView listviewChannelMembers = rootView.findViewById(id);
      if (listviewChannelMembers == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = rootView.findViewById(id);
      if (swipeContainer == null) {
        break missingId;
      }

      return new ActivityChannelMembersBinding((RelativeLayout) rootView, block2, block3,
          channelDescription, channelTitle, container, headerHolder, inviteBtn,
          listviewChannelMembers, swipeContainer);
    }
    // Reached only through a break, never after the successful return; converts the failing id to
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
