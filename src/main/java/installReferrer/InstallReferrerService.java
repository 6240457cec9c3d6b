/*
 * A binder interface with a single call that sends a request Bundle and gets back an
 * install-referrer Bundle. asInterface returns null for a null binder. It returns the local object
 * when one is registered under the descriptor, and otherwise wraps the binder in a Proxy. The
 * Proxy writes the request into a parcel, performs the transaction and reads the reply back as a
 * Bundle.
 */
package installReferrer;

import aidl.BinderProxyBase;
import aidl.BinderStubBase;
import aidl.ParcelCodec;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface InstallReferrerService extends IInterface {
   Bundle getInstallReferrer(Bundle request) throws RemoteException;

   public abstract class Stub extends BinderStubBase implements InstallReferrerService {

      public static InstallReferrerService asInterface(IBinder binder) {
         if (binder == null) {
            return null;
         } else {
            // This descriptor must match the one the service registers, or the local lookup fails
            // and a Proxy is used.
            IInterface localInterface = binder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
            if (localInterface instanceof InstallReferrerService) {
               return (InstallReferrerService)localInterface;
            } else {
               Proxy proxy = new Proxy(binder);
               return proxy;
            }
         }
      }

      public static class Proxy extends BinderProxyBase implements InstallReferrerService {

         Proxy(IBinder binder) {
            super(binder);
         }

         @Override
         public final Bundle getInstallReferrer(Bundle request) throws RemoteException {
            Parcel data = this.obtainData();
            ParcelCodec.writeParcelable(data, request);
            Parcel reply = this.transactAndReadReply(data);
            Bundle result = (Bundle)ParcelCodec.createParcelable(reply, Bundle.CREATOR);
            // The reply parcel is recycled only after the Bundle has been read from it.
            reply.recycle();
            return result;
         }
      }
   }
}
