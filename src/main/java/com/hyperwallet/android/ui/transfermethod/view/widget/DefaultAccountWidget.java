/*
 * Builds a form widget that shows a bold label above an on/off switch and reports the switch state
 * as the string "true" or "false". The views are built once in getView and cached. The value is
 * set there and updated on every toggle, and each toggle notifies the listener. Validation does
 * nothing: the widget always reports valid with no error message.
 */
package com.hyperwallet.android.ui.transfermethod.view.widget;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.hyperwallet.android.ui.R;

public class DefaultAccountWidget extends AbstractWidget {

    /**
     * Null until the first getView call; later calls return this same layout instead of building
     * new views.
     */
    private ViewGroup mContainer;
    /**
     * Stays null until getView runs, so getValue returns null if called before the view is built.
     */
    private String mValue;

    public DefaultAccountWidget(final WidgetEventListener listener, String defaultValue, View
            parentView) {
        super(null, listener, defaultValue, parentView);
    }

    @Override
    public View getView(final ViewGroup container) {
        if (mContainer == null) {
            mContainer = new RelativeLayout(container.getContext());
            final TextView textView = new TextView(container.getContext());
            textView.setText(container.getContext().getResources().getText(R.string.default_account_label));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, container.getContext().getResources().getDimension(R.dimen.font_subtitle2));
            setIdFromFieldLabel(textView);
            textView.setTypeface(null, Typeface.BOLD);
            textView.setTextColor(container.getContext().getResources().getColor(R.color.colorPrimary));
            appendLayout(textView, true);
            mContainer.addView(textView);

            final Switch toggle = new Switch(container.getContext());
            setIdFromFieldName(toggle);
            toggle.setText(container.getContext().getResources().getText(R.string.default_account_sub_label));
            toggle.setTextSize(TypedValue.COMPLEX_UNIT_PX, container.getContext().getResources().getDimension(R.dimen.font_subtitle2));
            // With no default, the switch starts on and the value is "true". Otherwise the value
            // keeps the default string exactly, while the switch uses Boolean.parseBoolean: "TRUE"
            // checks it, but "yes" leaves it off even though getValue still returns "yes".
            if (mDefaultValue == null) {
                toggle.setChecked(true);
                mValue = Boolean.TRUE.toString();
            } else {
                mValue = mDefaultValue;
                toggle.setChecked(Boolean.parseBoolean(mDefaultValue));
            }

            toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        mValue = Boolean.TRUE.toString();
                    } else {
                        mValue = Boolean.FALSE.toString();
                    }
                    // mValue is updated before this call, so a listener reading getValue sees the
                    // new state.
                    mListener.valueChanged(DefaultAccountWidget.this);
                }
            });
            appendLayout(toggle, true);
            mContainer.addView(toggle);
        }
        return mContainer;
    }

    @Override
    public void showValidationError(String errorMessage) {

    }

    @Override
    public String getValue() {
        return mValue;
    }

    @Override
    public String getErrorMessage() {
        return null;
    }

    @Override
    public String getName() {
        return "isDefaultTransferMethod";
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
