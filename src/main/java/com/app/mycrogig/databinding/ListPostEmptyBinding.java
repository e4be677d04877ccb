/*
 * Binds the list_post_empty layout, a RelativeLayout root with one required TextView. The inflate
 * overloads inflate the layout and pass the root to bind. bind either wraps the found TextView or
 * throws naming empty_welcome.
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

public final class ListPostEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emptyWelcome;

  private ListPostEmptyBinding(@NonNull RelativeLayout rootView, @NonNull TextView emptyWelcome) {
    this.rootView = rootView;
    this.emptyWelcome = emptyWelcome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPostEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListPostEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false at inflate time. addView attaches afterwards when asked, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.list_post_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPostEmptyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // With a single lookup, a break can only carry R.id.empty_welcome, so that is the only id the
    // message below can name.
    missingId: {
      id = R.id.empty_welcome;
      TextView emptyWelcome = rootView.findViewById(id);
      if (emptyWelcome == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new ListPostEmptyBinding((RelativeLayout) rootView, emptyWelcome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
