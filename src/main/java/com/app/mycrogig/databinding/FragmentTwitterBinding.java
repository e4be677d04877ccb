/*
 * Binds the fragment_twitter layout, with a RelativeLayout root, to five required children: two
 * buttons, two RelativeLayout containers and a ListView. The inflate overloads inflate the layout
 * and pass its root to bind. bind finds each child by id in field order and builds the binding,
 * whose fields are final, or throws naming the first id it cannot find.
 */
package com.app.mycrogig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.mycrogig.R;

public final class FragmentTwitterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonConnect;

  @NonNull
  public final Button buttonUnlink;

  @NonNull
  public final RelativeLayout linkedContainer;

  @NonNull
  public final ListView listviewTwitter;

  @NonNull
  public final RelativeLayout unlinkedContainer;

  private FragmentTwitterBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonConnect,
      @NonNull Button buttonUnlink, @NonNull RelativeLayout linkedContainer,
      @NonNull ListView listviewTwitter, @NonNull RelativeLayout unlinkedContainer) {
    this.rootView = rootView;
    this.buttonConnect = buttonConnect;
    this.buttonUnlink = buttonUnlink;
    this.linkedContainer = linkedContainer;
    this.listviewTwitter = listviewTwitter;
    this.unlinkedContainer = unlinkedContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTwitterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root is neither given container
    // layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTwitterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. When attachToParent is true, addView below does the attaching
    // and needs a non-null parent. A null parent with attachToParent true throws from addView.
    View root = inflater.inflate(R.layout.fragment_twitter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTwitterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id set to the view just tried. For example, a layout
    // lacking button_unlink leaves id equal to R.id.button_unlink, and the message below names it;
    // later lookups such as linked_container are never tried.
    missingId: {
      id = R.id.button_connect;
      Button buttonConnect = rootView.findViewById(id);
      if (buttonConnect == null) {
        break missingId;
      }

      id = R.id.button_unlink;
      Button buttonUnlink = rootView.findViewById(id);
      if (buttonUnlink == null) {
        break missingId;
      }

      id = R.id.linked_container;
      RelativeLayout linkedContainer = rootView.findViewById(id);
      if (linkedContainer == null) {
        break missingId;
      }

      id = R.id.listview_twitter;
      ListView listviewTwitter = rootView.findViewById(id);
      if (listviewTwitter == null) {
        break missingId;
      }

      id = R.id.unlinked_container;
      RelativeLayout unlinkedContainer = rootView.findViewById(id);
      if (unlinkedContainer == null) {
        break missingId;
      }

      // Only reached after all five views were found. The root cast throws ClassCastException if
      // the layout's root is not a RelativeLayout.
      return new FragmentTwitterBinding((RelativeLayout) rootView, buttonConnect, buttonUnlink,
          linkedContainer, listviewTwitter, unlinkedContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
