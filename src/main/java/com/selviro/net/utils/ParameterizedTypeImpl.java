/*
 * Builds a generic type at run time from a raw class and its type arguments, so Gson can be given
 * a full type such as a wrapper of a chosen data class.
 */
package com.selviro.net.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

/**
 * raw&lt;args&gt;, such as MessageDTO&lt;SettingDTO&gt;, for Gson.
 */
public class ParameterizedTypeImpl implements ParameterizedType {
    private final Class<?> raw;
    private final Type[] args;

    public ParameterizedTypeImpl(Class<?> raw, Type[] args) {
        this.raw = raw;
        this.args = args;
    }

    @Override
    public Type[] getActualTypeArguments() {
        // A copy is handed out, so a caller who changes the array cannot change this type's
        // arguments.
        return args.clone();
    }

    @Override
    public Type getRawType() {
        return raw;
    }

    @Override
    public Type getOwnerType() {
        // No enclosing type: the raw class is treated as top-level.
        return null;
    }

    @Override
    public String toString() {
        return raw.getName() + Arrays.toString(args);
    }
}
