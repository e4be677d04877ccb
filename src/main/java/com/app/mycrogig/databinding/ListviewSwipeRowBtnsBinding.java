/*
 * Gives code that fills one swipeable list row typed, ready-made references to that row's views,
 * so it can use fields instead of searching the view tree on every use. A caller can inflate the
 * layout through either inflate method, or hand an already inflated row to bind. Both paths end in
 * bind, which looks up every child by id in a fixed order and calls the private constructor only
 * after all of them are found. The root view is also stored as the swipe field, so the same
 * SwipeLayout is reachable through getRoot and as a public field.
 */
package com.app.mycrogig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.mycrogig.LinkTextView;
import com.app.mycrogig.R;
import com.daimajia.swipe.SwipeLayout;
import com.github.ramiz.nameinitialscircleimageview.NameInitialsCircleImageView;

public final class ListviewSwipeRowBtnsBinding implements ViewBinding {
  /**
   * Typed as SwipeLayout rather than View, so getRoot hands callers the swipe container without a
   * cast; it holds the same object as the swipe field.
   */
  @NonNull
  private final com.daimajia.swipe.SwipeLayout rootView;

  @NonNull
  public final TextView answers;

  @NonNull
  public final TextView archive;

  @NonNull
  public final NameInitialsCircleImageView avatarImg;

  @NonNull
  public final ImageView block2Img;

  @NonNull
  public final TextView block2Title;

  @NonNull
  public final TextView block3Count;

  @NonNull
  public final TextView block3Title;

  @NonNull
  public final ImageButton block4Btn;

  @NonNull
  public final LinearLayout bottomWrapper;

  @NonNull
  public final LinearLayout bottomWrapper2;

  @NonNull
  public final RelativeLayout bottomWrapperChild1;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView divider3;

  @NonNull
  public final TextView gigPoints;

  @NonNull
  public final ImageView imagePost;

  @NonNull
  public final LinearLayout infoWrap;

  @NonNull
  public final ImageView magnifier2;

  @NonNull
  public final RelativeLayout postContainer;

  @NonNull
  public final LinkTextView postContent;

  @NonNull
  public final LinearLayout postContentHolder;

  @NonNull
  public final LinearLayout postLinkLayout;

  @NonNull
  public final LinkTextView postTitle;

  @NonNull
  public final TextView refresh;

  @NonNull
  public final ImageView star;

  @NonNull
  public final ImageView star2;

  @NonNull
  public final LinearLayout starbott;

  /**
   * Taken from the root itself instead of an id lookup, so it is never missing once bind gets past
   * the root cast.
   */
  @NonNull
  public final SwipeLayout swipe;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView trash2;

  @NonNull
  public final TextView url;

  @NonNull
  public final RelativeLayout verticalBlock1;

  @NonNull
  public final RelativeLayout verticalBlock2;

  @NonNull
  public final RelativeLayout verticalBlock3;

  @NonNull
  public final RelativeLayout verticalBlock4;

