/*
 * Tests ImageUtil's Glide loaders and transforms, and ImageDiskCache, on synthetic images built in
 * memory. Test bitmaps are half black and half white, so a blur leaves a measurable edge. Loads
 * run on Glide's background threads, so each load test waits through loaded or await, which keep
 * the main looper running until the view gets a drawable. The disk-cache test clears a static
 * Glide field around build() and restores it afterwards, so other tests keep the cache they
 * already had.
 */
package libs;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.imagecache.ImageDiskCache;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.signature.StringSignature;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Base64;
import org.junit.Test;
import sing.starmaker.downloader.utils.ImageUtil;
import support.AppTest;

import static org.junit.Assert.*;

/** ImageUtil's loaders and transforms through Glide, and ImageDiskCache. */
public class ImageTest extends AppTest {
    /**
     * Columns with x < w / 2 are black and the rest white, using integer division; for w = 40,
     * columns 0–19 are black and 20–39 white, and an odd width such as 31 gets 15 black columns.
     */
    private static Bitmap bitmap(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                b.setPixel(x, y, x < w / 2 ? Color.BLACK : Color.WHITE);
            }
        }
        return b;
    }

    /**
     * PNG is lossless, so the quality argument of 100 has no effect and decoding gives back the
     * exact two-colour pixels.
     */
    private static byte[] png(int w, int h) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap(w, h).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Fixed 40×40 layout params give Glide a target size without a layout pass, which a detached
     * view under Robolectric never gets.
     */
    private static ImageView view() {
        ImageView view = new ImageView(app());
        view.setLayoutParams(new ViewGroup.LayoutParams(40, 40));
        return view;
    }

    /**
     * The cast on the next line is safe only because the wait ends once the drawable is a
     * GlideBitmapDrawable; a load that never finishes fails the test after the await timeout
     * instead.
     */
    private static Bitmap loaded(ImageView view) {
        await(() -> view.getDrawable() instanceof GlideBitmapDrawable);
        return ((GlideBitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void loadsFilesAndBytesIntoImageViews() throws Exception {
        // The PNG is written to the app cache dir first, so loadFile reads a real file on disk.
        File file = new File(app().getCacheDir(), "a.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png(60, 40));
        }
        ImageView fromFile = view();
        ImageUtil.loadFile(fromFile, file);
        assertNotNull(loaded(fromFile));
        ImageView circle = view();
        // The 60×40 source is not square, so equal width and height show that the circle loader
        // cropped it.
        ImageUtil.loadBytesByCircle(circle, png(60, 40), 0);
        Bitmap round = loaded(circle);
        assertEquals(round.getWidth(), round.getHeight());
        File gif = new File(app().getCacheDir(), "a.gif");
        // Real GIF bytes are written to disk because loadUriAsGif gets a path, and success here
        // means a GifDrawable rather than a bitmap drawable.
        Files.write(gif.toPath(), Base64.getDecoder().decode("R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7"));
        ImageView fromPath = view();
        ImageUtil.loadUriAsGif(fromPath, gif.getPath(), 0, false);
        await(() -> fromPath.getDrawable() instanceof GifDrawable);
    }

    @Test
    public void roundAndCircleTransformsShapeTheSource() {
        // A 1 << 20 = 1,048,576-byte pool, large enough for the transforms to reuse bitmaps for
        // these small sources.
        BitmapPool pool = new LruBitmapPool(1 << 20);
        Bitmap source = bitmap(30, 20);
        // The requested 10×10 outWidth and outHeight are ignored: the rounded result keeps the
        // 30×20 source size.
        Bitmap rounded = new ImageUtil.GlideRoundTransform(app(), 8f).transform(pool, source, 10, 10);
        assertEquals(30, rounded.getWidth());
        assertEquals(20, rounded.getHeight());
        // The circle is cut from the shorter side: min(30, 20) = 20 gives a 20×20 result.
        Bitmap circle = new ImageUtil.GlideCircleTransform(app()).transform(pool, source, 10, 10);
        assertEquals(20, circle.getWidth());
        assertEquals(20, circle.getHeight());
        // A null source gives a null result instead of an exception.
        assertNull(new ImageUtil.GlideCircleTransform(app()).transform(pool, null, 10, 10));
    }

    @Test
    public void roundTransformsKeepTheirOwnRadius() {
        // getId ends with the radius in float string form: 4.2f prints as "4.2" and 20f as "20.0",
        // so transforms with different radii get different cache ids.
        ImageUtil.GlideRoundTransform small = new ImageUtil.GlideRoundTransform(app(), 4.2f);
        ImageUtil.GlideRoundTransform large = new ImageUtil.GlideRoundTransform(app(), 20f);
        assertTrue(small.getId().endsWith("4.2"));
        assertTrue(large.getId().endsWith("20.0"));
    }

    @Test
    public void blurTransformAveragesNeighbours() {
        // A 40×4 source with its black-to-white edge between columns 19 and 20, transformed at its
        // own size.
        Bitmap blurred = new ImageUtil.GlideBlurTransform(app())
                .transform(new LruBitmapPool(1 << 20), bitmap(40, 4), 40, 4);
        assertEquals(40, blurred.getWidth());
        // The outermost columns stay pure black and pure white, so the blur does not reach 20
        // columns from the edge.
        assertEquals(Color.BLACK, blurred.getPixel(0, 1));
        assertEquals(Color.WHITE, blurred.getPixel(39, 1));
        // A red channel strictly between 0 and 255 at column 20 shows that black and white were
        // mixed; the value is the failure message.
        int edge = Color.red(blurred.getPixel(20, 1));
        assertTrue(String.valueOf(edge), edge > 0 && edge < 255);
    }

    @Test
    public void imageDiskCacheStoresUnderTheCacheDir() throws Exception {
        // As in a fresh process: Glide keeps the first disk cache built in one static field.
        Field wrapper = DiskLruCacheWrapper.class.getDeclaredField("wrapper");
        wrapper.setAccessible(true);
        Object glideCache = wrapper.get(null);
        // With the static cleared, build() makes a new wrapper under this app's cache dir instead
        // of returning the one held from earlier Glide use.
        wrapper.set(null, null);
        DiskCache cache = new ImageDiskCache(app()).build();
        wrapper.set(null, glideCache);
        StringSignature key = new StringSignature("k");
        // A true return tells the cache that the entry file was written; on failure the writer
        // returns false, so nothing is stored.
        cache.put(key, file -> {
            try {
                Files.write(file.toPath(), new byte[] {1, 2, 3});
                return true;
            } catch (Exception e) {
                return false;
            }
        });
        File stored = cache.get(key);
        // The entry sits directly in image_manager_disk_cache under the app cache dir, with the
        // bytes unchanged.
        assertEquals(new File(app().getCacheDir(), "image_manager_disk_cache"), stored.getParentFile());
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(stored.toPath()));
    }
}
