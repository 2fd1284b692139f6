/*
 * Forwards browser creation options from Fido2PrivilegedClient.registerBrowserIntent to the
 * service. accept casts the framework's client to zzk, takes its service as zzn, and calls zzd
 * with a RegisterBrowserIntentCallback around the completion source plus the stored options.
 */
package fido;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialCreationOptions;
import com.google.android.gms.internal.fido.zzk;
import com.google.android.gms.internal.fido.zzn;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RegisterBrowserIntentCall
  implements RemoteCall
{
  public final Fido2PrivilegedClient client;
  /**
   * Passed to the service unchanged each time accept runs.
   */
  public final BrowserPublicKeyCredentialCreationOptions options;
  
  public RegisterBrowserIntentCall(Fido2PrivilegedClient client, BrowserPublicKeyCredentialCreationOptions options)
  {
    this.client = client;
    this.options = options;
  }
  

  @Override
  public final void accept(Object remote, Object source) throws RemoteException {
    zzk gmsClient = (zzk)remote;
    TaskCompletionSource completionSource = (TaskCompletionSource)source;
    ((zzn)gmsClient.getService()).zzd(new RegisterBrowserIntentCallback(this.client, completionSource),this.options);
  }
}
