/*
 * Renders a throwable's full stack trace, causes included, into a string by printing it to an
 * in-memory writer.
 */
package com.cyralor.common.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class ThrowableUtil {

    public static String stackTraceToString(Throwable aThrowable) {
        // Null input returns null rather than an empty string.
        String r = null;
        if (null != aThrowable) {
            final Writer result = new StringWriter();
            final PrintWriter printWriter = new PrintWriter(result);
            aThrowable.printStackTrace(printWriter);
            r = result.toString();
        }
        return r;
    }
}
