package app.imagecache;

import android.content.Context;

import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;

/**
 * Disk cache factory for the "image_manager_disk_cache" directory with a 250 MB limit.
 */
public final class ImageDiskCache extends DiskLruCacheFactory {
  public ImageDiskCache(Context context) {
    // 250 * 1024 * 1024 = 262,144,000 bytes, within int range.
    super(new CacheDirProvider(context, "image_manager_disk_cache"), 250 * 1024 * 1024);
  }
}
