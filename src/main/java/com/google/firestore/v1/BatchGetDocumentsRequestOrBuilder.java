package com.google.firestore.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Timestamp;

import java.util.List;

/*
 * Read access to a batch get documents request.
 */
public interface BatchGetDocumentsRequestOrBuilder extends
    MessageLiteOrBuilder {

  /*
   * The database name.
   */
  String getDatabase();
  /*
   * The database name as UTF-8 bytes.
   */
  ByteString
      getDatabaseBytes();

  /*
   * The names of the documents to retrieve.
   */
  List<String>
      getDocumentsList();
  /*
   * The number of document names.
   */
  int getDocumentsCount();
  /*
   * The document name at the given index.
   */
  String getDocuments(int index);
  /*
   * The document name at the given index as UTF-8 bytes.
   */
  ByteString
      getDocumentsBytes(int index);

  /*
   * The fields to return.
   */
  boolean hasMask();
  /*
   * The fields to return.
   */
  DocumentMask getMask();

  /*
   * Reads documents in a transaction.
   */
  boolean hasTransaction();
  /*
   * Reads documents in a transaction.
   */
  ByteString getTransaction();

  /*
   * Starts a new transaction and reads the documents.
   */
  boolean hasNewTransaction();
  /*
   * Starts a new transaction and reads the documents.
   */
  TransactionOptions getNewTransaction();

  /*
   * Reads documents as they were at the given time.
   */
  boolean hasReadTime();
  /*
   * Reads documents as they were at the given time.
   */
  Timestamp getReadTime();

  /**
   * Reports which consistency selector this request uses: an existing transaction, a new
   * transaction, or a read time. These choices exclude each other, so setting one clears the
   * others. When none is set, the case is the not-set value and hasTransaction, hasNewTransaction
   * and hasReadTime all return false. Check this case before reading any of the three values.
   */
  public BatchGetDocumentsRequest.ConsistencySelectorCase getConsistencySelectorCase();
}
