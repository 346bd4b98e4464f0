package com.cyralor.common.util;

import android.app.Application;
import android.content.Context;

import com.cyralor.common.core.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CacheUtilTest {

    @Test
    public void cleanCacheEmptiesCacheFolders() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppContext.init(context);
        File dir = new File(context.getCacheDir(), "img");
        assertTrue(dir.mkdirs() && new File(dir, "a.png").createNewFile());
        assertTrue(new File(context.getExternalCacheDir(), "b.tmp").createNewFile());

        CacheUtil.cleanCache();
        CacheUtil.cleanDataCache();

        assertEquals(0, context.getCacheDir().listFiles().length);
        assertEquals(0, context.getExternalCacheDir().listFiles().length);
    }
}
