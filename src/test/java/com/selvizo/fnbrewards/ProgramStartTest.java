/*
 * Launches the app as the platform would and checks the first screen: its activity and application
 * classes, that it shows Sign up and Log in, and that each of its two entries starts the matching
 * screen.
 */
package com.selvizo.fnbrewards;

import android.app.Activity;
import android.content.Intent;

import com.selvizo.fnbrewards.Helpers.ImageLoader_Help;
import com.selvizo.fnbrewards.SubMenu.LoginActivity;
import com.selvizo.fnbrewards.SubMenu.SignActivity;
import com.selvizo.fnbrewards.SubMenu.SignUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProgramStartTest {

    @Test
    public void startsOnTheWelcomeScreenWhoseEntriesOpenSignUpAndLogIn() throws Exception {
        Activity welcome = Start.launch();

        assertTrue(welcome instanceof SignActivity);
        assertTrue(welcome.getApplication() instanceof ImageLoader_Help);
        // Screen.texts also reads the hints of empty fields, so either labels or hints can satisfy
        // this check.
        assertTrue(Screen.texts(welcome).containsAll(java.util.Arrays.asList("Sign up", "Log in")));

        welcome.findViewById(R.id.iv_login).performClick();
        // getNextStartedActivity consumes the intent, so the sign-up check below sees only the
        // second click's intent.
        Intent login = shadowOf(welcome).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        welcome.findViewById(R.id.iv_signup).performClick();
        assertEquals(SignUpActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }
}
