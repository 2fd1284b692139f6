package com.google.firestore.v1;

import app.firestore.proto.DeleteDocumentRequestOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/// <summary>
    /// Message holding a document name and an optional precondition on that document.
    /// </summary>
    public  final class DeleteDocumentRequest extends
            GeneratedMessageLite<
                    DeleteDocumentRequest, DeleteDocumentRequest.b_2> implements
            DeleteDocumentRequestOrBuilder {

        private int bitField0_;
        public static final int NAME_FIELD_NUMBER = 1;
        private String name_ = "";

        @Override
        public String getName() {
            return name_;
        }
        @Override
        public ByteString
            getNameBytes()
        {
            return ByteString.copyFromUtf8(name_);
        }
        private void setName(String value) {
            java.lang.Class<?> valueClass = value.getClass();

            name_ = value;
        }
        private void clearName() {

            name_ = getDefaultInstance().getName();
        }
        private void setNameBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);

            name_ = (value).toString(Internal.UTF_8);
        }

        public static final int CURRENT_DOCUMENT_FIELD_NUMBER = 2;
        private Precondition currentDocument_;
        @Override
        public boolean hasCurrentDocument() {
            return ((bitField0_ & 1) != 0);
        }
        @Override
        public  Precondition getCurrentDocument() {
            return currentDocument_ == null ? Precondition.getDefaultInstance() : currentDocument_;
        }
        public final void setCurrentDocument( Precondition value) {
            value.getClass();
            currentDocument_ = value;
            bitField0_ |= 0x1;
        }
        /// <summary>
        ///     Merges into the current precondition, or just sets it when none or the default one is held.
        /// </summary>
        public final void mergeCurrentDocument( Precondition value) {
            value.getClass();
            if (currentDocument_ != null &&
                    currentDocument_ != Precondition.getDefaultInstance()) {
                currentDocument_ =
                        Precondition.newBuilder(currentDocument_).mergeFrom(value).buildPartial();
            } else {
                currentDocument_ = value;
            }
            bitField0_ |= 0x1;
        }
        public final void clearCurrentDocument() {  currentDocument_ = null;
            bitField0_ = (bitField0_ & ~0x1);
        }

        public static  DeleteDocumentRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<DeleteDocumentRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static  DeleteDocumentRequest Si(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static  DeleteDocumentRequest Qk(    com.google.protobuf.CodedInputStream input,ExtensionRegistryLite extensionRegistry
        )
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static  DeleteDocumentRequest Tj(com.google.protobuf.CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static  DeleteDocumentRequest Sh(
                InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static DeleteDocumentRequest Ei(ByteString name) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, name);
        }

        public static DeleteDocumentRequest Ml(ByteBuffer indexBuffer) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, indexBuffer);
        }

        public static DeleteDocumentRequest Nl(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DeleteDocumentRequest Ol(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DeleteDocumentRequest Pl(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DeleteDocumentRequest Sk(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static DeleteDocumentRequest Ll(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static  DeleteDocumentRequest Yh(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static final class b_2 extends
                Builder<DeleteDocumentRequest, b_2> implements
                DeleteDocumentRequestOrBuilder {
            public b_2() { super(DeleteDocumentRequest.getDefaultInstance());}

            @Override
            public String getName() {
                return instance.getName();
            }
            @Override
            public ByteString
                getNameBytes()
            {
                return instance.getNameBytes();
            }
            public b_2 Ul(
                    String value) {
                copyOnWrite();
                instance.setName(value);
                return this;
            }
            public b_2 Ql() {
                copyOnWrite();
                instance.clearName();
                return this;
            }
            public b_2 Vl(
                    ByteString value) {
                copyOnWrite();
                instance.setNameBytes(value);
                return this;
            }

            @Override
            public boolean hasCurrentDocument() {
                return instance.hasCurrentDocument();
            }
            @Override
            public  Precondition getCurrentDocument() {
                return instance.getCurrentDocument();
            }
            public b_2 setCurrentDocument( Precondition value) {
                copyOnWrite();
                instance.setCurrentDocument(value);
                return this;
            }
            public b_2 setCurrentDocument(
                     Precondition.Builder builderForValue) {
                copyOnWrite();
                instance.setCurrentDocument(builderForValue.build());
                return this;
            }
            public b_2
                mergeCurrentDocument( Precondition value) {
                copyOnWrite();
                instance.mergeCurrentDocument(value);
                return this;
            }
            public b_2 clearCurrentDocument() {
                copyOnWrite();
                instance.clearCurrentDocument();
                return this;
            }

        }
        @Override
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new DeleteDocumentRequest();
                }
                case NEW_BUILDER: {
                    return new b_2();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "bitField0_",
                            "name_",
                            "currentDocument_",
                    };
                    // Field layout the lite runtime uses for the fields listed above
                    String info =
                            "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000"
                                    + "\u0001\u0208\u0002\u1009\u0000";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<DeleteDocumentRequest> parser = PARSER;
                    if (parser == null) {
                        synchronized (DeleteDocumentRequest.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<DeleteDocumentRequest>(DEFAULT_INSTANCE);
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

        private static final DeleteDocumentRequest DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new DeleteDocumentRequest();
            GeneratedMessageLite.registerDefaultInstance(
                    DeleteDocumentRequest.class, DEFAULT_INSTANCE);
        }
        private volatile static Parser<DeleteDocumentRequest> PARSER;
        static public b_2 newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }
        static public b_2 oh(DeleteDocumentRequest msgOrBuilder) {
            return DEFAULT_INSTANCE.createBuilder(msgOrBuilder);
        }
    }
