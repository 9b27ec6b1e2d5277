/*
 * Pushes an image from a URL string, Uri, resource id, File or byte array into an ImageView
 * through Glide request builders, in one call. Short overloads fill in defaults and delegate to
 * the fullest overload for the same source type, and the String loadUrl overloads without a
 * listener parse the text to a Uri and go through loadUri. Each full overload builds a
 * centre-cropped request, sets the placeholder, the animation or a transform, and only then calls
 * into(imageView). Three nested BitmapTransformation subclasses draw rounded, circular and blurred
 * bitmaps, and their getId strings distinguish their output in Glide's cache. The remaining
 * helpers read asset bitmaps, render a Drawable into a Bitmap, clear the Request stored in a
 * view's tag and PNG-encode a bitmap.
 */
package sing.starmaker.downloader.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import common.ResUtil;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Objects;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.GifTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import com.bumptech.glide.signature.StringSignature;

import com.bumptech.glide.util.Util;

import sing.starmaker.downloader.AppApplication;
import sing.starmakerinteractive.starmaker.downloader.R;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * Static helpers that load a URL, Uri, resource id, file or byte array into an ImageView,
 * optionally with a circle, rounded-corner or blur transform. In every helper, into(imageView) is
 * the last call and comes after all options are set.
 */
public class ImageUtil {

    // String
    public static void loadUrl(ImageView imageView, String url, int resourceId) {
        // Any exception from Uri.parse is swallowed, so uri stays null and that null is still
        // handed to loadUri instead of returning early.
        Uri uri = null;
        try {
            uri = Uri.parse(url);
        } catch (Exception e) {
        }
        loadUri(imageView, uri, resourceId);
    }

    /**
     * Same parse-then-delegate path as the three-argument overload, with crossFade passed through
     * to loadUri unchanged.
     */
    public static void loadUrl(ImageView imageView, String url, int resourceId, boolean crossFade) {
        Uri uri = null;
        try {
            uri = Uri.parse(url);
        } catch (Exception e) {
        }
        loadUri(imageView, uri, resourceId, crossFade);
    }

    /**
     * With no placeholder argument this ends in the two-argument loadUri, so the home news default
     * color is the placeholder and no animation is used.
     */
    public static void loadUrl(ImageView imageView, String url) {
        Uri uri = null;
        try {
            uri = Uri.parse(url);
        } catch (Exception e) {
        }
        loadUri(imageView, uri);
    }

    /**
     * The URL goes on a String-typed request. crossFade only chooses between crossFade() and
     * dontAnimate(); the listener and resourceId are set the same way in both branches.
     */
    public static void loadUrl(ImageView imageView, String url, int resourceId, boolean crossFade, RequestListener listener) {
        if (crossFade) {
            DrawableRequestBuilder<String> request = Glide.with(imageView.getContext()).load(url).centerCrop();
            request.listener(listener);
            request.placeholder(resourceId);
            request.crossFade();
            request.into(imageView);
        } else {
            DrawableRequestBuilder<String> request = Glide.with(imageView.getContext()).load(url).centerCrop();
            request.listener(listener);
            request.placeholder(resourceId);
            request.dontAnimate();
            request.into(imageView);
        }
    }

    // Uri
    public static void loadUri(ImageView imageView, Uri uri, int resourceId) {
        // Short form that always cross-fades.
        loadUri(imageView, uri, resourceId, true);
    }


    /**
     * Both branches build the same centre-cropped Uri request with the same placeholder and differ
     * only in calling crossFade() or dontAnimate() before into().
     */
    public static void loadUri(ImageView imageView, Uri uri, int resourceId, boolean crossFade) {
        if (crossFade) {
            DrawableRequestBuilder<Uri> request = Glide.with(imageView.getContext()).load(uri).centerCrop();
            request.placeholder(resourceId);
            request.crossFade();
            request.into(imageView);
        } else {
            DrawableRequestBuilder<Uri> request = Glide.with(imageView.getContext()).load(uri).centerCrop();
            request.placeholder(resourceId);
            request.dontAnimate();
            request.into(imageView);
        }
    }

    /**
     * Unlike the other short overloads, this one defaults to no animation and to a color resource
     * as the placeholder rather than 0.
     */
    public static void loadUri(ImageView imageView, Uri uri) {
        loadUri(imageView, uri, R.color.home_news_default_color, false);
    }

    // Resource
    public static void loadResource(ImageView imageView, int resource, int resourceId) {
        // Short form that always cross-fades, keeping the caller's placeholder.
        loadResource(imageView, resource, resourceId, true);
    }

