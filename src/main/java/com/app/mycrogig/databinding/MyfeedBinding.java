/*
 * Binds a Button, an EditText, a LinearLayout and a ListView that sit under a RelativeLayout root.
 * Both inflate methods and direct callers reach bind, which looks up each id in turn and builds
 * the binding only when all four views exist. Otherwise it throws NullPointerException naming the
 * first missing id.
 */
package com.app.mycrogig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.mycrogig.R;

public final class MyfeedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addFeedSourcebtn;

  @NonNull
  public final EditText feedSourceEdittext;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final ListView rssListview;

  private MyfeedBinding(@NonNull RelativeLayout rootView, @NonNull Button addFeedSourcebtn,
      @NonNull EditText feedSourceEdittext, @NonNull LinearLayout firstLayout,
      @NonNull ListView rssListview) {
    this.rootView = rootView;
    this.addFeedSourcebtn = addFeedSourcebtn;
    this.feedSourceEdittext = feedSourceEdittext;
    this.firstLayout = firstLayout;
    this.rssListview = rssListview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyfeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated against parent, so its layout params fit that container, but it is
   * never attached by the inflater. The addView below attaches it, and needs a non-null parent
   * when attachToParent is true.
   */
  @NonNull
  public static MyfeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.myfeed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to RelativeLayout only in the return, after every lookup has succeeded. A
   * missing view is therefore reported before a wrong root type would raise ClassCastException.
   */
  @NonNull
  public static MyfeedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order decides what the error names: if both the EditText and the ListView are
      // absent, the message names feed_source_edittext, because the search stops there.
      id = R.id.add_feed_sourcebtn;
      Button addFeedSourcebtn = rootView.findViewById(id);
      if (addFeedSourcebtn == null) {
        break missingId;
      }

      id = R.id.feed_source_edittext;
      EditText feedSourceEdittext = rootView.findViewById(id);
      if (feedSourceEdittext == null) {
        break missingId;
      }

      id = R.id.first_layout;
      LinearLayout firstLayout = rootView.findViewById(id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.rss_listview;
      ListView rssListview = rootView.findViewById(id);
      if (rssListview == null) {
        break missingId;
      }

      return new MyfeedBinding((RelativeLayout) rootView, addFeedSourcebtn, feedSourceEdittext,
          firstLayout, rssListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
