/*
 * Binds the cashout selection dialog layout to typed references. inflate turns the layout resource
 * into a view tree, bind looks up each of 32 required child views by id, and the private
 * constructor stores them in public final fields beside the RelativeLayout root. A binding is
 * built only after every lookup has succeeded, so callers can use any field without a null check.
 * When a child is absent, bind throws a NullPointerException naming the first missing id instead
 * of returning a partial object. Each call to bind creates a new binding object, but two binds
 * over the same tree refer to the same view instances.
 */
package com.app.mycrogig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.mycrogig.R;

public final class DialogCashoutSelectBinding implements ViewBinding {
  /**
   * The view given to bind, kept apart from the public fields and handed back by getRoot; every
   * other field was found inside this tree.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomBlock;

  @NonNull
  public final TextView btn1DescLbl;

  @NonNull
  public final TextView btn1TitleLbl;

  @NonNull
  public final TextView btn2DescLbl;

  @NonNull
  public final TextView btn2TitleLbl;

  @NonNull
  public final TextView btn3DescLbl;

  @NonNull
  public final TextView btn3TitleLbl;

  @NonNull
  public final TextView btn4DescLbl;

  @NonNull
  public final TextView btn4TitleLbl;

  @NonNull
  public final LinearLayout btnBlock1;

  @NonNull
  public final LinearLayout btnBlock2;

  @NonNull
  public final LinearLayout btnBlock3;

  @NonNull
  public final LinearLayout btnBlock4;

  @NonNull
  public final FrameLayout inApp1BtnFrame;

  @NonNull
  public final FrameLayout inApp2BtnFrame;

  @NonNull
  public final FrameLayout inApp3BtnFrame;

  /**
   * inApp4Btn is the only in-app control bound directly as an ImageButton; the first three are
   * reachable here only through their FrameLayout containers.
   */
  @NonNull
  public final ImageButton inApp4Btn;

  @NonNull
  public final FrameLayout inApp4BtnFrame;

  @NonNull
  public final TextView myBalanceLbl;

  @NonNull
  public final RelativeLayout paymentMethodLayout;

  @NonNull
  public final TextView paymentMethodTitleLbl;

  /**
   * The payout buttons follow name order, so payout5Btn comes after payout25Btn, both here and in
   * the lookup sequence of bind.
   */
  @NonNull
  public final ImageButton payout10Btn;

  @NonNull
  public final ImageButton payout25Btn;

  @NonNull
  public final ImageButton payout5Btn;

  @NonNull
  public final ImageButton paypalBtn;

  @NonNull
  public final TextView paypalDisclaimerLbl;

  @NonNull
  public final TextView paypalEmailLbl;

  /**
   * Bound from the id post_container, whose spelling differs from the field name, so searching the
   * layout for postContainer will not find it.
   */
  @NonNull
  public final RelativeLayout postContainer;

  @NonNull
  public final LinearLayout postContentHolder;

  @NonNull
  public final TextView subtitleLbl;

  @NonNull
  public final TextView titleLbl;

  @NonNull
  public final LinearLayout topBlock;

