/*
 * Completes the browser signing PendingIntent task from the Status and intent the service returns,
 * leaving the intent unwrapped.
 */
package fido;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.fido.zzl;
import com.google.android.gms.tasks.TaskCompletionSource;

import androidx.annotation.Nullable;

public final class SignBrowserIntentCallback extends zzl
{
  public final TaskCompletionSource<PendingIntent> task;
  
  public SignBrowserIntentCallback(Fido2PrivilegedClient client, TaskCompletionSource<PendingIntent> source)
  {
    this.task = source;
  }
  
  @Override
  public final void zzb(Status status, @Nullable PendingIntent intent)
  {
    // TaskUtil sets the intent as the result on a successful status, and otherwise an ApiException
    // from the status.
    TaskUtil.setResultOrApiException(status, intent, this.task);
  }
}