    public static void loadResource(ImageView imageView, int resource, int resourceId, boolean crossFade) {
        if (crossFade) {
            DrawableRequestBuilder<Integer> request = Glide.with(imageView.getContext()).load(resource).centerCrop();
            request.placeholder(resourceId);
            request.crossFade();
            request.into(imageView);
        } else {
            DrawableRequestBuilder<Integer> request = Glide.with(imageView.getContext()).load(resource).centerCrop();
            request.placeholder(resourceId);
            request.dontAnimate();
            request.into(imageView);
        }
    }

    public static void loadResource(ImageView imageView, int resourceId) {
        // The single id passed here is the image to load, not the placeholder, which gets 0.
        loadResource(imageView, resourceId, 0, true);
    }

    // File
    public static void loadFile(ImageView imageView, File file, int resourceId) {
        // Short form that always cross-fades.
        loadFile(imageView, file, resourceId, true);
    }

    public static void loadFile(ImageView imageView, File file, int resourceId, boolean crossFade) {
        if (crossFade) {
            DrawableRequestBuilder<File> request = Glide.with(imageView.getContext()).load(file).centerCrop();
            request.placeholder(resourceId);
            request.crossFade();
            request.into(imageView);
        } else {
            DrawableRequestBuilder<File> request = Glide.with(imageView.getContext()).load(file).centerCrop();
            request.placeholder(resourceId);
            request.dontAnimate();
            request.into(imageView);
        }
    }

    public static void loadFile(ImageView imageView, File file) {
        // Placeholder 0 with cross-fade on.
        loadFile(imageView, file, 0, true);
    }

    // Bytes
    public static void loadBytes(ImageView imageView, byte[] bytes, int resourceId) {
        loadBytes(imageView, bytes, resourceId, true);
    }

    public static void loadBytes(ImageView imageView, byte[] bytes, int resourceId, boolean crossFade) {
        if (crossFade) {
            // Memory caching is on, and signature() gets a hash of the bytes, so two arrays with
            // equal content give the same value. Null bytes never reach hashBytes.
            DrawableRequestBuilder<byte[]> request = Glide.with(imageView.getContext()).load(bytes).centerCrop();
            request.skipMemoryCache(false);
            request.signature(new StringSignature(bytes != null ? ResUtil.hashBytes(bytes)
                    : ""));
            request.placeholder(resourceId);
            request.crossFade();
            request.into(imageView);
        } else {
            // The non-animated branch repeats the same memory cache and hash signature setup, so
            // the two branches share cache entries for equal bytes.
            DrawableRequestBuilder<byte[]> request = Glide.with(imageView.getContext()).load(bytes).centerCrop();
            request.skipMemoryCache(false);
            request.signature(new StringSignature(bytes != null ? ResUtil.hashBytes(bytes)
                    : ""));
            request.placeholder(resourceId);
            request.dontAnimate();
            request.into(imageView);
        }
    }

    public static void loadBytes(ImageView imageView, byte[] bytes) {
        // Placeholder 0 with cross-fade on.
        loadBytes(imageView, bytes, 0, true);
    }

    // Circle
    public static void loadUrlByCircle(ImageView imageView, String url, int resourceId) {
        // The circle transform is built with the application context from AppApplication, not the
        // view's context, while the request itself is tied to the view's context.
        DrawableRequestBuilder<String> request = Glide.with(imageView.getContext()).load(url).centerCrop();
        request.placeholder(resourceId);
        request.transform(new GlideCircleTransform(AppApplication.getAppContext()));
        request.into(imageView);
    }

    public static void loadUriByCircle(ImageView imageView, Uri uri, int resourceId) {
        DrawableRequestBuilder<Uri> request = Glide.with(imageView.getContext()).load(uri).centerCrop();
        request.placeholder(resourceId);
        request.transform(new GlideCircleTransform(AppApplication.getAppContext()));
        request.into(imageView);
    }

    public static void loadFileByCircle(ImageView imageView, File file, int resourceId) {
        DrawableRequestBuilder<File> request = Glide.with(imageView.getContext()).load(file).centerCrop();
        request.placeholder(resourceId);
        request.transform(new GlideCircleTransform(AppApplication.getAppContext()));
        request.into(imageView);
    }

    public static void loadResourceByCircle(ImageView imageView, int res, int resourceId) {
        DrawableRequestBuilder<Integer> request = Glide.with(imageView.getContext()).load(res).centerCrop();
        request.placeholder(resourceId);
        request.transform(new GlideCircleTransform(AppApplication.getAppContext()));
        request.into(imageView);
    }

