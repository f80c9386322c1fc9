package com.lanvonex.mobile.jobs;

import static com.lanvonex.mobile.jobs.GuideJobsTest.logIn;
import static com.lanvonex.mobile.jobs.GuideJobsTest.onNow;
import static com.lanvonex.mobile.jobs.GuideJobsTest.openGuide;
import static com.lanvonex.mobile.jobs.GuideJobsTest.step;
import static com.lanvonex.mobile.jobs.GuideJobsTest.tapProgramme;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import zapi.stub.GuideRoutes;
import zapi.stub.RecordingRoutes;
import zapi.stub.ZapiServer;

/** Recordings, run from the start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RecordingsJobsTest {

    private final ZapiServer server = new ZapiServer();

    @Before
    public void startServer() throws Exception {
        server.start(80);
        server.addAccount("viewer@example.com", "secret1");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The account may record on its box (the session's local_recording_eligible, the app's
     * setting allows it): the details' record button schedules the programme on the box recorder.
     */
    @Test
    public void programmeIsRecordedOnTheBoxFromItsDetails() throws Exception {
        Activity main = logIn();
        openGuide(main);
        GuideRoutes.Program show = onNow(GuideRoutes.of(server), "ard");
        Activity details = tapProgramme(main, show);
        click(details.getWindow().getDecorView(), "Add to playlist");
        step("settle");

        RecordingRoutes.Store store = RecordingRoutes.of(server).store(server.accounts.get("viewer@example.com"));
        assertTrue(server.requests.contains("POST /zapi/lpvr/schedule_recording"));
        assertTrue(store.boxRecordings.containsValue(show));
        List<?> texts = (List<?>) step("texts", details.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Remove from playlist"));
    }

    /** Clicks the shown text's view, or the nearest clickable view around it. */
    static void click(View root, String text) {
        View view = findText(root, text);
        assertNotNull("no \"" + text + "\" shown", view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        assertTrue(view.performClick());
    }

    private static View findText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
