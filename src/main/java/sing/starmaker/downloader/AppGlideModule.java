package sing.starmaker.downloader;

import android.content.Context;

import b4.AppConfigHolder;

import f0.a_2;

import java.io.File;

import k.i_2;
import k.j;

import r.d_2;

import app.imagecache.h;

public class AppGlideModule implements a_2 {
    @Override
    public void b(Context context, j builder) {
        // Any exception leaves the builder partly configured rather than failing startup.
        try {
            final int maxMemory = (int) Runtime.getRuntime().maxMemory();
            // For example, a 256 MB heap gives 32 MB here. The same size is passed to both objects
            // below.
            final int normalCacheSize = maxMemory / 8;    // 其中的1/8给Glide使用
            builder.d = new h(normalCacheSize);
            builder.c = new d_2(normalCacheSize);
            builder.g = 2;    // 设置日志等级为VERBOSE
            File cacheDir = AppConfigHolder.getInstance().context.getExternalFilesDir(null);
            // getExternalFilesDir returns null when external storage is unavailable, so internal
            // storage is used instead.
            if (cacheDir == null) {
                cacheDir = AppConfigHolder.getInstance().context.getFilesDir();
            }
            // 104857600 is 100 × 1024 × 1024.
            builder.h = new s.d_2(cacheDir.getPath(), "glide_cache", 104857600);    // 设置缓存位置
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void a(Context context, i_2 registry) {
    }
}