  private DialogCashoutSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomBlock, @NonNull TextView btn1DescLbl,
      @NonNull TextView btn1TitleLbl, @NonNull TextView btn2DescLbl,
      @NonNull TextView btn2TitleLbl, @NonNull TextView btn3DescLbl,
      @NonNull TextView btn3TitleLbl, @NonNull TextView btn4DescLbl,
      @NonNull TextView btn4TitleLbl, @NonNull LinearLayout btnBlock1,
      @NonNull LinearLayout btnBlock2, @NonNull LinearLayout btnBlock3,
      @NonNull LinearLayout btnBlock4, @NonNull FrameLayout inApp1BtnFrame,
      @NonNull FrameLayout inApp2BtnFrame, @NonNull FrameLayout inApp3BtnFrame,
      @NonNull ImageButton inApp4Btn, @NonNull FrameLayout inApp4BtnFrame,
      @NonNull TextView myBalanceLbl, @NonNull RelativeLayout paymentMethodLayout,
      @NonNull TextView paymentMethodTitleLbl, @NonNull ImageButton payout10Btn,
      @NonNull ImageButton payout25Btn, @NonNull ImageButton payout5Btn,
      @NonNull ImageButton paypalBtn, @NonNull TextView paypalDisclaimerLbl,
      @NonNull TextView paypalEmailLbl, @NonNull RelativeLayout postContainer,
      @NonNull LinearLayout postContentHolder, @NonNull TextView subtitleLbl,
      @NonNull TextView titleLbl, @NonNull LinearLayout topBlock) {
    this.rootView = rootView;
    this.bottomBlock = bottomBlock;
    this.btn1DescLbl = btn1DescLbl;
    this.btn1TitleLbl = btn1TitleLbl;
    this.btn2DescLbl = btn2DescLbl;
    this.btn2TitleLbl = btn2TitleLbl;
    this.btn3DescLbl = btn3DescLbl;
    this.btn3TitleLbl = btn3TitleLbl;
    this.btn4DescLbl = btn4DescLbl;
    this.btn4TitleLbl = btn4TitleLbl;
    this.btnBlock1 = btnBlock1;
    this.btnBlock2 = btnBlock2;
    this.btnBlock3 = btnBlock3;
    this.btnBlock4 = btnBlock4;
    this.inApp1BtnFrame = inApp1BtnFrame;
    this.inApp2BtnFrame = inApp2BtnFrame;
    this.inApp3BtnFrame = inApp3BtnFrame;
    this.inApp4Btn = inApp4Btn;
    this.inApp4BtnFrame = inApp4BtnFrame;
    this.myBalanceLbl = myBalanceLbl;
    this.paymentMethodLayout = paymentMethodLayout;
    this.paymentMethodTitleLbl = paymentMethodTitleLbl;
    this.payout10Btn = payout10Btn;
    this.payout25Btn = payout25Btn;
    this.payout5Btn = payout5Btn;
    this.paypalBtn = paypalBtn;
    this.paypalDisclaimerLbl = paypalDisclaimerLbl;
    this.paypalEmailLbl = paypalEmailLbl;
    this.postContainer = postContainer;
    this.postContentHolder = postContentHolder;
    this.subtitleLbl = subtitleLbl;
    this.titleLbl = titleLbl;
    this.topBlock = topBlock;
  }

  /**
   * Returns the same RelativeLayout that bind received, narrowing the View return type declared by
   * ViewBinding.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCashoutSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false means the parent is neither consulted nor required. The root gets no
    // LayoutParams from a container and is attached nowhere, so the caller must place getRoot
    // somewhere itself.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, or the addView call dereferences null. A
   * non-null parent with attachToParent false still lets the inflater build LayoutParams for the
   * root from that parent, without adding it.
   */
  @NonNull
  public static DialogCashoutSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater returns the parent instead of
    // the inflated view, and bind would then search and cast the wrong root.
    View root = inflater.inflate(R.layout.dialog_cashout_select, parent, false);
    // Attaching by hand after inflation means bind receives the same inflated root in both
    // branches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that already holds this layout, not only one from inflate. Ids are
   * checked in a fixed order, and findViewById searches rootView and its descendants. The first
   * miss decides the error: if both btn3TitleLbl and topBlock were absent, the seventh check,
   * btn3TitleLbl, breaks out, and topBlock is never looked up.
   */
  @NonNull
  public static DialogCashoutSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labelled block keeps id pointing at the last id tried. The block ends in a return, so
    // the code after it runs only through a break.
    missingId: {
      id = R.id.bottomBlock;
      LinearLayout bottomBlock = rootView.findViewById(id);
      if (bottomBlock == null) {
        break missingId;
      }

      id = R.id.btn1DescLbl;
      TextView btn1DescLbl = rootView.findViewById(id);
      if (btn1DescLbl == null) {
        break missingId;
      }

      id = R.id.btn1TitleLbl;
      TextView btn1TitleLbl = rootView.findViewById(id);
      if (btn1TitleLbl == null) {
        break missingId;
      }

      id = R.id.btn2DescLbl;
      TextView btn2DescLbl = rootView.findViewById(id);
      if (btn2DescLbl == null) {
        break missingId;
      }

      id = R.id.btn2TitleLbl;
      TextView btn2TitleLbl = rootView.findViewById(id);
      if (btn2TitleLbl == null) {
        break missingId;
      }

      id = R.id.btn3DescLbl;
      TextView btn3DescLbl = rootView.findViewById(id);
      if (btn3DescLbl == null) {
        break missingId;
      }

      id = R.id.btn3TitleLbl;
      TextView btn3TitleLbl = rootView.findViewById(id);
      if (btn3TitleLbl == null) {
        break missingId;
      }

      id = R.id.btn4DescLbl;
      TextView btn4DescLbl = rootView.findViewById(id);
      if (btn4DescLbl == null) {
        break missingId;
      }

      id = R.id.btn4TitleLbl;
      TextView btn4TitleLbl = rootView.findViewById(id);
      if (btn4TitleLbl == null) {
        break missingId;
      }

      id = R.id.btnBlock1;
      LinearLayout btnBlock1 = rootView.findViewById(id);
      if (btnBlock1 == null) {
        break missingId;
      }

      id = R.id.btnBlock2;
      LinearLayout btnBlock2 = rootView.findViewById(id);
      if (btnBlock2 == null) {
        break missingId;
      }

      id = R.id.btnBlock3;
      LinearLayout btnBlock3 = rootView.findViewById(id);
      if (btnBlock3 == null) {
        break missingId;
      }

      id = R.id.btnBlock4;
      LinearLayout btnBlock4 = rootView.findViewById(id);
      if (btnBlock4 == null) {
        break missingId;
      }

      id = R.id.inApp1BtnFrame;
      FrameLayout inApp1BtnFrame = rootView.findViewById(id);
      if (inApp1BtnFrame == null) {
        break missingId;
      }

      id = R.id.inApp2BtnFrame;
      FrameLayout inApp2BtnFrame = rootView.findViewById(id);
      if (inApp2BtnFrame == null) {
        break missingId;
      }

      id = R.id.inApp3BtnFrame;
      FrameLayout inApp3BtnFrame = rootView.findViewById(id);
      if (inApp3BtnFrame == null) {
        break missingId;
      }

      id = R.id.inApp4Btn;
      ImageButton inApp4Btn = rootView.findViewById(id);
      if (inApp4Btn == null) {
        break missingId;
      }

      id = R.id.inApp4BtnFrame;
      FrameLayout inApp4BtnFrame = rootView.findViewById(id);
      if (inApp4BtnFrame == null) {
        break missingId;
      }

      id = R.id.myBalanceLbl;
      TextView myBalanceLbl = rootView.findViewById(id);
      if (myBalanceLbl == null) {
        break missingId;
      }

      id = R.id.paymentMethodLayout;
      RelativeLayout paymentMethodLayout = rootView.findViewById(id);
      if (paymentMethodLayout == null) {
        break missingId;
      }

      id = R.id.paymentMethodTitleLbl;
      TextView paymentMethodTitleLbl = rootView.findViewById(id);
      if (paymentMethodTitleLbl == null) {
        break missingId;
      }

      id = R.id.payout10Btn;
      ImageButton payout10Btn = rootView.findViewById(id);
      if (payout10Btn == null) {
        break missingId;
      }

      id = R.id.payout25Btn;
      ImageButton payout25Btn = rootView.findViewById(id);
      if (payout25Btn == null) {
        break missingId;
      }

      id = R.id.payout5Btn;
      ImageButton payout5Btn = rootView.findViewById(id);
      if (payout5Btn == null) {
        break missingId;
      }

      id = R.id.paypalBtn;
      ImageButton paypalBtn = rootView.findViewById(id);
      if (paypalBtn == null) {
        break missingId;
      }

      id = R.id.paypalDisclaimerLbl;
      TextView paypalDisclaimerLbl = rootView.findViewById(id);
      if (paypalDisclaimerLbl == null) {
        break missingId;
      }

      id = R.id.paypalEmailLbl;
      TextView paypalEmailLbl = rootView.findViewById(id);
      if (paypalEmailLbl == null) {
        break missingId;
      }

      // Looked up under post_container but passed on as postContainer; renaming either the id or
      // the field must keep this pairing.
      id = R.id.post_container;
      RelativeLayout postContainer = rootView.findViewById(id);
      if (postContainer == null) {
        break missingId;
      }

      id = R.id.postContentHolder;
      LinearLayout postContentHolder = rootView.findViewById(id);
      if (postContentHolder == null) {
        break missingId;
      }

      id = R.id.subtitleLbl;
      TextView subtitleLbl = rootView.findViewById(id);
      if (subtitleLbl == null) {
        break missingId;
      }

      id = R.id.titleLbl;
      TextView titleLbl = rootView.findViewById(id);
      if (titleLbl == null) {
        break missingId;
      }

      id = R.id.topBlock;
      LinearLayout topBlock = rootView.findViewById(id);
      if (topBlock == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a RelativeLayout. Any other root type throws
      // ClassCastException here, after all the lookups have already passed.
      return new DialogCashoutSelectBinding((RelativeLayout) rootView, bottomBlock, btn1DescLbl,
          btn1TitleLbl, btn2DescLbl, btn2TitleLbl, btn3DescLbl, btn3TitleLbl, btn4DescLbl,
          btn4TitleLbl, btnBlock1, btnBlock2, btnBlock3, btnBlock4, inApp1BtnFrame, inApp2BtnFrame,
          inApp3BtnFrame, inApp4Btn, inApp4BtnFrame, myBalanceLbl, paymentMethodLayout,
          paymentMethodTitleLbl, payout10Btn, payout25Btn, payout5Btn, paypalBtn, paypalDisclaimerLbl,
          paypalEmailLbl, postContainer, postContentHolder, subtitleLbl, titleLbl, topBlock);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException itself if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception needs no try block at call sites. The failure surfaces when bind
    // runs, not at the first use of a missing field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
