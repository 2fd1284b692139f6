package com.google.firestore.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Timestamp;

/*
 * Read access to a batch get documents response.
 */
public interface BatchGetDocumentsResponseOrBuilder extends
    MessageLiteOrBuilder {

  /*
   * A document that was requested.
   */
  boolean hasFound();
  /*
   * A document that was requested.
   */
  Document getFound();

  /*
   * A document name that was requested but does not exist.
   */
  boolean hasMissing();
  /*
   * A document name that was requested but does not exist.
   */
  String getMissing();
  /*
   * A document name that was requested but does not exist, as UTF-8 bytes.
   */
  ByteString
      getMissingBytes();

  /*
   * The transaction that was started as part of this request.
   */
  ByteString getTransaction();

  /*
   * The time at which the document was read.
   */
  boolean hasReadTime();
  /*
   * The time at which the document was read.
   */
  Timestamp getReadTime();

  /**
   * Reports whether this response holds a found document or a missing document name. Only one of
   * the two is set at a time. Check this case before calling getFound or getMissing, because the
   * unset one returns a default value rather than null.
   */
  public BatchGetDocumentsResponse.ResultCase getResultCase();
}
