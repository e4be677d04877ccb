/*
 * Binds the how-to dialog layout. inflate builds the tree, and bind requires exactly two children:
 * createPublicChannelBtn as an ImageView and dismissBtn as an ImageButton. The private constructor
 * keeps them with the RelativeLayout root. If either child is absent, bind throws a
 * NullPointerException naming it, checking createPublicChannelBtn before dismissBtn.
 */
package com.app.mycrogig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.mycrogig.R;

public final class DialogHowtoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as ImageView here, although the compose dialog binding looks up the same R.id name as an
   * ImageButton.
   */
  @NonNull
  public final ImageView createPublicChannelBtn;

  @NonNull
  public final ImageButton dismissBtn;

  private DialogHowtoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView createPublicChannelBtn, @NonNull ImageButton dismissBtn) {
    this.rootView = rootView;
    this.createPublicChannelBtn = createPublicChannelBtn;
    this.dismissBtn = dismissBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHowtoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHowtoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_howto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHowtoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.createPublicChannelBtn;
      ImageView createPublicChannelBtn = rootView.findViewById(id);
      if (createPublicChannelBtn == null) {
        break missingId;
      }

      id = R.id.dismissBtn;
      ImageButton dismissBtn = rootView.findViewById(id);
      if (dismissBtn == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast requires the layout root to be a
      // RelativeLayout.
      return new DialogHowtoBinding((RelativeLayout) rootView, createPublicChannelBtn, dismissBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
