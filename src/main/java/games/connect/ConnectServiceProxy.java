/*
 * Proxy for the connect service descriptor. connect writes the callback binder and then the
 * request, and sends them as transaction 2.
 */
package games.connect;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class ConnectServiceProxy extends ServiceProxy implements IInterface {

  ConnectServiceProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.games.internal.connect.IGamesConnectService");
  }

  
  
  public final  void connect(ConnectCallbacks connectCallbacks, ConnectRequest request) {
    Parcel data = this.obtainRequestParcel();
    ParcelUtils.writeBinder(data, connectCallbacks);
    ParcelUtils.writeParcelable(data, request);
    // Flags are 0, so the call waits for the binder to return.
    this.transactOneWay(2, data);
    
  }
}
