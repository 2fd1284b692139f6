/*
 * Read-only accessors for a protobuf lite write message with an optional document, update, update
 * mask and precondition, each paired with a has method that reports presence.
 */
package app.firestore.proto;

import com.google.firestore.v1.Precondition;
import com.google.protobuf.MessageLiteOrBuilder;

public interface WriteOperationView extends MessageLiteOrBuilder {
   com.google.firestore.v1.o_2 getUpdate();

   Precondition getPrecondition();

   boolean hasUpdate();

   com.google.firestore.v1.l_2 getDocument();

   boolean hasDocument();

   com.google.firestore.v1.o_2 getUpdateMask();

   boolean hasUpdateMask();

   boolean hasPrecondition();
}
