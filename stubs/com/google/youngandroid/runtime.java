// Stand-in for the app runtime's com.google.youngandroid.runtime module: the current form, opening
// and closing screens, and property, method and primitive calls with their arguments coerced.
package com.google.youngandroid;

import android.content.Intent;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.Environment;
import gnu.mapping.Procedure;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import java.util.ArrayList;
import java.util.List;
import kawa.standard.Scheme;

public class runtime implements Runnable {
    /** FALSE, as in a packaged app: forms queue their parts, and the companion's REPL branches stay unused. */
    public static Object $Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
    public static Object $Stthis$Mnform$St;

    /** Starts the screen class of the given name in the current form's package. */
    public static final Procedure open$Mnanother$Mnscreen = new Procedure("open-another-screen") {
        @Override
        public Object applyN(Object[] args) throws Throwable {
            Form form = (Form) $Stthis$Mnform$St;
            form.startActivity(new Intent(form, Class.forName(form.getClass().getPackage().getName() + "." + args[0])));
            return Values.empty;
        }
    };

    public static final Procedure close$Mnscreen = new Procedure("close-screen") {
        @Override
        public Object applyN(Object[] args) {
            Form.getActiveForm().finish();
            return Values.empty;
        }
    };

    /** The module's definitions are made as its class loads, so running it again changes nothing. */
    @Override
    public void run() {
    }

    public static void setThisForm() {
        $Stthis$Mnform$St = Form.getActiveForm();
    }

    public static void initRuntime() {
        setThisForm();
    }

    public static Object setAndCoerceProperty$Ex(Object component, Object property, Object value, Object type) throws Throwable {
        return Invoke.invoke.apply3(lookupInCurrentForm((Symbol) component), property, coerce(value, type));
    }

    public static Object getProperty(Object component, Object property) throws Throwable {
        // The component's result is returned as it comes; the app runtime's get-property first
        // converts it, for example a Java collection into a YAIL list.
        return Invoke.invoke.apply2(lookupInCurrentForm((Symbol) component), property);
    }

    public static Object callComponentMethod(Object component, Object method, Object args, Object types) throws Throwable {
        List<Object> call = coerceArgs(args, types);
        call.add(0, lookupInCurrentForm((Symbol) component));
        call.add(1, method);
        return Invoke.invoke.applyN(call.toArray());
    }

    public static Object callYailPrimitive(Object procedure, Object args, Object types, Object name) throws Throwable {
        // The name argument is ignored here; the app runtime puts it in the error it raises when
        // an argument won't coerce.
        return ((Procedure) procedure).applyN(coerceArgs(args, types).toArray());
    }

    /** The companion's REPL path: makes the component in the current form at once and sets its properties. */
    public static Object addComponentWithinRepl(Object container, Object type, Object name, Object init) throws Throwable {
        Object component = Invoke.make.apply2(type, lookupInCurrentForm((Symbol) container));
        SlotSet.set$Mnfield$Ex.apply3($Stthis$Mnform$St, name, component);
        addToCurrentFormEnvironment((Symbol) name, component);
        return init == Boolean.FALSE ? Values.empty : Scheme.applyToArgs.apply1(init);
    }

    public static void addToCurrentFormEnvironment(Symbol name, Object value) throws Throwable {
        currentFormEnvironment().put(name, value);
    }

    private static Object lookupInCurrentForm(Symbol name) throws Throwable {
        // An unbound name gives null here, where the app runtime's lookup returns its default,
        // false.
        return currentFormEnvironment().get(name);
    }

    private static Environment currentFormEnvironment() throws Throwable {
        return (Environment) SlotGet.field.apply2($Stthis$Mnform$St, "form$Mnenvironment");
    }

    private static List<Object> coerceArgs(Object args, Object types) {
        List<Object> coerced = new ArrayList<>();
        for (; args != LList.Empty; args = ((Pair) args).getCdr(), types = ((Pair) types).getCdr()) {
            coerced.add(coerce(((Pair) args).getCar(), ((Pair) types).getCar()));
        }
        return coerced;
    }

    /** The value as the type names it: text, number or boolean; any other type takes it as it is. */
    private static Object coerce(Object value, Object type) {
        switch (type.toString()) {
            case "text":
                return String.valueOf(value);
            case "number":
                if (value instanceof Number) {
                    return value;
                }
                try {
                    return Double.valueOf(String.valueOf(value));
                } catch (NumberFormatException e) {
                    throw new YailRuntimeError("The value " + value + " is not a number", "Bad Argument");
                }
            case "boolean":
                if (value instanceof Boolean) {
                    return value;
                }
                throw new YailRuntimeError("The value " + value + " is not true or false", "Bad Argument");
            // Other type names, such as list or component, pass through unchanged here; the app
            // runtime converts those too.
            default:
                return value;
        }
    }
}
