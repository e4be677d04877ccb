/*
 * Holds typed references to the root and 35 child views of the fragment_compose_channel layout, so
 * callers can use them without their own findViewById calls. Callers get an instance from either
 * inflate overload, which inflates the layout and hands its root to bind, or by calling bind on a
 * root they inflated themselves. bind looks up every child by ID and stops at the first one that
 * is absent, throwing a NullPointerException that names that ID's resource. Only when all lookups
 * succeed does it pass the views, with the root cast to RelativeLayout, to the private
 * constructor, which stores them in final fields.
 */
package com.app.mycrogig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.mycrogig.R;

/**
 * Meets the ViewBinding contract by returning the stored root from getRoot; every other field is a
 * public final reference filled once at construction.
 */
public final class FragmentComposeChannelBinding implements ViewBinding {
  /**
   * The view bind was given, held as a RelativeLayout because bind casts it to that type; it is
   * reached only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View attachedDivider;

  @NonNull
  public final TextView attachedHeader;

  @NonNull
  public final ImageView attachedImage;

  @NonNull
  public final RelativeLayout attachedImageBar;

  @NonNull
  public final FrameLayout attachedPreview;

  @NonNull
  public final RelativeLayout bottomButtons;

  @NonNull
  public final RelativeLayout bottomContainer;

  @NonNull
  public final RelativeLayout bottomContent;

  @NonNull
  public final ImageButton buttonAccept;

  @NonNull
  public final ImageButton buttonAnswer;

  @NonNull
  public final ImageButton buttonAnswers;

  @NonNull
  public final ImageButton buttonCamera;

  @NonNull
  public final ImageButton buttonDelete;

  @NonNull
  public final ImageButton buttonMinus;

  @NonNull
  public final ImageButton buttonPlus;

  @NonNull
  public final ImageButton buttonReject;

  @NonNull
  public final ImageButton buttonSubmit;

  @NonNull
  public final ImageButton cameraButton;

  @NonNull
  public final EditText chDescription;

  @NonNull
  public final EditText chTitle;

  @NonNull
  public final TextView characterCount;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView descriptionCaption;

  @NonNull
  public final ImageView gigImage;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final RelativeLayout messageContainer;

  @NonNull
  public final ListView networkList;

  @NonNull
  public final RelativeLayout pictureView;

  @NonNull
  public final TextView pointsCount;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout scheduleView;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleCaption;

  @NonNull
  public final ImageButton uploadButton;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   * Ten parameters are ImageButtons and several share other types, so swapping two arguments in
   * bind's call still compiles but silently wires a field to the wrong view.
   */
  private FragmentComposeChannelBinding(@NonNull RelativeLayout rootView,
      @NonNull View attachedDivider, @NonNull TextView attachedHeader,
      @NonNull ImageView attachedImage, @NonNull RelativeLayout attachedImageBar,
      @NonNull FrameLayout attachedPreview, @NonNull RelativeLayout bottomButtons,
      @NonNull RelativeLayout bottomContainer, @NonNull RelativeLayout bottomContent,
      @NonNull ImageButton buttonAccept, @NonNull ImageButton buttonAnswer,
      @NonNull ImageButton buttonAnswers, @NonNull ImageButton buttonCamera,
      @NonNull ImageButton buttonDelete, @NonNull ImageButton buttonMinus,
      @NonNull ImageButton buttonPlus, @NonNull ImageButton buttonReject,
      @NonNull ImageButton buttonSubmit, @NonNull ImageButton cameraButton,
      @NonNull EditText chDescription, @NonNull EditText chTitle, @NonNull TextView characterCount,
      @NonNull RelativeLayout contentLayout, @NonNull TextView dateText,
      @NonNull TextView descriptionCaption, @NonNull ImageView gigImage,
      @NonNull RelativeLayout loadingLayout, @NonNull RelativeLayout messageContainer,
      @NonNull ListView networkList, @NonNull RelativeLayout pictureView,
      @NonNull TextView pointsCount, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout scheduleView, @NonNull TextView timeText,
      @NonNull TextView titleCaption, @NonNull ImageButton uploadButton) {
    // Only copies references; no view is created, measured or changed here.
    this.rootView = rootView;
    this.attachedDivider = attachedDivider;
    this.attachedHeader = attachedHeader;
    this.attachedImage = attachedImage;
    this.attachedImageBar = attachedImageBar;
    this.attachedPreview = attachedPreview;
    this.bottomButtons = bottomButtons;
    this.bottomContainer = bottomContainer;
    this.bottomContent = bottomContent;
    this.buttonAccept = buttonAccept;
    this.buttonAnswer = buttonAnswer;
    this.buttonAnswers = buttonAnswers;
    this.buttonCamera = buttonCamera;
    this.buttonDelete = buttonDelete;
    this.buttonMinus = buttonMinus;
    this.buttonPlus = buttonPlus;
    this.buttonReject = buttonReject;
    this.buttonSubmit = buttonSubmit;
    this.cameraButton = cameraButton;
    this.chDescription = chDescription;
    this.chTitle = chTitle;
    this.characterCount = characterCount;
    this.contentLayout = contentLayout;
    this.dateText = dateText;
    this.descriptionCaption = descriptionCaption;
    this.gigImage = gigImage;
    this.loadingLayout = loadingLayout;
    this.messageContainer = messageContainer;
    this.networkList = networkList;
    this.pictureView = pictureView;
    this.pointsCount = pointsCount;
    this.progressBar = progressBar;
    this.scheduleView = scheduleView;
    this.timeText = timeText;
    this.titleCaption = titleCaption;
    this.uploadButton = uploadButton;
  }

