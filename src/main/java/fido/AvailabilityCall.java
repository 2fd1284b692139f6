/*
 * Bridges Fido2Client.isAvailable to the remote service. When the framework runs the call, accept
 * hands the service a new AvailabilityCallback built around the task's completion source, and that
 * callback later completes the Boolean task.
 */
package fido;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.fido.zzp;
import com.google.android.gms.internal.fido.zzs;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class AvailabilityCall
  implements RemoteCall
{
  public final Fido2Client client;
  
  public AvailabilityCall(Fido2Client client)
  {
    this.client = client;
  }
  
  @Override
  public final void accept(Object remote, Object source) throws RemoteException {
    // Both arguments arrive as Object, so the casts fix their types; any other object type would
    // fail here with ClassCastException.
    zzp gmsClient = (zzp)remote;
    TaskCompletionSource completionSource = (TaskCompletionSource)source;
    ((zzs)gmsClient.getService()).zze(new AvailabilityCallback(this.client, completionSource));
  }
}
