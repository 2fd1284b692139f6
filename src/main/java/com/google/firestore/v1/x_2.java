package com.google.firestore.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Map;

import proto.FieldMapOrBuilder;

/**
 * Message holding a single map of field names to {@link Value}s.
 */
public final class x_2 extends
        GeneratedMessageLite<x_2, x_2.b_2> implements
        FieldMapOrBuilder {
    public static final int FIELDS_FIELD_NUMBER = 1;
    private static volatile Parser<x_2> PARSER;
    private static final x_2 DEFAULT_INSTANCE = new x_2();
    private MapFieldLite<String, Value> fields_ = MapFieldLite.emptyMapField();

    static {
        GeneratedMessageLite.registerDefaultInstance(x_2.class,
                DEFAULT_INSTANCE);
    }

    public static x_2 Ef(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static x_2 Ei(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static x_2 Fa() {
        return DEFAULT_INSTANCE;
    }

    public static x_2 Ll(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static x_2 Qk(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static x_2.b_2 Re() {
        return (x_2.b_2) DEFAULT_INSTANCE.createBuilder();
    }

    public static x_2 Sh(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static x_2 Si(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static x_2 Sk(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static x_2 Tj(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static x_2 Yh(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    private Map<String, Value> jd() {
        return je();
    }

    // Returns the fields map, replacing it with a mutable copy first if it is frozen.
    private MapFieldLite<String, Value> je() {
        MapFieldLite<String, Value> fields_ = this.fields_;
        if (!fields_.a) {
            this.fields_ = fields_.mutableCopy();
        }
        return this.fields_;
    }

    private MapFieldLite<String, Value> od() {
        return fields_;
    }

    public static x_2 oh(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<x_2> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static x_2.b_2 pf(x_2 prototype) {
        return (x_2.b_2) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Map qb(x_2 message) {
        return message.je();
    }

    public static x_2 rb() {
        return DEFAULT_INSTANCE;
    }

    public static x_2 rf(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input);
    }

    public static x_2 sf(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    @Override
    public Value Q6(
            String key, Value defaultValue) {
        key.getClass();
        MapFieldLite<String, Value> fields_ = this.fields_;
        return fields_.containsKey(key) ? fields_.get(key) : defaultValue;
    }

    /**
     * Use {@link #k0()} instead.
     */
    @Override
    @Deprecated
    public Map<String, Value> a0() {
        return Collections.unmodifiableMap(fields_);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new x_2();
            case NEW_BUILDER:
                return new x_2.b_2();
            case BUILD_MESSAGE_INFO:
                // Field layout read by the protobuf runtime: one map field numbered 1.
                Object[] objects = new Object[]{"fields_", x_2.c_2.a};
                return newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\u0001\0\0\u00012", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<x_2> parser =
                        PARSER;
                if (parser == null) {
                    synchronized (x_2.class) {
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
    public Map<String, Value> k0() {
        return Collections.unmodifiableMap(fields_);
    }

    @Override
    public Value n0(String key) {
        key.getClass();
        MapFieldLite<String, Value> fields_ = this.fields_;
        if (!fields_.containsKey(key)) {
            throw new IllegalArgumentException();
        }
        return fields_.get(key);
    }

    @Override
    public int t() {
        return fields_.size();
    }

    @Override
    public boolean v0(String key) {
        key.getClass();
        return fields_.containsKey(key);
    }

    public static final class b_2 extends
            GeneratedMessageLite.Builder<x_2, x_2.b_2> implements
            FieldMapOrBuilder {
        public b_2() {
            super(x_2.Fa());
        }

        // Removes every entry from the map.
        public x_2.b_2 Pl() {
            copyOnWrite();
            ((MapFieldLite) x_2.qb(instance)).clear();
            return this;
        }

        @Override
        public Value Q6(
                String key, Value defaultValue) {
            key.getClass();
            Map<String, Value> map = instance.k0();
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }

        public x_2.b_2 Ql(
                Map<String, Value> values) {
            copyOnWrite();
            ((MapFieldLite) x_2.qb(instance)).putAll(values);
            return this;
        }

        public x_2.b_2 Rl(
                String key, Value value) {
            key.getClass();
            value.getClass();
            copyOnWrite();
            ((MapFieldLite) x_2.qb(instance)).put(key, value);
            return this;
        }

        public x_2.b_2 Sl(
                String key) {
            key.getClass();
            copyOnWrite();
            ((MapFieldLite) x_2.qb(instance)).remove(key);
            return this;
        }

        /**
         * Use {@link #k0()} instead.
         */
        @Override
        @Deprecated
        public Map<String, Value> a0() {
            return this.k0();
        }

        @Override
        public Map<String, Value> k0() {
            return Collections.unmodifiableMap(
                    instance.k0());
        }

        @Override
        public Value n0(String key) {
            key.getClass();
            Map<String, Value> map = instance.k0();
            if (!map.containsKey(key)) {
                throw new IllegalArgumentException();
            }
            return map.get(key);
        }

        @Override
        public int t() {
            return instance.k0().size();
        }

        @Override
        public boolean v0(
                String key) {
            key.getClass();
            return instance.k0().containsKey(key);
        }
    }

    // Default map entry (string key, Value message) used by the message info.
    public static final class c_2 {
        public static final MapEntryLite<String, Value> a;

        static {
            WireFormat.FieldType keyType = WireFormat.FieldType.STRING;
            WireFormat.FieldType valueType = WireFormat.FieldType.MESSAGE;
            Value defaultValue = Value.hm();
            a = new MapEntryLite<>(keyType, "", valueType, defaultValue);
        }
    }
}
