package games.connect;

import android.os.BadParcelableException;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/** Reads and writes binder call arguments: a Parcelable follows an int that is 0 for null. */
final class ParcelUtils {
    private ParcelUtils() {
    }

    static void writeBinder(Parcel parcel, IInterface value) {
        // A null value writes a null binder.
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            // The flag int always comes first, and 0 is followed by no object data.
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    static <T extends Parcelable> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        // Mirrors writeParcelable: the flag is read first, and on 0 nothing more is read.
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    /** Throws when the parcel holds more than was read. */
    static void finishRead(Parcel parcel) {
        // Leftover bytes mean that reader and writer disagree on the layout.
        if (parcel.dataAvail() > 0) throw new BadParcelableException("Parcel data not fully consumed: " + parcel.dataAvail() + " bytes left");
    }
}
