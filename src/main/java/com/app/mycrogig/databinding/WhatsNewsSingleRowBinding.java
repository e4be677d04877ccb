/*
 * Gives typed access to the four text views of a news row layout, so callers can fill a row
 * without looking each view up again. Both inflate methods build the layout and pass its root to
 * bind. bind finds each view by ID and returns a binding, or throws if any ID is absent.
 */
package com.app.mycrogig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.mycrogig.R;

public final class WhatsNewsSingleRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView RssTitleWhatsNew;

  @NonNull
  public final TextView subTitleWhatsNew;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final TextView titleWhatsNew;

  private WhatsNewsSingleRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView RssTitleWhatsNew, @NonNull TextView subTitleWhatsNew,
      @NonNull TextView timeTextView, @NonNull TextView titleWhatsNew) {
    this.rootView = rootView;
    this.RssTitleWhatsNew = RssTitleWhatsNew;
    this.subTitleWhatsNew = subTitleWhatsNew;
    this.timeTextView = timeTextView;
    this.titleWhatsNew = titleWhatsNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhatsNewsSingleRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhatsNewsSingleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the row root itself, so bind searches the row and
    // not the parent.
    View root = inflater.inflate(R.layout.whats_news_single_row, parent, false);
    // When attachToParent is true, parent must be non-null for addView to succeed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatsNewsSingleRowBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so when a break leaves the block, id holds the first ID
    // that was not found.
    missingId: {
      id = R.id._rss_title_whats_new;
      TextView RssTitleWhatsNew = rootView.findViewById(R.id._rss_title_whats_new);
      if (RssTitleWhatsNew == null) {
        break missingId;
      }

      id = R.id.sub_title_whats_new;
      TextView subTitleWhatsNew = rootView.findViewById(R.id.sub_title_whats_new);
      if (subTitleWhatsNew == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      TextView timeTextView = rootView.findViewById(R.id.timeTextView);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.title_whats_new;
      TextView titleWhatsNew = rootView.findViewById(R.id.title_whats_new);
      if (titleWhatsNew == null) {
        break missingId;
      }

      // The cast requires the row root to be a LinearLayout.
      return new WhatsNewsSingleRowBinding((LinearLayout) rootView, RssTitleWhatsNew,
          subTitleWhatsNew, timeTextView, titleWhatsNew);
    }
    // Turns the numeric ID into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
