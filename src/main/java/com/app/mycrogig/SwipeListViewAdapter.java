/*
 * Shows PostItem entries as swipeable rows through the swipe library's BaseSwipeAdapter:
 * generateView inflates an empty row and fillValues binds an item to it. Swiping reveals a delete
 * button only for unverified items that have a link. Tapping it reports event code 1 with the row
 * position to the shared EventListener and closes the row. Each row also gets a circular initial
 * avatar and the item's content and description.
 */
package com.app.mycrogig;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.github.ramiz.nameinitialscircleimageview.NameInitialsCircleImageView;

import java.util.List;

public class SwipeListViewAdapter extends BaseSwipeAdapter {


    private Context mContext;
    private List<PostItem> listViewItems;
    PostAdapterWithLinkAndSwipe.EventListener listener;

    public SwipeListViewAdapter(Context mContext, List<PostItem> listViewItems, PostAdapterWithLinkAndSwipe.EventListener listener) {
        this.mContext = mContext;
        this.listViewItems = listViewItems;
        this.listener = listener;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same id, which the base adapter uses to find each row's SwipeLayout.
        return R.id.swipe;
    }

    @Override
    public View generateView(final int position, ViewGroup parent) {
        // Inflated without a parent, so the row root's layout_* attributes are not resolved
        // against the list.
        return LayoutInflater.from(mContext).inflate(R.layout.listview_swipe_row, null);
    }

    @Override
    public void fillValues(final int position, final View convertView) {
        // Rows are reused, so every bind resets the swipe flag and replaces the delete listener
        // with one capturing the current position.
        final PostItem item = listViewItems.get(position);

        final SwipeLayout swipeLayout = (SwipeLayout) convertView.findViewById(getSwipeLayoutResourceId(position));

        // Swipe is on only when link is non-null and isVerified is not true; items without a link
        // or already verified cannot be swiped.
        if(item.link != null) {
            if(item.parseObject.getBoolean("isVerified") == true)
                swipeLayout.setSwipeEnabled(false);
            else
                swipeLayout.setSwipeEnabled(true);
        } else
            swipeLayout.setSwipeEnabled(false);

        convertView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCellInteractionEvent(1 /* Delete */, position);

                swipeLayout.close();
            }
        });


        NameInitialsCircleImageView nicImageView = (NameInitialsCircleImageView) convertView.findViewById(R.id.avatarImg);
        nicImageView.setVisibility(View.VISIBLE);
        // content must be non-empty; its first character becomes the avatar's initial.
        NameInitialsCircleImageView.ImageInfo info = new NameInitialsCircleImageView.ImageInfo.Builder("" + item.content.charAt(0))
                .setTextColor(android.R.color.primary_text_dark)
                .setCircleBackgroundColorRes(android.R.color.darker_gray)
                .build();
        nicImageView.setImageInfo(info);

        TextView txtUserName = (TextView) convertView.findViewById(R.id.userFullName);
        txtUserName.setText(item.content + " " + item.description);

    }

    @Override
    public int getCount() {
        return listViewItems.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it changes when items shift.
        return position;
    }
}
