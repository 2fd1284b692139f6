package com.google.firestore.v1;

import protos.BeginTransactionRequestOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/*
 * The request to begin a transaction.
 */
public final class BeginTransactionRequest extends
    com.google.protobuf.GeneratedMessageLite<
        BeginTransactionRequest, BeginTransactionRequest.Builder> implements
    BeginTransactionRequestOrBuilder {
  private int bitField0_;
  private BeginTransactionRequest() {
    database_ = "";
  }
  public static final int DATABASE_FIELD_NUMBER = 1;
  private String database_;
  /*
   * The database name.
   *
   *
   * string database = 1;
   */
  @Override
  public String getDatabase() {
    return database_;
  }
  /*
   * The database name.
   *
   *
   * string database = 1;
   */
  @Override
  public ByteString
      getDatabaseBytes() {
    return ByteString.copyFromUtf8(database_);
  }
  /*
   * The database name.
   *
   *
   * string database = 1;
   */
  private void setDatabase(
      String value) {
    value.getClass();

    database_ = value;
  }
  /*
   * The database name.
   *
   *
   * string database = 1;
   */
  private void clearDatabase() {

    database_ = getDefaultInstance().getDatabase();
  }
  /*
   * The database name.
   *
   *
   * string database = 1;
   */
  private void setDatabaseBytes(
      ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    database_ = value.toString(Internal.UTF_8);
  }

  public static final int OPTIONS_FIELD_NUMBER = 2;
  private TransactionOptions options_;
  /*
   * The options for the transaction.
   *
   *
   * .google.firestore.v1.TransactionOptions options = 2;
   */
  @Override
  public boolean hasOptions() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /*
   * The options for the transaction.
   *
   *
   * .google.firestore.v1.TransactionOptions options = 2;
   */
  @Override
  public TransactionOptions getOptions() {
    return options_ == null ? TransactionOptions.getDefaultInstance() : options_;
  }
  /*
   * The options for the transaction.
   *
   *
   * .google.firestore.v1.TransactionOptions options = 2;
   */
  private void setOptions(TransactionOptions value) {
    value.getClass();
    options_ = value;
    bitField0_ |= 0x00000001;
  }
  /*
   * The options for the transaction.
   *
   *
   * .google.firestore.v1.TransactionOptions options = 2;
   */
  private void mergeOptions(TransactionOptions value) {
    value.getClass();
    if (options_ != null &&
        options_ != TransactionOptions.getDefaultInstance()) {
      options_ =
        TransactionOptions.newBuilder(options_).mergeFrom(value).buildPartial();
    } else {
      options_ = value;
    }
    bitField0_ |= 0x00000001;
  }
  /*
   * The options for the transaction.
   *
   *
   * .google.firestore.v1.TransactionOptions options = 2;
   */
  private void clearOptions() {  options_ = null;
    bitField0_ = (bitField0_ & ~0x00000001);
  }

  public static BeginTransactionRequest parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static BeginTransactionRequest parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static BeginTransactionRequest parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static BeginTransactionRequest parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static BeginTransactionRequest parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static BeginTransactionRequest parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static BeginTransactionRequest parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static BeginTransactionRequest parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static BeginTransactionRequest parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static BeginTransactionRequest parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static BeginTransactionRequest parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static BeginTransactionRequest parseFrom(
      com.google.protobuf.CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(BeginTransactionRequest prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /*
   * Builder for the request to begin a transaction.
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        BeginTransactionRequest, Builder> implements
      BeginTransactionRequestOrBuilder {
    // Construct using com.google.firestore.v1.BeginTransactionRequest.newBuilder()
    public Builder() {
      super(DEFAULT_INSTANCE);
    }


    /*
     * The database name.
     *
     *
     * string database = 1;
     */
    @Override
    public String getDatabase() {
      return instance.getDatabase();
    }
    /*
     * The database name.
     *
     *
     * string database = 1;
     */
    @Override
    public ByteString
        getDatabaseBytes() {
      return instance.getDatabaseBytes();
    }
    /*
     * The database name.
     *
     *
     * string database = 1;
     */
    public Builder setDatabase(
        String value) {
      copyOnWrite();
      instance.setDatabase(value);
      return this;
    }
    /*
     * The database name.
     *
     *
     * string database = 1;
     */
    public Builder clearDatabase() {
      copyOnWrite();
      instance.clearDatabase();
      return this;
    }
    /*
     * The database name.
     *
     *
     * string database = 1;
     */
    public Builder setDatabaseBytes(
        ByteString value) {
      copyOnWrite();
      instance.setDatabaseBytes(value);
      return this;
    }

    /*
     * The options for the transaction.
     *
     *
     * .google.firestore.v1.TransactionOptions options = 2;
     */
    @Override
    public boolean hasOptions() {
      return instance.hasOptions();
    }
    /*
     * The options for the transaction.
     *
     *
     * .google.firestore.v1.TransactionOptions options = 2;
     */
    @Override
    public TransactionOptions getOptions() {
      return instance.getOptions();
    }
    /*
     * The options for the transaction.
     *
     *
     * .google.firestore.v1.TransactionOptions options = 2;
     */
    public Builder setOptions(TransactionOptions value) {
      copyOnWrite();
      instance.setOptions(value);
      return this;
      }
    /*
     * The options for the transaction.
     *
     *
     * .google.firestore.v1.TransactionOptions options = 2;
     */
    public Builder setOptions(
        TransactionOptions.Builder builderForValue) {
      copyOnWrite();
      instance.setOptions(builderForValue.build());
      return this;
    }
    /*
     * The options for the transaction.
     *
     *
     * .google.firestore.v1.TransactionOptions options = 2;
     */
    public Builder mergeOptions(TransactionOptions value) {
      copyOnWrite();
      instance.mergeOptions(value);
      return this;
    }
    /*
     * The options for the transaction.
     *
     *
     * .google.firestore.v1.TransactionOptions options = 2;
     */
    public Builder clearOptions() {  copyOnWrite();
      instance.clearOptions();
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
        return new BeginTransactionRequest();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "database_",
            "options_",
          };
          String info =
              "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002" +
              "\u1009\u0000";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<BeginTransactionRequest> parser = PARSER;
        if (parser == null) {
          synchronized (BeginTransactionRequest.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<BeginTransactionRequest>(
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


  private static final BeginTransactionRequest DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new BeginTransactionRequest();
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        BeginTransactionRequest.class, DEFAULT_INSTANCE);
  }

  public static BeginTransactionRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<BeginTransactionRequest> PARSER;


  public static Parser<BeginTransactionRequest> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