  /**
   * Private, so bind is the only way to build an instance, and every argument has passed a null
   * check first. Many neighbouring parameters share a type, such as the TextViews answers and
   * archive, so swapping two arguments in the call from bind would still compile but bind the
   * wrong views.
   */
  private ListviewSwipeRowBtnsBinding(@NonNull com.daimajia.swipe.SwipeLayout rootView,
      @NonNull TextView answers, @NonNull TextView archive,
      @NonNull NameInitialsCircleImageView avatarImg, @NonNull ImageView block2Img,
      @NonNull TextView block2Title, @NonNull TextView block3Count, @NonNull TextView block3Title,
      @NonNull ImageButton block4Btn, @NonNull LinearLayout bottomWrapper,
      @NonNull LinearLayout bottomWrapper2, @NonNull RelativeLayout bottomWrapperChild1,
      @NonNull TextView description, @NonNull ImageView divider3, @NonNull TextView gigPoints,
      @NonNull ImageView imagePost, @NonNull LinearLayout infoWrap,
      @NonNull ImageView magnifier2, @NonNull RelativeLayout postContainer,
      @NonNull LinkTextView postContent, @NonNull LinearLayout postContentHolder,
      @NonNull LinearLayout postLinkLayout, @NonNull LinkTextView postTitle,
      @NonNull TextView refresh, @NonNull ImageView star, @NonNull ImageView star2,
      @NonNull LinearLayout starbott, @NonNull SwipeLayout swipe, @NonNull TextView title,
      @NonNull ImageView trash2, @NonNull TextView url, @NonNull RelativeLayout verticalBlock1,
      @NonNull RelativeLayout verticalBlock2, @NonNull RelativeLayout verticalBlock3,
      @NonNull RelativeLayout verticalBlock4) {
    this.rootView = rootView;
    this.answers = answers;
    this.archive = archive;
    this.avatarImg = avatarImg;
    this.block2Img = block2Img;
    this.block2Title = block2Title;
    this.block3Count = block3Count;
    this.block3Title = block3Title;
    this.block4Btn = block4Btn;
    this.bottomWrapper = bottomWrapper;
    this.bottomWrapper2 = bottomWrapper2;
    this.bottomWrapperChild1 = bottomWrapperChild1;
    this.description = description;
    this.divider3 = divider3;
    this.gigPoints = gigPoints;
    this.imagePost = imagePost;
    this.infoWrap = infoWrap;
    this.magnifier2 = magnifier2;
    this.postContainer = postContainer;
    this.postContent = postContent;
    this.postContentHolder = postContentHolder;
    this.postLinkLayout = postLinkLayout;
    this.postTitle = postTitle;
    this.refresh = refresh;
    this.star = star;
    this.star2 = star2;
    this.starbott = starbott;
    this.swipe = swipe;
    this.title = title;
    this.trash2 = trash2;
    this.url = url;
    this.verticalBlock1 = verticalBlock1;
    this.verticalBlock2 = verticalBlock2;
    this.verticalBlock3 = verticalBlock3;
    this.verticalBlock4 = verticalBlock4;
  }

