package com.selviro.net.response;

/**
 * The code of an API answer.
 */
public enum ReturnCodeType {
    SUCCEE(0), FAIL(1), RECOIDERROR(2), EXIST(3), NOTEXIST(4), PSWDERROR(5), DIMISSION(6), FINSH(7),
    RESIGNIN(8), TOKEN(9);

    private final int code;

    ReturnCodeType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * An unknown code is a failure.
     */
    public static ReturnCodeType getType(int code) {
        for (ReturnCodeType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return FAIL;
    }
}
