/*
 * Wraps the login screen's view tree in typed, non-null references, so callers can reach its
 * buttons, text fields, checkbox, header image, progress views and layouts without repeated
 * lookups. A caller either inflates activity_login through one of the two inflate methods, which
 * both end in bind, or passes an existing root straight to bind. bind resolves every required id
 * up front and throws if any one is absent, so a binding that is returned never holds a null
 * field. getRoot then supplies the view to install as the screen's content.
 */
package com.app.mycrogig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.mycrogig.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Top RelativeLayout of the layout and the value getRoot returns. bind casts the view it is
   * given to this type, so a layout whose root is any other class fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton buttonFacebookLogin;

  @NonNull
  public final Button buttonLogin;

  @NonNull
  public final ImageButton buttonSignup;

  @NonNull
  public final ImageButton buttonTwitterLogin;

  @NonNull
  public final CheckBox checkboxLogin;

  /**
   * Same object as rootView, because bind casts the root itself instead of searching for a child;
   * a change made through container also changes the root.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final Space dummyCenter;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final ImageView mainHeader;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressbarText;

  /**
   * Private, so instances only come from bind, which has already null-checked every argument it
   * passes here.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton buttonFacebookLogin, @NonNull Button buttonLogin,
      @NonNull ImageButton buttonSignup, @NonNull ImageButton buttonTwitterLogin,
      @NonNull CheckBox checkboxLogin, @NonNull RelativeLayout container,
      @NonNull Space dummyCenter, @NonNull EditText editEmail, @NonNull EditText editPassword,
      @NonNull TextView forgotPassword, @NonNull FrameLayout fragmentContainer,
      @NonNull RelativeLayout loadingLayout, @NonNull ImageView mainHeader,
      @NonNull RelativeLayout mainLayout, @NonNull ProgressBar progressBar,
      @NonNull TextView progressbarText) {
    this.rootView = rootView;
    this.buttonFacebookLogin = buttonFacebookLogin;
    this.buttonLogin = buttonLogin;
    this.buttonSignup = buttonSignup;
    this.buttonTwitterLogin = buttonTwitterLogin;
    this.checkboxLogin = checkboxLogin;
    this.container = container;
    this.dummyCenter = dummyCenter;
    this.editEmail = editEmail;
    this.editPassword = editPassword;
    this.forgotPassword = forgotPassword;
    this.fragmentContainer = fragmentContainer;
    this.loadingLayout = loadingLayout;
    this.mainHeader = mainHeader;
    this.mainLayout = mainLayout;
    this.progressBar = progressBar;
    this.progressbarText = progressbarText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater so the root's layout parameters suit that container, but
   * the inflater is always told not to attach, and attaching happens by hand afterwards. Passing
   * true for attachToParent with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child by id in a fixed order. findViewById searches rootView and its
   * descendants, so every id must lie inside this tree. The first lookup that returns null breaks
   * out of the labeled block, and the id stored just before that lookup names the view in the
   * exception.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is assigned before each lookup, so a break always reports the view that was just
      // searched for and not an earlier one.
      id = R.id.button_facebook_login;
      ImageButton buttonFacebookLogin = rootView.findViewById(R.id.button_facebook_login);
      if (buttonFacebookLogin == null) {
        break missingId;
      }

      id = R.id.button_login;
      Button buttonLogin = rootView.findViewById(R.id.button_login);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.button_signup;
      ImageButton buttonSignup = rootView.findViewById(R.id.button_signup);
      if (buttonSignup == null) {
        break missingId;
      }

      id = R.id.button_twitter_login;
      ImageButton buttonTwitterLogin = rootView.findViewById(R.id.button_twitter_login);
      if (buttonTwitterLogin == null) {
        break missingId;
      }

      id = R.id.checkbox_login;
      CheckBox checkboxLogin = rootView.findViewById(R.id.checkbox_login);
      if (checkboxLogin == null) {
        break missingId;
      }

      // No lookup and no null check are needed, since the root is the container and is already
      // known to exist.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.dummy_center;
      Space dummyCenter = rootView.findViewById(R.id.dummy_center);
      if (dummyCenter == null) {
        break missingId;
      }

      id = R.id.edit_email;
      EditText editEmail = rootView.findViewById(R.id.edit_email);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_password;
      EditText editPassword = rootView.findViewById(R.id.edit_password);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.forgot_password;
      TextView forgotPassword = rootView.findViewById(R.id.forgot_password);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(R.id.fragment_container);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      RelativeLayout loadingLayout = rootView.findViewById(R.id.loading_layout);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.main_header;
      ImageView mainHeader = rootView.findViewById(R.id.main_header);
      if (mainHeader == null) {
        break missingId;
      }

      id = R.id.main_layout;
      RelativeLayout mainLayout = rootView.findViewById(R.id.main_layout);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressbar_text;
      TextView progressbarText = rootView.findViewById(R.id.progressbar_text);
      if (progressbarText == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups have succeeded.
      return new ActivityLoginBinding((RelativeLayout) rootView, buttonFacebookLogin, buttonLogin,
          buttonSignup, buttonTwitterLogin, checkboxLogin, container, dummyCenter, editEmail,
          editPassword, forgotPassword, fragmentContainer, loadingLayout, mainHeader, mainLayout,
          progressBar, progressbarText);
    }
    // getResourceName turns the int id into its package:type/name form, so a missing edit_email is
    // reported by a name ending in id/edit_email rather than by a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
