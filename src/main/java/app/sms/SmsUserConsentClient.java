/*
 * Declares two Task-returning calls: one starts SMS retrieval, the other starts user consent for
 * an optional sender phone number.
 */
package app.sms;

import com.google.android.gms.tasks.Task;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface SmsUserConsentClient {
	@NonNull
	Task<Void> startSmsRetriever();

	@NonNull
	Task<Void> startSmsUserConsent(@Nullable String senderPhoneNumber);
}
