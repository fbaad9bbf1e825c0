package games.connect;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** A request to connect a game, by its package name, sent to the connect service. */
public final class ConnectRequest extends AbstractSafeParcelable {
    private final String packageName;

    public ConnectRequest(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The header records the object's length, so it is finished only after every field is
        // written.
        int begin = SafeParcelWriter.beginObjectHeader(parcel);
        // The field id 1 is how the name is read back; with false, a null name writes no field.
        SafeParcelWriter.writeString(parcel, 1, packageName, false);
        SafeParcelWriter.finishObjectHeader(parcel, begin);
    }
}
