/*
 * Wraps the inflated fragment_signup layout, whose root must be a RelativeLayout, and exposes ten
 * required child views as final fields, so callers need no findViewById calls of their own. Both
 * inflate overloads inflate the layout and hand its root to bind. bind looks each child up by id
 * in a fixed order. It then either builds the binding through the private constructor or throws on
 * the first id it cannot find. After that, callers reach views such as the email, name and two
 * password fields, the submit button and the loading overlay through the returned object.
 */
package com.app.mycrogig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.mycrogig.R;

public final class FragmentSignupBinding implements ViewBinding {
  /**
   * Root of the inflated layout, handed out only by getRoot. bind casts the passed view to
   * RelativeLayout, so a layout with any other root type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton buttonSubmit;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editName;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final EditText editPassword2;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView signupHeader;

  /**
   * Private, so instances come only from bind, which has already rejected a null result for every
   * child before calling it.
   */
  private FragmentSignupBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton buttonSubmit, @NonNull RelativeLayout contentLayout,
      @NonNull EditText editEmail, @NonNull EditText editName, @NonNull EditText editPassword,
      @NonNull EditText editPassword2, @NonNull LinearLayout formContainer,
      @NonNull RelativeLayout loadingLayout, @NonNull ProgressBar progressBar,
      @NonNull ImageView signupHeader) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.contentLayout = contentLayout;
    this.editEmail = editEmail;
    this.editName = editName;
    this.editPassword = editPassword;
    this.editPassword2 = editPassword2;
    this.formContainer = formContainer;
    this.loadingLayout = loadingLayout;
    this.progressBar = progressBar;
    this.signupHeader = signupHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root gets no layout params from a container and is not added to
    // any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is still passed so the root receives
    // layout params generated by that parent, and attaching is done by addView below only when
    // asked. With attachToParent true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.fragment_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves this labeled block with id still holding the id that failed, so the return is
    // skipped and control falls to the error report below. Only the first missing view in lookup
    // order is reported: if both edit_email and progress_bar are absent, the message names
    // edit_email.
    missingId: {
      id = R.id.button_submit;
      ImageButton buttonSubmit = rootView.findViewById(id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.edit_email;
      EditText editEmail = rootView.findViewById(id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_name;
      EditText editName = rootView.findViewById(id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.edit_password;
      EditText editPassword = rootView.findViewById(id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.edit_password2;
      EditText editPassword2 = rootView.findViewById(id);
      if (editPassword2 == null) {
        break missingId;
      }

      id = R.id.form_container;
      LinearLayout formContainer = rootView.findViewById(id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      RelativeLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.signup_header;
      ImageView signupHeader = rootView.findViewById(id);
      if (signupHeader == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view. The cast requires the layout root to be a
      // RelativeLayout.
      return new FragmentSignupBinding((RelativeLayout) rootView, buttonSubmit, contentLayout,
          editEmail, editName, editPassword, editPassword2, formContainer, loadingLayout,
          progressBar, signupHeader);
    }
    // getResourceName turns the numeric id into its full resource name for the message. The
    // failure is raised as a NullPointerException, so callers that catch that type also catch a
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
