/*
 * Binds the compose selection dialog layout. inflate builds the view tree from its layout
 * resource, bind looks up nine required children by id, and a private constructor keeps them as
 * public final fields alongside the RelativeLayout root. A binding exists only when every lookup
 * succeeded; otherwise bind throws a NullPointerException naming the first id it could not find.
 */
package com.app.mycrogig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.mycrogig.R;

public final class DialogComposeSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton createMycroGigBtn;

  @NonNull
  public final ImageButton createPrivateChannelBtn;

  @NonNull
  public final ImageButton createPublicChannelBtn;

  @NonNull
  public final ImageButton dismissBtn;

  /**
   * Both dismissBtnLayout and dismissBtn are required, so a layout that keeps the button but drops
   * this container fails bind at dismissBtnLayout, the fifth check.
   */
  @NonNull
  public final RelativeLayout dismissBtnLayout;

  @NonNull
  public final RelativeLayout postContainer;

  @NonNull
  public final LinearLayout postContentHolder;

  @NonNull
  public final LinearLayout topBlock;

  @NonNull
  public final RelativeLayout verticalBlock4;

  /**
   * Reached only from bind, after all nine views were found; the arguments follow the same order
   * as the lookups.
   */
  private DialogComposeSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton createMycroGigBtn, @NonNull ImageButton createPrivateChannelBtn,
      @NonNull ImageButton createPublicChannelBtn, @NonNull ImageButton dismissBtn,
      @NonNull RelativeLayout dismissBtnLayout, @NonNull RelativeLayout postContainer,
      @NonNull LinearLayout postContentHolder, @NonNull LinearLayout topBlock,
      @NonNull RelativeLayout verticalBlock4) {
    this.rootView = rootView;
    this.createMycroGigBtn = createMycroGigBtn;
    this.createPrivateChannelBtn = createPrivateChannelBtn;
    this.createPublicChannelBtn = createPublicChannelBtn;
    this.dismissBtn = dismissBtn;
    this.dismissBtnLayout = dismissBtnLayout;
    this.postContainer = postContainer;
    this.postContentHolder = postContentHolder;
    this.topBlock = topBlock;
    this.verticalBlock4 = verticalBlock4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogComposeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes attachToRoot false, so the returned view is the layout root, not
   * parent. Attachment, when requested, is a separate addView that needs parent to be non-null.
   */
  @NonNull
  public static DialogComposeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_compose_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in name order, starting with createMycroGigBtn. If dismissBtn and verticalBlock4
   * were both missing, the fourth check stops the method, and only dismissBtn is reported.
   */
  @NonNull
  public static DialogComposeSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.createMycroGigBtn;
      ImageButton createMycroGigBtn = rootView.findViewById(id);
      if (createMycroGigBtn == null) {
        break missingId;
      }

      id = R.id.createPrivateChannelBtn;
      ImageButton createPrivateChannelBtn = rootView.findViewById(id);
      if (createPrivateChannelBtn == null) {
        break missingId;
      }

      id = R.id.createPublicChannelBtn;
      ImageButton createPublicChannelBtn = rootView.findViewById(id);
      if (createPublicChannelBtn == null) {
        break missingId;
      }

      id = R.id.dismissBtn;
      ImageButton dismissBtn = rootView.findViewById(id);
      if (dismissBtn == null) {
        break missingId;
      }

      id = R.id.dismissBtnLayout;
      RelativeLayout dismissBtnLayout = rootView.findViewById(id);
      if (dismissBtnLayout == null) {
        break missingId;
      }

      // The id is post_container while the field is postContainer; this line is where the two
      // names are paired.
      id = R.id.post_container;
      RelativeLayout postContainer = rootView.findViewById(id);
      if (postContainer == null) {
        break missingId;
      }

      id = R.id.postContentHolder;
      LinearLayout postContentHolder = rootView.findViewById(id);
      if (postContentHolder == null) {
        break missingId;
      }

      id = R.id.topBlock;
      LinearLayout topBlock = rootView.findViewById(id);
      if (topBlock == null) {
        break missingId;
      }

      id = R.id.verticalBlock4;
      RelativeLayout verticalBlock4 = rootView.findViewById(id);
      if (verticalBlock4 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout and throws ClassCastException
      // otherwise.
      return new DialogComposeSelectBinding((RelativeLayout) rootView, createMycroGigBtn,
          createPrivateChannelBtn, createPublicChannelBtn, dismissBtn, dismissBtnLayout,
          postContainer, postContentHolder, topBlock, verticalBlock4);
    }
    // id still holds the value set just before the failing lookup, and getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
