/*
 * Builds export file names from the current time to the second plus a counter shared across
 * threads, so two calls in the same second still differ.
 */
package com.norvafen.rooaq.editor.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class FileNameHelper {

    private static final AtomicInteger sequence = new AtomicInteger();

    /** A file name (without extension) that no other call returns. */
    public static String createName() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date())
                + "_" + sequence.incrementAndGet();
    }
}
