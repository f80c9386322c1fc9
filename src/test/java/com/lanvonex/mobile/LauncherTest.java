/*
 * Boots the application under Robolectric with a local ZapiServer on port 80 and walks the first
 * launch: the launcher activity, the onboarding activity it starts, the hello request to the
 * server and the onboarding screen's texts. The server starts before and stops after each test, so
 * no test sees another's requests.
 */
package com.lanvonex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.lanvonex.mobile.components.login.OnboardingActivity;
import com.lanvonex.mobile.components.login.OnboardingFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import zapi.stub.ZapiServer;

/** The app starts as a user starts it: MobileApp, then the launcher activity, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    private final ZapiServer server = new ZapiServer();

    @Before
    public void startServer() throws Exception {
        server.start(80);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void newUserLandsOnOnboarding() throws Exception {
        // Checks that this test runs with MobileApp, not a plain Application as the resource tests
        // use.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MobileApp);
        Start.useSandbox();

        Activity launcher = Start.launch();
        assertEquals(MobileActivity.class, launcher.getClass());

        // Robolectric records started activities instead of running them; the next one recorded is
        // the launcher's hand-off.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started after the launcher", next);
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());

        Activity onboarding = Start.start(next);
        // Checked only after the onboarding activity has started, by which point the hello request
        // must have reached the server.
        assertTrue(server.requests.contains("POST /zapi/v2/session/hello"));
        assertNotNull(((FragmentActivity) onboarding).getSupportFragmentManager()
                .findFragmentByTag(OnboardingFragment.TAG));
        // The visible texts must equal exactly these two labels, in this order.
        assertEquals(Arrays.asList("Sign up", "Log in"), Start.texts(onboarding.getWindow().getDecorView()));
    }
}
