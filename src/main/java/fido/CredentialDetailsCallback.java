package fido;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fido.fido2.api.common.FidoCredentialDetails;
import com.google.android.gms.internal.fido.zzf;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;

/**
 * Completes the credential-details task. The list from the service becomes the result, and a
 * failure Status becomes an ApiException.
 */
public final class CredentialDetailsCallback extends zzf
{
  public final TaskCompletionSource<List<FidoCredentialDetails>> task;

  public CredentialDetailsCallback(Fido2PrivilegedClient client, TaskCompletionSource<List<FidoCredentialDetails>> source)
  {
    this.task = source;
  }

  @Override
  public final void zzb(List list)
  {
    // Stores the same list object it receives, so an empty list gives a successful task with no
    // entries.
    this.task.setResult(list);
  }

  @Override
  public final void zzc(Status status)
  {
    this.task.trySetException(new ApiException(status));
  }
}
