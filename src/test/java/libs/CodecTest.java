/*
 * Unit checks for three helpers: the parcel writer's header and field encoding, the short id
 * generator's format, and the reflective event bus with its method keys. The parcel tests write
 * through ParcelWriter and read back raw ints to pin down the exact layout. The event bus test
 * posts from a worker thread and then runs the main looper to observe queued delivery.
 */
package libs;

import android.graphics.Point;
import android.os.Looper;
import android.os.Parcel;
import android.util.Base64;

import app.parcel.ParcelWriter;
import app.util.ShortUuidGenerator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import model.EventMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import reflect.cache.EventBus;
import reflect.cache.MethodKey;
import sing.starmaker.downloader.constant.EventConstants;
import sing.starmaker.downloader.utils.EventUtil;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** ParcelWriter, ShortUuidGenerator and the EventBus over MethodKey / ReceiverMethodKey. */
@RunWith(RobolectricTestRunner.class)
public class CodecTest {
    @Test
    public void parcelWriterBackFillsFieldAndObjectSizes() {
        Parcel p = Parcel.obtain();
        // beginHeader returns the position to back-fill, and finishHeader needs that value after
        // all fields are written.
        int start = ParcelWriter.beginHeader(p);
        ParcelWriter.writeString(p, 2, "ab", false);
        ParcelWriter.finishHeader(p, start);
        p.setDataPosition(0);
        // Layout as read back: a fixed marker and the object size, then for each field a word of
        // 0xffff joined with the field id, the field's size, and its data.
        assertEquals(0xffff4f45, p.readInt());
        // The object size counts the bytes after the marker and size words, so it is dataSize
        // minus two ints.
        assertEquals(p.dataSize() - 8, p.readInt());
        assertEquals(0xffff0002, p.readInt());
        // The field size counts only the string's bytes, everything after the first four ints.
        assertEquals(p.dataSize() - 16, p.readInt());
        assertEquals("ab", p.readString());
        assertEquals(p.dataSize(), p.dataPosition());
    }

    @Test
    public void parcelWriterNullRulesAndElementLengths() {
        Parcel p = Parcel.obtain();
        ParcelWriter.writeString(p, 3, null, false);
        ParcelWriter.writeBundle(p, 4, null, false);
        // A null string or bundle with the last flag false writes nothing.
        assertEquals(0, p.dataSize());
        ParcelWriter.writeStringList(p, 5, null, true);
        ParcelWriter.writeParcelableList(p, 6, Arrays.asList(new Point(7, 8), null), false);
        ParcelWriter.writeParcelableArray(p, 7, new Point[] {null, new Point(9, 10)}, 0, false);
        p.setDataPosition(0);
        // A null list with the flag true leaves just the field id 5, with no size word or body.
        assertEquals(5, p.readInt());
        // Each field has a header, a byte size of 20 (five ints follow), a count of 2, then
        // elements each preceded by its length: a Point is 8 bytes (x and y) and a null element is
        // length 0.
        assertArrayEquals(new int[] {0xffff0006, 20, 2, 8, 7, 8, 0, 0xffff0007, 20, 2, 0, 8, 9, 10},
                readInts(p, 14));
        assertEquals(p.dataSize(), p.dataPosition());
    }

    private static int[] readInts(Parcel p, int n) {
        int[] ints = new int[n];
        for (int i = 0; i < n; i++) {
            ints[i] = p.readInt();
        }
        return ints;
    }

    @Test
    public void shortUuidIs22UrlSafeCharsStartingWith0111() {
        ShortUuidGenerator generator = new ShortUuidGenerator();
        String id = generator.generateId();
        // Sixteen bytes base64-encode to 22 characters once padding is dropped, since 22 × 6 = 132
        // bits covers 128.
        assertTrue(id, id.matches("[A-Za-z0-9_-]{22}"));
        byte[] bytes = Base64.decode(id, Base64.URL_SAFE);
        assertEquals(16, bytes.length);
        // The shift sign-extends a negative byte, so the mask with 0xf keeps only the top four
        // bits, which must be 0111.
        assertEquals(7, (bytes[0] >> 4) & 0xf);
        assertNotEquals(id, generator.generateId());
    }

    /** A receiver of two event types, counting what reaches it and on which thread. */
    public static class Receiver {
        /**
         * Records event ids and texts in arrival order.
         */
        final List<Object> got = new ArrayList<>();

        public void onEvent(EventMessage message) {
            // EventMessage deliveries must arrive on the main thread.
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            got.add(message.getId());
        }

        public void onEvent(CharSequence text) {
            got.add(text);
        }
    }

    @Test
    public void eventBusDeliversByTypeUntilUnregistered() throws Exception {
        Receiver receiver = new Receiver();
        EventBus.getDefault().register(receiver);
        // Registered twice, yet each event below is recorded only once.
        EventBus.getDefault().register(receiver);
        Thread thread = new Thread(() -> EventUtil.post(EventConstants.EVT_DOWNLOAD_SUCCESS));
        thread.start();
        thread.join();
        // A post from another thread is queued for the main looper rather than delivered in place.
        assertTrue(receiver.got.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // A String reaches the CharSequence handler; an Integer matches neither handler and is
        // dropped.
        EventBus.getDefault().post("text");
        EventBus.getDefault().post(42);
        assertEquals(Arrays.asList(EventConstants.EVT_DOWNLOAD_SUCCESS, "text"), receiver.got);
        EventBus.getDefault().unregister(receiver);
        // After unregistering, this post adds nothing, so the count stays at 2.
        EventUtil.post(EventConstants.EVT_RATE_STAR);
        assertEquals(2, receiver.got.size());
    }

    @Test
    public void methodKeysAreEqualBySignature() throws Exception {
        MethodKey a = new MethodKey(Receiver.class.getMethod("onEvent", CharSequence.class), 0, CharSequence.class);
        MethodKey b = new MethodKey(Receiver.class.getMethod("onEvent", CharSequence.class), 5, CharSequence.class);
        MethodKey other = new MethodKey(Receiver.class.getMethod("onEvent", EventMessage.class), 0, EventMessage.class);
        // Keys that differ only in the int argument are equal and share a hash code, while a
        // different handler method gives an unequal key.
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertNotEquals(a, other);
        // The signature is the class name, #, the method name and the parameter type names, with
        // no closing parenthesis.
        assertEquals(Receiver.class.getName() + "#onEvent(java.lang.CharSequence", a.signature);
    }
}
