package com.google.firestore.v1;

import firestore.DocumentRemovalOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class DocumentRemoval extends GeneratedMessageLite<DocumentRemoval, DocumentRemoval.Builder> implements DocumentRemovalOrBuilder {
  public DocumentRemoval() {
    removedTargetIds_ = emptyIntList();
    document_ = "";
  }

  private int bitField0_;

  public static final int DOCUMENT_FIELD_NUMBER = 1;
  private String document_;

  /**
   * <code>string document = 1;</code>
   *
   * @return The document.
   */
  @Override
  public String getDocument() {
    return document_;
  }

  /**
   * <code>string document = 1;</code>
   *
   * @return The bytes for document.
   */
  @Override
  public ByteString getDocumentBytes() {
    return ByteString.copyFromUtf8(document_);
  }

  /**
   * <code>string document = 1;</code>
   *
   * @param value The document to set.
   */
  public final void setDocument(String value) {
    value.getClass();
    document_ = value;
  }

  /**
   * <code>string document = 1;</code>
   */
  private void clearDocument() {
    document_ = getDefaultInstance().getDocument();
  }

  /**
   * <code>string document = 1;</code>
   *
   * @param value The bytes for document to set.
   */
  public final void setDocumentBytes(ByteString value) {
    checkByteStringIsUtf8(value);
    document_ = value.toStringUtf8();
  }

  public static final int READ_TIME_FIELD_NUMBER = 4;
  private Timestamp readTime_;

  /**
   * <code>.google.protobuf.Timestamp read_time = 4;</code>
   *
   * @return Whether the readTime field is set.
   */
  @Override
  public boolean hasReadTime() {
    return (bitField0_ & 0x00000001) != 0;
  }

  /**
   * <code>.google.protobuf.Timestamp read_time = 4;</code>
   *
   * @return The readTime.
   */
  @Override
  public Timestamp getReadTime() {
    return readTime_ == null ? Timestamp.getDefaultInstance() : readTime_;
  }

  /**
   * <code>.google.protobuf.Timestamp read_time = 4;</code>
   */
  private void setReadTime(Timestamp value) {
    value.getClass();
    readTime_ = value;
    bitField0_ |= 0x00000001;
  }

  /**
   * <code>.google.protobuf.Timestamp read_time = 4;</code>
   */
  @SuppressWarnings("ReferenceEquality")
  private void mergeReadTime(Timestamp value) {
    value.getClass();
    if (readTime_ != null && readTime_ != Timestamp.getDefaultInstance()) {
      readTime_ = Timestamp.newBuilder(readTime_).mergeFrom(value).buildPartial();
    } else {
      readTime_ = value;
    }
    bitField0_ |= 0x00000001;
  }

  /**
   * <code>.google.protobuf.Timestamp read_time = 4;</code>
   */
  private void clearReadTime() {
    readTime_ = null;
    bitField0_ = (bitField0_ & ~0x00000001);
  }

  public static final int REMOVED_TARGET_IDS_FIELD_NUMBER = 6;
  private Internal.IntList removedTargetIds_;
  // Cached serialized size of the packed removed_target_ids field.
  private int removedTargetIdsMemoizedSerializedSize = -1;

  /**
   * <code>repeated int32 removed_target_ids = 6;</code>
   *
   * @return A list containing the removedTargetIds.
   */
  @Override
  public List<Integer> getRemovedTargetIdsList() {
    return removedTargetIds_;
  }

  /**
   * <code>repeated int32 removed_target_ids = 6;</code>
   *
   * @return The count of removedTargetIds.
   */
  @Override
  public int getRemovedTargetIdsCount() {
    return removedTargetIds_.size();
  }

  /**
   * <code>repeated int32 removed_target_ids = 6;</code>
   *
   * @param index The index of the element to return.
   * @return The removedTargetIds at the given index.
   */
  @Override
  public int getRemovedTargetIds(int index) {
    return removedTargetIds_.getInt(index);
  }

  @SuppressWarnings("unused")
  private void ensureRemovedTargetIdsMutable() {
    Internal.IntList tmp = removedTargetIds_;
    if (!tmp.isModifiable()) {
      removedTargetIds_ = GeneratedMessageLite.mutableCopy(tmp);
    }
  }

  /**
   * <code>repeated int32 removed_target_ids = 6;</code>
   *
   * @param index The index to set the value at.
   * @param value The removedTargetIds to set.
   */
  private void setRemovedTargetIds(int index, int value) {
    ensureRemovedTargetIdsMutable();
    removedTargetIds_.setInt(index, value);
  }

  /**
   * <code>repeated int32 removed_target_ids = 6;</code>
   *
   * @param value The removedTargetIds to add.
   */
  private void addRemovedTargetIds(int value) {
    ensureRemovedTargetIdsMutable();
    removedTargetIds_.addInt(value);
  }

  /**
   * <code>repeated int32 removed_target_ids = 6;</code>
   *
   * @param values The removedTargetIds to add.
   */
  private void addAllRemovedTargetIds(Iterable<? extends Integer> values) {
    ensureRemovedTargetIdsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(values, removedTargetIds_);
  }

  /**
   * <code>repeated int32 removed_target_ids = 6;</code>
   */
  private void clearRemovedTargetIds() {
    removedTargetIds_ = emptyIntList();
  }

  public static DocumentRemoval parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static DocumentRemoval parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static DocumentRemoval parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static DocumentRemoval parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static DocumentRemoval parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static DocumentRemoval parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static DocumentRemoval parseFrom(InputStream input) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static DocumentRemoval parseFrom(
      InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DocumentRemoval parseDelimitedFrom(InputStream input) throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static DocumentRemoval parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DocumentRemoval parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static DocumentRemoval parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(DocumentRemoval prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        DocumentRemoval, Builder> implements
      DocumentRemovalOrBuilder {
    // Construct using com.google.firestore.v1.DocumentRemoval.newBuilder()
    public Builder() {
      super(DEFAULT_INSTANCE);
    }

    /**
     * <code>string document = 1;</code>
     *
     * @return The document.
     */
    @Override
    public String getDocument() {
      return instance.getDocument();
    }

    /**
     * <code>string document = 1;</code>
     *
     * @return The bytes for document.
     */
    @Override
    public ByteString getDocumentBytes() {
      return instance.getDocumentBytes();
    }

    /**
     * <code>string document = 1;</code>
     *
     * @param value The document to set.
     * @return This builder for chaining.
     */
    public Builder setDocument(
        String value) {
      copyOnWrite();
      instance.setDocument(value);
      return this;
    }

    /**
     * <code>string document = 1;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearDocument() {
      copyOnWrite();
      instance.clearDocument();
      return this;
    }

    /**
     * <code>string document = 1;</code>
     *
     * @param value The bytes for document to set.
     * @return This builder for chaining.
     */
    public Builder setDocumentBytes(
        ByteString value) {
      copyOnWrite();
      instance.setDocumentBytes(value);
      return this;
    }

    /**
     * <code>.google.protobuf.Timestamp read_time = 4;</code>
     *
     * @return Whether the readTime field is set.
     */
    @Override
    public boolean hasReadTime() {
      return instance.hasReadTime();
    }

    /**
     * <code>.google.protobuf.Timestamp read_time = 4;</code>
     *
     * @return The readTime.
     */
    @Override
    public Timestamp getReadTime() {
      return instance.getReadTime();
    }

    /**
     * <code>.google.protobuf.Timestamp read_time = 4;</code>
     */
    public Builder setReadTime(Timestamp value) {
      copyOnWrite();
      instance.setReadTime(value);
      return this;
    }

    /**
     * <code>.google.protobuf.Timestamp read_time = 4;</code>
     */
    public Builder setReadTime(
        Timestamp.Builder builderForValue) {
      copyOnWrite();
      instance.setReadTime(builderForValue.build());
      return this;
    }

    /**
     * <code>.google.protobuf.Timestamp read_time = 4;</code>
     */
    public Builder mergeReadTime(Timestamp value) {
      copyOnWrite();
      instance.mergeReadTime(value);
      return this;
    }

    /**
     * <code>.google.protobuf.Timestamp read_time = 4;</code>
     */
    public Builder clearReadTime() {
      copyOnWrite();
      instance.clearReadTime();
      return this;
    }

    /**
     * <code>repeated int32 removed_target_ids = 6;</code>
     *
     * @return A list containing the removedTargetIds.
     */
    @Override
    public List<Integer> getRemovedTargetIdsList() {
      return Collections.unmodifiableList(
          instance.getRemovedTargetIdsList());
    }

    /**
     * <code>repeated int32 removed_target_ids = 6;</code>
     *
     * @return The count of removedTargetIds.
     */
    @Override
    public int getRemovedTargetIdsCount() {
      return instance.getRemovedTargetIdsCount();
    }

    /**
     * <code>repeated int32 removed_target_ids = 6;</code>
     *
     * @param index The index of the element to return.
     * @return The removedTargetIds at the given index.
     */
    @Override
    public int getRemovedTargetIds(int index) {
      return instance.getRemovedTargetIds(index);
    }

    /**
     * <code>repeated int32 removed_target_ids = 6;</code>
     *
     * @param index The index to set the value at.
     * @param value The removedTargetIds to set.
     * @return This builder for chaining.
     */
    public Builder setRemovedTargetIds(
        int index, int value) {
      copyOnWrite();
      instance.setRemovedTargetIds(index, value);
      return this;
    }

    /**
     * <code>repeated int32 removed_target_ids = 6;</code>
     *
     * @param value The removedTargetIds to add.
     * @return This builder for chaining.
     */
    public Builder addRemovedTargetIds(int value) {
      copyOnWrite();
      instance.addRemovedTargetIds(value);
      return this;
    }

    /**
     * <code>repeated int32 removed_target_ids = 6;</code>
     *
     * @param values The removedTargetIds to add.
     * @return This builder for chaining.
     */
    public Builder addAllRemovedTargetIds(
        Iterable<? extends Integer> values) {
      copyOnWrite();
      instance.addAllRemovedTargetIds(values);
      return this;
    }

    /**
     * <code>repeated int32 removed_target_ids = 6;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearRemovedTargetIds() {
      copyOnWrite();
      instance.clearRemovedTargetIds();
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
        return new DocumentRemoval();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "document_",
            "readTime_",
            "removedTargetIds_",
          };
          String info =
              "\0\u0003\0\u0001\u0001\u0006\u0003\0\u0001\0\u0001\u0208\u0004\u1009\0\u0006'";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<DocumentRemoval> parser = PARSER;
        if (parser == null) {
          synchronized (DocumentRemoval.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<DocumentRemoval>(DEFAULT_INSTANCE);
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


  private static final DocumentRemoval DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new DocumentRemoval();
    GeneratedMessageLite.registerDefaultInstance(
      DocumentRemoval.class, DEFAULT_INSTANCE);
  }

  public static DocumentRemoval getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<DocumentRemoval> PARSER;

  public static Parser<DocumentRemoval> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
