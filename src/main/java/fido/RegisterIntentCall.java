/*
 * Passes credential creation options from Fido2Client.registerIntent to the service. accept casts
 * the framework's client to zzp, takes its service as zzs, and calls zzc with a
 * RegisterIntentCallback around the completion source; the callback completes the PendingIntent
 * task.
 */
package fido;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;
import com.google.android.gms.internal.fido.zzp;
import com.google.android.gms.internal.fido.zzs;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RegisterIntentCall
  implements RemoteCall
{
  public final Fido2Client client;
  /**
   * Not inspected here; forwarded unchanged.
   */
  public final PublicKeyCredentialCreationOptions options;
  
  public RegisterIntentCall(Fido2Client client, PublicKeyCredentialCreationOptions options)
  {
    this.client = client;
    this.options = options;
  }
  
  @Override
  public final void accept(Object remote, Object source) throws RemoteException {
    zzp gmsClient = (zzp)remote;
    TaskCompletionSource completionSource = (TaskCompletionSource)source;
    ((zzs)gmsClient.getService()).zzc(new RegisterIntentCallback(this.client, completionSource), this.options);
  }
}
