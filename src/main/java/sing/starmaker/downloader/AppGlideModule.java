/*
 * Configures Glide before first use: a memory cache and bitmap pool sized from the heap, RGB_565
 * decoding, and a disk cache under the app's files directory.
 */
package sing.starmaker.downloader;

import android.content.Context;

import config.AppConfigHolder;

import com.bumptech.glide.module.GlideModule;

import java.io.File;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;

import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;

import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;

public class AppGlideModule implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        try {
            final int maxMemory = (int) Runtime.getRuntime().maxMemory();
            // Each gets one eighth of the heap limit. For example, a 256 MB limit gives 32 MB to
            // the memory cache and 32 MB to the pool.
            final int normalCacheSize = maxMemory / 8;    // 其中的1/8给Glide使用
            builder.setMemoryCache(new LruResourceCache(normalCacheSize));
            builder.setBitmapPool(new LruBitmapPool(normalCacheSize));
            // RGB_565 stores 2 bytes per pixel instead of 4 and has no alpha.
            builder.setDecodeFormat(DecodeFormat.PREFER_RGB_565);    // 设置解码格式为RGB_565
            // Reads the context that AppApplication stores in AppConfigHolder. When external
            // storage is unavailable, this is null and the internal files directory is used
            // instead.
            File cacheDir = AppConfigHolder.getInstance().context.getExternalFilesDir(null);
            if (cacheDir == null) {
                cacheDir = AppConfigHolder.getInstance().context.getFilesDir();
            }
            // A 104857600-byte (100 MiB) cache in the glide_cache folder. If any step above
            // throws, the settings not yet applied stay at Glide's defaults.
            builder.setDiskCache(new DiskLruCacheFactory(cacheDir.getPath(), "glide_cache", 104857600));    // 设置缓存位置
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
    }
}
