package com.app.mycrogig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.parse.ParseUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void wrongPasswordIsRefusedAndTheRightOneOpensMain() throws Exception {
        String email = Backend.signUp("Lena", 0).getEmail();
        ParseUser.logOut();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText emailEdit = activity.findViewById(R.id.edit_email);
        EditText passwordEdit = activity.findViewById(R.id.edit_password);
        Button login = activity.findViewById(R.id.button_login);

        emailEdit.setText(email);
        passwordEdit.setText("wrong-password");
        login.performClick();
        Wait.until("the refusal", () -> passwordEdit.getError() != null);
        assertNull(ParseUser.getCurrentUser());

        passwordEdit.setText(Backend.PASSWORD);
        login.performClick();
        Intent[] started = new Intent[1];
        Wait.until("MainActivity", () -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(email, ParseUser.getCurrentUser().getEmail());
    }
}
