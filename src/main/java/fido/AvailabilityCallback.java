/*
 * Completes the Boolean task behind an availability query. A reported flag becomes the task
 * result, and a failure Status becomes an ApiException.
 */
package fido;

import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.fido.zzd;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class AvailabilityCallback extends zzd
{
  public final TaskCompletionSource<Boolean> task;
  
  public AvailabilityCallback(Fido2Client client, TaskCompletionSource<Boolean> source)
  {
    this.task = source;
  }
  
  @Override
  public final void zzb(boolean available)
    throws RemoteException
  {
    // setResult throws IllegalStateException if the task is already complete.
    this.task.setResult(Boolean.valueOf(available));
  }
  
  @Override
  public final void zzc(Status status)
    throws RemoteException
  {
    // trySetException returns false on a completed task instead of throwing, so a failure arriving
    // after a result changes nothing.
    this.task.trySetException(new ApiException(status));
  }
}
