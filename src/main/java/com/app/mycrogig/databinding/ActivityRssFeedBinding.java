/*
 * Binds the feed screen's LinearLayout root to typed references for an add Button, a ListView and
 * a URL EditText. Either inflate method loads activity_rss_feed and passes the root to bind, which
 * resolves the three ids in order and throws a NullPointerException naming the first one absent.
 */
package com.app.mycrogig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.mycrogig.R;

public final class ActivityRssFeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addBtn;

  @NonNull
  public final ListView listView1;

  @NonNull
  public final EditText urlField;

  /**
   * Private, so every instance is built by bind after all three views have been found.
   */
  private ActivityRssFeedBinding(@NonNull LinearLayout rootView, @NonNull Button addBtn,
      @NonNull ListView listView1, @NonNull EditText urlField) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.listView1 = listView1;
    this.urlField = urlField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRssFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false for attaching; the view is added to parent afterwards only when
   * attachToParent is true, and a null parent then throws.
   */
  @NonNull
  public static ActivityRssFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_rss_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is addBtn, list_view1 and url_field, and that order decides which name is
   * reported when several ids are missing.
   */
  @NonNull
  public static ActivityRssFeedBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.addBtn;
      Button addBtn = rootView.findViewById(R.id.addBtn);
      if (addBtn == null) {
        break missingId;
      }

      // The id is list_view1 while the field is listView1, so a search of the layout must use the
      // underscored spelling.
      id = R.id.list_view1;
      ListView listView1 = rootView.findViewById(R.id.list_view1);
      if (listView1 == null) {
        break missingId;
      }

      id = R.id.url_field;
      EditText urlField = rootView.findViewById(R.id.url_field);
      if (urlField == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a LinearLayout fails here with
      // ClassCastException.
      return new ActivityRssFeedBinding((LinearLayout) rootView, addBtn, listView1, urlField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
