/*
 * Exposes the privileged FIDO2 API as a GoogleApi client with no options. Each public method wraps
 * one RemoteCall in a TaskApiCall, tags it with its own method key and submits it through doRead,
 * returning the Task that the matching callback completes. The deprecated register and sign
 * variants yield Fido2PendingIntent, the others a plain PendingIntent, and getCredentialDetails
 * yields a list. Only isAvailable also declares a required feature.
 */
package fido;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;

import com.google.android.gms.fido.fido2.Fido2PendingIntent;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.api.internal.ApiExceptionMapper;
import com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialCreationOptions;
import com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialRequestOptions;
import com.google.android.gms.fido.fido2.api.common.FidoCredentialDetails;
import com.google.android.gms.internal.fido.zzj;
import com.google.android.gms.tasks.Task;

import androidx.annotation.NonNull;
import com.google.android.gms.fido.zza;

import java.util.List;

public class Fido2PrivilegedClient extends GoogleApi<Api.ApiOptions.NoOptions> {

  /**
   * A single static key shared by every instance; it is a separate object from
   * Fido2Client.CLIENT_KEY, so the two clients do not share a key.
   */
  public static final Api.ClientKey CLIENT_KEY = new Api.ClientKey<>();
  /**
   * Built once from the name, the zzj builder and CLIENT_KEY; both constructors pass this same
   * instance.
   */
  public static final Api PRIVILEGED_API = new Api<>("Fido.FIDO2_PRIVILEGED_API", new zzj(), CLIENT_KEY);

  @Deprecated
  public Fido2PrivilegedClient(@NonNull Activity activity) {
    // Both constructors register the same API with an ApiExceptionMapper, so failed calls surface
    // as ApiException whichever context built the client.
    super(activity, PRIVILEGED_API, Api.ApiOptions.NO_OPTIONS, new ApiExceptionMapper());
  }

  @Deprecated
  public Fido2PrivilegedClient(@NonNull Context context) {
    super(context, PRIVILEGED_API, Api.ApiOptions.NO_OPTIONS, new ApiExceptionMapper());
  }

  @NonNull
  public Task<List<FidoCredentialDetails>> getCredentialDetails(@NonNull String rpId){
    TaskApiCall.Builder s = TaskApiCall.builder();
    s.run(new CredentialDetailsCall(this, rpId));
    // The six methods here use six different keys: 5412 to 5416 and 5430.
    s.setMethodKey(5430);
    return doRead(s.build());
  }

  @Deprecated
  @NonNull
  public Task<Fido2PendingIntent> registerBrowser(@NonNull BrowserPublicKeyCredentialCreationOptions options)
  {
    TaskApiCall.Builder s = TaskApiCall.builder();
    // Makes the same zzd service request as registerBrowserIntent; only the callback differs,
    // wrapping the intent for this method's Fido2PendingIntent result.
    s.setMethodKey(5414);
    s.run(new RegisterBrowserResultCall(this, options));
    return doRead(s.build());
  }

  @NonNull
  public Task<PendingIntent> registerBrowserIntent(@NonNull BrowserPublicKeyCredentialCreationOptions options){
    TaskApiCall.Builder s = TaskApiCall.builder();
    s.run(new RegisterBrowserIntentCall(this, options));
    s.setMethodKey(5412);
    return doRead(s.build());
  }

  @Deprecated
  @NonNull
  public Task<Fido2PendingIntent> signBrowser(@NonNull BrowserPublicKeyCredentialRequestOptions options){
    TaskApiCall.Builder s = TaskApiCall.builder();
    s.setMethodKey(5415);
    // Shares its zze service request with signBrowserIntent; the callback wraps the intent into a
    // Fido2PendingIntent.
    s.run(new SignBrowserResultCall(this, options));
    return doRead(s.build());
  }

  @NonNull
  public Task<PendingIntent> signBrowserIntent(@NonNull BrowserPublicKeyCredentialRequestOptions options){
    TaskApiCall.Builder s = TaskApiCall.builder();
    s.run(new SignBrowserIntentCall(this, options));
    s.setMethodKey(5413);
    return doRead(s.build());
  }

  @NonNull
  public Task<Boolean> isAvailable() {
    TaskApiCall.Builder s = TaskApiCall.builder();
    s.run(new BrowserAvailabilityCall(this));
    // Unlike every other method in this class, this one declares zza.zzh as a required feature for
    // the call.
    s.setFeatures(zza.zzh);
    s.setMethodKey(5416);
    return doRead(s.build());
  }
}
