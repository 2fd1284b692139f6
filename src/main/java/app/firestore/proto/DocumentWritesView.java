/*
 * Read-only accessors for a protobuf lite message that carries a parent path, an indexed list of
 * Write entries, a string-keyed label map, a count and token fields; the parent and the page token
 * are also exposed as raw bytes.
 */
package app.firestore.proto;

import com.google.firestore.v1.Write;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;
import java.util.Map;

public interface DocumentWritesView extends MessageLiteOrBuilder {
   int getCount();

   ByteString getTokenBytes();

   String getParent();

   String getLabel(String key);

   Map<String, String> getLabelsMap();

   boolean containsLabel(String key);

   /**
    * Deprecated; getLabelsMap has the same return type.
    */
   @Deprecated
   Map<String, String> getLabelsMapDeprecated();

   String getLabelOrDefault(String key, String defaultValue);

   ByteString getParentBytes();

   Write getWrites(int index);

   int getWritesCount();

   List<Write> getWritesList();

   ByteString getPageTokenBytes();

   String getPageToken();
}
