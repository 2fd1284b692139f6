/*
 * Read-only accessors for a protobuf lite message that holds indexed write results, an optional
 * commit time, a token as bytes, and a page token as both string and bytes.
 */
package app.firestore.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Timestamp;

import java.util.List;

public interface WriteResultsView extends MessageLiteOrBuilder {
   com.google.firestore.v1.M_2 getWriteResults(int index);

   ByteString getTokenBytes();

   int getWriteResultsCount();

   List<com.google.firestore.v1.M_2> getWriteResultsList();

   ByteString getPageTokenBytes();

   Timestamp getCommitTime();

   boolean hasCommitTime();

   String getPageToken();
}
