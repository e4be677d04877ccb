/*
 * Wraps the root RelativeLayout of the dialog_title_addnetwork layout so callers can reach it
 * through getRoot. The layout has no bound child views, so both inflate methods end in bind, which
 * only checks for null and casts the root.
 */
package com.app.mycrogig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.mycrogig.R;

public final class DialogTitleAddnetworkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private DialogTitleAddnetworkBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTitleAddnetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTitleAddnetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_title_addnetwork, parent, false);
    // A true flag with a null parent throws NullPointerException at addView, since only the flag
    // is checked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTitleAddnetworkBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than RelativeLayout throws ClassCastException here.
    return new DialogTitleAddnetworkBinding((RelativeLayout) rootView);
  }
}
