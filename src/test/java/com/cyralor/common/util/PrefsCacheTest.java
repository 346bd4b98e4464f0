/*
 * Checks PrefsCache reads and writes. getValueOrDefault returns the default for a missing key
 * without storing it, so getValue still gives null. A value that has been stored wins over the
 * default.
 */
package com.cyralor.common.util;

import android.app.Application;

import com.cyralor.common.core.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrefsCacheTest {

    @Test
    public void aDefaultAnswersOnlyItsOwnReadAndAStoredValueWins() {
        AppContext.init(RuntimeEnvironment.getApplication());
        PrefsCache prefs = new PrefsCache("prefsCacheTest");
        assertEquals("false", prefs.getValueOrDefault("isVip", "false"));
        assertNull(prefs.getValue("isVip"));
        prefs.putValue("isVip", "true");
        // A second instance on the same name sees the stored value, not only the instance that
        // wrote it.
        assertEquals("true", new PrefsCache("prefsCacheTest").getValueOrDefault("isVip", "false"));
    }
}
