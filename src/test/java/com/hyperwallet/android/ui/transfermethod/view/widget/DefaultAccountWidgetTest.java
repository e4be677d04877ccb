/*
 * Robolectric tests of DefaultAccountWidget's switch view, which build widgets into one shared
 * LinearLayout and record each listener call as "name=value" in reported. The first test checks
 * the built view: label as child 0, switch as child 1 below it, text sizes at xhdpi, on by
 * default, each toggle reported in order, and the same view returned by a later getView. The
 * second checks that "TRUE" turns the switch on, that "false" and "yes" leave it off, and that
 * setting a default reports nothing.
 */
package com.hyperwallet.android.ui.transfermethod.view.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.hyperwallet.android.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DefaultAccountWidgetTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets a fresh activity, parent
     * and empty reported list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final LinearLayout parent = new LinearLayout(activity);
    private final List<String> reported = new ArrayList<>();

    private DefaultAccountWidget widget(String defaultValue) {
        // The listener reads name and value at the moment it is called, so each entry shows the
        // state right after that toggle.
        return new DefaultAccountWidget(w -> reported.add(w.getName() + "=" + w.getValue()), defaultValue, parent);
    }

    private static Switch toggleOf(View view) {
        // This relies on the switch being the second child of a RelativeLayout; if the widget
        // reorders its views, the casts throw ClassCastException.
        return (Switch) ((RelativeLayout) view).getChildAt(1);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void buildsLabelAndSwitchInTheParentAndReportsEachToggleToItsListener() {
        DefaultAccountWidget widget = widget(null);
        View view = widget.getView(parent);
        parent.addView(view);
        activity.setContentView(parent);

        RelativeLayout container = (RelativeLayout) view;
        TextView label = (TextView) container.getChildAt(0);
        Switch toggle = toggleOf(view);
        assertEquals("Default account", label.getText().toString());
        assertEquals("Use as the default transfer method", toggle.getText().toString());
        assertEquals(label.getId(), ((RelativeLayout.LayoutParams) toggle.getLayoutParams())
                .getRules()[RelativeLayout.BELOW]);
        // The subtitle size (14sp, 28 px on this screen) is used once, not scaled a second time.
        float subtitle = activity.getResources().getDimension(R.dimen.font_subtitle2);
        assertEquals(subtitle, label.getTextSize(), 0.01f);
        assertEquals(subtitle, toggle.getTextSize(), 0.01f);
        // With no default the switch starts on.
        assertTrue(toggle.isChecked());
        assertEquals("true", widget.getValue());

        // Two clicks turn the switch off and then on again, giving exactly the two entries checked
        // next, in that order.
        toggle.performClick();
        toggle.performClick();
        assertEquals(List.of("isDefaultTransferMethod=false", "isDefaultTransferMethod=true"), reported);
        // A second call gives the same views, with the state they have.
        toggle.setChecked(false);
        // A different parent is passed, yet the cached view comes back, so the parent only matters
        // on the first call.
        assertSame(view, widget.getView(new LinearLayout(activity)));
        assertEquals("false", widget.getValue());
    }

    @Test
    public void defaultValueSetsTheSwitchOnlyForTrue() {
        DefaultAccountWidget off = widget("false");
        assertFalse(toggleOf(off.getView(parent)).isChecked());
        assertEquals("false", off.getValue());
        assertTrue(toggleOf(widget("TRUE").getView(parent)).isChecked());
        assertFalse(toggleOf(widget("yes").getView(parent)).isChecked());
        // Across three widgets, neither the constructor nor getView calls the listener; only a
        // toggle does.
        assertTrue(reported.isEmpty());
    }
}
