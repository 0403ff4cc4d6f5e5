package com.jaydenxiao.common.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Part of the replacement of the base library (the library is not served): makes the presenter
 * and the model a screen names in its type arguments, as in BaseActivity&lt;P, M&gt;.
 */
final class TypeArgs {
    private TypeArgs() {
    }

    /** A new instance of the index-th type argument of o's superclass, or null if it has none. */
    @SuppressWarnings("unchecked")
    static <X> X create(Object o, int index) {
        Type type = o.getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        try {
            return ((Class<X>) ((ParameterizedType) type).getActualTypeArguments()[index]).newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create the type argument of " + o.getClass(), e);
        }
    }
}
