/*
 * Completes the privileged availability task. A reported flag becomes the Boolean result, and a
 * failure Status becomes an ApiException on the same task.
 */
package fido;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.fido.zzd;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class BrowserAvailabilityCallback extends zzd
{
  public final TaskCompletionSource<Boolean> task;

  public BrowserAvailabilityCallback(Fido2PrivilegedClient client, TaskCompletionSource<Boolean> source)
  {
    this.task = source;
  }

  @Override
  public final void zzb(boolean available)
  {
    this.task.setResult(Boolean.valueOf(available));
  }

  @Override
  public final void zzc(Status status)
  {
    // trySetException leaves an already completed task unchanged instead of throwing.
    this.task.trySetException(new ApiException(status));
  }
}
