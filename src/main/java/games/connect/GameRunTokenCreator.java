/*
 * Rebuilds a GameRunToken from a safe-parcel stream by reading field headers until the object ends
 * and keeping field 1 as the token.
 */
package games.connect;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class GameRunTokenCreator implements Parcelable.Creator<GameRunToken> {

  @Override
  public final GameRunToken createFromParcel(Parcel parcel) {
    // begin holds the position where the object ends, and that position bounds the loop.
    int begin = SafeParcelReader.validateObjectHeader(parcel);
    String token = null;
    while (parcel.dataPosition() < begin) {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header)) {
        case 1:
          token = SafeParcelReader.createString(parcel, header);
          break;
        default:
          // Unknown field ids are skipped, so extra fields do not break reading.
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
   SafeParcelReader.ensureAtEnd(parcel, begin);
   return new GameRunToken(token);
  }

  @Override
  public final GameRunToken[] newArray(int size) {
    return new GameRunToken[size];
  }
}
