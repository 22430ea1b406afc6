/*
 * Binder stub for the unused-app-restrictions backport service. It registers its descriptor and
 * answers descriptor queries. For transaction 1 it reads a callback binder, uses the local
 * callback object or a proxy for it, then calls into the concrete service with it wrapped.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.core.content.UnusedAppRestrictionsBackportService$a;

public abstract class UnusedAppRestrictionsBackportStub extends Binder implements IInterface {
  public UnusedAppRestrictionsBackportStub() {
    this.attachInterface(this, "androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportService");
  }

  @Override
  public final IBinder asBinder() {
    return this;
  }

  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    // Codes other than 1 and the descriptor query fall back to Binder's default handling.
    if (code != 1) {
      if (code != 1598968902) {
        return super.onTransact(code, data, reply, flags);
      } else {
        reply.writeString("androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportService");
        return true;
      }
    } else {
      UnusedAppRestrictionsCallback callback;
      // enforceInterface rejects a parcel that was not written with this descriptor, before the
      // binder is read.
      data.enforceInterface("androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportService");
      IBinder binder = data.readStrongBinder();
      if (binder == null) {
        callback = null;
      } else {
        // queryLocalInterface returns an object only when the callback lives in this process.
        // Otherwise a proxy forwards calls across the binder.
        IInterface localInterface = binder.queryLocalInterface("androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportCallback");
        if (localInterface != null && localInterface instanceof UnusedAppRestrictionsCallback) {
          callback = (UnusedAppRestrictionsCallback) localInterface;
        } else {
          callback = new UnusedAppRestrictionsCallbackProxy(binder);
        }
      }

      // The cast ties this stub to that one subclass; any other subclass throws ClassCastException
      // here.
      UnusedAppRestrictionsBackportService$a service = (UnusedAppRestrictionsBackportService$a) this;
      // A null callback skips the service call, yet the transaction still reports success.
      if (callback != null) {
        service.this$0.a(new CallbackWrapper(callback));
      }

      return true;
    }
  }
}
