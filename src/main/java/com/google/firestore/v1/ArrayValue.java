package com.google.firestore.v1;

import protos.ArrayValueOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

/*
 * An array value.
 */
public final class ArrayValue extends
    com.google.protobuf.GeneratedMessageLite<
        ArrayValue, ArrayValue.Builder> implements
    ArrayValueOrBuilder {
  private ArrayValue() {
    values_ = emptyProtobufList();
  }
  public static final int VALUES_FIELD_NUMBER = 1;
  private Internal.ProtobufList<Value> values_;
  /*
   * Values in the array.
   *
   *
   * repeated .google.firestore.v1.Value values = 1;
   */
  @Override
  public List<Value> getValuesList() {
    return values_;
  }
  /*
   * Values in the array.
   *
   *
   * repeated .google.firestore.v1.Value values = 1;
   */

  public List<? extends ValueOrBuilder>
      getValuesOrBuilderList() {
    return values_;
  }
  /*
   * Values in the array.
   *
   *
   * repeated .google.firestore.v1.Value values = 1;
   */
  @Override
  public int getValuesCount() {
    return values_.size();
  }
  /*
   * Values in the array.
   *
   *
   * repeated .google.firestore.v1.Value values = 1;
   */
  @Override
  public Value getValues(int index) {
    return values_.get(index);
  }
  /*
   * Values in the array.
   *
   *
   * repeated .google.firestore.v1.Value values = 1;
   */

  public ValueOrBuilder getValuesOrBuilder(
      int index) {
    return values_.get(index);
  }
  public final void ensureValuesIsMutable() {
    Internal.ProtobufList<Value> tmp = values_;
    if (!tmp.isModifiable()) {
      values_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }

  /*
   * Values in the array.
   *
   *
   * repeated .google.firestore.v1.Value values = 1;
   */
  public final void setValues(
      int index, Value value) {
    value.getClass();
  ensureValuesIsMutable();
    values_.set(index, value);
  }
  /*
   * Values in the array.
   *
   *
   * repeated .google.firestore.v1.Value values = 1;
   */
  public final void addValues(Value value) {
    value.getClass();
  ensureValuesIsMutable();
    values_.add(value);
  }
  /*
   * Values in the array.
   *
   *
   * repeated .google.firestore.v1.Value values = 1;
   */
  public final void addValues(
      int index, Value value) {
    value.getClass();
  ensureValuesIsMutable();
    values_.add(index, value);
  }
  /*
   * Values in the array.
   *
   *
   * repeated .google.firestore.v1.Value values = 1;
   */
  public final void addAllValues(
      Iterable<? extends Value> values) {
    ensureValuesIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, values_);
  }
  /*
   * Values in the array.
   *
   *
   * repeated .google.firestore.v1.Value values = 1;
   */
  public final void clearValues() {
    values_ = emptyProtobufList();
  }
  /*
   * Values in the array.
   *
   *
   * repeated .google.firestore.v1.Value values = 1;
   */
  public final void removeValues(int index) {
    ensureValuesIsMutable();
    values_.remove(index);
  }

  public static ArrayValue parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ArrayValue parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ArrayValue parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ArrayValue parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ArrayValue parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ArrayValue parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ArrayValue parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static ArrayValue parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ArrayValue parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ArrayValue parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ArrayValue parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static ArrayValue parseFrom(
      com.google.protobuf.CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(ArrayValue prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /*
   * Builder for an array value.
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        ArrayValue, Builder> implements
      ArrayValueOrBuilder {
    // Construct using com.google.firestore.v1.ArrayValue.newBuilder()
    public Builder() {
      super(DEFAULT_INSTANCE);
    }


    /*
     * Values in the array.
     *
     *
     * repeated .google.firestore.v1.Value values = 1;
     */
    @Override
    public List<Value> getValuesList() {
      return Collections.unmodifiableList(
          ((ArrayValue) instance).getValuesList());
    }
    /*
     * Values in the array.
     *
     *
     * repeated .google.firestore.v1.Value values = 1;
     */
    @Override
    public int getValuesCount() {
      return ((ArrayValue) instance).getValuesCount();
    }/*
     * Values in the array.
     *
     *
     * repeated .google.firestore.v1.Value values = 1;
     */
    @Override
    public Value getValues(int index) {
      return ((ArrayValue) instance).getValues(index);
    }
    /*
     * Values in the array.
     *
     *
     * repeated .google.firestore.v1.Value values = 1;
     */
    public Builder setValues(
        int index, Value value) {
      copyOnWrite();
      ((ArrayValue) instance).setValues(index, value);
      return this;
    }
    /*
     * Values in the array.
     *
     *
     * repeated .google.firestore.v1.Value values = 1;
     */
    public Builder setValues(
        int index, Value.Builder builderForValue) {
      copyOnWrite();
      ((ArrayValue) instance).setValues(index,
          builderForValue.build());
      return this;
    }
    /*
     * Values in the array.
     *
     *
     * repeated .google.firestore.v1.Value values = 1;
     */
    public Builder addValues(Value value) {
      copyOnWrite();
      ((ArrayValue) instance).addValues(value);
      return this;
    }
    /*
     * Values in the array.
     *
     *
     * repeated .google.firestore.v1.Value values = 1;
     */
    public Builder addValues(
        int index, Value value) {
      copyOnWrite();
      ((ArrayValue) instance).addValues(index, value);
      return this;
    }
    /*
     * Values in the array.
     *
     *
     * repeated .google.firestore.v1.Value values = 1;
     */
    public Builder addValues(
        Value.Builder builderForValue) {
      copyOnWrite();
      ((ArrayValue) instance).addValues(builderForValue.build());
      return this;
    }
    /*
     * Values in the array.
     *
     *
     * repeated .google.firestore.v1.Value values = 1;
     */
    public Builder addValues(
        int index, Value.Builder builderForValue) {
      copyOnWrite();
      ((ArrayValue) instance).addValues(index,
          builderForValue.build());
      return this;
    }
    /*
     * Values in the array.
     *
     *
     * repeated .google.firestore.v1.Value values = 1;
     */
    public Builder addAllValues(
        Iterable<? extends Value> values) {
      copyOnWrite();
      ((ArrayValue) instance).addAllValues(values);
      return this;
    }
    /*
     * Values in the array.
     *
     *
     * repeated .google.firestore.v1.Value values = 1;
     */
    public Builder clearValues() {
      copyOnWrite();
      ((ArrayValue) instance).clearValues();
      return this;
    }
    /*
     * Values in the array.
     *
     *
     * repeated .google.firestore.v1.Value values = 1;
     */
    public Builder removeValues(int index) {
      copyOnWrite();
      ((ArrayValue) instance).removeValues(index);
      return this;
    }

  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ArrayValue();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "values_",
            Value.class,
          };
          String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<ArrayValue> parser = PARSER;
        if (parser == null) {
          synchronized (ArrayValue.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<ArrayValue>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final ArrayValue DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ArrayValue();
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        ArrayValue.class, DEFAULT_INSTANCE);
  }

  public static ArrayValue getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<ArrayValue> PARSER;


  public static Parser<ArrayValue> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
