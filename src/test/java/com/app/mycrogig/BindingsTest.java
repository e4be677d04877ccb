/*
 * Checks that every generated view-binding class inflates its layout under the app theme. The
 * class names come from listing the binding source directory, reflection finds each static
 * inflate(LayoutInflater, ViewGroup, boolean), and each binding's root must be non-null.
 */
package com.app.mycrogig;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    @Test
    public void everyCommittedBindingInflatesItsLayoutWithNoMissingView() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // The path is relative, so the test must run from the module directory; File.list()
        // returns null otherwise, and the next line fails.
        String[] sources = new File("src/main/java/com/app/mycrogig/databinding").list();
        // The lower bound stops an emptied or partly missing directory from passing with nothing
        // checked.
        assertTrue(sources.length >= 49);
        for (String source : sources) {
            // Stripping ".java" turns a file name into its class name.
            Class<?> type = Class.forName("com.app.mycrogig.databinding." + source.replace(".java", ""));
            Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            // bind() throws NullPointerException naming the first missing view id.
            ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater, null, false);
            // The source file name is the failure message, so a failure names the broken binding.
            assertNotNull(source, binding.getRoot());
        }
    }
}
