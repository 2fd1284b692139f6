/*
 * Declares read-only accessors for a precondition: one timestamp, three boolean queries, and which
 * condition case is set.
 */
package com.google.firestore.v1;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Timestamp;

public interface y_2 extends
        MessageLiteOrBuilder {

    boolean D4();

    Timestamp E2();

    /**
     * @return Which condition type is set.
     */
    Precondition.ConditionTypeCase Q8();

    boolean m8();

    boolean r2();
}