    /**
     * Like loadBytes, this keys the request on a hash of the bytes, and a null array gets the
     * empty-string signature instead of a hash.
     */
    public static void loadBytesByCircle(ImageView imageView, byte[] bytes, int resourceId) {
        DrawableRequestBuilder<byte[]> request = Glide.with(imageView.getContext()).load(bytes).centerCrop();
        request.signature(new StringSignature(bytes == null ? "" : ResUtil.hashBytes(bytes)));
        request.skipMemoryCache(false);
        request.placeholder(resourceId);
        request.transform(new GlideCircleTransform(AppApplication.getAppContext()));
        request.into(imageView);
    }

    // Round
    public static void loadUrlByRadius(ImageView imageView, String url, int resourceId, float radius) {
        DrawableRequestBuilder<String> request = Glide.with(imageView.getContext()).load(url).centerCrop();
        request.placeholder(resourceId);
        // CenterCrop goes ahead of the round transform here. The Uri variant with a float radius
        // passes the round transform alone.
        request.transform(new CenterCrop(AppApplication.getAppContext()), new GlideRoundTransform(AppApplication.getAppContext(), radius));
        request.into(imageView);
    }

    public static void loadUrlByRadius(Context context, ImageView imageView, String url, Drawable placeholder, float radius) {
        // Loads through the caller's context, not imageView's. The Drawable goes into placeholder
        // instead of an id.
        DrawableRequestBuilder<String> request = Glide.with(context).load(url).centerCrop();
        request.placeholder(placeholder);
        request.transform(new CenterCrop(AppApplication.getAppContext()), new GlideRoundTransform(AppApplication.getAppContext(), radius));
        request.into(imageView);
    }

    public static void loadUrlByRadius(ImageView imageView, String url, Drawable placeholder, float radius) {
        DrawableRequestBuilder<String> request = Glide.with(imageView.getContext()).load(url).centerCrop();
        request.placeholder(placeholder);
        request.transform(new CenterCrop(AppApplication.getAppContext()), new GlideRoundTransform(AppApplication.getAppContext(), radius));
        request.into(imageView);
    }

    public static void loadUriByRadius(ImageView imageView, Uri uri, int resourceId, float radius) {
        DrawableRequestBuilder<Uri> request = Glide.with(imageView.getContext()).load(uri).centerCrop();
        request.placeholder(resourceId);
        request.transform(new GlideRoundTransform(AppApplication.getAppContext(), radius));
        request.into(imageView);
    }

    public static void loadUriByRadius(ImageView imageView, Uri uri, int radius) {
        DrawableRequestBuilder<Uri> request = Glide.with(imageView.getContext()).load(uri).centerCrop();
        request.placeholder(R.color.home_news_default_color);
        // The int radius widens to float. The placeholder is fixed to the home news default color.
        request.transform(new CenterCrop(AppApplication.getAppContext()), new GlideRoundTransform(AppApplication.getAppContext(), radius));
        request.into(imageView);
    }

    public static void loadFileByRadius(ImageView imageView, String file, float radius) {
        // The path string goes through the same String request as a URL. No placeholder is
        // set, unlike the File overload.
        DrawableRequestBuilder<String> request = Glide.with(imageView.getContext()).load(file).centerCrop();
        request.transform(new GlideRoundTransform(AppApplication.getAppContext(), radius));
        request.into(imageView);
    }

    public static void loadFileByRadius(ImageView imageView, File file, int resourceId, float radius) {
        // This is the only File loader that explicitly calls skipMemoryCache(false) before the
        // placeholder and round transform.
        DrawableRequestBuilder<File> request = Glide.with(imageView.getContext()).load(file).centerCrop();
        request.skipMemoryCache(false);
        request.placeholder(resourceId);
        request.transform(new GlideRoundTransform(AppApplication.getAppContext(), radius));
        request.into(imageView);
    }

    public static void loadResourceByRadius(ImageView imageView, int res, int resourceId, float radius) {
        DrawableRequestBuilder<Integer> request = Glide.with(imageView.getContext()).load(res).centerCrop();
        request.placeholder(resourceId);
        request.transform(new GlideRoundTransform(AppApplication.getAppContext(), radius));
        request.into(imageView);
    }

    public static void loadBytesByRadius(ImageView imageView, byte[] bytes, int resourceId, float radius) {
        DrawableRequestBuilder<byte[]> request = Glide.with(imageView.getContext()).load(bytes).centerCrop();
        request.signature(new StringSignature(bytes == null ? "" : ResUtil.hashBytes(bytes)));
        request.skipMemoryCache(false);
        request.placeholder(resourceId);
        request.transform(new GlideRoundTransform(AppApplication.getAppContext(), radius));
        request.into(imageView);
    }

