/*
 * Connects Fido2PrivilegedClient.isAvailable to the remote service. accept casts the client and
 * completion source supplied by the framework, then passes zzf a BrowserAvailabilityCallback,
 * which completes the Boolean task from what the service reports.
 */
package fido;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.fido.zzk;
import com.google.android.gms.internal.fido.zzn;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class BrowserAvailabilityCall
  implements RemoteCall
{
  public final Fido2PrivilegedClient client;

  public BrowserAvailabilityCall(Fido2PrivilegedClient client)
  {
    this.client = client;
  }

  @Override
  public final void accept(Object remote, Object source) throws RemoteException {
    zzk gmsClient = (zzk)remote;
    TaskCompletionSource completionSource = (TaskCompletionSource)source;
    ((zzn)gmsClient.getService()).zzf(new BrowserAvailabilityCallback(this.client, completionSource));
  }
}
