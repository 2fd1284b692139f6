/*
 * Carries a relying party id from Fido2PrivilegedClient.getCredentialDetails to the service.
 * accept passes zzc a CredentialDetailsCallback wrapping the completion source, together with the
 * stored rpId, and that callback later fills the list task.
 */
package fido;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.fido.zzk;
import com.google.android.gms.internal.fido.zzn;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class CredentialDetailsCall implements RemoteCall
{
  public final Fido2PrivilegedClient client;
  /**
   * Sent exactly as given; nothing in this class checks it for null or empty.
   */
  public final String rpId;

  public CredentialDetailsCall(Fido2PrivilegedClient client, String rpId)
  {
    this.client = client;
    this.rpId = rpId;
  }

  @Override
  public final void accept(Object remote, Object source) throws RemoteException
  {
    zzk gmsClient = (zzk)remote;
    TaskCompletionSource completionSource = (TaskCompletionSource)source;
    ((zzn)gmsClient.getService()).zzc(new CredentialDetailsCallback(this.client, completionSource), this.rpId);
  }
}
