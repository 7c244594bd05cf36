package com.bridelin.melrunner;

/**
 * Pairs a result value with one of the four codes below. The type is stored as given, and nothing
 * checks that it is one of them.
 */
public class MELReturnResult {

    public static final byte END = 0x00;
    public static final byte RETURN = 0x01;
    public static final byte BREAK = 0x02;
    public static final byte CONTINUE = 0x03;

    private final Object value;
    private final byte type;

    public MELReturnResult(Object value, byte type) {
        this.value = value;
        this.type = type;
    }


    /**
     * getting the return operation value
     *
     * @return value object
     */
    public Object getValue() {
        return value;
    }


    /**
     * getting the return value type as constant
     *
     * @return some of the END, RETURN, BREAK or CONTINUE constants
     */
    public byte getReturnType() {
        return type;
    }
}
