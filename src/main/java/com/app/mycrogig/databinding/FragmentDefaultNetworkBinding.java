/*
 * Gives typed access to the fragment_default_network layout. bind checks that default_header and
 * empty_welcome are present and stores them, with the RelativeLayout root, in final fields. Both
 * inflate methods end in bind; these text views are only looked up here and never given text.
 */
package com.app.mycrogig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.mycrogig.R;

public final class FragmentDefaultNetworkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView defaultHeader;

  @NonNull
  public final TextView emptyWelcome;

  /**
   * Reached only from bind after both lookups returned views, so all three fields are non-null.
   */
  private FragmentDefaultNetworkBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView defaultHeader, @NonNull TextView emptyWelcome) {
    this.rootView = rootView;
    this.defaultHeader = defaultHeader;
    this.emptyWelcome = emptyWelcome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDefaultNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDefaultNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for the root's layout params. The root is added by hand below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_default_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDefaultNetworkBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break skips the return and lands on the throw with id naming the view that was not found.
    // A default_header miss, for instance, is reported before empty_welcome is ever searched.
    missingId: {
      id = R.id.default_header;
      TextView defaultHeader = rootView.findViewById(id);
      if (defaultHeader == null) {
        break missingId;
      }

      id = R.id.empty_welcome;
      TextView emptyWelcome = rootView.findViewById(id);
      if (emptyWelcome == null) {
        break missingId;
      }

      return new FragmentDefaultNetworkBinding((RelativeLayout) rootView, defaultHeader,
          emptyWelcome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
