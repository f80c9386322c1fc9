/*
 * Runs under Robolectric with a plain Application instead of the app's own, so only the compiled
 * resources are exercised, and checks that app_name resolves to TV.
 */
package com.bbv.player;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The resources that aapt compiled from src/main/res load through Robolectric. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    @Test
    public void appNameLoads() {
        assertEquals("TV", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
