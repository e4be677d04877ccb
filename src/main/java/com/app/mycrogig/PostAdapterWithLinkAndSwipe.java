package com.app.mycrogig;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.mycrogig.databinding.ListviewSwipeRowBtnsBinding;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.github.ramiz.nameinitialscircleimageview.NameInitialsCircleImageView;

import java.util.List;

/**
 * The adapter of the list screens. Each row (listview_swipe_row_btns) shows an item's content as
 * its title and its description, with the web links in them tappable, and a mark when the item
 * has a picture (link "-"). A tap on a row sends event 3. Swiping a row open shows the actions
 * the constructor turns on: archive (event 0) and refresh (event 1); with neither the row does
 * not swipe. The last flag shows the "new answers" mark of gigs whose hasNewAnswer is set.
 */
public class PostAdapterWithLinkAndSwipe extends BaseSwipeAdapter {

    public interface EventListener {
        void onCellInteractionEvent(int eventType, int index);
    }

    private List<PostItem> listViewItems;
    private EventListener listener;
    private boolean isArchiveOn;
    private boolean isRefreshOn;
    private boolean isNewAnswerMarkOn;

    public PostAdapterWithLinkAndSwipe(Context mContext, List<PostItem> listViewItems, EventListener listener,
                                       boolean isArchiveOn, boolean isRefreshOn, boolean isNewAnswerMarkOn) {
        this.listViewItems = listViewItems;
        this.listener = listener;
        this.isArchiveOn = isArchiveOn;
        this.isRefreshOn = isRefreshOn;
        this.isNewAnswerMarkOn = isNewAnswerMarkOn;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        ListviewSwipeRowBtnsBinding row = ListviewSwipeRowBtnsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        row.getRoot().setTag(row);
        return row.getRoot();
    }

    @Override
    public void fillValues(final int position, View convertView) {
        final PostItem item = listViewItems.get(position);
        final ListviewSwipeRowBtnsBinding row = (ListviewSwipeRowBtnsBinding) convertView.getTag();

        row.postTitle.setText(withLinks(item.content));
        row.postContent.setText(withLinks(item.description));
        row.postContent.setVisibility(TextUtils.isEmpty(item.description) ? View.GONE : View.VISIBLE);
        row.postLinkLayout.setVisibility(item.link != null ? View.VISIBLE : View.GONE);

        if (!TextUtils.isEmpty(item.content)) {
            NameInitialsCircleImageView.ImageInfo info = new NameInitialsCircleImageView.ImageInfo.Builder("" + item.content.charAt(0))
                    .setTextColor(android.R.color.primary_text_dark)
                    .setCircleBackgroundColorRes(android.R.color.darker_gray)
                    .build();
            row.avatarImg.setImageInfo(info);
        }

        if (item.parseObject != null && item.parseObject.has("gigPoints")) {
            row.gigPoints.setText("" + item.parseObject.getNumber("gigPoints"));
            row.verticalBlock4.setVisibility(View.VISIBLE);
        } else {
            row.verticalBlock4.setVisibility(View.GONE);
        }

        boolean hasNewAnswer = item.parseObject != null && item.parseObject.getBoolean("hasNewAnswer");
        row.answers.setVisibility(isNewAnswerMarkOn && hasNewAnswer ? View.VISIBLE : View.GONE);

        row.bottomWrapperChild1.setVisibility(isArchiveOn ? View.VISIBLE : View.GONE);
        row.bottomWrapper2.setVisibility(isRefreshOn ? View.VISIBLE : View.GONE);
        row.swipe.close();
        row.swipe.setSwipeEnabled(isArchiveOn || isRefreshOn);

        row.bottomWrapperChild1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCellInteractionEvent(0 /* Archive */, position);
                row.swipe.close();
            }
        });

        row.bottomWrapper2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCellInteractionEvent(1 /* Refresh */, position);
                row.swipe.close();
            }
        });

        // The surface takes the taps, so that the actions under a closed row cannot be hit.
        row.postContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCellInteractionEvent(3 /* Open */, position);
            }
        });
    }

    private CharSequence withLinks(String text) {
        if (text == null) {
            return "";
        }
        SpannableString spannable = new SpannableString(text);
        Linkify.addLinks(spannable, Linkify.WEB_URLS);
        return spannable;
    }

    @Override
    public int getCount() {
        return listViewItems.size();
    }

    @Override
    public Object getItem(int position) {
        return listViewItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
