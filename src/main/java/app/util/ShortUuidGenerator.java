package app.util;

import android.util.Base64;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

/**
 * Generates a random 22 character, URL-safe Base64 id from a random UUID.
 **/
public class ShortUuidGenerator
{
    /**
     * Ored into byte 0 after masking, so every id begins with the bits 0111.
     */
    public static final byte VERSION_BITS = Byte.parseByte("01110000", 2);
    
    public static final byte LOW_NIBBLE_MASK = Byte.parseByte("00001111", 2);
    
    @NonNull
    public String generateId()
    {
        final UUID uuid = UUID.randomUUID();
        // Sixteen UUID bytes plus a spare for byte 0's copy; 17 bytes encode to 23 characters, and
        // the 22 kept cover 132 bits, including that copy's high nibble.
        final ByteBuffer longBuffer = ByteBuffer.wrap(new byte[17]);
        longBuffer.putLong(uuid.getMostSignificantBits());
        longBuffer.putLong(uuid.getLeastSignificantBits());
        final byte[] array = longBuffer.array();
        // copy the first byte to the end before its high nibble is overwritten
        array[16] = array[0];
        // do not care about high nibble
        array[0] = (byte) (LOW_NIBBLE_MASK & array[0]);
        // set the high nibble to 0111
        array[0] = (byte) (VERSION_BITS | array[0]);
        return new String(Base64.encode(array, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING), Charset.defaultCharset()).substring(0, 22);
    }
}
