/*
 * Parcelable wrapper around a single token string, written as safe-parcel field 1 and read back by
 * GameRunTokenCreator. Equality, hashing and toString all go through that string.
 */
package games.connect;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class GameRunToken extends AbstractSafeParcelable {
	
	/**
	 * Framework parcel code finds this field by name to rebuild tokens, so it must stay public,
	 * static and named CREATOR.
	 */
	public static final Parcelable.Creator<GameRunToken> CREATOR =
      new GameRunTokenCreator();
  private final String token;
  GameRunToken(String token) {
    this.token = token;
  }
  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof GameRunToken)) {
      return false;
    }
    GameRunToken other = (GameRunToken) obj;
    return Objects.equal(token, other.token);
  }
  @Override
  public final int hashCode() {
    return Objects.hashCode(token);
  }
  @Override
  public final String toString() {
    Objects.ToStringHelper helper = Objects.toStringHelper(this);
    helper.add("gameRunToken", token);
    return helper.toString();
  }
	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
    int begin = SafeParcelWriter.beginObjectHeader(parcel);
    // With writeNull false, a null token is left out, and the creator then reads it back as null.
    SafeParcelWriter.writeString(parcel, 1, token, false);
    SafeParcelWriter.finishObjectHeader(parcel, begin);
	}
	public final String getToken() {
		return token;
	}
}
