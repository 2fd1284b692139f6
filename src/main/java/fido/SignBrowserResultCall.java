/*
 * Drives the deprecated signBrowser path. accept sends the stored options through zze on the zzn
 * service, the same request SignBrowserIntentCall makes, but supplies a SignBrowserResultCallback,
 * so the task ends with a Fido2PendingIntent instead of a bare PendingIntent.
 */
package fido;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialRequestOptions;
import com.google.android.gms.internal.fido.zzk;
import com.google.android.gms.internal.fido.zzn;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class SignBrowserResultCall
  implements RemoteCall
{
  public final Fido2PrivilegedClient client;
  /**
   * Forwarded to the service unchanged.
   */
  public final BrowserPublicKeyCredentialRequestOptions options;
  
  public SignBrowserResultCall(Fido2PrivilegedClient client, BrowserPublicKeyCredentialRequestOptions options)
  {
    this.client = client;
    this.options = options;
  }
  

  @Override
  public final void accept(Object remote, Object source) throws RemoteException {
    zzk gmsClient = (zzk)remote;
    TaskCompletionSource completionSource = (TaskCompletionSource)source;
    ((zzn)gmsClient.getService()).zze(new SignBrowserResultCallback(this.client, completionSource),this.options);
  }
}
