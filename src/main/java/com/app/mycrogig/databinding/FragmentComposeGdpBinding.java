/*
 * Gives typed access to the views of the fragment_compose_gdp layout, so callers reach them
 * without their own lookups. Both inflate methods end in bind, and bind can also be called on a
 * tree that was inflated elsewhere. bind looks up thirty-nine child ids in a fixed order and stops
 * at the first one that is absent. Only when all of them are found does it call the private
 * constructor, which stores each view once. The object keeps no other state and never changes
 * afterwards.
 */
package com.app.mycrogig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.mycrogig.R;
import com.jsibbold.zoomage.ZoomageView;

/**
 * The ViewBinding contract's getRoot is narrowed here to return a RelativeLayout, so callers get
 * the concrete root type without casting.
 */
public final class FragmentComposeGdpBinding implements ViewBinding {
  /**
   * This is the view passed to bind, and every public field was found in its subtree; it is
   * exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and set only by the private constructor, which bind reaches only
   * after every lookup returned a view, so none is null on a constructed instance.
   */
  @NonNull
  public final TextView answerCaption;

  @NonNull
  public final EditText answerDescription;

  /**
   * answerImage and gigImage use the zoomage library's ZoomageView. If the layout declares another
   * class under one of these ids, the assignment in bind throws ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final ZoomageView answerImage;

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
  public final ImageButton block4Btn;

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
  public final ImageButton buttonReject;

  @NonNull
  public final ImageButton buttonSubmit;

  /**
   * cameraButton (id camera_button) and buttonCamera (id button_camera) are distinct views under
   * different ids; editing one in the layout leaves the other untouched.
   */
  @NonNull
  public final ImageButton cameraButton;

  @NonNull
  public final EditText chDescription;

  @NonNull
  public final EditText chTitle;

  @NonNull
  public final TextView characterCount;

