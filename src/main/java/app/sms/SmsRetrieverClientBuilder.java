/*
 * Builds the client object behind an API registration by passing the context, looper, client
 * settings and both connection listeners to zzw.
 */
package app.sms;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.a_2;
import com.google.android.gms.common.api.internal.r_2;
import com.google.android.gms.common.internal.h_2;
import com.google.android.gms.internal.auth_api_phone.zzw;

public final class SmsRetrieverClientBuilder extends a_2.a_3 {
	public SmsRetrieverClientBuilder() {
		super(0);
	}

	@Override
	public final a_2.f_2 buildClient(
			final Context context,
			final Looper looper,
			final h_2 clientSettings,
			final Object apiOptions,
			final com.google.android.gms.common.api.internal.f_2 connectionCallbacks,
			final r_2 connectionFailedListener
	) {
		// apiOptions is not passed on, so any options value given here has no effect.
		return new zzw(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
	}

	/**
	 * The int argument is ignored; both constructors pass 0 to the superclass.
	 */
	public SmsRetrieverClientBuilder(int i) {
		super(0);
	}
}
