/*
 * Read-only accessors for a protobuf lite message that holds transaction bytes, an optional read
 * time and a TargetChange.
 */
package app.firestore.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Timestamp;

public interface ReadResultView extends MessageLiteOrBuilder {
   ByteString getTransactionBytes();

   boolean hasTransaction();

   Timestamp getReadTime();

   TargetChange getTargetChange();

   boolean hasReadTime();
}
