/*
 * Covers start-up with a saved login token. A valid token reaches MainActivity with a fresh token
 * from the server, and a rejected token is cleared so the landing fragment shows. A failure with
 * the server gone keeps the token. A stored term id that differs from the server's shows the terms
 * page before MainActivity opens.
 */
package com.renrario.ndreasy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renrario.ndreasy.AppTestBase;
import com.renrario.ndreasy.R;
import com.renrario.ndreasy.manager.ConfigManager;
import com.renrario.ndreasy.manager.UserManager;

import org.junit.Test;

import stubserver.StubServer;

public class SessionRestoreTest extends AppTestBase {

    @Test
    public void storedTokenOpensMainPageWithFreshToken() throws Exception {
        signIn("token-somchai");
        // The restore returns a new token, and UserManager stores it in place of the one set
        // before launch.
        assertNotEquals("token-somchai", UserManager.getInstance().getLoginToken());
        assertEquals(server.memberBy("email", "somchai@example.com").get("login_token").getAsString(),
                UserManager.getInstance().getLoginToken());
        assertEquals("Somchai", UserManager.getInstance().getFirstName());
    }

    @Test
    public void rejectedTokenIsClearedAndLandingShows() throws Exception {
        UserManager.getInstance().setLoginToken("token-gone");
        StartActivity start = launchToStart();
        await(() -> start.findViewById(R.id.view_loading).getVisibility() == View.GONE);
        // A token the server rejects is emptied, so later launches do not try it again.
        assertTrue(TextUtils.isEmpty(UserManager.getInstance().getLoginToken()));
        assertNotNull(start.getSupportFragmentManager().findFragmentByTag("start"));
        assertFalse(start.isFinishing());

        // A restore that fails on the way, with the server gone, shows the landing screen too.
        UserManager.getInstance().setLoginToken("token-somchai");
        SplashScreenActivity splash = launchSplash();
        // The server stops after the splash has finished but before StartActivity is built, so the
        // failure hits StartActivity's restore.
        StubServer.stopRunning();
        StartActivity offline = next(splash, StartActivity.class);
        // The activity's own overlay; the landing screen has a loading view of the same id.
        await(() -> offline.viewLoading.getVisibility() == View.GONE);
        assertNotNull(offline.getSupportFragmentManager().findFragmentByTag("start"));
        // A failure that is not a rejection keeps the token for a later try.
        assertEquals("token-somchai", UserManager.getInstance().getLoginToken());
    }

    @Test
    public void changedTermsAreShownAndAcceptingOpensMainPage() throws Exception {
        UserManager.getInstance().setLoginToken("token-new");
        // The stored T1 differs from the server's T2, so the terms screen comes before the main
        // page.
        ConfigManager.getInstance().setDeviceTermID("T1");
        StartActivity start = launchToStart();
        await(() -> start.findViewById(R.id.btn_accept) != null);
        assertEquals(ConfigManager.getInstance().getTermDetail(),
                ((TextView) start.findViewById(R.id.tv_term_detail)).getText().toString());
        assertFalse(start.isFinishing());

        click(start.findViewById(R.id.btn_accept));
        assertTrue(start.isFinishing());
        next(start, MainActivity.class);
        // Accepting the terms saves the server's term id as the device's own.
        assertEquals("T2", ConfigManager.getInstance().getDeviceTermID());
    }
}
