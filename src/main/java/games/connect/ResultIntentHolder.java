/*
 * Parcelable wrapper around an optional result Intent, written as safe-parcel field 1 and rebuilt
 * by ResultIntentCreator. fromIntent is the public way to build one.
 */
package games.connect;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ResultIntentHolder extends AbstractSafeParcelable {
  private final Intent resultData;
  
	/**
	 * Must stay public, static and named CREATOR so parcel code can rebuild holders.
	 */
	public static final Parcelable.Creator<ResultIntentHolder> CREATOR =
      new ResultIntentCreator();
  ResultIntentHolder(Intent data) {
    resultData = data;
   }
	public static ResultIntentHolder fromIntent(Intent data){
		return new ResultIntentHolder(data);
	}
	@Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof ResultIntentHolder)) {
      return false;
    }
    ResultIntentHolder other = (ResultIntentHolder) obj;
    // Intent does not override equals, so two holders match only when they hold the same Intent
    // object or both hold null.
    return Objects.equal(resultData, other.resultData);
  }
  @Override
  public final int hashCode() {
    // Null maps to 0, which matches equals for two empty holders.
    return resultData == null ? 0 : resultData.hashCode();
  }
  @Override
  public final String toString() {
    Objects.ToStringHelper helper = Objects.toStringHelper(this);
    helper.add("resultData", resultData);
    return helper.toString();
  }
	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
    int begin = SafeParcelWriter.beginObjectHeader(parcel);
	// flags pass through to the Intent's own writeToParcel, and a null intent is omitted.
	SafeParcelWriter.writeParcelable(parcel, 1, resultData, flags, false);
    SafeParcelWriter.finishObjectHeader(parcel, begin);
	

	}
}
