/*
 * Binds the list_network_row layout, a RelativeLayout root holding a CheckBox, an ImageView and
 * two TextViews, all required. The inflate overloads inflate the row and delegate to bind. bind
 * resolves the children by id in field order and builds the binding, or throws for the first
 * missing id. It reuses the network_picture, network_title and network_type ids also read by
 * ListAddnetworkRowBinding; each lookup searches only under the root passed in.
 */
package com.app.mycrogig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.mycrogig.R;

public final class ListNetworkRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox networkCheckbox;

  @NonNull
  public final ImageView networkPicture;

  @NonNull
  public final TextView networkTitle;

  @NonNull
  public final TextView networkType;

  private ListNetworkRowBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox networkCheckbox, @NonNull ImageView networkPicture,
      @NonNull TextView networkTitle, @NonNull TextView networkType) {
    this.rootView = rootView;
    this.networkCheckbox = networkCheckbox;
    this.networkPicture = networkPicture;
    this.networkTitle = networkTitle;
    this.networkType = networkType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListNetworkRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListNetworkRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the parent only supplies layout params. When
    // attachToParent is true, addView attaches the row and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.list_network_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListNetworkRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookup runs network_checkbox, network_picture, network_title, network_type. A break carries
    // the failing id out of the block, so only the first missing view is reported.
    missingId: {
      id = R.id.network_checkbox;
      CheckBox networkCheckbox = rootView.findViewById(id);
      if (networkCheckbox == null) {
        break missingId;
      }

      id = R.id.network_picture;
      ImageView networkPicture = rootView.findViewById(id);
      if (networkPicture == null) {
        break missingId;
      }

      id = R.id.network_title;
      TextView networkTitle = rootView.findViewById(id);
      if (networkTitle == null) {
        break missingId;
      }

      id = R.id.network_type;
      TextView networkType = rootView.findViewById(id);
      if (networkType == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The root cast throws ClassCastException for
      // a non-RelativeLayout root.
      return new ListNetworkRowBinding((RelativeLayout) rootView, networkCheckbox, networkPicture,
          networkTitle, networkType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
