// Stand-in for Google Play services' common API (com.google.android.gms.common), which no
// registry here serves: clients are built and called in this process, and the services they bind
// to are the Play Games stand-in (com.google.android.gms.games.internal.GamesService).
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes the safe-parcel format: an object is a header (OBJECT_HEADER, then the size of its
 * fields in bytes) followed by its fields, and each field is a header (its id in the low 16 bits,
 * LONG_SIZE in the high ones), its size in bytes, and its value. A reader can so skip a field it
 * does not know, and stop at the object's end.
 */
public final class SafeParcelWriter {
    static final int OBJECT_HEADER = 0x4F45;
    static final int LONG_SIZE = 0xFFFF;

    private SafeParcelWriter() {
    }

    /** Starts an object; returns where its fields begin, for finishObjectHeader. */
    public static int beginObjectHeader(Parcel parcel) {
        // Writes OBJECT_HEADER with the high bits at zero; the library sets them to 0xFFFF, which
        // this reader's header check would reject.
        parcel.writeInt(OBJECT_HEADER);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void finishObjectHeader(Parcel parcel, int begin) {
        patchSize(parcel, begin);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        int begin = beginField(parcel, id);
        parcel.writeInt(value);
        patchSize(parcel, begin);
    }

    /** A null value is written as an empty field when writeNull is set, and left out otherwise. */
    public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
        if (value == null && !writeNull) return;
        int begin = beginField(parcel, id);
        if (value != null) parcel.writeString(value);
        patchSize(parcel, begin);
    }

    /** A null value is written as an empty field when writeNull is set, and left out otherwise. */
    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
        if (value == null && !writeNull) return;
        int begin = beginField(parcel, id);
        if (value != null) value.writeToParcel(parcel, flags);
        patchSize(parcel, begin);
    }

    private static int beginField(Parcel parcel, int id) {
        parcel.writeInt(LONG_SIZE << 16 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Writes the size of what was written since begin into the int just before it. */
    private static void patchSize(Parcel parcel, int begin) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(begin - 4);
        parcel.writeInt(end - begin);
        parcel.setDataPosition(end);
    }
}
