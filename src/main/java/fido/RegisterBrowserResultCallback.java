package fido;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.fido.zzi;
import com.google.android.gms.internal.fido.zzl;
import com.google.android.gms.tasks.TaskCompletionSource;

import annotation.Nullable;

/**
 * Receives the deprecated browser register reply.
 */
public final class RegisterBrowserResultCallback extends zzl
{
  public final TaskCompletionSource<PendingIntentResult> task;
  
  public RegisterBrowserResultCallback(Fido2PrivilegedClient client, TaskCompletionSource<PendingIntentResult> source)
  {
    this.task = source;
  }
  
  @Override
  public final void zzb(Status status, @Nullable PendingIntent intent)
  {
    // The intent is wrapped in zzi even when null, so the Task gets a PendingIntentResult that may
    // have no intent.
    TaskUtil.b(status, new zzi(intent), this.task);
  }
}
