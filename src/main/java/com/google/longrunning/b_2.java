/*
 * Declares read-only accessors for a long-running operation: its name as a string and as bytes, an
 * error status, two Any payloads, four boolean queries and the active result case.
 */
package com.google.longrunning;

import com.google.protobuf.Any;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import status.ErrorStatus;

public interface b_2 extends
        MessageLiteOrBuilder {

    boolean C2();

    /**
     * @return Which result field is set.
     */
    Operation.ResultCase D6();

    boolean Lj();

    ErrorStatus getError();

    String getName();

    ByteString getNameBytes();

    Any getResponse();

    Any p();

    boolean q();

    boolean vh();
}
