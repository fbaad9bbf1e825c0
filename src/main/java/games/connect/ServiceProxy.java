/*
 * Client side of a binder interface. Each call gets a data parcel headed by the interface token
 * and sends it with transact. Any remote exception is then read from the reply, and parcels that
 * are no longer needed are recycled.
 */
package games.connect;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base class for proxies that call a remote binder service.
 */
public class ServiceProxy implements IInterface {
  private final IBinder binder;
  private final String descriptor;

  protected final Parcel obtainRequestParcel() {
    Parcel dataParcel = Parcel.obtain();
    // The token must come first so the receiving stub's enforceInterface check accepts the call.
    dataParcel.writeInterfaceToken(descriptor);
    return dataParcel;
  }

  /**
   * On success the reply parcel goes to the caller, who must recycle it.
   */
  protected final Parcel transactForReply(int opcode, Parcel dataParcel) {
    Parcel replyParcel = Parcel.obtain();
    try {
      binder.transact(opcode, dataParcel, replyParcel, 0);
      replyParcel.readException();
    } catch (RuntimeException e) {
      // The reply is recycled on any failure, since it is never returned to the caller then.
      replyParcel.recycle();
      throw e;
    } catch (RemoteException e) {
      replyParcel.recycle();
      // rethrowUnchecked never returns; the throw only tells the compiler that this path ends.
      throw rethrowUnchecked(e);
    } finally {
      dataParcel.recycle();
    }
    return replyParcel;
  }

  protected final void transactOneWay(int opcode, Parcel dataParcel) {
    Parcel replyParcel = Parcel.obtain();
    try {
      binder.transact(opcode, dataParcel, replyParcel, 0);
      replyParcel.readException();
    } catch (RemoteException e) {
      throw rethrowUnchecked(e);
    } finally {
      dataParcel.recycle();
      replyParcel.recycle();
    }
  }

  protected ServiceProxy(
      IBinder binder, String descriptor) {
    this.binder = binder;
    this.descriptor = descriptor;
  }

  @Override
  public final IBinder asBinder() {
    return binder;
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    // The cast is erased at run time, so the checked exception leaves without being wrapped.
    throw (T) thrown;
  }
}