    // Blur
    public static void loadUrlByBlur(ImageView imageView, String url, int resourceId) {
        // CenterCrop runs before the blur, so the blur works on the already cropped bitmap.
        DrawableRequestBuilder<String> request = Glide.with(imageView.getContext()).load(url).centerCrop();
        request.placeholder(resourceId);
        request.transform(new CenterCrop(AppApplication.getAppContext()), new GlideBlurTransform(AppApplication.getAppContext()));
        request.into(imageView);
    }

    /**
     * Unlike loadBytesByCircle and loadBytesByRadius, no hash signature is set here.
     */
    public static void loadBytesByBlur(ImageView imageView, byte[] bytes, int resourceId) {
        DrawableRequestBuilder<byte[]> request = Glide.with(imageView.getContext()).load(bytes).centerCrop();
        request.placeholder(resourceId);
        request.transform(new CenterCrop(AppApplication.getAppContext()), new GlideBlurTransform(AppApplication.getAppContext()));
        request.into(imageView);
    }

    /**
     * Same as the three-argument blur loader, with the listener attached to the request before the
     * transforms.
     */
    public static void loadUrlByBlur(ImageView imageView, String url, int resourceId, RequestListener listener) {
        DrawableRequestBuilder<String> request = Glide.with(imageView.getContext()).load(url).centerCrop();
        request.placeholder(resourceId);
        request.listener(listener);
        request.transform(new CenterCrop(AppApplication.getAppContext()), new GlideBlurTransform(AppApplication.getAppContext()));
        request.into(imageView);
    }

    // GIF
    public static void loadUriAsGif(ImageView imageView, Uri uri, int resourceId, boolean crossFade) {
        if (crossFade) {
            // Turns the typed request into asGif() and sets the disk cache strategy to SOURCE.
            // crossFade only decides whether crossFade() or dontAnimate() is called.
            // request the uri as a GIF
            GifTypeRequest<Uri> gifRequest = Glide.with(imageView.getContext()).load(uri).asGif();
            gifRequest.placeholder(resourceId);
            gifRequest.diskCacheStrategy(DiskCacheStrategy.SOURCE);
            gifRequest.crossFade();
            gifRequest.into(imageView);
        } else {
            // request the uri as a GIF
            GifTypeRequest<Uri> gifRequest = Glide.with(imageView.getContext()).load(uri).asGif();
            gifRequest.placeholder(resourceId);
            gifRequest.diskCacheStrategy(DiskCacheStrategy.SOURCE);
            gifRequest.dontAnimate();
            gifRequest.into(imageView);
        }
    }

    /**
     * isUrl chooses Uri.parse for a URL or Uri.fromFile for a local path, and the same flag is
     * passed on as crossFade: a path such as /sdcard/a.gif with isUrl false becomes a file Uri
     * loaded with dontAnimate(). A parsing failure leaves uri null, which is still passed on.
     */
    public static void loadUriAsGif(ImageView imageView, String urlOrPath, int resourceId, boolean isUrl) {
        Uri uri = null;
        try {
            uri = isUrl ? Uri.parse(urlOrPath) : Uri.fromFile(new File(urlOrPath));
        } catch (Exception e) {
        }
        loadUriAsGif(imageView, uri, resourceId, isUrl);
    }

    public static void loadShortCutIcon(ImageView imageView, String url, RequestListener<String, GlideDrawable> listener) {
        DrawableTypeRequest<String> typeRequest = Glide.with(imageView.getContext()).load(url);
        // Unlike loadUrl, crossFade(), the listener and the default color are set on the typed
        // request itself, with no centerCrop() step.
        typeRequest.crossFade();
        typeRequest.listener(listener);
        typeRequest.placeholder(R.color.home_news_default_color);
        typeRequest.into(imageView);
    }

