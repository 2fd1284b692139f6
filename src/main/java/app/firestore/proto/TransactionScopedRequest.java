package app.firestore.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class TransactionScopedRequest extends GeneratedMessageLite<TransactionScopedRequest, TransactionScopedRequest.Builder> implements TransactionScopedRequestView {
   public static final int DATABASE_FIELD_NUMBER = 1;
   private String database_;
   public static final int TRANSACTION_FIELD_NUMBER = 2;
   private ByteString transaction_;
   private static final TransactionScopedRequest DEFAULT_INSTANCE;
   private static volatile Parser<TransactionScopedRequest> PARSER;

   private TransactionScopedRequest() {
      this.database_ = "";
      this.transaction_ = ByteString.EMPTY;
   }

   @Override
   public String getDatabase() {
      return this.database_;
   }

   @Override
   public ByteString getDatabaseBytes() {
      return ByteString.copyFromUtf8(this.database_);
   }

   private void setDatabase(String value) {
      value.getClass();
      this.database_ = value;
   }

   private void setDatabaseBytes(ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      this.database_ = value.toString(Internal.UTF_8);
   }

   private void clearDatabase() {
      this.database_ = DEFAULT_INSTANCE.database_;
   }

   @Override
   public ByteString getTransactionBytes() {
      return this.transaction_;
   }

   private void setTransactionBytes(ByteString value) {
      value.getClass();
      this.transaction_ = value;
   }

   private void clearTransaction() {
      this.transaction_ = DEFAULT_INSTANCE.transaction_;
   }

   public static TransactionScopedRequest defaultInstanceOf() {
      return DEFAULT_INSTANCE;
   }

   public static TransactionScopedRequest defaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static Builder newBuilder() {
      return (Builder)DEFAULT_INSTANCE.createBuilder();
   }

   public static Builder newBuilder(TransactionScopedRequest prototype) {
      return (Builder)DEFAULT_INSTANCE.createBuilder(prototype);
   }

   public static TransactionScopedRequest parseFromBuffer(ByteBuffer data) throws InvalidProtocolBufferException {
      return (TransactionScopedRequest)parseFrom(DEFAULT_INSTANCE, data);
   }

   public static TransactionScopedRequest parseFromBufferWithRegistry(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (TransactionScopedRequest)parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static TransactionScopedRequest parseFromByteString(ByteString data) throws InvalidProtocolBufferException {
      return (TransactionScopedRequest)parseFrom(DEFAULT_INSTANCE, data);
   }

   public static TransactionScopedRequest parseFromByteStringWithRegistry(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (TransactionScopedRequest)parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static TransactionScopedRequest parseFromBytes(byte[] data) throws InvalidProtocolBufferException {
      return (TransactionScopedRequest)parseFrom(DEFAULT_INSTANCE, data);
   }

   public static TransactionScopedRequest parseFromBytesWithRegistry(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (TransactionScopedRequest)parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static TransactionScopedRequest parseFromStream(InputStream input) throws IOException {
      return (TransactionScopedRequest)parseFrom(DEFAULT_INSTANCE, input);
   }

   public static TransactionScopedRequest parseFromStreamWithRegistry(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (TransactionScopedRequest)parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static TransactionScopedRequest parseDelimitedFromStream(InputStream input) throws IOException {
      return (TransactionScopedRequest)parseDelimitedFrom(DEFAULT_INSTANCE, input);
   }

   public static TransactionScopedRequest parseDelimitedFromStreamWithRegistry(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (TransactionScopedRequest)parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static TransactionScopedRequest parseFromCodedStream(CodedInputStream input) throws IOException {
      return (TransactionScopedRequest)parseFrom(DEFAULT_INSTANCE, input);
   }

   public static TransactionScopedRequest parseFromCodedStreamWithRegistry(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (TransactionScopedRequest)parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static void setDatabaseOn(TransactionScopedRequest obj, String value) {
      obj.setDatabase(value);
   }

   public static void setDatabaseBytesOn(TransactionScopedRequest obj, ByteString value) {
      obj.setDatabaseBytes(value);
   }

   public static void clearDatabaseOn(TransactionScopedRequest obj) {
      obj.clearDatabase();
   }

   public static void setTransactionBytesOn(TransactionScopedRequest obj, ByteString value) {
      obj.setTransactionBytes(value);
   }

   public static void clearTransactionOn(TransactionScopedRequest obj) {
      obj.clearTransaction();
   }

   @Override
   public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
         case NEW_MUTABLE_INSTANCE:
            return new TransactionScopedRequest();
         case NEW_BUILDER:
            return new Builder();
         case BUILD_MESSAGE_INFO:
            Object[] objects = new Object[]{"database_", "transaction_"};
            // Field layout: database_ as a UTF-8 checked string, transaction_ as bytes.
            String info = "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\n";
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
         case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
         case GET_PARSER:
            Parser<TransactionScopedRequest> parser = PARSER;
            if (parser == null) {
               synchronized(TransactionScopedRequest.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                     PARSER = parser;
                  }
               }
            }

            return parser;
         case GET_MEMOIZED_IS_INITIALIZED:
            return (byte)1;
         case SET_MEMOIZED_IS_INITIALIZED:
            return null;
         default:
            throw new UnsupportedOperationException();
      }
   }

   public static Parser<TransactionScopedRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   static {
      DEFAULT_INSTANCE = new TransactionScopedRequest();
      GeneratedMessageLite.registerDefaultInstance(TransactionScopedRequest.class, DEFAULT_INSTANCE);
   }

   public static final class Builder extends GeneratedMessageLite.Builder<TransactionScopedRequest, Builder> implements TransactionScopedRequestView {
      public Builder() {
         super(TransactionScopedRequest.defaultInstance());
      }

      @Override
      public String getDatabase() {
         return ((TransactionScopedRequest)this.instance).getDatabase();
      }

      @Override
      public ByteString getDatabaseBytes() {
         return ((TransactionScopedRequest)this.instance).getDatabaseBytes();
      }

      public Builder setDatabase(String value) {
         this.copyOnWrite();
         TransactionScopedRequest.setDatabaseOn((TransactionScopedRequest)this.instance, value);
         return this;
      }

      public Builder setDatabaseBytes(ByteString value) {
         this.copyOnWrite();
         TransactionScopedRequest.setDatabaseBytesOn((TransactionScopedRequest)this.instance, value);
         return this;
      }

      public Builder clearDatabase() {
         this.copyOnWrite();
         TransactionScopedRequest.clearDatabaseOn((TransactionScopedRequest)this.instance);
         return this;
      }

      @Override
      public ByteString getTransactionBytes() {
         return ((TransactionScopedRequest)this.instance).getTransactionBytes();
      }

      public Builder setTransactionBytes(ByteString value) {
         this.copyOnWrite();
         TransactionScopedRequest.setTransactionBytesOn((TransactionScopedRequest)this.instance, value);
         return this;
      }

      public Builder clearTransaction() {
         this.copyOnWrite();
         TransactionScopedRequest.clearTransactionOn((TransactionScopedRequest)this.instance);
         return this;
      }
   }
}
