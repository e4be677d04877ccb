/*
 * Binds the channel editing dialog layout to typed fields. inflate creates the view tree, bind
 * finds fifteen required children by id, and the private constructor stores them with the
 * RelativeLayout root. Five of the fields are EditText inputs; the TextView captions are matched
 * to them by name only, because the binding does not link captions to inputs. A binding is built
 * only when every lookup returns a view; otherwise the first missing id is reported through a
 * NullPointerException.
 */
package com.app.mycrogig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.mycrogig.R;

public final class DialogEditChannelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText chDescription;

  @NonNull
  public final EditText chTitle;

  @NonNull
  public final TextView descriptionCaption;

  @NonNull
  public final ImageButton dismissBtn;

  @NonNull
  public final RelativeLayout dismissBtnLayout;

  @NonNull
  public final TextView fbHandleCaption;

  @NonNull
  public final EditText fbHandleTitle;

  @NonNull
  public final TextView iHandleCaption;

  @NonNull
  public final EditText iHandleTitle;

  /**
   * Like postContainer, this field comes from an id with an underscore, message_container, so
   * searching the layout by the field name will not find it.
   */
  @NonNull
  public final RelativeLayout messageContainer;

  @NonNull
  public final RelativeLayout postContainer;

  @NonNull
  public final ImageButton saveBtn;

  @NonNull
  public final TextView tHandleCaption;

  @NonNull
  public final EditText tHandleTitle;

  @NonNull
  public final TextView titleCaption;

  /**
   * Only bind calls this, after all fifteen lookups succeed. Arguments must match the lookup
   * order, and because EditText extends TextView, an EditText passed in a TextView slot would
   * still compile.
   */
  private DialogEditChannelBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText chDescription, @NonNull EditText chTitle,
      @NonNull TextView descriptionCaption, @NonNull ImageButton dismissBtn,
      @NonNull RelativeLayout dismissBtnLayout, @NonNull TextView fbHandleCaption,
      @NonNull EditText fbHandleTitle, @NonNull TextView iHandleCaption,
      @NonNull EditText iHandleTitle, @NonNull RelativeLayout messageContainer,
      @NonNull RelativeLayout postContainer, @NonNull ImageButton saveBtn,
      @NonNull TextView tHandleCaption, @NonNull EditText tHandleTitle,
      @NonNull TextView titleCaption) {
    this.rootView = rootView;
    this.chDescription = chDescription;
    this.chTitle = chTitle;
    this.descriptionCaption = descriptionCaption;
    this.dismissBtn = dismissBtn;
    this.dismissBtnLayout = dismissBtnLayout;
    this.fbHandleCaption = fbHandleCaption;
    this.fbHandleTitle = fbHandleTitle;
    this.iHandleCaption = iHandleCaption;
    this.iHandleTitle = iHandleTitle;
    this.messageContainer = messageContainer;
    this.postContainer = postContainer;
    this.saveBtn = saveBtn;
    this.tHandleCaption = tHandleCaption;
    this.tHandleTitle = tHandleTitle;
    this.titleCaption = titleCaption;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container LayoutParams.
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, so the view passed to bind is always the layout root. attachToParent
   * true requires a non-null parent for the later addView.
   */
  @NonNull
  public static DialogEditChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_edit_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks chDescription first and titleCaption last. If the layout lacked both saveBtn and
   * titleCaption, the twelfth check, saveBtn, would end the search and be the id named in the
   * exception.
   */
  @NonNull
  public static DialogEditChannelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.chDescription;
      // The result of findViewById is cast to EditText on assignment, so a view of another class
      // under this id throws ClassCastException instead of being treated as missing.
      EditText chDescription = rootView.findViewById(id);
      if (chDescription == null) {
        break missingId;
      }

      id = R.id.chTitle;
      EditText chTitle = rootView.findViewById(id);
      if (chTitle == null) {
        break missingId;
      }

      id = R.id.descriptionCaption;
      TextView descriptionCaption = rootView.findViewById(id);
      if (descriptionCaption == null) {
        break missingId;
      }

      id = R.id.dismissBtn;
      ImageButton dismissBtn = rootView.findViewById(id);
      if (dismissBtn == null) {
        break missingId;
      }

      id = R.id.dismissBtnLayout;
      RelativeLayout dismissBtnLayout = rootView.findViewById(id);
      if (dismissBtnLayout == null) {
        break missingId;
      }

      id = R.id.fbHandleCaption;
      TextView fbHandleCaption = rootView.findViewById(id);
      if (fbHandleCaption == null) {
        break missingId;
      }

      id = R.id.fbHandleTitle;
      EditText fbHandleTitle = rootView.findViewById(id);
      if (fbHandleTitle == null) {
        break missingId;
      }

      id = R.id.iHandleCaption;
      TextView iHandleCaption = rootView.findViewById(id);
      if (iHandleCaption == null) {
        break missingId;
      }

      id = R.id.iHandleTitle;
      EditText iHandleTitle = rootView.findViewById(id);
      if (iHandleTitle == null) {
        break missingId;
      }

      // Looked up under message_container but stored as messageContainer; renaming either side
      // must keep this pairing.
      id = R.id.message_container;
      RelativeLayout messageContainer = rootView.findViewById(id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.post_container;
      RelativeLayout postContainer = rootView.findViewById(id);
      if (postContainer == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      ImageButton saveBtn = rootView.findViewById(id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.tHandleCaption;
      TextView tHandleCaption = rootView.findViewById(id);
      if (tHandleCaption == null) {
        break missingId;
      }

      id = R.id.tHandleTitle;
      EditText tHandleTitle = rootView.findViewById(id);
      if (tHandleTitle == null) {
        break missingId;
      }

      id = R.id.titleCaption;
      TextView titleCaption = rootView.findViewById(id);
      if (titleCaption == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout and fails with
      // ClassCastException otherwise, after every lookup has passed.
      return new DialogEditChannelBinding((RelativeLayout) rootView, chDescription, chTitle,
          descriptionCaption, dismissBtn, dismissBtnLayout, fbHandleCaption, fbHandleTitle,
          iHandleCaption, iHandleTitle, messageContainer, postContainer, saveBtn, tHandleCaption,
          tHandleTitle, titleCaption);
    }
    // id holds the value from the lookup that failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
