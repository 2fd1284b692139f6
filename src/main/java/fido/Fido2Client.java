package fido;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.api.internal.b_2;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions;
import com.google.android.gms.internal.fido.zzo;
import com.google.android.gms.tasks.Task;

import annotation.NonNull;
import feature.FidoFeatures;

/**
 * Client for the FIDO2 API of Google Play services. Each call builds a TaskApiCall and runs it
 * through doRead, so results arrive as Tasks.
 */
public class Fido2Client extends GoogleApi<Api.ApiOptions.NoOptions> {
  
  /**
   * Key shared by FIDO2_API and its calls. A separate key in Fido2PrivilegedClient keeps the two
   * APIs' connections apart.
   */
  public static final Api.g_2 CLIENT_KEY = new Api.g_2<>(0);
  public static final Api FIDO2_API = new Api<>("Fido.FIDO2_API", new zzo(), CLIENT_KEY);

  @Deprecated
  public Fido2Client(@NonNull Activity activity) {
    // Both constructors pass the same API, options and b_2(0), so an Activity-built and a
    // Context-built client differ only in the context they hold.
    super(activity, FIDO2_API, Api.ApiOptions.NO_OPTIONS, new b_2(0));
  }
  
  @Deprecated
  public Fido2Client(@NonNull Context context) {
    super(context, FIDO2_API, Api.ApiOptions.NO_OPTIONS, new b_2(0));
  }
  
  @Deprecated
  @NonNull
  public Task<PendingIntentResult> register(@NonNull PublicKeyCredentialCreationOptions options)
  {
    TaskApiCall.Builder s = TaskApiCall.builder();
    // Every call sets a distinct number on the builder's d field. Reusing a number across methods
    // would make the calls indistinguishable by that field.
    s.d = 5409;
    s.a = new RegisterResultCall(this, options);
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
    s.a = new RegisterIntentCall(this, options);
    s.d = 5407;
    return doRead(s.build());
  }
  
  @Deprecated
  @NonNull
  public Task<PendingIntentResult> sign(@NonNull PublicKeyCredentialRequestOptions options)
  {
    TaskApiCall.Builder s = TaskApiCall.builder();
    s.d = 5410;
    s.a = new SignResultCall(this, options);
    return doRead(s.build());
  }
  
  @NonNull
  public Task<PendingIntent> signIntent(@NonNull PublicKeyCredentialRequestOptions options)
  {
    TaskApiCall.Builder s = TaskApiCall.builder();
    // Both sign methods use the service's zzd, the same way the register methods share zzc.
    s.a = new SignIntentCall(this, options);
    s.d = 5408;
    return doRead(s.build());
  }
  
  @NonNull
  public Task<Boolean> isAvailable() {
    TaskApiCall.Builder s = TaskApiCall.builder();
    s.a = new AvailabilityCall(this);
    // Requires FidoFeatures.AVAILABILITY, so the call is gated on that feature. The other calls in
    // this class set no feature.
    s.c = new Feature[] { FidoFeatures.AVAILABILITY };
    s.d = 5411;
    return doRead(s.build());
  }
}
