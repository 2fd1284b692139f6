/*
 * A single int constant, 2, inlined by javac into the code that reads it.
 */
package com.lornelix.core.use_case.first_responder;

public final class FirstResponderConstants {

    public static final int PRIORITY_LEVEL = 2;
}
