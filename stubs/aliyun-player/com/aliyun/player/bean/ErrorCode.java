// Stand-in for the Aliyun player SDK's ErrorCode (com.aliyun.player.bean).
package com.aliyun.player.bean;

public enum ErrorCode {
    ERROR_SERVER_POP_UNKNOWN(1),
    ERROR_DATASOURCE_EMPTYURL(2);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
