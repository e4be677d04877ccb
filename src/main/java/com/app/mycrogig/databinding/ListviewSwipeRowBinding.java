/*
 * Binds the listview_swipe_row layout, whose root is a SwipeLayout. It holds a
 * NameInitialsCircleImageView, a Button, an ImageView and two TextViews, all required. The swipe
 * field is the root itself rather than a looked-up child. The inflate overloads inflate the row
 * and pass its root to bind. bind finds the five children by id in order and returns the binding,
 * or throws naming the first id it cannot find.
 */
package com.app.mycrogig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.mycrogig.R;
import com.daimajia.swipe.SwipeLayout;
import com.github.ramiz.nameinitialscircleimageview.NameInitialsCircleImageView;

public final class ListviewSwipeRowBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final NameInitialsCircleImageView avatarImg;

  @NonNull
  public final Button delete;

  @NonNull
  public final SwipeLayout swipe;

  @NonNull
  public final TextView textData;

  @NonNull
  public final ImageView trash;

  @NonNull
  public final TextView userFullName;

  private ListviewSwipeRowBinding(@NonNull SwipeLayout rootView,
      @NonNull NameInitialsCircleImageView avatarImg, @NonNull Button delete,
      @NonNull SwipeLayout swipe, @NonNull TextView textData, @NonNull ImageView trash,
      @NonNull TextView userFullName) {
    this.rootView = rootView;
    this.avatarImg = avatarImg;
    this.delete = delete;
    this.swipe = swipe;
    this.textData = textData;
    this.trash = trash;
    this.userFullName = userFullName;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewSwipeRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row has no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewSwipeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached at inflate time. A non-null parent only supplies layout params, and addView
    // attaches it afterwards when attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.listview_swipe_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewSwipeRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookup order is avatarImg, delete, text_data, trash, userFullName. A break leaves with the
    // failing id, and any later ids are not searched.
    missingId: {
      id = R.id.avatarImg;
      NameInitialsCircleImageView avatarImg = rootView.findViewById(id);
      if (avatarImg == null) {
        break missingId;
      }

      id = R.id.delete;
      Button delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      // Cast from the root instead of a lookup, so id is not updated here. A later failure still
      // reports its own id because id is reassigned before each findViewById. A root that is not a
      // SwipeLayout throws ClassCastException at this line.
      SwipeLayout swipe = (SwipeLayout) rootView;

      id = R.id.text_data;
      TextView textData = rootView.findViewById(id);
      if (textData == null) {
        break missingId;
      }

      id = R.id.trash;
      ImageView trash = rootView.findViewById(id);
      if (trash == null) {
        break missingId;
      }

      id = R.id.userFullName;
      TextView userFullName = rootView.findViewById(id);
      if (userFullName == null) {
        break missingId;
      }

      // rootView and swipe are the same object, so getRoot and the swipe field return one
      // instance.
      return new ListviewSwipeRowBinding((SwipeLayout) rootView, avatarImg, delete, swipe, textData,
          trash, userFullName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
