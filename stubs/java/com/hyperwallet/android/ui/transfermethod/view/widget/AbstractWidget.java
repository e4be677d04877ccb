// Stand-in for the payout SDK's (com.hyperwallet.android, not served here) form widget base: it keeps
// the listener and default value, gives the widget's views ids, and stacks them one below the
// other in the widget's RelativeLayout.
package com.hyperwallet.android.ui.transfermethod.view.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public abstract class AbstractWidget {
    protected final WidgetEventListener mListener;
    protected final String mDefaultValue;
    private int mBottomViewId;

    // The field description and the parent view are not used by the widgets the app has.
    public AbstractWidget(Object field, WidgetEventListener listener, String defaultValue,
            View parentView) {
        mListener = listener;
        mDefaultValue = defaultValue;
    }

    public abstract View getView(ViewGroup container);

    public abstract void showValidationError(String errorMessage);

    public abstract String getValue();

    public abstract String getErrorMessage();

    public abstract String getName();

    public abstract boolean isValid();

    protected void setIdFromFieldLabel(View view) {
        view.setId(View.generateViewId());
    }

    protected void setIdFromFieldName(View view) {
        view.setId(View.generateViewId());
    }

    // Places the view below the one appended before it, as wide as the widget or as its content.
    protected void appendLayout(View view, boolean matchParentWidth) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                matchParentWidth ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (mBottomViewId != 0) {
            params.addRule(RelativeLayout.BELOW, mBottomViewId);
        }
        view.setLayoutParams(params);
        mBottomViewId = view.getId();
    }
}
