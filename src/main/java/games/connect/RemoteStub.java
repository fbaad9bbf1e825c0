package games.connect;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base class for binder stubs. Transaction codes up to LAST_CALL_TRANSACTION are checked
 * against the interface descriptor and then passed to
 * {@link #handleTransaction(int, Parcel, Parcel, int)}.
 */
public class RemoteStub extends Binder implements IInterface {
    /**
     * Registers this object as the local implementation for the descriptor, so a same-process
     * queryLocalInterface call returns it directly.
     */
    protected RemoteStub(String descriptor) {
        this.attachInterface(this,descriptor);
    }
    
  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    // Codes past the last user transaction code go to Binder first so system transactions are
    // still answered.
    if (code > LAST_CALL_TRANSACTION) {
      if (super.onTransact(code, data, reply, flags)) {
        return true;
      }
    } else {
      // Throws when the caller's interface token differs from this stub's descriptor, so a
      // mismatched caller never reaches handleTransaction.
      data.enforceInterface(getInterfaceDescriptor());
    }
    return handleTransaction(code, data, reply, flags);
  }
  
  @Override
  public final IBinder asBinder() {
    return this;
  }

  
  /**
   * Subclasses must override this; the base version always throws.
   */
  protected boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
    throw null; // Should never reach
  }

}
