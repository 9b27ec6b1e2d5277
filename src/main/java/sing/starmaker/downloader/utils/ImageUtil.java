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

import h0.b_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Objects;

import k.a_2;
import k.i_2;
import k.m_2;

import k0.c_2;

import l0.h;

import sing.starmaker.downloader.AppApplication;
import sing.starmakerinteractive.starmaker.downloader.R;

import y.e_2;

/**
 * Static helpers that load a URL, Uri, resource id, file or byte array into an ImageView,
 * optionally with a circle, rounded-corner or blur transform. In every helper, e(imageView) is the
 * last call and comes after all fields are set.
 */
public class ImageUtil {

    // String
    public static void loadUrl(ImageView imageView, String url, int resourceId) {
        // Any exception from parsing leaves uri null, and that null is passed on to loadUri rather
        // than reported.
        Uri uri = null;
        try {
            uri = Uri.parse(url);
        } catch (Exception e) {
        }
        loadUri(imageView, uri, resourceId);
    }

    public static void loadUrl(ImageView imageView, String url, int resourceId, boolean crossFade) {
        Uri uri = null;
        try {
            uri = Uri.parse(url);
        } catch (Exception e) {
        }
        loadUri(imageView, uri, resourceId, crossFade);
    }

    public static void loadUrl(ImageView imageView, String url) {
        Uri uri = null;
        try {
            uri = Uri.parse(url);
        } catch (Exception e) {
        }
        loadUri(imageView, uri);
    }

    /**
     * The URL goes on a String-typed request with j set to true. crossFade only chooses between
     * k() and l(); the listener and resourceId are set the same way in both branches.
     */
    public static void loadUrl(ImageView imageView, String url, int resourceId, boolean crossFade, h0.c_2 listener) {
        if (crossFade) {
            k.d_2 typeRequest = i_2.g(imageView.getContext()).f(String.class);
            typeRequest.h_3 = url;
            typeRequest.j = true;
            k.b_2 request = typeRequest.m();
            request.l = listener;
            request.k_3 = resourceId;
            request.k();
            request.e(imageView);
        } else {
            k.d_2 typeRequest = i_2.g(imageView.getContext()).f(String.class);
            typeRequest.h_3 = url;
            typeRequest.j = true;
            k.b_2 request = typeRequest.m();
            request.l = listener;
            request.k_3 = resourceId;
            request.l();
            request.e(imageView);
        }
    }

    // Uri
    public static void loadUri(ImageView imageView, Uri uri, int resourceId) {
        // crossFade defaults to true here.
        loadUri(imageView, uri, resourceId, true);
    }


    public static void loadUri(ImageView imageView, Uri uri, int resourceId, boolean crossFade) {
        if (crossFade) {
            k.b_2 request = i_2.g(imageView.getContext()).b(uri).m();
            request.k_3 = resourceId;
            request.k();
            request.e(imageView);
        } else {
            k.b_2 request = i_2.g(imageView.getContext()).b(uri).m();
            request.k_3 = resourceId;
            request.l();
            request.e(imageView);
        }
    }

    public static void loadUri(ImageView imageView, Uri uri) {
        // Uses the home news default color and crossFade false, unlike the three-argument form,
        // which defaults crossFade to true.
        loadUri(imageView, uri, R.color.home_news_default_color, false);
    }

    // Resource
    public static void loadResource(ImageView imageView, int resource, int resourceId) {
        loadResource(imageView, resource, resourceId, true);
    }

    public static void loadResource(ImageView imageView, int resource, int resourceId, boolean crossFade) {
        if (crossFade) {
            k.b_2 request = i_2.g(imageView.getContext()).d(resource).m();
            request.k_3 = resourceId;
            request.k();
            request.e(imageView);
        } else {
            k.b_2 request = i_2.g(imageView.getContext()).d(resource).m();
            request.k_3 = resourceId;
            request.l();
            request.e(imageView);
        }
    }

    public static void loadResource(ImageView imageView, int resourceId) {
        // The single id passed here is the image to load, not the value stored in k_3; k_3 gets 0.
        loadResource(imageView, resourceId, 0, true);
    }

