/*
 * Serves the deprecated Fido2Client.sign path. accept issues the same zzd request on the zzs
 * service as SignIntentCall, with the stored options, but hands it a SignResultCallback so the
 * task receives a Fido2PendingIntent.
 */
package fido;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions;
import com.google.android.gms.internal.fido.zzp;
import com.google.android.gms.internal.fido.zzs;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class SignResultCall
  implements RemoteCall
{
  public final Fido2Client client;
  /**
   * Forwarded to the service unchanged when accept runs.
   */
  public final PublicKeyCredentialRequestOptions options;
  
  public SignResultCall(Fido2Client client, PublicKeyCredentialRequestOptions options)
  {
    this.client = client;
    this.options = options;
  }
  
  @Override
  public final void accept(Object remote, Object source) throws RemoteException {
    zzp gmsClient = (zzp)remote;
    TaskCompletionSource completionSource = (TaskCompletionSource)source;
    ((zzs)gmsClient.getService()).zzd(new SignResultCallback(this.client, completionSource),this.options);
  }
}
