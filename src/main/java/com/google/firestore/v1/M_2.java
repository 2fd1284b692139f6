package com.google.firestore.v1;

import com.google.protobuf.ByteString;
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

import app.firestore.proto.ValuesView;

public final class M_2
        extends GeneratedMessageLite<M_2, M_2.b_2>
        implements
        ValuesView {
    private M_2() {
        transformResults_ = emptyProtobufList();
    }

    private int bitField0_;

    public static final int UPDATE_TIME_FIELD_NUMBER = 1;
    private Timestamp updateTime_;

    @Override
    public boolean hasUpdateTime() {
        return ((bitField0_ & 0x00000001) != 0);
    }

    @Override
    public Timestamp getUpdateTime() {
        return updateTime_ == null ? Timestamp.getDefaultInstance() : updateTime_;
    }

    private void cm(Timestamp value) {
        value.getClass();
        updateTime_ = value;
        bitField0_ |= 0x00000001;
    }

    // Merges into the current value unless it is unset or the default instance.
    private void Ll(Timestamp value) {
        value.getClass();
        if (updateTime_ != null
                && updateTime_ != Timestamp.getDefaultInstance()) {
            updateTime_ =
                    Timestamp.newBuilder(updateTime_).mergeFrom(value).buildPartial();
        } else {
            updateTime_ = value;
        }
        bitField0_ |= 0x00000001;
    }

    private void Ei() {
        updateTime_ = null;
        bitField0_ = (bitField0_ & ~0x00000001);
    }

    public static final int TRANSFORM_RESULTS_FIELD_NUMBER = 2;
    private Internal.ProtobufList<Value> transformResults_;

    @Override
    public List<Value> getValuesList() {
        return transformResults_;
    }

    public List<? extends ValueOrBuilder>
    Sk() {
        return transformResults_;
    }

    @Override
    public int getValuesCount() {
        return transformResults_.size();
    }

    @Override
    public Value getValues(int index) {
        return transformResults_.get(index);
    }

    public ValueOrBuilder Qk(
            int index) {
        return transformResults_.get(index);
    }

    // Replaces a shared immutable list with a mutable copy before it is changed.
    public final void Si() {
        Internal.ProtobufList<Value> tmp = transformResults_;
        if (!tmp.isModifiable()) {
            transformResults_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    public final void bm(
            int index, Value value) {
        value.getClass();
        Si();
        transformResults_.set(index, value);
    }

    public final void Sh(Value value) {
        value.getClass();
        Si();
        transformResults_.add(value);
    }

    public final void oh(
            int index, Value value) {
        value.getClass();
        Si();
        transformResults_.add(index, value);
    }

    public final void Ef(
            Iterable<? extends Value> values) {
        Si();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, transformResults_);
    }

    public final void Yh() {
        transformResults_ = emptyProtobufList();
    }

    public final void am(int index) {
        Si();
        transformResults_.remove(index);
    }

    public static M_2 Wl(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static M_2 Xl(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static M_2 Ql(ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static M_2 Rl(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static M_2 Yl(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static M_2 Zl(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static M_2 Ul(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static M_2 Vl(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static M_2 Ol(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static M_2 Pl(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static M_2 Sl(
            com.google.protobuf.CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static M_2 Tl(
            com.google.protobuf.CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static b_2 Ml() {
        return (b_2) DEFAULT_INSTANCE.createBuilder();
    }

    public static b_2 Nl(M_2 prototype) {
        return (b_2) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class b_2 extends
            GeneratedMessageLite.Builder<
                    M_2, b_2>
            implements
            ValuesView {
        public b_2() {
            super(DEFAULT_INSTANCE);
        }


        @Override
        public boolean hasUpdateTime() {
            return instance.hasUpdateTime();
        }

        @Override
        public Timestamp getUpdateTime() {
            return instance.getUpdateTime();
        }

        public b_2 bm(Timestamp value) {
            copyOnWrite();
            instance.cm(value);
            return this;
        }

        public b_2 am(
                Timestamp.Builder builderForValue) {
            copyOnWrite();
            instance.cm(builderForValue.build());
            return this;
        }

        public b_2 Wl(Timestamp value) {
            copyOnWrite();
            instance.Ll(value);
            return this;
        }

        public b_2 Vl() {
            copyOnWrite();
            instance.Ei();
            return this;
        }

        @Override
        public List<Value> getValuesList() {
            return Collections.unmodifiableList(
                    instance.getValuesList());
        }

        @Override
        public int getValuesCount() {
            return instance.getValuesCount();
        }

        @Override
        public Value getValues(int index) {
            return instance.getValues(index);
        }

        public b_2 Zl(
                int index, Value value) {
            copyOnWrite();
            instance.bm(index, value);
            return this;
        }

        public b_2 Yl(
                int index, Value.Builder builderForValue) {
            copyOnWrite();
            instance.bm(index, builderForValue.build());
            return this;
        }

        public b_2 Tl(Value value) {
            copyOnWrite();
            instance.Sh(value);
            return this;
        }

        public b_2 Rl(
                int index, Value value) {
            copyOnWrite();
            instance.oh(index, value);
            return this;
        }

        public b_2 Sl(
                Value.Builder builderForValue) {
            copyOnWrite();
            instance.Sh(builderForValue.build());
            return this;
        }

        public b_2 Ql(
                int index, Value.Builder builderForValue) {
            copyOnWrite();
            instance.oh(
                    index, builderForValue.build());
            return this;
        }

        public b_2 Pl(
                Iterable<? extends Value> values) {
            copyOnWrite();
            instance.Ef(values);
            return this;
        }

        public b_2 Ul() {
            copyOnWrite();
            instance.Yh();
            return this;
        }

        public b_2 Xl(int index) {
            copyOnWrite();
            instance.am(index);
            return this;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new M_2();
            }
            case NEW_BUILDER: {
                return new b_2();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "bitField0_",
                        "updateTime_",
                        "transformResults_",
                        Value.class,
                };
                String info =
                        "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u1009\u0000" +
                                "\u0002\u001b";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<M_2> parser = PARSER;
                if (parser == null) {
                    synchronized (M_2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<M_2>(DEFAULT_INSTANCE);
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


    private static final M_2 DEFAULT_INSTANCE;

    static {
        M_2 defaultInstance = new M_2();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                M_2.class, defaultInstance);
    }

    public static M_2 Tj() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<M_2> PARSER;

    public static Parser<M_2> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