    // File
    public static void loadFile(ImageView imageView, File file, int resourceId) {
        loadFile(imageView, file, resourceId, true);
    }

    public static void loadFile(ImageView imageView, File file, int resourceId, boolean crossFade) {
        if (crossFade) {
            k.b_2 request = i_2.g(imageView.getContext()).c(file).m();
            request.k_3 = resourceId;
            request.k();
            request.e(imageView);
        } else {
            k.b_2 request = i_2.g(imageView.getContext()).c(file).m();
            request.k_3 = resourceId;
            request.l();
            request.e(imageView);
        }
    }

    public static void loadFile(ImageView imageView, File file) {
        // resourceId defaults to 0 and crossFade to true.
        loadFile(imageView, file, 0, true);
    }

    // Bytes
    public static void loadBytes(ImageView imageView, byte[] bytes, int resourceId) {
        loadBytes(imageView, bytes, resourceId, true);
    }

    public static void loadBytes(ImageView imageView, byte[] bytes, int resourceId, boolean crossFade) {
        if (crossFade) {
            // p is set, and m() gets a value built from a hash of the bytes, so two arrays with
            // equal content give the same value. Null bytes never reach hashBytes.
            k.b_2 request = i_2.g(imageView.getContext()).e(bytes).m();
            request.p = true;
            request.m(new c_2(bytes != null ? ResUtil.hashBytes(bytes)
                    : ""));
            request.k_3 = resourceId;
            request.k();
            request.e(imageView);
        } else {
            k.b_2 request = i_2.g(imageView.getContext()).e(bytes).m();
            request.p = true;
            request.m(new c_2(bytes != null ? ResUtil.hashBytes(bytes)
                    : ""));
            request.k_3 = resourceId;
            request.l();
            request.e(imageView);
        }
    }

    public static void loadBytes(ImageView imageView, byte[] bytes) {
        loadBytes(imageView, bytes, 0, true);
    }

    // Circle
    public static void loadUrlByCircle(ImageView imageView, String url, int resourceId) {
        k.d_2 typeRequest = i_2.g(imageView.getContext()).f(String.class);
        typeRequest.h_3 = url;
        typeRequest.j = true;
        k.b_2 request = typeRequest.m();
        request.k_3 = resourceId;
        // Every transform is built with the application context from AppApplication, not the
        // view's context.
        request.n(new GlideCircleTransform(AppApplication.getAppContext()));
        request.e(imageView);
    }

    public static void loadUriByCircle(ImageView imageView, Uri uri, int resourceId) {
        k.b_2 request = i_2.g(imageView.getContext()).b(uri).m();
        request.k_3 = resourceId;
        request.n(new GlideCircleTransform(AppApplication.getAppContext()));
        request.e(imageView);
    }

    public static void loadFileByCircle(ImageView imageView, File file, int resourceId) {
        k.b_2 request = i_2.g(imageView.getContext()).c(file).m();
        request.k_3 = resourceId;
        request.n(new GlideCircleTransform(AppApplication.getAppContext()));
        request.e(imageView);
    }

    public static void loadResourceByCircle(ImageView imageView, int res, int resourceId) {
        k.b_2 request = i_2.g(imageView.getContext()).d(res).m();
        request.k_3 = resourceId;
        request.n(new GlideCircleTransform(AppApplication.getAppContext()));
        request.e(imageView);
    }

    public static void loadBytesByCircle(ImageView imageView, byte[] bytes, int resourceId) {
        k.b_2 request = i_2.g(imageView.getContext()).e(bytes).m();
        request.m(new c_2(bytes == null ? "" : ResUtil.hashBytes(bytes)));
        request.p = true;
        request.k_3 = resourceId;
        request.n(new GlideCircleTransform(AppApplication.getAppContext()));
        request.e(imageView);
    }

