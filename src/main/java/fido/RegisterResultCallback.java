/*
 * Completes the deprecated registration task by converting the PendingIntent from the service into
 * the Fido2PendingIntent the task expects.
 */
package fido;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.fido.fido2.Fido2PendingIntent;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.fido.zzi;
import com.google.android.gms.internal.fido.zzq;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RegisterResultCallback extends zzq
{
  public final TaskCompletionSource<Fido2PendingIntent> task;
  
  public RegisterResultCallback(Fido2Client client, TaskCompletionSource<Fido2PendingIntent> source)
  {
    this.task = source;
  }
  
  @Override
  public final void zzb(Status status, PendingIntent intent)
    throws RemoteException
  {
    // The zzi wrapper is built before TaskUtil examines the status, so it exists even on failure;
    // it becomes the result only on success.
    TaskUtil.setResultOrApiException(status, new zzi(intent), this.task);
  }
}
