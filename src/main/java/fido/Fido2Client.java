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
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions;
import com.google.android.gms.internal.fido.zzo;
import com.google.android.gms.tasks.Task;

import androidx.annotation.NonNull;
import com.google.android.gms.fido.zza;

/**
 * Client for the FIDO2 API of Google Play services. Each call builds a TaskApiCall and runs it
 * through doRead, so results arrive as Tasks.
 */
public class Fido2Client extends GoogleApi<Api.ApiOptions.NoOptions> {
  
  /**
   * Key shared by FIDO2_API and its calls. A separate key in Fido2PrivilegedClient keeps the two
   * APIs' connections apart.
   */
  public static final Api.ClientKey CLIENT_KEY = new Api.ClientKey<>();
  public static final Api FIDO2_API = new Api<>("Fido.FIDO2_API", new zzo(), CLIENT_KEY);

  @Deprecated
  public Fido2Client(@NonNull Activity activity) {
    // Both constructors pass the same API, options and exception mapper, so an Activity-built and a
    // Context-built client differ only in the context they hold.
    super(activity, FIDO2_API, Api.ApiOptions.NO_OPTIONS, new ApiExceptionMapper());
  }
  
  @Deprecated
  public Fido2Client(@NonNull Context context) {
    super(context, FIDO2_API, Api.ApiOptions.NO_OPTIONS, new ApiExceptionMapper());
  }
  
  @Deprecated
  @NonNull
  public Task<Fido2PendingIntent> register(@NonNull PublicKeyCredentialCreationOptions options)
  {
    TaskApiCall.Builder s = TaskApiCall.builder();
    // Every call sets a distinct number as the builder's method key. Reusing a number across methods
    // would make the calls indistinguishable by that field.
    s.setMethodKey(5409);
    s.run(new RegisterResultCall(this, options));
    // The Task completes through RegisterResultCallback, which wraps the returned PendingIntent in
    // a PendingIntentResult.
    return doRead(s.build());
  }
  
  @NonNull
  public Task<PendingIntent> registerIntent(@NonNull PublicKeyCredentialCreationOptions options)
  {
    TaskApiCall.Builder s = TaskApiCall.builder();
    // Both register methods use the service's zzc. Only the callback differs, and it decides
    // whether the Task yields a raw PendingIntent or a wrapper.
    s.run(new RegisterIntentCall(this, options));
    s.setMethodKey(5407);
    return doRead(s.build());
  }
  
  @Deprecated
  @NonNull
  public Task<Fido2PendingIntent> sign(@NonNull PublicKeyCredentialRequestOptions options)
  {
    TaskApiCall.Builder s = TaskApiCall.builder();
    s.setMethodKey(5410);
    s.run(new SignResultCall(this, options));
    return doRead(s.build());
  }
  
  @NonNull
  public Task<PendingIntent> signIntent(@NonNull PublicKeyCredentialRequestOptions options)
  {
    TaskApiCall.Builder s = TaskApiCall.builder();
    // Both sign methods use the service's zzd, the same way the register methods share zzc.
    s.run(new SignIntentCall(this, options));
    s.setMethodKey(5408);
    return doRead(s.build());
  }
  
  @NonNull
  public Task<Boolean> isAvailable() {
    TaskApiCall.Builder s = TaskApiCall.builder();
    s.run(new AvailabilityCall(this));
    // Requires the availability feature (zza.zzh), so the call is gated on it. The other calls in
    // this class set no feature.
    s.setFeatures(zza.zzh);
    s.setMethodKey(5411);
    return doRead(s.build());
  }
}
