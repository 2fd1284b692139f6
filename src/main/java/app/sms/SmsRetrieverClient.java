/*
 * A Play services API client without options whose calls each return a Task: starting the SMS code
 * retriever, checking a package for an ongoing SMS request, and reading a permission state as an
 * integer.
 */
package app.sms;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.HasApiKey;
import com.google.android.gms.tasks.Task;

import androidx.annotation.NonNull;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public interface SmsRetrieverClient extends HasApiKey<Api.ApiOptions.NoOptions> {
	/**
	 * A source-only annotation for int values drawn from the three constants below.
	 */
	@Retention(RetentionPolicy.SOURCE)
	@Target({ElementType.TYPE_PARAMETER, ElementType.TYPE_USE})
	@interface Mode {
		int A = 0;
		int B = 1;
		int C = 2;
	}

	@NonNull
	Task<Void> startSmsCodeRetriever();

	@NonNull
	Task<Boolean> hasOngoingSmsRequest(@NonNull String packageName);

	@NonNull
	Task<Integer> checkPermissionState();
}
