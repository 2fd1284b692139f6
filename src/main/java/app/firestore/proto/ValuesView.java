/*
 * Read-only accessors for a protobuf lite message that holds an indexed list of Firestore Values
 * and an optional update time.
 */
package app.firestore.proto;

import com.google.firestore.v1.Value;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Timestamp;

import java.util.List;

public interface ValuesView extends MessageLiteOrBuilder {
   List<Value> getValuesList();

   Timestamp getUpdateTime();

   Value getValues(int index);

   int getValuesCount();

   boolean hasUpdateTime();
}
