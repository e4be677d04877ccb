// Stand-in for the payout SDK's (com.hyperwallet.android, not served here) widget listener: a form
// widget tells it that its value changed.
package com.hyperwallet.android.ui.transfermethod.view.widget;

public interface WidgetEventListener {
    void valueChanged(AbstractWidget widget);
}
