/*
 * Empties FileProvider's private static sCache map by reflection, so the next share resolves its
 * roots against the current test's folders; a missing field fails the test as an AssertionError.
 */
package com.cyvonix.poems;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * FileProvider keeps the folders it resolved in a static cache, which outlives a test's own
 * temporary folders in one run: a test that shares an image clears it first.
 */
final class FileProviderRoots {

    static void reset() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
