/*
 * Read-only accessors shared by TransactionScopedRequest and its Builder, whose getters each
 * forward to its instance.
 */
package app.firestore.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface TransactionScopedRequestView extends MessageLiteOrBuilder {
   String getDatabase();

   ByteString getDatabaseBytes();

   ByteString getTransactionBytes();
}
