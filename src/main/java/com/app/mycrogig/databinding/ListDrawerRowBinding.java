/*
 * Binds the list_drawer_row layout, a RelativeLayout root with two ImageViews and a TextView, all
 * required. The inflate overloads inflate the row and pass its root to bind. bind finds the three
 * children by id in field order and either returns the binding or throws naming the first id
 * absent from the row.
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

public final class ListDrawerRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView drawerConnected;

  @NonNull
  public final ImageView networkLogo;

  @NonNull
  public final TextView networkName;

  private ListDrawerRowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView drawerConnected, @NonNull ImageView networkLogo,
      @NonNull TextView networkName) {
    this.rootView = rootView;
    this.drawerConnected = drawerConnected;
    this.networkLogo = networkLogo;
    this.networkName = networkName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDrawerRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListDrawerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflate time. A non-null parent only supplies layout params, and
    // addView attaches when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.list_drawer_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDrawerRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Checked in order drawer_connected, network_logo, network_name. If network_logo is missing,
    // id holds R.id.network_logo at the break and network_name is never looked up.
    missingId: {
      id = R.id.drawer_connected;
      ImageView drawerConnected = rootView.findViewById(id);
      if (drawerConnected == null) {
        break missingId;
      }

      id = R.id.network_logo;
      ImageView networkLogo = rootView.findViewById(id);
      if (networkLogo == null) {
        break missingId;
      }

      id = R.id.network_name;
      TextView networkName = rootView.findViewById(id);
      if (networkName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new ListDrawerRowBinding((RelativeLayout) rootView, drawerConnected, networkLogo,
          networkName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
