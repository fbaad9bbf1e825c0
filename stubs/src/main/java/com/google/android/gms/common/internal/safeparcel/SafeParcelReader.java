// Stand-in for Google Play services' common API (com.google.android.gms.common), which no
// registry here serves: clients are built and called in this process, and the services they bind
// to are the Play Games stand-in (com.google.android.gms.games.internal.GamesService).
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads the safe-parcel format that SafeParcelWriter writes. */
public final class SafeParcelReader {
    private SafeParcelReader() {
    }

    /** A parcel that does not hold what its headers say. */
    public static final class ParseException extends RuntimeException {
        ParseException(String message, Parcel parcel) {
            super(message + " at " + parcel.dataPosition() + " of " + parcel.dataSize());
        }
    }

    /** Reads an object's header; returns where the object ends. */
    public static int validateObjectHeader(Parcel parcel) {
        int header = parcel.readInt();
        // Needs the whole int to equal OBJECT_HEADER and a size int after it; the library checks
        // only the low 16 bits, as for a field header.
        if (header != SafeParcelWriter.OBJECT_HEADER) throw new ParseException("Expected an object header, got " + header, parcel);
        int size = parcel.readInt();
        int begin = parcel.dataPosition();
        if (size < 0 || begin + size > parcel.dataSize()) throw new ParseException("Object size " + size + " out of range", parcel);
        return begin + size;
    }

    public static int readHeader(Parcel parcel) {
        return parcel.readInt();
    }

    public static int getFieldId(int header) {
        return header & 0xFFFF;
    }

    private static int readSize(Parcel parcel, int header) {
        return (header >>> 16) == SafeParcelWriter.LONG_SIZE ? parcel.readInt() : header >>> 16;
    }

    public static int readInt(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        if (size != 4) throw new ParseException("An int field of " + size + " bytes", parcel);
        return parcel.readInt();
    }

    /** An empty field reads as null. */
    public static String createString(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        if (size == 0) return null;
        int begin = parcel.dataPosition();
        String value = parcel.readString();
        parcel.setDataPosition(begin + size);
        return value;
    }

    /** An empty field reads as null. */
    public static <T extends Parcelable> T createParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = readSize(parcel, header);
        if (size == 0) return null;
        int begin = parcel.dataPosition();
        T value = creator.createFromParcel(parcel);
        parcel.setDataPosition(begin + size);
        return value;
    }

    public static void skipUnknownField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    /** Throws unless the reads ended exactly at the object's end. */
    public static void ensureAtEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) throw new ParseException("Overread allowed size end=" + end, parcel);
    }
}
