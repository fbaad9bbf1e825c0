/*
 * Binder stub for the connect callbacks descriptor. It unpacks transaction 2 into a status and a
 * token and passes them to onConnectResult; any other code returns false.
 */
package games.connect;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

public abstract class ConnectCallbacksStub extends RemoteStub implements ConnectCallbacks {

  public ConnectCallbacksStub() {
    super("com.google.android.gms.games.internal.connect.IGamesConnectCallbacks");
  }
  @Override
  protected final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
    switch (code) {
      case 2:
        // Status is read before the token, so the sender must write them in this same order.
        Status status = (Status) ParcelUtils.readParcelable(data, Status.CREATOR);
        GameRunToken gameRunToken = (GameRunToken) ParcelUtils.readParcelable(data, GameRunToken.CREATOR);
        ParcelUtils.finishRead(data);
        onConnectResult(status, gameRunToken);          
        return true;
    }
    return false;
  }
}
