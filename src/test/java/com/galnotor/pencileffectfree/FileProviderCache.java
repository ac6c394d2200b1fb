package com.galnotor.pencileffectfree;

import androidx.core.content.FileProvider;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * FileProvider keeps each authority's roots in a static cache, while Robolectric gives every test
 * new folders: tests that share files through it clear the cache first.
 */
public final class FileProviderCache {
    private FileProviderCache() {
    }

    public static void clear() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
