/*
 * Binds the activity_imageviewer layout to typed fields: a close button, a ZoomageView, a loading
 * layout with a progress bar and text, and further containers. inflate builds the view tree and
 * calls bind. bind checks seven children by id in order and throws at the first one missing,
 * naming its resource. Only when all of them exist is the binding built, and the RelativeLayout
 * root serves both as getRoot and as container.
 */
package com.app.mycrogig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.mycrogig.R;
import com.jsibbold.zoomage.ZoomageView;

/**
 * Instances exist only through bind, so all eight view fields are non-null.
 */
public final class ActivityImageviewerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton buttonClose;

  /**
   * Refers to the root itself, not a child; container and getRoot() are the same view.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final ZoomageView mainImg;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressbarText;

  private ActivityImageviewerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton buttonClose, @NonNull RelativeLayout container,
      @NonNull FrameLayout fragmentContainer, @NonNull RelativeLayout loadingLayout,
      @NonNull ZoomageView mainImg, @NonNull RelativeLayout mainLayout,
      @NonNull ProgressBar progressBar, @NonNull TextView progressbarText) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.container = container;
    this.fragmentContainer = fragmentContainer;
    this.loadingLayout = loadingLayout;
    this.mainImg = mainImg;
    this.mainLayout = mainLayout;
    this.progressBar = progressBar;
    this.progressbarText = progressbarText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageviewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageviewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and then added explicitly, so the root handed to bind is this
    // layout's RelativeLayout; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_imageviewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageviewerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup so a break carries the failing id out of the block; for
    // example, a missing progress_bar leaves id at R.id.progress_bar and skips the
    // progressbar_text lookup.
    missingId: {
      id = R.id.button_close;
      ImageButton buttonClose = rootView.findViewById(id);
      if (buttonClose == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than a lookup, so it is never reported missing; a
      // root of another type throws ClassCastException here, after button_close has been found.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      RelativeLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.main_img;
      // ZoomageView is a library type; a view of another class under main_img fails with
      // ClassCastException, not the missing-id error.
      ZoomageView mainImg = rootView.findViewById(id);
      if (mainImg == null) {
        break missingId;
      }

      id = R.id.main_layout;
      RelativeLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressbar_text;
      TextView progressbarText = rootView.findViewById(id);
      if (progressbarText == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view.
      return new ActivityImageviewerBinding((RelativeLayout) rootView, buttonClose, container,
          fragmentContainer, loadingLayout, mainImg, mainLayout, progressBar, progressbarText);
    }
    // getResourceName turns the failing numeric id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