    /**
     * get image by assets file
     */
    public static Bitmap getImageFromAssetsFile(String fileName) {
        // Assets come from ResUtil's context. An IOException from open or close is printed and
        // null is returned, and decodeStream itself returns null for data it cannot decode.
        AssetManager am = ResUtil.getContext().getAssets();
        Bitmap image = null;
        try {
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    /**
     * drawable to bitmap
     */
    public static Bitmap drawable2Bitmap(Drawable drawable, int itemWidth, int itemHeight) {
        // A non-positive size returns null before any bitmap is allocated; the drawable is not
        // checked for null.
        if (itemWidth <= 0) {
            Log.e("drawableToBitMap", "Drawable width must > 0");
            return null;
        }
        if (itemHeight <= 0) {
            Log.e("drawableToBitMap", "Drawable height must > 0");
            return null;
        }
        // The config follows the drawable's opacity: OPAQUE gives RGB_565 at 2 bytes per pixel,
        // anything else ARGB_8888 at 4. For 100 x 50 that is 10,000 bytes against 20,000.
        Bitmap bitmap = Bitmap.createBitmap(itemWidth, itemHeight,
                drawable.getOpacity() != PixelFormat.OPAQUE
                        ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // This changes the drawable's own bounds, which stay at itemWidth x itemHeight after the
        // call.
        drawable.setBounds(0, 0, itemWidth, itemHeight);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * clear the image request set on the view
     */
    public static void clear(View view) {
        // Util.assertMainThread throws when called off the main thread, so this method must run on
        // the UI thread after the null check passes.
        Objects.requireNonNull(view, "View must not be null!");
        new ArrayList<>();
        Util.assertMainThread();
        Request current = null;
        Object tag = view.getTag();
        // A tag that is not a Request throws instead of being cleared. Only views whose tag is
        // unset or holds a Request can be passed.
        if (tag != null) {
            if (tag instanceof Request) {
                current = (Request) tag;
            } else {
                throw new IllegalArgumentException("You must not call setTag() on a view Glide is targeting");
            }
        }
        // The Request is cleared before the tag is reset, and the view carries no tag afterwards.
        if (current != null) {
            current.clear();
            view.setTag(null);
        }
    }

    /**
     * Encodes as PNG into an in-memory stream and returns the bytes, or null when the bitmap is
     * null.
     */
    public static byte[] getBytesFromBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 70, baos);
            return baos.toByteArray();
        }
        return null;
    }


    /**
     * Round angle
     */
    public static class GlideRoundTransform extends BitmapTransformation {

        /**
         * Public and mutable; the same field drives both drawing and getId, so changing it after
         * construction changes the cache id as well as the output.
         */
        public float radius;

        public GlideRoundTransform(Context context) {
            // The default corner radius is 4.
            this(context, 4f);
        }

        public GlideRoundTransform(Context context, float radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        public Bitmap transform(
                BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            if (toTransform == null) {
                return null;
            }

            // The output is the source size, not outWidth x outHeight. A bitmap from pool.get is
            // used when it returns one; otherwise a new one is allocated.
            Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(),
                    Bitmap.Config.ARGB_8888);

            if (result == null) {
                result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(),
                        Bitmap.Config.ARGB_8888);
            }

            // The source is painted through a clamped BitmapShader, so only pixels inside the
            // rounded rectangle are drawn onto result.
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP,
                    BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            RectF rectF = new RectF(0f, 0f, toTransform.getWidth(), toTransform.getHeight());
            // The same radius is used on both axes, so each corner is a circular arc.
            canvas.drawRoundRect(rectF, radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // The id carries the exact radius, so 4.2 and 3.8 give different ids.
            return getClass().getName() + radius;
        }
    }

    /**
     * circle
     */
    public static class GlideCircleTransform extends BitmapTransformation {

        public GlideCircleTransform(Context context) {
            super(context);
        }

        @Override
        public Bitmap transform(
                BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            if (toTransform == null) {
                return null;
            }

            // The largest centred square is cut out: a 200 x 100 source gives size 100, x 50 and y
            // 0, so the middle 100 x 100 region is kept.
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            int x = (toTransform.getWidth() - size) / 2;
            int y = (toTransform.getHeight() - size) / 2;
            Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);
            // The output is size x size, taken from the pool when it returns a bitmap and newly
            // allocated otherwise.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);

            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP,
                    BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            // r is half the side, so for size 100 the circle is centred at (50, 50) with radius 50
            // and touches all four edges.
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // The id has no parameters, so every circle transform produces the same id.
            return getClass().getName();
        }
    }

    /**
     * Blur
     */
    public static class GlideBlurTransform extends BitmapTransformation {

        /**
         * Static and private, so all blur transforms share this radius; nothing shown changes it.
         */
        private static float radius = 5f;

        public GlideBlurTransform(Context context) {
            super(context);
        }

        @Override
        public Bitmap transform(
                BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            if (toTransform == null) {
                return null;
            }

            Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(),
                    Bitmap.Config.ARGB_8888);

            if (result == null) {
                result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(),
                        Bitmap.Config.ARGB_8888);
            }

            // The returned bitmap is the one Gaussianblur's showBlur gives for the source and the
            // shared radius.
            result = new Gaussianblur().showBlur(toTransform, radius);
            return result;
        }

        @Override
        public String getId() {
            // Math.round(5f) is 5, so the id is the class name followed by 5.
            return getClass().getName() + Math.round(radius);
        }
    }
}
