/*
 * Wraps the schedule layout, whose FrameLayout root serves as its own container, in a typed
 * binding. inflate loads activity_schedule and calls bind, which looks up no children and only
 * null-checks and casts the root.
 */
package com.app.mycrogig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.mycrogig.R;

public final class ActivityScheduleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private ActivityScheduleBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; when attachToParent is true the root is added to
    // parent here, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScheduleBinding bind(@NonNull View rootView) {
    // Casting null would not fail, so without this check a null root would end up stored in both
    // fields instead of throwing at once.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container and rootView end up as the same FrameLayout, and the cast throws
    // ClassCastException for any other root type.
    FrameLayout container = (FrameLayout) rootView;

    return new ActivityScheduleBinding((FrameLayout) rootView, container);
  }
}
