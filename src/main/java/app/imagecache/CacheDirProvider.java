/*
 * Gives Glide's disk LRU cache factory a folder named by dirName inside the context's cache dir.
 */
package app.imagecache;

import android.content.Context;

import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;

import java.io.File;

/**
 * The named folder under the app's cache dir.
 */
public class CacheDirProvider implements DiskLruCacheFactory.CacheDirectoryGetter {
    public final Context context;
    public final String dirName;

    public CacheDirProvider(Context context, String dirName) {
        this.context = context;
        this.dirName = dirName;
    }

    @Override
    public File getCacheDirectory() {
        // A new File is built on each call, and this method does not create the folder.
        return new File(context.getCacheDir(), dirName);
    }
}
