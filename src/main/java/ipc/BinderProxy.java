/*
 * Base for client-side Binder proxies. Subclasses build a request with newRequestParcel, which
 * first writes the interface token, then send it through transact and read the reply Parcel it
 * returns.
 */
package ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderProxy implements IInterface {
   private final IBinder binder;
   private final String descriptor;

   protected BinderProxy(IBinder binder, String descriptor) {
      this.binder = binder;
      this.descriptor = descriptor;
   }

   @Override
   public final IBinder asBinder() {
      return this.binder;
   }

   protected final Parcel newRequestParcel() {
      Parcel parcel = Parcel.obtain();
      parcel.writeInterfaceToken(this.descriptor);
      return parcel;
   }

   /**
    * The request parcel is always recycled, while the reply is recycled here only if a
    * RuntimeException escapes; on success the caller receives it. readException rethrows an
    * exception that the remote side wrote into the reply.
    */
   protected final Parcel transact(int code, Parcel data) throws RemoteException {
      Parcel parcel = Parcel.obtain();

      Parcel result;
      try {
         this.binder.transact(code, data, parcel, 0);
         parcel.readException();
         result = parcel;
      } catch (RuntimeException e) {
         parcel.recycle();
         throw e;
      } finally {
         data.recycle();
      }

      return result;
   }
}
