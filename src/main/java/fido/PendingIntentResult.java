/*
 * Declares a result that can report whether it holds a pending intent and launch it from an
 * activity under a request code.
 */
package fido;

import android.app.Activity;
import android.content.IntentSender;

import androidx.annotation.NonNull;

@Deprecated
public interface PendingIntentResult
{
  boolean hasPendingIntent();
  
  void launchPendingIntent(@NonNull Activity activity, int requestCode)
    throws IntentSender.SendIntentException;
}
