/*
 * Writes fields into a Parcel in a tagged layout. Each field is an int header with the field id in
 * the low 16 bits and 0xffff in the high 16, then an int size, then the data. Each write method
 * reserves the size with writeHeaderPlaceholder, writes the payload, then calls finishHeader,
 * which seeks back to patch the size. The two must pair up, with the returned start position
 * passed unchanged. A null value is skipped, or with writeNull set is written as a bare header int
 * with no size. beginHeader opens an object-level header the same way, using a fixed id.
 */
package app.parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

public class ParcelWriter {
    // Begins the header of the whole object; the returned position is passed to finishHeader.
    public static int beginHeader(@NonNull Parcel parcel) {
        return writeHeaderPlaceholder(parcel, 20293);
    }

    public static void writeBundle(@NonNull Parcel parcel, int fieldId, @NonNull Bundle bundle, boolean writeNull) {
        // The @NonNull annotation is not enforced, so a null argument still reaches this branch;
        // the same holds in every writer below.
        if (bundle == null) {
            if (writeNull) {
                // fieldId | 0 leaves fieldId as is, so the high 16 bits stay zero and no size int
                // follows: field 3 is written as 0x00000003, against 0xffff0003 for a sized
                // header.
                parcel.writeInt(fieldId | 0);
                return;
            }
            return;
        }
        int start = writeHeaderPlaceholder(parcel, fieldId);
        parcel.writeBundle(bundle);
        finishHeader(parcel, start);
    }

    public static void writeByteArray(@NonNull Parcel parcel, int fieldId, @NonNull byte[] bytes, boolean writeNull) {
        if (bytes == null) {
            if (writeNull) {
                parcel.writeInt(fieldId | 0);
                return;
            }
            return;
        }
        int start = writeHeaderPlaceholder(parcel, fieldId);
        parcel.writeByteArray(bytes);
        finishHeader(parcel, start);
    }

    public static void writeBinder(@NonNull Parcel parcel, int fieldId, @NonNull IBinder iBinder, boolean writeNull) {
        if (iBinder == null) {
            if (writeNull) {
                parcel.writeInt(fieldId | 0);
                return;
            }
            return;
        }
        int start = writeHeaderPlaceholder(parcel, fieldId);
        parcel.writeStrongBinder(iBinder);
        finishHeader(parcel, start);
    }

    public static void writeParcelable(@NonNull Parcel parcel, int fieldId, @NonNull Parcelable parcelable, int flags, boolean writeNull) {
        if (parcelable == null) {
            if (writeNull) {
                parcel.writeInt(fieldId | 0);
                return;
            }
            return;
        }
        int start = writeHeaderPlaceholder(parcel, fieldId);
        parcelable.writeToParcel(parcel, flags);
        finishHeader(parcel, start);
    }

    public static void writeString(@NonNull Parcel parcel, int fieldId, @NonNull String str, boolean writeNull) {
        if (str == null) {
            if (writeNull) {
                parcel.writeInt(fieldId | 0);
                return;
            }
            return;
        }
        int start = writeHeaderPlaceholder(parcel, fieldId);
        parcel.writeString(str);
        finishHeader(parcel, start);
    }

    public static void writeStringArray(@NonNull Parcel parcel, int fieldId, @NonNull String[] strings, boolean writeNull) {
        if (strings == null) {
            if (writeNull) {
                parcel.writeInt(fieldId | 0);
                return;
            }
            return;
        }
        int start = writeHeaderPlaceholder(parcel, fieldId);
        parcel.writeStringArray(strings);
        finishHeader(parcel, start);
    }

    public static void writeStringList(@NonNull Parcel parcel, int fieldId, @NonNull List<String> list, boolean writeNull) {
        if (list == null) {
            if (writeNull) {
                parcel.writeInt(fieldId | 0);
                return;
            }
            return;
        }
        int start = writeHeaderPlaceholder(parcel, fieldId);
        parcel.writeStringList(list);
        finishHeader(parcel, start);
    }

    public static <T extends Parcelable> void writeParcelableArray(@NonNull Parcel parcel, int fieldId, @NonNull T[] items, int flags, boolean writeNull) {
        if (items == null) {
            if (writeNull) {
                parcel.writeInt(fieldId | 0);
                return;
            }
            return;
        }
        int start = writeHeaderPlaceholder(parcel, fieldId);
        int length = items.length;
        // The count comes first; each slot is then either a single 0 int for null or a
        // length-prefixed parcelable.
        parcel.writeInt(length);
        for (int index = 0; index < length; index++) {
            T item = items[index];
            if (item == null) {
                parcel.writeInt(0);
            } else {
                writeParcelableWithLength(parcel, item, flags);
            }
        }
        finishHeader(parcel, start);
    }

    public static <T extends Parcelable> void writeParcelableList(@NonNull Parcel parcel, int fieldId, @NonNull List<T> list, boolean writeNull) {
        if (list == null) {
            if (writeNull) {
                parcel.writeInt(fieldId | 0);
                return;
            }
            return;
        }
        int start = writeHeaderPlaceholder(parcel, fieldId);
        int size = list.size();
        parcel.writeInt(size);
        for (int index = 0; index < size; index++) {
            T item = list.get(index);
            if (item == null) {
                parcel.writeInt(0);
            } else {
                // List elements always use flags 0, while the array variant passes the caller's
                // flags through.
                writeParcelableWithLength(parcel, item, 0);
            }
        }
        finishHeader(parcel, start);
    }

    // Writes the field header with a zero size placeholder and returns where the field data starts.
    public static int writeHeaderPlaceholder(Parcel parcel, int fieldId) {
        // For fieldId 5 this writes 0xffff0005; only the low 16 bits of fieldId stay distinct,
        // because the OR forces the high bits to 1.
        parcel.writeInt(fieldId | 0xffff0000);
        parcel.writeInt(0);
        // The returned position lies after both ints, so start - 4 is the size slot that
        // finishHeader patches.
        return parcel.dataPosition();
    }

    // Back-fills the size of the field whose data started at the given position.
    public static void finishHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // Worked case: header at 100, size slot at 104, start 108, data ending at 140; 32 is
        // written at 104.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        // Restores the end position so later writes append after this field instead of overwriting
        // it.
        parcel.setDataPosition(end);
    }

    // Writes a presence marker, then replaces it with the length of the parcelable written after it.
    public static void writeParcelableWithLength(Parcel parcel, Parcelable parcelable, int flags) {
        int markerPosition = parcel.dataPosition();
        // The 1 is a placeholder that is overwritten with the byte length; if writeToParcel writes
        // nothing, the length becomes 0, the same value the callers write for a null element.
        parcel.writeInt(1);
        int start = parcel.dataPosition();
        parcelable.writeToParcel(parcel, flags);
        int end = parcel.dataPosition();
        parcel.setDataPosition(markerPosition);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }
}
