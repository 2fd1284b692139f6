package com.google.firestore.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.r1_2;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import app.firestore.proto.ValuesView;

public final class h_2 extends
    GeneratedMessageLite<h_2, h_2.Builder> implements
    app.firestore.proto.WriteResponseOrBuilder {
  public h_2() {
    writeResults_ = GeneratedMessageLite.emptyProtobufList();
  }
  public static final int WRITE_RESULTS_FIELD_NUMBER = 1;
  private Internal.ProtobufList<WriteResult> writeResults_;

  @Override
  public List<WriteResult> getWriteResultsList() {
    return writeResults_;
  }

  public List<? extends ValuesView> getWriteResultsOrBuilderList() {
    return writeResults_;
  }

  @Override
  public int getWriteResultsCount() {
    return writeResults_.size();
  }

  @Override
  public WriteResult getWriteResults(int index) {
    return writeResults_.get(index);
  }
  public ValuesView getWriteResultsOrBuilder(
      int index) {
    return writeResults_.get(index);
  }
  public final void ensureWriteResultsIsMutable() {
    Internal.ProtobufList<WriteResult> tmp = this.writeResults_;
    if (!tmp.isModifiable()) {
      this.writeResults_ = GeneratedMessageLite.mutableCopy(tmp);
    }
  }
  public final void setWriteResults(
      int index, WriteResult value) {
    value.getClass();
  ensureWriteResultsIsMutable();
    writeResults_.set(index, value);
  }
  public final void addWriteResults(WriteResult value) {
    value.getClass();
  ensureWriteResultsIsMutable();
    writeResults_.add(value);
  }
  public final void addWriteResults(
      int index, WriteResult value) {
    value.getClass();
  ensureWriteResultsIsMutable();
    writeResults_.add(index, value);
  }
  public final void addAllWriteResults(
      Iterable<? extends WriteResult> values) {
    ensureWriteResultsIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, writeResults_);
  }
  public final void clearWriteResults() {
    writeResults_ = GeneratedMessageLite.emptyProtobufList();
  }
  public final void removeWriteResults(int index) {
    ensureWriteResultsIsMutable();
    writeResults_.remove(index);
  }

  public static final int COMMIT_TIME_FIELD_NUMBER = 2;
  private r1_2 commitTime_;

  @Override
  public boolean hasCommitTime() {
    return ((bitField0_ & 0x00000001) != 0);
  }

  @Override
  public r1_2 getCommitTime() {
    return commitTime_ == null ? r1_2.getDefaultInstance() : commitTime_;
  }
  // Merges into the current value unless it is unset or the default instance.
  public final void mergeCommitTime(r1_2 value) {
    value.getClass();
  if (commitTime_ != null &&
        commitTime_ != r1_2.getDefaultInstance()) {
      commitTime_ =
        r1_2.newBuilder(commitTime_).mergeFrom(value).buildPartial();
    } else {
      commitTime_ = value;
    }
    bitField0_ |= 0x00000001;
  }
  public final void setCommitTime(r1_2 value) {
    value.getClass();
  commitTime_ = value;
    bitField0_ |= 0x00000001;
    }
  public final void clearCommitTime() {  commitTime_ = null;
    bitField0_ = (bitField0_ & ~0x00000001);
  }

  private int bitField0_;

  public static h_2 parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static h_2 parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static h_2 parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static h_2 parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static h_2 parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static h_2 parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static h_2 parseFrom(com.google.protobuf.CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static h_2 parseFrom(
      com.google.protobuf.CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static h_2 parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static h_2 parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static h_2 parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static h_2 parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(h_2 prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        h_2, Builder> implements
      app.firestore.proto.WriteResponseOrBuilder {
    public Builder() {
      super(DEFAULT_INSTANCE);
    }

    @Override
    public List<WriteResult> getWriteResultsList() {
      return Collections.unmodifiableList(
          instance.getWriteResultsList());
    }

    @Override
    public int getWriteResultsCount() {
      return instance.getWriteResultsCount();
    }

    @Override
    public WriteResult getWriteResults(int index) {
      return instance.getWriteResults(index);
    }
    public Builder setWriteResults(
        int index, WriteResult value) {
      copyOnWrite();
      instance.setWriteResults(index, value);
      return this;
    }
    public Builder setWriteResults(
        int index, WriteResult.Builder builderForValue) {
      copyOnWrite();
      instance.setWriteResults(index,
        builderForValue.build());
      return this;
    }
    public Builder addWriteResults(WriteResult value) {
      copyOnWrite();
      instance.addWriteResults(value);
      return this;
    }
    public Builder addWriteResults(
        int index, WriteResult value) {
      copyOnWrite();
      instance.addWriteResults(index, value);
      return this;
    }
    public Builder addWriteResults(
        WriteResult.Builder builderForValue) {
      copyOnWrite();
      instance.addWriteResults(
        builderForValue.build());
      return this;
    }
    public Builder addWriteResults(
        int index, WriteResult.Builder builderForValue) {
      copyOnWrite();
      instance.addWriteResults(index,
        builderForValue.build());
      return this;
    }
    public Builder addAllWriteResults(
        Iterable<? extends WriteResult> values) {
      copyOnWrite();
      instance.addAllWriteResults(values);
      return this;
    }
    public Builder clearWriteResults() {
      copyOnWrite();
      instance.clearWriteResults();
      return this;
    }
    public Builder removeWriteResults(int index) {
      copyOnWrite();
      instance.removeWriteResults(index);
      return this;
    }

    @Override
    public boolean hasCommitTime() {
      return instance.hasCommitTime();
    }

    @Override
    public r1_2 getCommitTime() {
      return instance.getCommitTime();
    }
    public Builder setCommitTime(r1_2 value) {
      copyOnWrite();
      instance.setCommitTime(value);
      return this;
    }
    public Builder setCommitTime(
        com.google.firestore.v1.Builder builderForValue) {
      copyOnWrite();
      instance.setCommitTime(builderForValue.build());
      return this;
    }
    public Builder mergeCommitTime(r1_2 value) {
      copyOnWrite();
      instance.mergeCommitTime(value);
      return this;
    }
    public Builder clearCommitTime() {      copyOnWrite();
      instance.clearCommitTime();
      return this;
    }
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new h_2();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "writeResults_",
            WriteResult.class,
            "commitTime_",
          };
          String info =
              "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u001b\u0002" +
              "\u1009\u0000";
          return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Parser is created lazily with double-checked locking.
        Parser<h_2> PARSER = h_2.PARSER;
        if (PARSER == null) {
          synchronized (h_2.class) {
            PARSER = h_2.PARSER;
            if (PARSER == null) {
              PARSER =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<h_2>(
                      DEFAULT_INSTANCE);
              h_2.PARSER = PARSER;
            }
          }
        }
        return PARSER;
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


  private static volatile Parser<h_2> PARSER;
  private static final h_2 DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new h_2();
    GeneratedMessageLite.registerDefaultInstance(
      h_2.class, DEFAULT_INSTANCE);
  }

  public static h_2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<h_2> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
