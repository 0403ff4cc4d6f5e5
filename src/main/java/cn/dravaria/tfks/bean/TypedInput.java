package cn.dravaria.tfks.bean;

import java.util.Map;

/**
 * The JSON body posted to single_api: the server method and its parameters.
 */
public class TypedInput {
    private String method;
    private Map<String, Object> params;

    public TypedInput(String method, Map<String, Object> params) {
        this.method = method;
        this.params = params;
    }
}
