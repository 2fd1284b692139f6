/*
 * Declares read-only accessors for an aggregation-query request: a parent string, a structured
 * query, transaction options, a read time, two byte-string fields and two case selectors.
 */
package com.google.firestore.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Timestamp;

public interface z_2 extends
        MessageLiteOrBuilder {

    boolean E1();

    ByteString K();

    TransactionOptions L1();

    boolean Pj();

    StructuredAggregationQuery ac();

    /**
     * Names which consistency-selector member is currently set.
     */
    RunAggregationQueryRequest.ConsistencySelectorCase b0();

    String getParent();

    Timestamp getReadTime();

    boolean hasReadTime();

    ByteString s();

    boolean t0();

    RunAggregationQueryRequest.QueryTypeCase y0();
}
