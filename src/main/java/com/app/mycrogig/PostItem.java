package com.app.mycrogig;

import com.parse.ParseObject;

import java.util.Date;

/**
 * One row of the list screens, as PostAdapterWithLinkAndSwipe shows it: a title (content), a
 * text (description), link "-" when the item has a picture, the Parse object behind the row, and
 * the screen type of the list that made it.
 */
public class PostItem {
    public String content;
    public String description;
    public String link;
    public String extraString;
    public ParseObject parseObject;
    public int parentControllerType;
    public Date date;
}
