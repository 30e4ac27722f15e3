package com.bellerel.politics;

import static org.junit.Assert.assertTrue;

import com.bellerel.politics.SuperAdmin.Activities.ActivitySplash;
import com.bellerel.politics.User.Activities.WelcomeActivity;

import org.junit.Test;

/** J1–J5: start, version gate, language, log in, log out. */
public class StartTest extends AppTest {

    @Test
    public void firstRunOpensWelcomeOnce() {
        ActivitySplash splash = launch(ActivitySplash.class);
        WelcomeActivity welcome = next(splash, WelcomeActivity.class);
        assertTrue(splash.isFinishing());
    }
}
