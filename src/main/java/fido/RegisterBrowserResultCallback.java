/*
 * Completes the deprecated browser registration task, turning the returned PendingIntent into the
 * Fido2PendingIntent type the task expects.
 */
package fido;

import android.app.PendingIntent;

import com.google.android.gms.fido.fido2.Fido2PendingIntent;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.fido.zzi;
import com.google.android.gms.internal.fido.zzl;
import com.google.android.gms.tasks.TaskCompletionSource;

import androidx.annotation.Nullable;

public final class RegisterBrowserResultCallback extends zzl
{
  public final TaskCompletionSource<Fido2PendingIntent> task;
  
  public RegisterBrowserResultCallback(Fido2PrivilegedClient client, TaskCompletionSource<Fido2PendingIntent> source)
  {
    this.task = source;
  }
  
  @Override
  public final void zzb(Status status, @Nullable PendingIntent intent)
  {
    // Arguments are evaluated first, so the zzi wrapper is built even on a failed status or a null
    // intent; TaskUtil sets it as the result only when the status is successful.
    TaskUtil.setResultOrApiException(status, new zzi(intent), this.task);
  }
}
