/*
 * Starts MainActivity with no login saved and checks that it finishes itself. It then starts the
 * activity MainActivity launched, which must be LoginActivity, and gathers that screen's visible
 * text by walking its views recursively.
 */
package com.quavevan.businessyh;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavevan.businessyh.login.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/**
 * The start: the launcher, logged out, reaches the login screen. Its visible text is printed, so
 * this is also the README's start command.
 */
public class AppStartTest extends AppTestCase {
    @Test
    public void loggedOutLauncherShowsLoginScreen() {
        MainActivity main = start(MainActivity.class);
        // Preferences are cleared before each test, so MainActivity sees no login and hands over
        // at once.
        assertTrue(main.isFinishing());
        LoginActivity login = startNext(LoginActivity.class);
        StringBuilder text = new StringBuilder();
        visibleText(login.getWindow().getDecorView(), text);
        System.out.println("Screen: " + login.getClass().getSimpleName() + "\n" + text);
        assertTrue(text.toString().contains("登录"));
    }

    private static void visibleText(View view, StringBuilder out) {
        // An invisible or gone view hides its whole subtree, so the walk stops there.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // An empty field counts through its hint, so input boxes still show what they ask for.
            CharSequence shown = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (shown != null && shown.length() > 0) out.append(shown).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) visibleText(group.getChildAt(i), out);
        }
    }
}
