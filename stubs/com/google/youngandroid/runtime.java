// Stand-in for App Inventor's YAIL runtime (com.google.youngandroid.runtime): the primitives and calls
// that Screen1 and its frames use. A primitive is a function of its argument list; symbols are strings.
package com.google.youngandroid;

import com.google.appinventor.components.runtime.Form;

import gnu.expr.ModuleMethod;
import gnu.mapping.Values;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.regex.Pattern;

public class runtime {
    public static final Function<List<Object>, Object> yail$Mnnot$Mnequal$Qu = args -> !yailEqual(args.get(0), args.get(1));
    public static final Function<List<Object>, Object> yail$Mnnot = args -> args.get(0) == Boolean.FALSE;
    public static final Function<List<Object>, Object> yail$Mnlist$Mnmember$Qu =
            args -> ((List<?>) args.get(1)).stream().anyMatch(item -> yailEqual(args.get(0), item));
    public static final Function<List<Object>, Object> make$Mnyail$Mnlist = ArrayList::new;
    public static final Function<List<Object>, Object> string$Mnreplace$Mnall = args ->
            getDisplayRepresentation(args.get(0)).replace(getDisplayRepresentation(args.get(1)), getDisplayRepresentation(args.get(2)));
    public static final Function<List<Object>, Object> string$Mnsplit = args -> new ArrayList<Object>(Arrays.asList(
            getDisplayRepresentation(args.get(0)).split(Pattern.quote(getDisplayRepresentation(args.get(1))))));

    // Numbers are equal by value, other values by their text.
    static boolean yailEqual(Object x, Object y) {
        if (x instanceof Number && y instanceof Number) {
            return ((Number) x).doubleValue() == ((Number) y).doubleValue();
        }
        return getDisplayRepresentation(x).equals(getDisplayRepresentation(y));
    }

    @SuppressWarnings("unchecked")
    public static Object callYailPrimitive(Object primitive, Object args, Object argTypes, String blockName) {
        // Argument types and block name are ignored, and the list goes to the function unchanged,
        // whereas App Inventor's runtime first coerces each argument to its type and signals a
        // runtime error when one cannot be coerced.
        return ((Function<List<Object>, Object>) primitive).apply((List<Object>) args);
    }

    public static String getDisplayRepresentation(Object value) {
        return String.valueOf(value);
    }

    public static Object signalRuntimeError(Object message, Object errorType) {
        throw new RuntimeException(errorType + ": " + message);
    }

    public static Object lookupInCurrentFormEnvironment(Object name) {
        return Form.getActiveForm().lookupInFormEnvironment(name);
    }

    public static Object callComponentMethod(Object componentName, Object methodName, Object args, Object argTypes) throws Throwable {
        return invoke(componentName, methodName, (List<?>) args);
    }

    public static Object setAndCoerceProperty$Ex(Object componentName, Object propertyName, Object value, Object type) throws Throwable {
        // The type argument is ignored in this stub, and only the reflective coercion below
        // applies; App Inventor's runtime coerces the value to that type before setting the
        // property.
        invoke(componentName, propertyName, Arrays.asList(value));
        return Values.empty;
    }

    // Calls the component's method of that name with the arguments coerced to its parameter types.
    private static Object invoke(Object componentName, Object methodName, List<?> args) throws Throwable {
        Object component = lookupInCurrentFormEnvironment(componentName);
        for (Method method : component.getClass().getMethods()) {
            if (method.getName().equals(methodName) && method.getParameterCount() == args.size()) {
                Object[] coerced = new Object[args.size()];
                for (int i = 0; i < coerced.length; i++) {
                    coerced[i] = coerce(args.get(i), method.getParameterTypes()[i]);
                }
                try {
                    return method.invoke(component, coerced);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
        }
        throw new NoSuchMethodException(componentName + "." + methodName);
    }

    private static Object coerce(Object arg, Class<?> type) {
        if (arg instanceof Number) {
            Number number = (Number) arg;
            if (type == int.class) {
                return number.intValue();
            } else if (type == long.class) {
                return number.longValue();
            } else if (type == float.class) {
                return number.floatValue();
            } else if (type == double.class) {
                return number.doubleValue();
            }
        }
        return type == String.class ? getDisplayRepresentation(arg) : arg;
    }

    // For-each: applies the procedure to each item of the list.
    public static Object yailForEach(Object procedure, Object list) throws Throwable {
        for (Object item : (List<?>) list) {
            ((ModuleMethod) procedure).apply1(item);
        }
        return Values.empty;
    }

    // And-delayed: runs the procedures in order; #f at the first that gives #f, else the last result.
    public static Object processAndDelayed$V(Object... procedures) throws Throwable {
        Object result = Boolean.TRUE;
        for (Object procedure : procedures) {
            result = ((ModuleMethod) procedure).apply0();
            if (result == Boolean.FALSE) {
                return Boolean.FALSE;
            }
        }
        return result;
    }
}