    // Round
    public static void loadUrlByRadius(ImageView imageView, String url, int resourceId, float radius) {
        k.d_2 typeRequest = i_2.g(imageView.getContext()).f(String.class);
        typeRequest.h_3 = url;
        typeRequest.j = true;
        k.b_2 request = typeRequest.m();
        request.k_3 = resourceId;
        // e_2 is passed ahead of the round transform here. The Uri variant with a float radius
        // passes the round transform alone.
        request.n(new e_2(AppApplication.getAppContext()), new GlideRoundTransform(AppApplication.getAppContext(), radius));
        request.e(imageView);
    }

    public static void loadUrlByRadius(Context context, ImageView imageView, String url, Drawable placeholder, float radius) {
        // Loads through the caller's context, not imageView's. The Drawable goes into n instead of
        // an id into k_3.
        k.d_2 typeRequest = i_2.g(context).f(String.class);
        typeRequest.h_3 = url;
        typeRequest.j = true;
        k.b_2 request = typeRequest.m();
        request.n = placeholder;
        request.n(new e_2(AppApplication.getAppContext()), new GlideRoundTransform(AppApplication.getAppContext(), radius));
        request.e(imageView);
    }

    public static void loadUrlByRadius(ImageView imageView, String url, Drawable placeholder, float radius) {
        k.d_2 typeRequest = i_2.g(imageView.getContext()).f(String.class);
        typeRequest.h_3 = url;
        typeRequest.j = true;
        k.b_2 request = typeRequest.m();
        request.n = placeholder;
        request.n(new e_2(AppApplication.getAppContext()), new GlideRoundTransform(AppApplication.getAppContext(), radius));
        request.e(imageView);
    }

    public static void loadUriByRadius(ImageView imageView, Uri uri, int resourceId, float radius) {
        k.b_2 request = i_2.g(imageView.getContext()).b(uri).m();
        request.k_3 = resourceId;
        request.n(new GlideRoundTransform(AppApplication.getAppContext(), radius));
        request.e(imageView);
    }

    public static void loadUriByRadius(ImageView imageView, Uri uri, int radius) {
        k.b_2 request = i_2.g(imageView.getContext()).b(uri).m();
        request.k_3 = R.color.home_news_default_color;
        // The int radius widens to float. k_3 is fixed to the home news default color.
        request.n(new e_2(AppApplication.getAppContext()), new GlideRoundTransform(AppApplication.getAppContext(), radius));
        request.e(imageView);
    }

    public static void loadFileByRadius(ImageView imageView, String file, float radius) {
        // The path string goes through the same String request as a URL. No k_3 value is set,
        // unlike the File overload.
        k.d_2 typeRequest = i_2.g(imageView.getContext()).f(String.class);
        typeRequest.h_3 = file;
        typeRequest.j = true;
        a_2 request = typeRequest.m();
        request.n(new GlideRoundTransform(AppApplication.getAppContext(), radius));
        request.e(imageView);
    }

    public static void loadFileByRadius(ImageView imageView, File file, int resourceId, float radius) {
        k.b_2 request = i_2.g(imageView.getContext()).c(file).m();
        request.p = true;
        request.k_3 = resourceId;
        request.n(new GlideRoundTransform(AppApplication.getAppContext(), radius));
        request.e(imageView);
    }

    public static void loadResourceByRadius(ImageView imageView, int res, int resourceId, float radius) {
        k.b_2 request = i_2.g(imageView.getContext()).d(res).m();
        request.k_3 = resourceId;
        request.n(new GlideRoundTransform(AppApplication.getAppContext(), radius));
        request.e(imageView);
    }

    public static void loadBytesByRadius(ImageView imageView, byte[] bytes, int resourceId, float radius) {
        k.b_2 request = i_2.g(imageView.getContext()).e(bytes).m();
        request.m(new c_2(bytes == null ? "" : ResUtil.hashBytes(bytes)));
        request.p = true;
        request.k_3 = resourceId;
        request.n(new GlideRoundTransform(AppApplication.getAppContext(), radius));
        request.e(imageView);
    }

