package com.google.longrunning;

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
import java.util.Collections;
import java.util.List;

import operations.NavArgs;

/**
 * Message holding a list of {@link Operation}s and a next page token.
 */
public final class a_2 extends
        GeneratedMessageLite<a_2, a_2.b_2> implements
        NavArgs {
    public static final int NEXT_PAGE_TOKEN_FIELD_NUMBER = 2;
    public static final int OPERATIONS_FIELD_NUMBER = 1;
    private static volatile Parser<a_2> PARSER;
    private static final a_2 DEFAULT_INSTANCE = new a_2();
    private Internal.ProtobufList<Operation> operations_ =
            GeneratedMessageLite.emptyProtobufList();
    private String nextPageToken_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(a_2.class,
                DEFAULT_INSTANCE);
    }

    public static a_2 Fa() {
        return DEFAULT_INSTANCE;
    }

    public static a_2.b_2 Ll() {
        return (a_2.b_2) DEFAULT_INSTANCE.createBuilder();
    }

    public static a_2.b_2 Ml(a_2 prototype) {
        return (a_2.b_2) DEFAULT_INSTANCE
                .createBuilder(prototype);
    }

    public static a_2 Nl(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input);
    }

    public static a_2 Ol(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static a_2 Pl(ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static a_2 Ql(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static void Re(a_2 message, int index) {
        message.Zl(index);
    }

    public static a_2 Rl(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static a_2 Sl(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static a_2 Tj() {
        return DEFAULT_INSTANCE;
    }

    public static a_2 Tl(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static a_2 Ul(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static a_2 Vl(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static a_2 Wl(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static a_2 Xl(
            byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    // Resets the next page token to its default.
    private void Yh() {
        nextPageToken_ = DEFAULT_INSTANCE.nextPageToken_;
    }

    public static a_2 Yl(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    private void am(String nextPageToken_) {
        nextPageToken_.getClass();
        this.nextPageToken_ = nextPageToken_;
    }

    // Sets the next page token from bytes that must be valid UTF-8.
    private void bm(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        value.getClass();
        nextPageToken_ = value.toString(Internal.b);
    }

    public static void jd(a_2 message, int index, Operation operation) {
        message.oh(index, operation);
    }

    public static void je(a_2 message) {
        message.Ei();
    }

    public static void od(a_2 message, Iterable values) {
        message.Ef(values);
    }

    public static Parser<a_2> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static void pf(a_2 message, String value) {
        message.am(value);
    }

    public static void qb(a_2 message, int index, Operation operation) {
        message.cm(index, operation);
    }

    public static void rb(a_2 message, Operation operation) {
        message.Sh(operation);
    }

    public static void rf(a_2 message) {
        message.Yh();
    }

    public static void sf(a_2 message, ByteString value) {
        message.bm(value);
    }

    @Override
    public ByteString D1() {
        return ByteString.copyFromUtf8(nextPageToken_);
    }

    public final void Ef(Iterable<? extends Operation> values) {
        Si();
        AbstractMessageLite.addAll(values, operations_);
    }

    public final void Ei() {
        operations_ = GeneratedMessageLite.emptyProtobufList();
    }

    @Override
    public String K1() {
        return nextPageToken_;
    }

    public com.google.longrunning.b_2 Qk(int index) {
        return operations_.get(index);
    }

    public final void Sh(Operation operation) {
        operation.getClass();
        Si();
        operations_.add(operation);
    }

    // Replaces the operations list with a mutable copy when it cannot be modified.
    public final void Si() {
        Internal.ProtobufList<Operation> operations_ = this.operations_;
        if (!operations_.T()) {
            this.operations_ = GeneratedMessageLite.mutableCopy(operations_);
        }
    }

    public List<? extends com.google.longrunning.b_2> Sk() {
        return operations_;
    }

    public final void Zl(int index) {
        Si();
        operations_.remove(index);
    }

    public final void cm(int index, Operation operation) {
        operation.getClass();
        Si();
        operations_.set(index, operation);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new a_2();
            case NEW_BUILDER:
                return new a_2.b_2();
            case BUILD_MESSAGE_INFO:
                // Field layout read by the protobuf runtime: repeated message field 1, string field 2.
                Object[] objects = new Object[]{"operations_", Operation.class, "nextPageToken_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\0\u0002\0\0\u0001\u0002\u0002\0\u0001\0\u0001\u001b\u0002\u0208", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<a_2> parser =
                        PARSER;
                if (parser == null) {
                    synchronized (a_2.class) {
                        parser =
                                PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER =
                                    parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public List<Operation> le() {
        return operations_;
    }

    @Override
    public int mk() {
        return operations_.size();
    }

    public final void oh(int index, Operation operation) {
        operation.getClass();
        Si();
        operations_.add(index, operation);
    }

    @Override
    public Operation rc(int index) {
        return operations_.get(index);
    }

    public static final class b_2 extends
            GeneratedMessageLite.Builder<a_2, a_2.b_2> implements
            NavArgs {
        public b_2() {
            super(a_2.Fa());
        }

        @Override
        public ByteString D1() {
            return instance.D1();
        }

        @Override
        public String K1() {
            return instance.K1();
        }

        public a_2.b_2 Pl(
                Iterable<? extends Operation> values) {
            copyOnWrite();
            a_2.od(instance, values);
            return this;
        }

        public a_2.b_2 Ql(
                int index, Operation.Builder builderForValue) {
            copyOnWrite();
            a_2.jd(instance, index, builderForValue.build());
            return this;
        }

        public a_2.b_2 Rl(
                int index, Operation value) {
            copyOnWrite();
            a_2.jd(instance, index, value);
            return this;
        }

        public a_2.b_2 Sl(
                Operation.Builder builderForValue) {
            copyOnWrite();
            a_2.rb(instance, builderForValue.build());
            return this;
        }

        public a_2.b_2 Tl(Operation value) {
            copyOnWrite();
            a_2.rb(instance, value);
            return this;
        }

        public a_2.b_2 Ul() {
            copyOnWrite();
            a_2.rf(instance);
            return this;
        }

        public a_2.b_2 Vl() {
            copyOnWrite();
            a_2.je(instance);
            return this;
        }

        public a_2.b_2 Wl(
                int index) {
            copyOnWrite();
            a_2.Re(instance, index);
            return this;
        }

        public a_2.b_2 Xl(String value) {
            copyOnWrite();
            a_2.pf(instance, value);
            return this;
        }

        public a_2.b_2 Yl(
                ByteString value) {
            copyOnWrite();
            a_2.sf(instance, value);
            return this;
        }

        public a_2.b_2 Zl(
                int index, Operation.Builder builderForValue) {
            copyOnWrite();
            a_2.qb(instance, index, builderForValue.build());
            return this;
        }

        public a_2.b_2 am(
                int index, Operation value) {
            copyOnWrite();
            a_2.qb(instance, index, value);
            return this;
        }

        @Override
        public List<Operation> le() {
            return Collections.unmodifiableList(
                    instance.le());
        }

        @Override
        public int mk() {
            return instance.mk();
        }

        @Override
        public Operation rc(int index) {
            return instance.rc(index);
        }
    }
}
