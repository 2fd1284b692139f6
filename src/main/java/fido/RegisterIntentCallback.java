/*
 * Completes the registration PendingIntent task directly from the Status and intent the service
 * delivers.
 */
package fido;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.fido.zzq;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RegisterIntentCallback extends zzq
{
  public final TaskCompletionSource<PendingIntent> task;
  
  public RegisterIntentCallback(Fido2Client client, TaskCompletionSource<PendingIntent> source)
  {
    this.task = source;
  }
  
  @Override
  public final void zzb(Status status, PendingIntent intent)
    throws RemoteException
  {
    // On a successful status the intent becomes the result; otherwise the task fails with an
    // ApiException carrying that status.
    TaskUtil.setResultOrApiException(status, intent, this.task);
  }
}
