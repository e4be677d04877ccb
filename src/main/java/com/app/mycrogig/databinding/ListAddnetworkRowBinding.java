/*
 * Binds the list_addnetwork_row layout: a RelativeLayout root holding two ImageViews and two
 * TextViews, all required. The inflate overloads inflate the layout and delegate to bind. bind
 * resolves the children by id in a fixed order and returns a binding holding them, or throws on
 * the first id that has no view under the root.
 */
package com.app.mycrogig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.mycrogig.R;

public final class ListAddnetworkRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imagePlus;

  @NonNull
  public final ImageView networkPicture;

  @NonNull
  public final TextView networkTitle;

  @NonNull
  public final TextView networkType;

  private ListAddnetworkRowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imagePlus,
      @NonNull ImageView networkPicture, @NonNull TextView networkTitle,
      @NonNull TextView networkType) {
    this.rootView = rootView;
    this.imagePlus = imagePlus;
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
  public static ListAddnetworkRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListAddnetworkRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The parent, if given, only supplies layout params here, and
    // addView attaches it afterwards when requested. attachToParent true with a null parent fails
    // in addView.
    View root = inflater.inflate(R.layout.list_addnetwork_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListAddnetworkRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookup order is image_plus, network_picture, network_title, network_type. The first one
    // missing breaks out with its id, and the later ones are never searched.
    missingId: {
      id = R.id.image_plus;
      ImageView imagePlus = rootView.findViewById(id);
      if (imagePlus == null) {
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

      // The cast requires the row's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ListAddnetworkRowBinding((RelativeLayout) rootView, imagePlus, networkPicture,
          networkTitle, networkType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
