// Stand-in for Kawa's gnu.kawa.reflect.Invoke: (make class arg ...) builds an instance and
// (invoke object 'name arg ...) calls a public method, each chosen by reflection on the arguments.
package gnu.kawa.reflect;

import gnu.mapping.Procedure;
import java.lang.invoke.MethodType;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

public class Invoke extends Procedure {
    public static final Invoke make = new Invoke("make");
    public static final Invoke invoke = new Invoke("invoke");

    private Invoke(String name) {
        super(name);
    }

    @Override
    public Object applyN(Object[] args) throws Throwable {
        try {
            if (this == make) {
                Class<?> type = args[0] instanceof Class ? (Class<?>) args[0] : Class.forName(args[0].toString());
                Object[] constructorArgs = Arrays.copyOfRange(args, 1, args.length);
                for (Constructor<?> constructor : type.getConstructors()) {
                    if (fits(constructor.getParameterTypes(), constructorArgs)) {
                        return constructor.newInstance(constructorArgs);
                    }
                }
                throw new NoSuchMethodException("no constructor of " + type.getName() + " takes " + Arrays.toString(constructorArgs));
            }
            Object target = args[0];
            Object[] methodArgs = Arrays.copyOfRange(args, 2, args.length);
            // The first fitting method in getMethods order is called; Kawa picks the most specific
            // one.
            for (Method method : target.getClass().getMethods()) {
                if (method.getName().equals(args[1].toString()) && fits(method.getParameterTypes(), methodArgs)) {
                    return method.invoke(target, methodArgs);
                }
            }
            throw new NoSuchMethodException("no method " + args[1] + " of " + target.getClass().getName() + " takes " + Arrays.toString(methodArgs));
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    private static boolean fits(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            // An argument must already be an instance of the parameter's boxed type, so an Integer
            // doesn't fit a double; Kawa converts numbers.
            if (args[i] != null && !MethodType.methodType(types[i]).wrap().returnType().isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }
}
