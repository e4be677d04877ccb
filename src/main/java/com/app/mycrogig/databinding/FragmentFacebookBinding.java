/*
 * Gives typed access to a layout whose RelativeLayout root holds two Buttons, two RelativeLayout
 * containers and a ListView. Both inflate methods end in bind, which finds the five views in a
 * fixed order and throws NullPointerException naming the first absent id. Otherwise bind builds
 * the binding through the private constructor; the object keeps no other state.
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

public final class FragmentFacebookBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonConnect;

  @NonNull
  public final Button buttonUnlink;

  /**
   * linkedContainer and unlinkedContainer are separate views under different ids. The binding only
   * holds them, and nothing here shows or hides either one.
   */
  @NonNull
  public final RelativeLayout linkedContainer;

  /**
   * The ListView is bound as found, with no adapter set by this class.
   */
  @NonNull
  public final ListView listviewFacebook;

  @NonNull
  public final RelativeLayout unlinkedContainer;

  /**
   * Private, so only bind creates instances, and only after all five lookups succeeded; the fields
   * are therefore never null.
   */
  private FragmentFacebookBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonConnect, @NonNull Button buttonUnlink,
      @NonNull RelativeLayout linkedContainer, @NonNull ListView listviewFacebook,
      @NonNull RelativeLayout unlinkedContainer) {
    this.rootView = rootView;
    this.buttonConnect = buttonConnect;
    this.buttonUnlink = buttonUnlink;
    this.linkedContainer = linkedContainer;
    this.listviewFacebook = listviewFacebook;
    this.unlinkedContainer = unlinkedContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFacebookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFacebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout's root rather than parent. Attaching is done
    // separately below, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_facebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFacebookBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // For example, if button_connect and button_unlink are present but linked_container is not,
    // the third break leaves id at R.id.linked_container. The exception then names that id, and
    // the last two views are never searched.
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

      id = R.id.listview_facebook;
      ListView listviewFacebook = rootView.findViewById(id);
      if (listviewFacebook == null) {
        break missingId;
      }

      id = R.id.unlinked_container;
      RelativeLayout unlinkedContainer = rootView.findViewById(id);
      if (unlinkedContainer == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, so a root of another type fails with
      // ClassCastException after all children were found.
      return new FragmentFacebookBinding((RelativeLayout) rootView, buttonConnect, buttonUnlink,
          linkedContainer, listviewFacebook, unlinkedContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
