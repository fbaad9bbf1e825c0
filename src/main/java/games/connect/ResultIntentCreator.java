/*
 * Rebuilds a ResultIntentHolder from a safe-parcel stream, reading field 1 as an Intent through
 * Intent.CREATOR and skipping every other field.
 */
package games.connect;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ResultIntentCreator implements Parcelable.Creator<ResultIntentHolder> {

  @Override
  public final ResultIntentHolder createFromParcel(Parcel parcel) {
   int begin = SafeParcelReader.validateObjectHeader(parcel);
   // Stays null when field 1 is absent, which gives a holder with no intent.
   Intent resultData = null;
   while (parcel.dataPosition() < begin) {
     int header = SafeParcelReader.readHeader(parcel);
     switch (SafeParcelReader.getFieldId(header)) {
       case 1:
         resultData = SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR);
         break;
       default:
         SafeParcelReader.skipUnknownField(parcel, header);
         break;
     }
   }
   // Throws if the read position does not land exactly on the end recorded in the header.
   SafeParcelReader.ensureAtEnd(parcel, begin);
   return new ResultIntentHolder(resultData);
  }

  @Override
  public final ResultIntentHolder[] newArray(int size) {
    return new ResultIntentHolder[size];
  }
}
