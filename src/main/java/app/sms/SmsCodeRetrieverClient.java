/*
 * A Play services API client without options whose single call starts the SMS code retriever as a
 * Task.
 */
package app.sms;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.HasApiKey;
import com.google.android.gms.tasks.Task;

import androidx.annotation.NonNull;

public interface SmsCodeRetrieverClient extends HasApiKey<Api.ApiOptions.NoOptions> {
	@NonNull
	Task<Void> startSmsCodeRetriever();
}
