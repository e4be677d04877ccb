/*
 * Wraps the activity_show_rss_link_individual layout so callers get its four TextViews and one
 * Button as typed fields next to the root LinearLayout. Both inflate methods go through bind. bind
 * resolves the ids in order, hands the views to the private constructor, and throws naming the
 * first id it cannot find. Fields use camel-case forms of the underscored ids; for example,
 * feed_ko_date ends up in feedKoDate.
 */
package com.app.mycrogig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.mycrogig.R;

public final class ActivityShowRssLinkIndividualBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView feedKoDate;

  @NonNull
  public final TextView feedKoDescription;

  @NonNull
  public final TextView feedKoLink;

  @NonNull
  public final TextView feedKoTitle;

  @NonNull
  public final Button shareBut;

  /**
   * Stores the references without checks; bind has already rejected nulls before calling it.
   */
  private ActivityShowRssLinkIndividualBinding(@NonNull LinearLayout rootView,
      @NonNull TextView feedKoDate, @NonNull TextView feedKoDescription,
      @NonNull TextView feedKoLink, @NonNull TextView feedKoTitle, @NonNull Button shareBut) {
    this.rootView = rootView;
    this.feedKoDate = feedKoDate;
    this.feedKoDescription = feedKoDescription;
    this.feedKoLink = feedKoLink;
    this.feedKoTitle = feedKoTitle;
    this.shareBut = shareBut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowRssLinkIndividualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since addView is called on it after
   * inflating unattached.
   */
  @NonNull
  public static ActivityShowRssLinkIndividualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_show_rss_link_individual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order of lookups: feed_ko_date, feed_ko_description, feed_ko_link, feed_ko_title, share_but.
   * If both feed_ko_link and share_but are missing, only feed_ko_link is reported.
   */
  @NonNull
  public static ActivityShowRssLinkIndividualBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; the error below reports its id.
    int id;
    missingId: {
      id = R.id.feed_ko_date;
      TextView feedKoDate = rootView.findViewById(id);
      if (feedKoDate == null) {
        break missingId;
      }

      id = R.id.feed_ko_description;
      TextView feedKoDescription = rootView.findViewById(id);
      if (feedKoDescription == null) {
        break missingId;
      }

      id = R.id.feed_ko_link;
      TextView feedKoLink = rootView.findViewById(id);
      if (feedKoLink == null) {
        break missingId;
      }

      id = R.id.feed_ko_title;
      TextView feedKoTitle = rootView.findViewById(id);
      if (feedKoTitle == null) {
        break missingId;
      }

      id = R.id.share_but;
      Button shareBut = rootView.findViewById(id);
      if (shareBut == null) {
        break missingId;
      }

      // The LinearLayout cast is reached only when all five views exist, so a wrong root type
      // shows up as ClassCastException.
      return new ActivityShowRssLinkIndividualBinding((LinearLayout) rootView, feedKoDate,
          feedKoDescription, feedKoLink, feedKoTitle, shareBut);
    }
    // The message includes the full resource name of the id held in id at the moment of the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