  /**
   * contentLayout is a LinearLayout in this layout, while FragmentNetworkBinding maps the same
   * content_layout id to a RelativeLayout; each binding follows its own layout's declared types.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView descriptionCaption;

  @NonNull
  public final ZoomageView gigImage;

  @NonNull
  public final TextView gigPoints;

  @NonNull
  public final RelativeLayout gigTitleHolder;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final RelativeLayout messageContainer;

  @NonNull
  public final ListView networkList;

  @NonNull
  public final RelativeLayout pictureView;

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

  @NonNull
  public final RelativeLayout verticalBlock4;

  /**
   * Private, so an instance can only come from bind, which supplies every argument after
   * confirming it is non-null; the parameters follow the same order as the lookups.
   */
  private FragmentComposeGdpBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView answerCaption, @NonNull EditText answerDescription,
      @NonNull ZoomageView answerImage, @NonNull View attachedDivider,
      @NonNull TextView attachedHeader, @NonNull ImageView attachedImage,
      @NonNull RelativeLayout attachedImageBar, @NonNull FrameLayout attachedPreview,
      @NonNull ImageButton block4Btn, @NonNull RelativeLayout bottomButtons,
      @NonNull RelativeLayout bottomContainer, @NonNull RelativeLayout bottomContent,
      @NonNull ImageButton buttonAccept, @NonNull ImageButton buttonAnswer,
      @NonNull ImageButton buttonAnswers, @NonNull ImageButton buttonCamera,
      @NonNull ImageButton buttonDelete, @NonNull ImageButton buttonReject,
      @NonNull ImageButton buttonSubmit, @NonNull ImageButton cameraButton,
      @NonNull EditText chDescription, @NonNull EditText chTitle, @NonNull TextView characterCount,
      @NonNull LinearLayout contentLayout, @NonNull TextView dateText,
      @NonNull TextView descriptionCaption, @NonNull ZoomageView gigImage,
      @NonNull TextView gigPoints, @NonNull RelativeLayout gigTitleHolder,
      @NonNull RelativeLayout loadingLayout, @NonNull RelativeLayout messageContainer,
      @NonNull ListView networkList, @NonNull RelativeLayout pictureView,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout scheduleView,
      @NonNull TextView timeText, @NonNull TextView titleCaption, @NonNull ImageButton uploadButton,
      @NonNull RelativeLayout verticalBlock4) {
    // These are plain reference assignments, so each field points at the live view in the tree,
    // not at a copy.
    this.rootView = rootView;
    this.answerCaption = answerCaption;
    this.answerDescription = answerDescription;
    this.answerImage = answerImage;
    this.attachedDivider = attachedDivider;
    this.attachedHeader = attachedHeader;
    this.attachedImage = attachedImage;
    this.attachedImageBar = attachedImageBar;
    this.attachedPreview = attachedPreview;
    this.block4Btn = block4Btn;
    this.bottomButtons = bottomButtons;
    this.bottomContainer = bottomContainer;
    this.bottomContent = bottomContent;
    this.buttonAccept = buttonAccept;
    this.buttonAnswer = buttonAnswer;
    this.buttonAnswers = buttonAnswers;
    this.buttonCamera = buttonCamera;
    this.buttonDelete = buttonDelete;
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
    this.gigPoints = gigPoints;
    this.gigTitleHolder = gigTitleHolder;
    this.loadingLayout = loadingLayout;
    this.messageContainer = messageContainer;
    this.networkList = networkList;
    this.pictureView = pictureView;
    this.progressBar = progressBar;
    this.scheduleView = scheduleView;
    this.timeText = timeText;
    this.titleCaption = titleCaption;
    this.uploadButton = uploadButton;
    this.verticalBlock4 = verticalBlock4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the returned root is not in any container and the caller
   * must add it somewhere.
   */
  @NonNull
  public static FragmentComposeGdpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, only supplies fitting layout params for the root, and attachToParent
   * decides whether the root is also added to it. parent must be non-null whenever attachToParent
   * is true, because addView is then called on it.
   */
  @NonNull
  public static FragmentComposeGdpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to inflate here, because with true it would return the parent rather
    // than the layout's root, and bind must receive the layout's root.
    View root = inflater.inflate(R.layout.fragment_compose_gdp, parent, false);
    // The root is added before bind runs, so if bind throws, the root stays added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any tree works as long as its root is a RelativeLayout and it contains all required ids. On
   * the first absent id this throws NullPointerException naming it; a root of another type fails
   * later at the cast with ClassCastException.
   */
  @NonNull
  public static FragmentComposeGdpBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block is a single exit for failures: each break skips the return and lands on
    // the error code below, carrying whatever value id last received.
    missingId: {
      // id is written before each lookup, so it already holds the right value when that lookup
      // fails. For example, if answerCaption is found but answerDescription is not, the break
      // leaves id at R.id.answerDescription. Because lookups run in this order, the first absent
      // id in it is the one reported.
      id = R.id.answerCaption;
      // findViewById searches rootView and its descendants and returns null when no view has this
      // id; the generic result is cast to the local's type on assignment.
      TextView answerCaption = rootView.findViewById(id);
      if (answerCaption == null) {
        break missingId;
      }

      id = R.id.answerDescription;
      EditText answerDescription = rootView.findViewById(id);
      if (answerDescription == null) {
        break missingId;
      }

      id = R.id.answerImage;
      ZoomageView answerImage = rootView.findViewById(id);
      if (answerImage == null) {
        break missingId;
      }

      id = R.id.attached_divider;
      View attachedDivider = rootView.findViewById(id);
      if (attachedDivider == null) {
        break missingId;
      }

      id = R.id.attached_header;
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

      id = R.id.block4Btn;
      ImageButton block4Btn = rootView.findViewById(id);
      if (block4Btn == null) {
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
      LinearLayout contentLayout = rootView.findViewById(id);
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
      ZoomageView gigImage = rootView.findViewById(id);
      if (gigImage == null) {
        break missingId;
      }

      id = R.id.gigPoints;
      TextView gigPoints = rootView.findViewById(id);
      if (gigPoints == null) {
        break missingId;
      }

      id = R.id.gigTitleHolder;
      RelativeLayout gigTitleHolder = rootView.findViewById(id);
      if (gigTitleHolder == null) {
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

      // bind sets no adapter or listener on this ListView or any other view; the binding only
      // holds references.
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

      id = R.id.upload_button;
      ImageButton uploadButton = rootView.findViewById(id);
      if (uploadButton == null) {
        break missingId;
      }

      // This is the last check, so reaching the return below means all thirty-nine lookups found a
      // view.
      id = R.id.verticalBlock4;
      RelativeLayout verticalBlock4 = rootView.findViewById(id);
      if (verticalBlock4 == null) {
        break missingId;
      }

      // The root is cast only after every child was found, so a root that is not a RelativeLayout
      // throws ClassCastException here rather than the missing-view error.
      return new FragmentComposeGdpBinding((RelativeLayout) rootView, answerCaption,
          answerDescription, answerImage, attachedDivider, attachedHeader, attachedImage,
          attachedImageBar, attachedPreview, block4Btn, bottomButtons, bottomContainer,
          bottomContent, buttonAccept, buttonAnswer, buttonAnswers, buttonCamera, buttonDelete,
          buttonReject, buttonSubmit, cameraButton, chDescription, chTitle, characterCount,
          contentLayout, dateText, descriptionCaption, gigImage, gigPoints, gigTitleHolder,
          loadingLayout, messageContainer, networkList, pictureView, progressBar, scheduleView,
          timeText, titleCaption, uploadButton, verticalBlock4);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name of
    // the form package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A partly filled binding is never returned; the caller either gets all views or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
