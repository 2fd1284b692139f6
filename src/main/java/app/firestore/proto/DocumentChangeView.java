/*
 * Read-only accessors for a protobuf lite message that carries a resume token, an optional read
 * time, an optional document and a target id.
 */
package app.firestore.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Timestamp;

public interface DocumentChangeView extends MessageLiteOrBuilder {
   ByteString getResumeToken();

   Timestamp getReadTime();

   boolean hasReadTime();

   boolean hasDocument();

   com.google.firestore.v1.l_2 getDocument();

   int getTargetId();
}
