/*
 * Completes the browser registration PendingIntent task from the Status and intent the service
 * returns, without wrapping the intent.
 */
package fido;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.fido.zzl;
import com.google.android.gms.tasks.TaskCompletionSource;

import androidx.annotation.Nullable;

public final class RegisterBrowserIntentCallback extends zzl
{
  public final TaskCompletionSource<PendingIntent> task;
  
  public RegisterBrowserIntentCallback(Fido2PrivilegedClient client, TaskCompletionSource<PendingIntent> source)
  {
    this.task = source;
  }
  
  @Override
  public final void zzb(Status status, @Nullable PendingIntent intent)
  {
    // TaskUtil sets the intent as the result on a successful status, and otherwise an ApiException
    // built from the status.
    TaskUtil.setResultOrApiException(status, intent, this.task);
  }
}
