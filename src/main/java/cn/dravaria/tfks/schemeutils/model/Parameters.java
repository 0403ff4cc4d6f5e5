package cn.dravaria.tfks.schemeutils.model;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The query parameters of a scheme url, by name (a repeated name keeps its last value).
 */
public class Parameters {
    private final Map<String, String> parameters = new LinkedHashMap<>();

    public void addParameter(String name, String value) {
        parameters.put(name, value);
    }

    /** The value, or null when the url has no such parameter. */
    public String getParameter(String name) {
        return parameters.get(name);
    }

    public Set<String> getParameterNames() {
        return parameters.keySet();
    }
}
