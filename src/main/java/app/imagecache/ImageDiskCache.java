package app.imagecache;

import android.content.Context;

import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;

/**
 * Disk cache factory for the "image_manager_disk_cache" directory with a 250 MB limit.
 */
public final class ImageDiskCache extends DiskLruCacheFactory {
  public ImageDiskCache(Context context) {
    super(new CacheDirProvider(context, DEFAULT_DISK_CACHE_DIR), DEFAULT_DISK_CACHE_SIZE);
  }
}
