/*
 * Holds typed references to the views of the activity_settings layout that are reached by id, so
 * callers use fields instead of repeated lookups. A caller either inflates the layout through one
 * of the two inflate methods or hands an already inflated tree to bind. Both paths end in bind,
 * which resolves twenty-four ids under the root and only then runs the private constructor. An
 * instance keeps nothing but these final references, so it matches exactly one inflated view tree.
 * If any id is absent, bind throws instead of returning a partly filled object.
 */
package com.app.mycrogig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.mycrogig.R;
import com.github.ramiz.nameinitialscircleimageview.NameInitialsCircleImageView;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Root of the tree passed to bind, kept private and exposed only through getRoot. It is the same
   * object that bind casts to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is set once by the constructor. Because bind stops at the first null
   * lookup, none of them is null in a built instance.
   */
  @NonNull
  public final NameInitialsCircleImageView avatarImg;

  @NonNull
  public final TextView btn1SubTitleLbl;

  @NonNull
  public final TextView btn1TitleLbl;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageButton changePwd;

  @NonNull
  public final EditText displayName;

  @NonNull
  public final TextView displayNameCaption;

  @NonNull
  public final EditText email;

  @NonNull
  public final TextView emailCaption;

  @NonNull
  public final FrameLayout inApp1BtnFrame;

  @NonNull
  public final ImageButton inAppBtn;

  @NonNull
  public final TextView inAppTotalLbl;

  @NonNull
  public final EditText name;

  @NonNull
  public final TextView nameCaption;

  @NonNull
  public final ImageButton payoutBtn;

  @NonNull
  public final ImageButton payoutHistory;

  @NonNull
  public final TextView payoutTotalLbl;

  @NonNull
  public final TextView postCount;

  @NonNull
  public final EditText pwd;

  @NonNull
  public final TextView pwdCaption;

  @NonNull
  public final LinearLayout row1;

  @NonNull
  public final LinearLayout row2;

  @NonNull
  public final LinearLayout row3;

  @NonNull
  public final LinearLayout row4;

  /**
   * Private, so instances come only from bind, which has already checked every argument. The
   * constructor itself checks nothing and only stores the references.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull NameInitialsCircleImageView avatarImg, @NonNull TextView btn1SubTitleLbl,
      @NonNull TextView btn1TitleLbl, @NonNull Button button, @NonNull ImageButton changePwd,
      @NonNull EditText displayName, @NonNull TextView displayNameCaption, @NonNull EditText email,
      @NonNull TextView emailCaption, @NonNull FrameLayout inApp1BtnFrame,
      @NonNull ImageButton inAppBtn, @NonNull TextView inAppTotalLbl, @NonNull EditText name,
      @NonNull TextView nameCaption, @NonNull ImageButton payoutBtn,
      @NonNull ImageButton payoutHistory, @NonNull TextView payoutTotalLbl,
      @NonNull TextView postCount, @NonNull EditText pwd, @NonNull TextView pwdCaption,
      @NonNull LinearLayout row1, @NonNull LinearLayout row2, @NonNull LinearLayout row3,
      @NonNull LinearLayout row4) {
    this.rootView = rootView;
    this.avatarImg = avatarImg;
    this.btn1SubTitleLbl = btn1SubTitleLbl;
    this.btn1TitleLbl = btn1TitleLbl;
    this.button = button;
    this.changePwd = changePwd;
    this.displayName = displayName;
    this.displayNameCaption = displayNameCaption;
    this.email = email;
    this.emailCaption = emailCaption;
    this.inApp1BtnFrame = inApp1BtnFrame;
    this.inAppBtn = inAppBtn;
    this.inAppTotalLbl = inAppTotalLbl;
    this.name = name;
    this.nameCaption = nameCaption;
    this.payoutBtn = payoutBtn;
    this.payoutHistory = payoutHistory;
    this.payoutTotalLbl = payoutTotalLbl;
    this.postCount = postCount;
    this.pwd = pwd;
    this.pwdCaption = pwdCaption;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
  }

  /**
   * Returns the view bind received, not a copy, so whatever the caller does to it, such as setting
   * it as content or removing it, acts on the same tree the fields point into.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attach. The root therefore gets no
   * layout params from a parent and stays detached until the caller adds it.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and then adds the root itself. Passing parent to the
   * inflater still lets it build layout params that suit that parent. attachToParent true needs a
   * non-null parent, since parent.addView is called on it directly.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so a layout lacking a required view is already inside parent
    // when bind throws.
    return bind(root);
  }

  /**
   * Checks ids in a fixed order and stops at the first one not found, so when several are missing
   * only the earliest in this sequence is reported. findViewById searches the root and all its
   * descendants. A view that has a matching id but a different class fails at the assignment with
   * ClassCastException, not with the missing-id error.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; the error below reports its id.
    int id;
    // id is declared outside the labelled block and rewritten just before each lookup, so after a
    // break it still holds the id whose lookup returned null.
    missingId: {
      id = R.id.avatarImg;
      NameInitialsCircleImageView avatarImg = rootView.findViewById(id);
      if (avatarImg == null) {
        break missingId;
      }

      id = R.id.btn1SubTitleLbl;
      TextView btn1SubTitleLbl = rootView.findViewById(id);
      if (btn1SubTitleLbl == null) {
        break missingId;
      }

      id = R.id.btn1TitleLbl;
      TextView btn1TitleLbl = rootView.findViewById(id);
      if (btn1TitleLbl == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.changePwd;
      ImageButton changePwd = rootView.findViewById(id);
      if (changePwd == null) {
        break missingId;
      }

      id = R.id.displayName;
      EditText displayName = rootView.findViewById(id);
      if (displayName == null) {
        break missingId;
      }

      id = R.id.displayNameCaption;
      TextView displayNameCaption = rootView.findViewById(id);
      if (displayNameCaption == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailCaption;
      TextView emailCaption = rootView.findViewById(id);
      if (emailCaption == null) {
        break missingId;
      }

      id = R.id.inApp1BtnFrame;
      FrameLayout inApp1BtnFrame = rootView.findViewById(id);
      if (inApp1BtnFrame == null) {
        break missingId;
      }

      id = R.id.inAppBtn;
      ImageButton inAppBtn = rootView.findViewById(id);
      if (inAppBtn == null) {
        break missingId;
      }

      id = R.id.inAppTotalLbl;
      TextView inAppTotalLbl = rootView.findViewById(id);
      if (inAppTotalLbl == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameCaption;
      TextView nameCaption = rootView.findViewById(id);
      if (nameCaption == null) {
        break missingId;
      }

      id = R.id.payoutBtn;
      ImageButton payoutBtn = rootView.findViewById(id);
      if (payoutBtn == null) {
        break missingId;
      }

      id = R.id.payoutHistory;
      ImageButton payoutHistory = rootView.findViewById(id);
      if (payoutHistory == null) {
        break missingId;
      }

      id = R.id.payoutTotalLbl;
      TextView payoutTotalLbl = rootView.findViewById(id);
      if (payoutTotalLbl == null) {
        break missingId;
      }

      id = R.id.postCount;
      TextView postCount = rootView.findViewById(id);
      if (postCount == null) {
        break missingId;
      }

      id = R.id.pwd;
      EditText pwd = rootView.findViewById(id);
      if (pwd == null) {
        break missingId;
      }

      id = R.id.pwdCaption;
      TextView pwdCaption = rootView.findViewById(id);
      if (pwdCaption == null) {
        break missingId;
      }

      id = R.id.row1;
      LinearLayout row1 = rootView.findViewById(id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.row2;
      LinearLayout row2 = rootView.findViewById(id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.row3;
      LinearLayout row3 = rootView.findViewById(id);
      if (row3 == null) {
        break missingId;
      }

      // Last check; reaching the return below means all twenty-four ids resolved.
      id = R.id.row4;
      LinearLayout row4 = rootView.findViewById(id);
      if (row4 == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every lookup succeeds, so a root of another class
      // fails here with ClassCastException rather than with the missing-view message.
      return new ActivitySettingsBinding((LinearLayout) rootView, avatarImg, btn1SubTitleLbl,
          btn1TitleLbl, button, changePwd, displayName, displayNameCaption, email, emailCaption,
          inApp1BtnFrame, inAppBtn, inAppTotalLbl, name, nameCaption, payoutBtn, payoutHistory,
          payoutTotalLbl, postCount, pwd, pwdCaption, row1, row2, row3, row4);
    }
    // getResourceName gives the full package:type/entry form. For example, a missing row3 ends the
    // message with id/row3 after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, so code that expects another exception type
    // for a bad layout will not catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
