/*
 * Gives typed access to the activity_settings_pwdchng layout: its root LinearLayout plus eight
 * views found by id. Both inflate methods build the view tree and end in bind. bind looks up the
 * views under the root and passes them to the private constructor. An instance only stores these
 * final references and belongs to one inflated tree. A missing id makes bind throw rather than
 * return.
 */
package com.app.mycrogig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.mycrogig.R;

public final class ActivitySettingsPwdchngBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText confirmPwd;

  @NonNull
  public final TextView confirmPwdCaption;

  @NonNull
  public final EditText newPwd;

  @NonNull
  public final TextView newPwdCaption;

  @NonNull
  public final TextView postCount;

  @NonNull
  public final LinearLayout row1;

  @NonNull
  public final LinearLayout row2;

  /**
   * Only bind calls this, after every lookup has succeeded, so the stored references are never
   * null.
   */
  private ActivitySettingsPwdchngBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull EditText confirmPwd, @NonNull TextView confirmPwdCaption, @NonNull EditText newPwd,
      @NonNull TextView newPwdCaption, @NonNull TextView postCount, @NonNull LinearLayout row1,
      @NonNull LinearLayout row2) {
    this.rootView = rootView;
    this.button = button;
    this.confirmPwd = confirmPwd;
    this.confirmPwdCaption = confirmPwdCaption;
    this.newPwd = newPwd;
    this.newPwdCaption = newPwdCaption;
    this.postCount = postCount;
    this.row1 = row1;
    this.row2 = row2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsPwdchngBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the root is added with parent.addView
   * after inflating with attachToRoot false. The parent still shapes the root's layout params.
   */
  @NonNull
  public static ActivitySettingsPwdchngBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_settings_pwdchng, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching comes before bind, so if a view is missing, the exception is thrown after the root
    // is already in parent.
    return bind(root);
  }

  /**
   * Lookups run in the order button, confirmPwd, confirmPwdCaption, newPwd, newPwdCaption,
   * postCount, row1, row2, and only the first one absent is named. For example, a tree lacking
   * both newPwd and row2 reports newPwd.
   */
  @NonNull
  public static ActivitySettingsPwdchngBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; the error below reports its id.
    int id;
    missingId: {
      id = R.id.button;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.confirmPwd;
      EditText confirmPwd = rootView.findViewById(id);
      if (confirmPwd == null) {
        break missingId;
      }

      id = R.id.confirmPwdCaption;
      TextView confirmPwdCaption = rootView.findViewById(id);
      if (confirmPwdCaption == null) {
        break missingId;
      }

      id = R.id.newPwd;
      EditText newPwd = rootView.findViewById(id);
      if (newPwd == null) {
        break missingId;
      }

      id = R.id.newPwdCaption;
      TextView newPwdCaption = rootView.findViewById(id);
      if (newPwdCaption == null) {
        break missingId;
      }

      id = R.id.postCount;
      TextView postCount = rootView.findViewById(id);
      if (postCount == null) {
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

      // The cast to LinearLayout happens after all lookups, so a root of another class throws
      // ClassCastException here instead of the missing-view error.
      return new ActivitySettingsPwdchngBinding((LinearLayout) rootView, button, confirmPwd,
          confirmPwdCaption, newPwd, newPwdCaption, postCount, row1, row2);
    }
    // The resource name carries package, type and entry, which pins the message to the exact id
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
