package app.sms;

import com.google.android.gms.common.api.a_2;
import com.google.android.gms.common.api.k_2;
import com.google.android.gms.tasks.Task;

import nullness.NonNull;

/**
 * Client that only starts SMS code retrieval; the result arrives through the returned Task.
 */
public interface SmsCodeRetrieverClient extends k_2<a_2.d_2.d_3> {
	@NonNull
	Task<Void> startSmsCodeRetriever();
}
