/*
 * Holds typed references to the views of the activity_cdp layout, so callers reach each widget
 * through a field instead of repeated lookups. A caller either uses one of the inflate overloads,
 * both of which end in bind, or passes an already inflated root straight to bind. bind finds each
 * required child by id in a fixed order and stops at the first one that is absent, throwing with
 * that id's resource name. Only when every lookup succeeds does it build the binding. The root
 * must be a RelativeLayout, and the container field refers to that same root object.
 */
package com.app.mycrogig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.app.mycrogig.R;
import com.github.ramiz.nameinitialscircleimageview.NameInitialsCircleImageView;

/**
 * Implements ViewBinding so generic code can call getRoot without knowing the concrete layout;
 * instances are only created by bind through the private constructor.
 */
public final class ActivityCdpBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as container, because bind passes the root for both
   * arguments.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout authorButtons;

  @NonNull
  public final FrameLayout avatarHolder;

  @NonNull
  public final LinearLayout block1;

  @NonNull
  public final LinearLayout block2;

  @NonNull
  public final LinearLayout block3;

  @NonNull
  public final TextView channelDescription;

  @NonNull
  public final TextView channelTitle;

  @NonNull
  public final ImageView checkmarkImg;

  @NonNull
  public final ImageButton contactBtn;

  /**
   * Not looked up by id: bind casts the root itself into this field, so container and getRoot()
   * are the same view for every instance.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageButton editBtn;

  @NonNull
  public final ImageButton facebookBtn;

  @NonNull
  public final TextView followUsLabel;

  @NonNull
  public final LinearLayout headerHolder;

  @NonNull
  public final ImageButton instaBtn;

  @NonNull
  public final ListView listviewChannelGigs;

  @NonNull
  public final ImageButton membersBtn;

  @NonNull
  public final ImageButton shareBtn;

  @NonNull
  public final LinearLayout socialButtons;

  @NonNull
  public final ImageButton subscribeBtn;

  @NonNull
  public final TextView subscribersCount;

  @NonNull
  public final ImageView subscribersImg;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final ImageButton twitterBtn;

  /**
   * A library image view type; if the view under this id is of another class, bind fails with a
   * ClassCastException rather than the missing-id error.
   */
  @NonNull
  public final NameInitialsCircleImageView userImg;

  /**
   * Private so the only way to get a binding is through bind, which has already checked every
   * argument for null.
   */
  private ActivityCdpBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout authorButtons,
      @NonNull FrameLayout avatarHolder, @NonNull LinearLayout block1,
      @NonNull LinearLayout block2, @NonNull LinearLayout block3,
      @NonNull TextView channelDescription, @NonNull TextView channelTitle,
      @NonNull ImageView checkmarkImg, @NonNull ImageButton contactBtn,
      @NonNull RelativeLayout container, @NonNull ImageButton editBtn,
      @NonNull ImageButton facebookBtn, @NonNull TextView followUsLabel,
      @NonNull LinearLayout headerHolder, @NonNull ImageButton instaBtn,
      @NonNull ListView listviewChannelGigs, @NonNull ImageButton membersBtn,
      @NonNull ImageButton shareBtn, @NonNull LinearLayout socialButtons,
      @NonNull ImageButton subscribeBtn, @NonNull TextView subscribersCount,
      @NonNull ImageView subscribersImg, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull ImageButton twitterBtn, @NonNull NameInitialsCircleImageView userImg) {
    this.rootView = rootView;
    this.authorButtons = authorButtons;
    this.avatarHolder = avatarHolder;
    this.block1 = block1;
    this.block2 = block2;
    this.block3 = block3;
    this.channelDescription = channelDescription;
    this.channelTitle = channelTitle;
    this.checkmarkImg = checkmarkImg;
    this.contactBtn = contactBtn;
    this.container = container;
    this.editBtn = editBtn;
    this.facebookBtn = facebookBtn;
    this.followUsLabel = followUsLabel;
    this.headerHolder = headerHolder;
    this.instaBtn = instaBtn;
    this.listviewChannelGigs = listviewChannelGigs;
    this.membersBtn = membersBtn;
    this.shareBtn = shareBtn;
    this.socialButtons = socialButtons;
    this.subscribeBtn = subscribeBtn;
    this.subscribersCount = subscribersCount;
    this.subscribersImg = subscribersImg;
    this.swipeContainer = swipeContainer;
    this.twitterBtn = twitterBtn;
    this.userImg = userImg;
  }

  /**
   * The narrowed return type lets callers use RelativeLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout params are not resolved against any
   * container until it is added somewhere.
   */
  @NonNull
  public static ActivityCdpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCdpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached and added below, so the returned root is the layout's own root
    // rather than the parent; passing parent still lets the inflater build layout params for it.
    View root = inflater.inflate(R.layout.activity_cdp, parent, false);
    // Needs a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that already contains this layout, such as one inflated elsewhere, as
   * long as the root is a RelativeLayout.
   */
  @NonNull
  public static ActivityCdpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a break out of this block leaves id holding the one that
    // failed; for example, if block2 is absent, id equals R.id.block2 and control jumps past the
    // return to the exception below. Checks run in field order and stop at the first miss, so only
    // one missing view is reported per call.
    missingId: {
      id = R.id.authorButtons;
      LinearLayout authorButtons = rootView.findViewById(id);
      if (authorButtons == null) {
        break missingId;
      }

      id = R.id.avatarHolder;
      FrameLayout avatarHolder = rootView.findViewById(id);
      if (avatarHolder == null) {
        break missingId;
      }

      id = R.id.block1;
      LinearLayout block1 = rootView.findViewById(id);
      if (block1 == null) {
        break missingId;
      }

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

      id = R.id.checkmarkImg;
      ImageView checkmarkImg = rootView.findViewById(id);
      if (checkmarkImg == null) {
        break missingId;
      }

      id = R.id.contactBtn;
      ImageButton contactBtn = rootView.findViewById(id);
      if (contactBtn == null) {
        break missingId;
      }

      // The root doubles as container; this cast sits between lookups, so a root of another type
      // fails here with a ClassCastException after the earlier lookups have succeeded.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.editBtn;
      ImageButton editBtn = rootView.findViewById(id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.facebookBtn;
      ImageButton facebookBtn = rootView.findViewById(id);
      if (facebookBtn == null) {
        break missingId;
      }

      id = R.id.followUsLabel;
      TextView followUsLabel = rootView.findViewById(id);
      if (followUsLabel == null) {
        break missingId;
      }

      id = R.id.headerHolder;
      LinearLayout headerHolder = rootView.findViewById(id);
      if (headerHolder == null) {
        break missingId;
      }

      id = R.id.instaBtn;
      ImageButton instaBtn = rootView.findViewById(id);
      if (instaBtn == null) {
        break missingId;
      }

      id = R.id.listview_channel_gigs;
      ListView listviewChannelGigs = rootView.findViewById(id);
      if (listviewChannelGigs == null) {
        break missingId;
      }

      id = R.id.membersBtn;
      ImageButton membersBtn = rootView.findViewById(id);
      if (membersBtn == null) {
        break missingId;
      }

      id = R.id.shareBtn;
      ImageButton shareBtn = rootView.findViewById(id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.socialButtons;
      LinearLayout socialButtons = rootView.findViewById(id);
      if (socialButtons == null) {
        break missingId;
      }

      id = R.id.subscribeBtn;
      ImageButton subscribeBtn = rootView.findViewById(id);
      if (subscribeBtn == null) {
        break missingId;
      }

      id = R.id.subscribersCount;
      TextView subscribersCount = rootView.findViewById(id);
      if (subscribersCount == null) {
        break missingId;
      }

      id = R.id.subscribersImg;
      ImageView subscribersImg = rootView.findViewById(id);
      if (subscribersImg == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = rootView.findViewById(id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.twitterBtn;
      ImageButton twitterBtn = rootView.findViewById(id);
      if (twitterBtn == null) {
        break missingId;
      }

      id = R.id.userImg;
      NameInitialsCircleImageView userImg = rootView.findViewById(id);
      if (userImg == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null.
      return new ActivityCdpBinding((RelativeLayout) rootView, authorButtons, avatarHolder, block1,
          block2, block3, channelDescription, channelTitle, checkmarkImg, contactBtn, container,
          editBtn, facebookBtn, followUsLabel, headerHolder, instaBtn, listviewChannelGigs,
          membersBtn, shareBtn, socialButtons, subscribeBtn, subscribersCount, subscribersImg,
          swipeContainer, twitterBtn, userImg);
    }
    // Turns the numeric id into its package:type/entry resource name, so the message names the
    // layout entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with NullPointerException, in line with the @NonNull fields, instead of returning a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
