// Stand-in for the payout SDK's (com.tallatia.android, not published) widget listener: a form
// widget tells it that its value changed.
package com.tallatia.android.ui.transfermethod.view.widget;

public interface WidgetEventListener {
    void valueChanged(AbstractWidget widget);
}