  /**
   * Returns the exact view passed to bind; when built through inflate with attachToParent false,
   * it is not yet in any hierarchy and the caller must add or return it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false); with no parent, LayoutInflater cannot build layout
   * params for the root, so the root's layout_* attributes from XML are not applied.
   */
  @NonNull
  public static FragmentComposeChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if given, is used by LayoutInflater only to build layout params for the root;
   * attaching is done by hand afterwards.
   */
  @NonNull
  public static FragmentComposeChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false is what makes inflate return the layout's own root; with true LayoutInflater
    // would return the parent, and bind would then cast and store the wrong view as root.
    View root = inflater.inflate(R.layout.fragment_compose_channel, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The given view must be the layout's root and a RelativeLayout. findViewById searches the view
   * and all its descendants, so the lookups also succeed on an ancestor, but the final cast then
   * fails with ClassCastException unless that ancestor is also a RelativeLayout, in which case the
   * ancestor becomes the stored root.
   */
  @NonNull
  public static FragmentComposeChannelBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // break leaves this labeled block and skips the return, landing on the error path below; id is
    // declared outside the block so the error path can read the ID that failed.
    missingId: {
      // id is set before each lookup, so the order of checks decides which view is reported when
      // several are absent; if both attached_header and upload_button are missing, the message
      // names attached_header because it is checked first.
      id = R.id.attached_divider;
      View attachedDivider = rootView.findViewById(id);
      if (attachedDivider == null) {
        break missingId;
      }

      id = R.id.attached_header;
      // findViewById is generic and the cast to TextView happens at this assignment, so a view
      // with this ID but of another class throws ClassCastException here instead of being reported
      // as missing.
      TextView attachedHeader = rootView.findViewById(id);
      if (attachedHeader == null) {
        break missingId;
      }

      id = R.id.attached_image;
      ImageView attachedImage = rootView.findViewById(id);
      if (attachedImage == null) {
        break missingId;
      }

      id = R.id.attached_image_bar;
      RelativeLayout attachedImageBar = rootView.findViewById(id);
      if (attachedImageBar == null) {
        break missingId;
      }

      id = R.id.attached_preview;
      FrameLayout attachedPreview = rootView.findViewById(id);
      if (attachedPreview == null) {
        break missingId;
      }

      id = R.id.bottom_buttons;
      RelativeLayout bottomButtons = rootView.findViewById(id);
      if (bottomButtons == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      RelativeLayout bottomContainer = rootView.findViewById(id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.bottom_content;
      RelativeLayout bottomContent = rootView.findViewById(id);
      if (bottomContent == null) {
        break missingId;
      }

      id = R.id.button_accept;
      ImageButton buttonAccept = rootView.findViewById(id);
      if (buttonAccept == null) {
        break missingId;
      }

      id = R.id.button_answer;
      ImageButton buttonAnswer = rootView.findViewById(id);
      if (buttonAnswer == null) {
        break missingId;
      }

      id = R.id.button_answers;
      ImageButton buttonAnswers = rootView.findViewById(id);
      if (buttonAnswers == null) {
        break missingId;
      }

      id = R.id.button_camera;
      ImageButton buttonCamera = rootView.findViewById(id);
      if (buttonCamera == null) {
        break missingId;
      }

      id = R.id.button_delete;
      ImageButton buttonDelete = rootView.findViewById(id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.button_minus;
      ImageButton buttonMinus = rootView.findViewById(id);
      if (buttonMinus == null) {
        break missingId;
      }

      id = R.id.button_plus;
      ImageButton buttonPlus = rootView.findViewById(id);
      if (buttonPlus == null) {
        break missingId;
      }

      id = R.id.button_reject;
      ImageButton buttonReject = rootView.findViewById(id);
      if (buttonReject == null) {
        break missingId;
      }

      id = R.id.button_submit;
      ImageButton buttonSubmit = rootView.findViewById(id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.camera_button;
      ImageButton cameraButton = rootView.findViewById(id);
      if (cameraButton == null) {
        break missingId;
      }

      // R.id constants keep the layout's own spelling, which mixes camelCase IDs such as
      // chDescription with snake_case ones; the fields are camelCase either way.
      id = R.id.chDescription;
      EditText chDescription = rootView.findViewById(id);
      if (chDescription == null) {
        break missingId;
      }

      id = R.id.chTitle;
      EditText chTitle = rootView.findViewById(id);
      if (chTitle == null) {
        break missingId;
      }

      id = R.id.character_count;
      TextView characterCount = rootView.findViewById(id);
      if (characterCount == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.descriptionCaption;
      TextView descriptionCaption = rootView.findViewById(id);
      if (descriptionCaption == null) {
        break missingId;
      }

      id = R.id.gigImage;
      ImageView gigImage = rootView.findViewById(id);
      if (gigImage == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      RelativeLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.message_container;
      RelativeLayout messageContainer = rootView.findViewById(id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.network_list;
      ListView networkList = rootView.findViewById(id);
      if (networkList == null) {
        break missingId;
      }

      id = R.id.picture_view;
      RelativeLayout pictureView = rootView.findViewById(id);
      if (pictureView == null) {
        break missingId;
      }

      id = R.id.pointsCount;
      TextView pointsCount = rootView.findViewById(id);
      if (pointsCount == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.schedule_view;
      RelativeLayout scheduleView = rootView.findViewById(id);
      if (scheduleView == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.titleCaption;
      TextView titleCaption = rootView.findViewById(id);
      if (titleCaption == null) {
        break missingId;
      }

      // After this check all 35 lookups have returned non-null views, which is what lets the
      // constructor parameters be declared @NonNull.
      id = R.id.upload_button;
      ImageButton uploadButton = rootView.findViewById(id);
      if (uploadButton == null) {
        break missingId;
      }

      // The cast of rootView happens only here, after every lookup has passed, so a missing child
      // is reported before a wrong root type is.
      return new FragmentComposeChannelBinding((RelativeLayout) rootView, attachedDivider,
          attachedHeader, attachedImage, attachedImageBar, attachedPreview, bottomButtons,
          bottomContainer, bottomContent, buttonAccept, buttonAnswer, buttonAnswers, buttonCamera,
          buttonDelete, buttonMinus, buttonPlus, buttonReject, buttonSubmit, cameraButton,
          chDescription, chTitle, characterCount, contentLayout, dateText, descriptionCaption,
          gigImage, loadingLayout, messageContainer, networkList, pictureView, pointsCount,
          progressBar, scheduleView, timeText, titleCaption, uploadButton);
    }
    // Reached only through a break; getResourceName gives the full resource name in the form
    // package:type/entry, so a missing upload_button yields a name ending in :id/upload_button.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException rather than a resource error, and it
    // carries the resource name so the absent view can be found in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
