/*
 * Reflective method lookup. It scans a class's declared methods of any access for a name and
 * compatible parameter types and makes the first hit accessible. Otherwise it climbs the
 * superclass chain until a class has no superclass, then throws NoSuchMethodException. Interfaces
 * a class implements are not searched.
 */
package com.igexin.push.util;

import java.lang.reflect.Method;

public class MethodFinder {
    public static Method findMethod(final Class<?> clazz, final String methodName,
            final Class<?>... parameterTypes) throws NoSuchMethodException {
        final Method[] methods = clazz.getDeclaredMethods();
        // getDeclaredMethods has no defined order, so when several overloads fit, which one is
        // returned is not fixed.
        Method method = findMatchingMethod(methods, methodName, parameterTypes);
        if (method != null) {
            method.setAccessible(true);
            return method;
        } else {
            if (clazz.getSuperclass() == null) {
                throw new NoSuchMethodException();
            } else {
                return findMethod(clazz.getSuperclass(), methodName, parameterTypes);
            }
        }
    }

    private static Method findMatchingMethod(final Method[] methods, final String methodName,
            final Class<?>... parameterTypes) {
        if (methodName == null) {
            throw new NullPointerException("Method name must not be null.");
        }
        for (final Method m : methods) {
            if (m.getName().equals(methodName)
                    && parametersMatch(m.getParameterTypes(), parameterTypes)) {
                return m;
            }
        }
        return null;
    }

    private static boolean parametersMatch(final Class<?>[] methodParameterTypes,
            final Class<?>[] parameterTypes) {
        if (methodParameterTypes == null) {
            // A null argument array counts as an empty one.
            return (parameterTypes == null || parameterTypes.length == 0);
        } else if (parameterTypes == null) {
            return methodParameterTypes.length == 0;
        } else if (methodParameterTypes.length != parameterTypes.length) {
            return false;
        } else {
            // arrays have the same length and are not null
            for (int i = 0; i < methodParameterTypes.length; i++) {
                // A null entry is a wildcard for that position. Otherwise the declared type must
                // accept the given one, e.g. a List parameter matches ArrayList.class but not the
                // reverse.
                if (parameterTypes[i] != null) {
                    if (!methodParameterTypes[i].isAssignableFrom(parameterTypes[i])) {
                        return false;
                    }
                }
            }
        }
        return true;
    }
}