  @Override
  @NonNull
  public com.daimajia.swipe.SwipeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params for, so the root's
   * layout_ attributes take effect only once the row is added to a parent that supplies params.
   */
  @NonNull
  public static ListviewSwipeRowBtnsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater so layout params are built for that parent, but passes false so
   * the inflater itself never attaches the view. Attaching is done by the addView below, and only
   * on request, so the return value is always a binding of the new row root and never of the
   * parent. A non-null parent is required whenever attachToParent is true.
   */
  @NonNull
  public static ListviewSwipeRowBtnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listview_swipe_row_btns, parent, false);
    // An AdapterView such as ListView refuses addView, so rows meant for a list must be inflated
    // with attachToParent false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree that contains all the ids below, whether or not it came from this
   * layout. The root must be a SwipeLayout. Lookups search the root and its descendants, and the
   * first missing id ends the search, so ids later in the order are not checked.
   */
  @NonNull
  public static ListviewSwipeRowBtnsBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so after a break it names exactly the view
    // that was absent. For example, if answers and archive are found but avatarImg is not, id
    // equals R.id.avatarImg when control leaves the block.
    int id;
    // A break jumps past the return to the throw below. The return is the block's only normal
    // exit, so reaching the throw always means a required view was absent.
    missingId: {
      id = R.id.answers;
      // The generic findViewById casts on assignment, so a view that has this id but another class
      // throws ClassCastException here instead of counting as missing.
      TextView answers = rootView.findViewById(id);
      if (answers == null) {
        break missingId;
      }

      id = R.id.archive;
      TextView archive = rootView.findViewById(id);
      if (archive == null) {
        break missingId;
      }

      id = R.id.avatarImg;
      NameInitialsCircleImageView avatarImg = rootView.findViewById(id);
      if (avatarImg == null) {
        break missingId;
      }

      id = R.id.block2Img;
      ImageView block2Img = rootView.findViewById(id);
      if (block2Img == null) {
        break missingId;
      }

      id = R.id.block2Title;
      TextView block2Title = rootView.findViewById(id);
      if (block2Title == null) {
        break missingId;
      }

      id = R.id.block3Count;
      TextView block3Count = rootView.findViewById(id);
      if (block3Count == null) {
        break missingId;
      }

      id = R.id.block3Title;
      TextView block3Title = rootView.findViewById(id);
      if (block3Title == null) {
        break missingId;
      }

      id = R.id.block4Btn;
      ImageButton block4Btn = rootView.findViewById(id);
      if (block4Btn == null) {
        break missingId;
      }

      // Resource ids keep the layout's underscored names, such as bottom_wrapper and
      // bottom_wrapper_2, while the fields use camelCase, so searching the layout XML for a field
      // needs the underscored form.
      id = R.id.bottom_wrapper;
      LinearLayout bottomWrapper = rootView.findViewById(id);
      if (bottomWrapper == null) {
        break missingId;
      }

      id = R.id.bottom_wrapper_2;
      LinearLayout bottomWrapper2 = rootView.findViewById(id);
      if (bottomWrapper2 == null) {
        break missingId;
      }

      id = R.id.bottom_wrapper_child1;
      RelativeLayout bottomWrapperChild1 = rootView.findViewById(id);
      if (bottomWrapperChild1 == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.divider3;
      ImageView divider3 = rootView.findViewById(id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.gigPoints;
      TextView gigPoints = rootView.findViewById(id);
      if (gigPoints == null) {
        break missingId;
      }

      id = R.id.image_post;
      ImageView imagePost = rootView.findViewById(id);
      if (imagePost == null) {
        break missingId;
      }

      id = R.id.info_wrap;
      LinearLayout infoWrap = rootView.findViewById(id);
      if (infoWrap == null) {
        break missingId;
      }

      id = R.id.magnifier2;
      ImageView magnifier2 = rootView.findViewById(id);
      if (magnifier2 == null) {
        break missingId;
      }

      id = R.id.post_container;
      RelativeLayout postContainer = rootView.findViewById(id);
      if (postContainer == null) {
        break missingId;
      }

      id = R.id.post_content;
      LinkTextView postContent = rootView.findViewById(id);
      if (postContent == null) {
        break missingId;
      }

      id = R.id.postContentHolder;
      LinearLayout postContentHolder = rootView.findViewById(id);
      if (postContentHolder == null) {
        break missingId;
      }

      id = R.id.post_link_layout;
      LinearLayout postLinkLayout = rootView.findViewById(id);
      if (postLinkLayout == null) {
        break missingId;
      }

      id = R.id.post_title;
      LinkTextView postTitle = rootView.findViewById(id);
      if (postTitle == null) {
        break missingId;
      }

      id = R.id.refresh;
      TextView refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.star;
      ImageView star = rootView.findViewById(id);
      if (star == null) {
        break missingId;
      }

      id = R.id.star2;
      ImageView star2 = rootView.findViewById(id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.starbott;
      LinearLayout starbott = rootView.findViewById(id);
      if (starbott == null) {
        break missingId;
      }

      // No lookup or null check happens here, and id keeps its previous value. If the root is not
      // a SwipeLayout, this cast throws ClassCastException before title and the later views are
      // looked up.
      SwipeLayout swipe = (SwipeLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.trash2;
      ImageView trash2 = rootView.findViewById(id);
      if (trash2 == null) {
        break missingId;
      }

      id = R.id.url;
      TextView url = rootView.findViewById(id);
      if (url == null) {
        break missingId;
      }

      id = R.id.verticalBlock1;
      RelativeLayout verticalBlock1 = rootView.findViewById(id);
      if (verticalBlock1 == null) {
        break missingId;
      }

      id = R.id.verticalBlock2;
      RelativeLayout verticalBlock2 = rootView.findViewById(id);
      if (verticalBlock2 == null) {
        break missingId;
      }

      id = R.id.verticalBlock3;
      RelativeLayout verticalBlock3 = rootView.findViewById(id);
      if (verticalBlock3 == null) {
        break missingId;
      }

      id = R.id.verticalBlock4;
      RelativeLayout verticalBlock4 = rootView.findViewById(id);
      if (verticalBlock4 == null) {
        break missingId;
      }

      return new ListviewSwipeRowBtnsBinding((SwipeLayout) rootView, answers, archive, avatarImg,
          block2Img, block2Title, block3Count, block3Title, block4Btn, bottomWrapper,
          bottomWrapper2, bottomWrapperChild1, description, divider3, gigPoints, imagePost,
          infoWrap, magnifier2, postContainer, postContent, postContentHolder, postLinkLayout,
          postTitle, refresh, star, star2, starbott, swipe, title, trash2, url, verticalBlock1,
          verticalBlock2, verticalBlock3, verticalBlock4);
    }
    // Turns the numeric id into its full resource name for the message. Throwing here, rather than
    // returning null, keeps the NonNull promise made on bind's return value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