    // Blur
    public static void loadUrlByBlur(ImageView imageView, String url, int resourceId) {
        k.d_2 typeRequest = i_2.g(imageView.getContext()).f(String.class);
        typeRequest.h_3 = url;
        typeRequest.j = true;
        k.b_2 request = typeRequest.m();
        request.k_3 = resourceId;
        request.n(new e_2(AppApplication.getAppContext()), new GlideBlurTransform(AppApplication.getAppContext()));
        request.e(imageView);
    }

    public static void loadUrlByBlur(ImageView imageView, byte[] bytes, int resourceId) {
        k.b_2 request = i_2.g(imageView.getContext()).e(bytes).m();
        request.k_3 = resourceId;
        request.n(new e_2(AppApplication.getAppContext()), new GlideBlurTransform(AppApplication.getAppContext()));
        request.e(imageView);
    }

    public static void loadUrlByBlur(ImageView imageView, String url, int resourceId, h0.c_2 listener) {
        k.d_2 typeRequest = i_2.g(imageView.getContext()).f(String.class);
        typeRequest.h_3 = url;
        typeRequest.j = true;
        k.b_2 request = typeRequest.m();
        request.k_3 = resourceId;
        request.l = listener;
        request.n(new e_2(AppApplication.getAppContext()), new GlideBlurTransform(AppApplication.getAppContext()));
        request.e(imageView);
    }

    // GIF
    public static void loadUriAsGif(ImageView imageView, Uri uri, int resourceId, boolean crossFade) {
        if (crossFade) {
            // Wraps the typed request in k.h using its w and y fields and sets t to SOURCE.
            // crossFade only decides whether c.i or c.k is passed to k().
            k.d_2 typeRequest = i_2.g(imageView.getContext()).b(uri);
            // request the uri as a GIF
            m_2.a_2 optionsApplier = typeRequest.y;
            k.h gifRequest = new k.h<>(typeRequest, typeRequest.w, optionsApplier);
            gifRequest.k_3 = resourceId;
            gifRequest.t = q.b_2.SOURCE;
            gifRequest.k(gifRequest.c.i);
            gifRequest.e(imageView);
        } else {
            k.d_2 typeRequest = i_2.g(imageView.getContext()).b(uri);
            // request the uri as a GIF
            m_2.a_2 optionsApplier = typeRequest.y;
            k.h gifRequest = new k.h<>(typeRequest, typeRequest.w, optionsApplier);
            gifRequest.k_3 = resourceId;
            gifRequest.t = q.b_2.SOURCE;
            gifRequest.k(gifRequest.c.k);
            gifRequest.e(imageView);
        }
    }

    public static void loadUriAsGif(ImageView imageView, String urlOrPath, int resourceId, boolean isUrl) {
        Uri uri = null;
        try {
            uri = Uri.parse(urlOrPath);
        } catch (Exception e) {
        }
        loadUriAsGif(imageView, uri, resourceId, isUrl);
    }

    public static void loadShortCutIcon(ImageView imageView, String url, h0.c_2<String, z.b_2> listener) {
        k.d_2 typeRequest = i_2.g(imageView.getContext()).f(String.class);
        typeRequest.h_3 = url;
        typeRequest.j = true;
        // Unlike loadUrl, k(), the listener and the default color are set on the typed request
        // itself, with no m() step.
        typeRequest.k();
        typeRequest.l = listener;
        typeRequest.k_3 = R.color.home_news_default_color;
        typeRequest.e(imageView);
    }

