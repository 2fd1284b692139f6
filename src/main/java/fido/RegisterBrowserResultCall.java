/*
 * Drives the deprecated registerBrowser path. accept sends the stored options through zzd on the
 * zzn service, the same request RegisterBrowserIntentCall makes, but supplies a
 * RegisterBrowserResultCallback, so the task ends with a Fido2PendingIntent rather than a bare
 * PendingIntent.
 */
package fido;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialCreationOptions;
import com.google.android.gms.internal.fido.zzk;
import com.google.android.gms.internal.fido.zzn;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RegisterBrowserResultCall
  implements RemoteCall
{
  public final Fido2PrivilegedClient client;
  /**
   * Forwarded to the service unchanged.
   */
  public final BrowserPublicKeyCredentialCreationOptions options;
  
  public RegisterBrowserResultCall(Fido2PrivilegedClient client, BrowserPublicKeyCredentialCreationOptions options)
  {
    this.client = client;
    this.options = options;
  }
  

  @Override
  public final void accept(Object remote, Object source) throws RemoteException {
    zzk gmsClient = (zzk)remote;
    TaskCompletionSource completionSource = (TaskCompletionSource)source;
    ((zzn)gmsClient.getService()).zzd(new RegisterBrowserResultCallback(this.client, completionSource),this.options);
  }
}
