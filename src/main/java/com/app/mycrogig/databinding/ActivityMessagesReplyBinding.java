/*
 * Gives typed access to the reply screen: channel title and description texts, a message EditText,
 * a reply EditText with its caption, a title caption, a reply ImageButton, and a loading layout
 * with a progress bar. The inflate methods load activity_messages_reply and hand the root to bind.
 * bind checks thirteen ids in a fixed order and throws on the first missing one, so a returned
 * binding has every field set.
 */
package com.app.mycrogig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.mycrogig.R;

public final class ActivityMessagesReplyBinding implements ViewBinding {
  /**
   * RelativeLayout root returned by getRoot; bind casts the given view to this type, so a
   * different root class fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout block2;

  @NonNull
  public final ImageButton buttonReply;

  @NonNull
  public final TextView channelDescription;

  @NonNull
  public final TextView channelTitle;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final LinearLayout headerHolder;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final RelativeLayout messageContainer;

  @NonNull
  public final EditText messageContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView replyCaption;

  @NonNull
  public final EditText replyContent;

  @NonNull
  public final TextView titleCaption;

  private ActivityMessagesReplyBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout block2, @NonNull ImageButton buttonReply,
      @NonNull TextView channelDescription, @NonNull TextView channelTitle,
      @NonNull RelativeLayout contentLayout, @NonNull LinearLayout headerHolder,
      @NonNull RelativeLayout loadingLayout, @NonNull RelativeLayout messageContainer,
      @NonNull EditText messageContent, @NonNull ProgressBar progressBar,
      @NonNull TextView replyCaption, @NonNull EditText replyContent,
      @NonNull TextView titleCaption) {
    this.rootView = rootView;
    this.block2 = block2;
    this.buttonReply = buttonReply;
    this.channelDescription = channelDescription;
    this.channelTitle = channelTitle;
    this.contentLayout = contentLayout;
    this.headerHolder = headerHolder;
    this.loadingLayout = loadingLayout;
    this.messageContainer = messageContainer;
    this.messageContent = messageContent;
    this.progressBar = progressBar;
    this.replyCaption = replyCaption;
    this.replyContent = replyContent;
    this.titleCaption = titleCaption;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessagesReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent only to get fitting layout parameters, then attaches manually when
   * attachToParent is true, which requires parent to be non-null.
   */
  @NonNull
  public static ActivityMessagesReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_messages_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child under rootView in order. A null result breaks out with id still holding
   * that view's constant, and the code after the block converts it to a name and throws.
   */
  @NonNull
  public static ActivityMessagesReplyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is set before every lookup so the exception always names the view that was just
      // searched for.
      id = R.id.block2;
      LinearLayout block2 = rootView.findViewById(R.id.block2);
      if (block2 == null) {
        break missingId;
      }

      id = R.id.buttonReply;
      ImageButton buttonReply = rootView.findViewById(R.id.buttonReply);
      if (buttonReply == null) {
        break missingId;
      }

      // channelDescription, channelTitle, headerHolder and block2 are the same id constants as on
      // the messages screen, so both layouts must keep these ids for both bindings to work.
      id = R.id.channelDescription;
      TextView channelDescription = rootView.findViewById(R.id.channelDescription);
      if (channelDescription == null) {
        break missingId;
      }

      id = R.id.channelTitle;
      TextView channelTitle = rootView.findViewById(R.id.channelTitle);
      if (channelTitle == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = rootView.findViewById(R.id.content_layout);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.headerHolder;
      LinearLayout headerHolder = rootView.findViewById(R.id.headerHolder);
      if (headerHolder == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      RelativeLayout loadingLayout = rootView.findViewById(R.id.loading_layout);
      if (loadingLayout == null) {
        break missingId;
      }

      // Field names are camel-cased from ids, so message_container and messageContent look alike
      // here but are separate ids, spelled differently in the layout.
      id = R.id.message_container;
      RelativeLayout messageContainer = rootView.findViewById(R.id.message_container);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.messageContent;
      EditText messageContent = rootView.findViewById(R.id.messageContent);
      if (messageContent == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.replyCaption;
      TextView replyCaption = rootView.findViewById(R.id.replyCaption);
      if (replyCaption == null) {
        break missingId;
      }

      id = R.id.replyContent;
      EditText replyContent = rootView.findViewById(R.id.replyContent);
      if (replyContent == null) {
        break missingId;
      }

      id = R.id.titleCaption;
      TextView titleCaption = rootView.findViewById(R.id.titleCaption);
      if (titleCaption == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned views.
      return new ActivityMessagesReplyBinding((RelativeLayout) rootView, block2, buttonReply,
          channelDescription, channelTitle, contentLayout, headerHolder, loadingLayout,
          messageContainer, messageContent, progressBar, replyCaption, replyContent, titleCaption);
    }
    // getResourceName gives the package:type/name form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
