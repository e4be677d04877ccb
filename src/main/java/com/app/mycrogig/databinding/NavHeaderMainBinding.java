/*
 * Binds a LinearLayout root with one ImageView and two TextViews inside it. Whichever inflate
 * method is used, control ends in bind. bind resolves profileImageView, userName and userPostCount
 * in that order and throws NullPointerException naming the first id that does not resolve.
 */
package com.app.mycrogig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.mycrogig.R;

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView profileImageView;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userPostCount;

  private NavHeaderMainBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView profileImageView, @NonNull TextView userName,
      @NonNull TextView userPostCount) {
    this.rootView = rootView;
    this.profileImageView = profileImageView;
    this.userName = userName;
    this.userPostCount = userPostCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater sizes the root for parent without attaching it, and addView attaches it only when
   * asked. A null parent is allowed only when attachToParent is false.
   */
  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout. That cast comes last, so a missing child is reported before a
   * wrong root type.
   */
  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.profileImageView;
      ImageView profileImageView = rootView.findViewById(id);
      if (profileImageView == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // If userName and userPostCount are both absent, id already equals R.id.userName when the
      // break happens, so the error message names userName only.
      id = R.id.userPostCount;
      TextView userPostCount = rootView.findViewById(id);
      if (userPostCount == null) {
        break missingId;
      }

      return new NavHeaderMainBinding((LinearLayout) rootView, profileImageView, userName,
          userPostCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
