/*
 * Binds the detail layout, a RelativeLayout root holding two ImageViews and two TextViews found by
 * id. The two inflate methods create the tree and hand it to bind. bind resolves arrow, date,
 * thumb and title in that order and passes them to the private constructor. The first absent id
 * stops the process with a NullPointerException naming it.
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

public final class DetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView thumb;

  @NonNull
  public final TextView title;

  /**
   * Called only by bind after every lookup succeeds, so the four public fields are never null.
   */
  private DetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView date, @NonNull ImageView thumb, @NonNull TextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.date = date;
    this.thumb = thumb;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false and then calling addView means attachToParent true needs a
   * non-null parent. The parent is still passed to inflate so the root gets matching layout
   * params.
   */
  @NonNull
  public static DetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If, say, both date and title are missing, the error names date, because it is checked first.
   */
  @NonNull
  public static DetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; the error below reports its id.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.thumb;
      ImageView thumb = rootView.findViewById(id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The RelativeLayout cast is reached only when all four views exist, so a root of another
      // class fails here with ClassCastException.
      return new DetailBinding((RelativeLayout) rootView, arrow, date, thumb, title);
    }
    // The full resource name of the failing id, taken from the root's resources, forms the end of
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
