package com.jaydenxiao.common.basebean;

import com.jaydenxiao.common.baserx.RxBus;

import java.io.Serializable;

/**
 * Replacement of the base library's untyped reply envelope (the library is not served).
 * Gson fills it from {"resultCode", "code", "message", "data"}; data stays as Gson reads it
 * (a Map for a JSON object).
 */
public class BaseRespose implements Serializable {
    public int code;
    public int resultCode;
    public String message;
    public Object data;

    /** True only when resultCode is 0; a bad token (-100..-102) also asks for a new login. */
    public boolean success() {
        if (resultCode == -100 || resultCode == -101 || resultCode == -102) {
            RxBus.getInstance().post("RELOADLOGIN", 2);
        }
        return resultCode == 0;
    }
}