    /**
     * get image by assets file
     */
    public static Bitmap getImageFromAssetsFile(String fileName) {
        // Returns null when the asset cannot be opened, or when decodeStream cannot decode it.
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
    public static Bitmap drawable2Bitmap(Drawable drawable, int itemWith, int itemHeight) {
        // Non-positive sizes are logged and return null before Bitmap.createBitmap, which rejects
        // them. drawable must be non-null.
        if (itemWith <= 0) {
            Log.e("drawableToBitMap", "Drawable width must > 0");
            return null;
        }
        if (itemHeight <= 0) {
            Log.e("drawableToBitMap", "Drawable height must > 0");
            return null;
        }
        // Only a drawable that reports OPAQUE gets RGB_565. RGB_565 has no alpha and uses 2 bytes
        // per pixel instead of 4, so a 100 x 100 bitmap takes 20,000 bytes rather than 40,000.
        Bitmap bitmap = Bitmap.createBitmap(itemWith, itemHeight,
                drawable.getOpacity() != PixelFormat.OPAQUE
                        ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // This changes the drawable's own bounds, which stay at itemWith x itemHeight after the
        // call.
        drawable.setBounds(0, 0, itemWith, itemHeight);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * clear the image request set on the view
     */
    public static void clear(View view) {
        // A null view fails at once with this message.
        Objects.requireNonNull(view, "View must not be null!");
        new ArrayList<>();
        h.a();
        b_2 current = null;
        Object tag = view.getTag();
        // A tag that is not a b_2 throws instead of being cleared. Only views whose tag is unset
        // or holds a b_2 can be passed.
        if (tag != null) {
            if (tag instanceof b_2) {
                current = (b_2) tag;
            } else {
                throw new IllegalArgumentException("You must not call setTag() on a view Glide is targeting");
            }
        }
        // The b_2 is cleared before the tag is reset, and the view carries no tag afterwards.
        if (current != null) {
            current.clear();
            view.setTag(null);
        }
    }

    public static byte[] getBytesFromBitmap(Bitmap bitmap) {
        // A null bitmap yields null, not an empty array.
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
    public static class GlideRoundTransform extends y.d_2 {

        public static float radius;

        public GlideRoundTransform(Context context) {
            this(context, 4f);
        }

        public GlideRoundTransform(Context context, float radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        public Bitmap a(
                r.b_2 pool, Bitmap toTransform, int outWidth, int outHeight) {
            // Null input gives null output.
            if (toTransform == null) {
                return null;
            }

            // The output is the source size, not outWidth x outHeight. A bitmap from pool.c is
            // used when it returns one; otherwise a new one is allocated.
            Bitmap result = pool.c(toTransform.getWidth(), toTransform.getHeight(),
                    Bitmap.Config.ARGB_8888);

            if (result == null) {
                result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(),
                        Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // The shader paints the source through the rounded rect, so only pixels inside that
            // rect are drawn.
            paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP,
                    BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            RectF rectF = new RectF(0f, 0f, toTransform.getWidth(), toTransform.getHeight());
            canvas.drawRoundRect(rectF, radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // The id carries the radius rounded to a whole number, so 4.2 and 3.8 both end in "4".
            return getClass().getName() + Math.round(radius);
        }
    }

    /**
     * circle
     */
    public static class GlideCircleTransform extends y.d_2 {

        public GlideCircleTransform(Context context) {
            super(context);
        }

        @Override
        public Bitmap a(
                r.b_2 pool, Bitmap toTransform, int outWidth, int outHeight) {
            if (toTransform == null) {
                return null;
            }

            // Center-crops to the largest square. For example, a 300 x 200 source gives size 200,
            // x 50 and y 0, and then a circle of radius 100 centered at (100, 100).
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            int x = (toTransform.getWidth() - size) / 2;
            int y = (toTransform.getHeight() - size) / 2;
            Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);
            Bitmap result = pool.c(size, size, Bitmap.Config.ARGB_8888);

            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP,
                    BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // The id holds only the class name, so every circle transform shares one id.
            return getClass().getName();
        }
    }

    /**
     * Blur
     */
    public static class GlideBlurTransform extends y.d_2 {

        private static float radius = 5f;

        public GlideBlurTransform(Context context) {
            super(context);
        }

        @Override
        public Bitmap a(
                r.b_2 pool, Bitmap toTransform, int outWidth, int outHeight) {
            if (toTransform == null) {
                return null;
            }

            Bitmap result = pool.c(toTransform.getWidth(), toTransform.getHeight(),
                    Bitmap.Config.ARGB_8888);

            if (result == null) {
                result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(),
                        Bitmap.Config.ARGB_8888);
            }

            result = new Gaussianblur().showBlur(toTransform, radius);
            return result;
        }

        @Override
        public String getId() {
            // radius is fixed at 5, so the id always ends in "5".
            return getClass().getName() + Math.round(radius);
        }
    }
}
