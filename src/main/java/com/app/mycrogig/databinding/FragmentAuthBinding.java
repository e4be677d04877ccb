/*
 * Binds the fragment_auth layout, whose RelativeLayout root must contain a WebView with ID
 * auth_webview. Both inflate paths go through bind, which looks that view up once and keeps it in
 * a public final field; a layout without it makes bind throw instead of returning a partial
 * binding.
 */
package com.app.mycrogig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.mycrogig.R;

public final class FragmentAuthBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView authWebview;

  private FragmentAuthBinding(@NonNull RelativeLayout rootView, @NonNull WebView authWebview) {
    this.rootView = rootView;
    this.authWebview = authWebview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup skip the return and fall through to the error below,
    // with id still holding the ID that was not found.
    missingId: {
      id = R.id.auth_webview;
      WebView authWebview = rootView.findViewById(id);
      if (authWebview == null) {
        break missingId;
      }

      return new FragmentAuthBinding((RelativeLayout) rootView, authWebview);
    }
    // getResourceName yields the full name, for example com.app.mycrogig:id/auth_webview, which
    // becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
