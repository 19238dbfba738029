/*
 * Routes calls on ImageTest's module methods to the form's Java methods by selector number. Each
 * matchN method checks argument types for its arity. On success it stores the arguments, the
 * procedure and the argument count in the CallContext and returns 0. On a type failure it returns
 * a nonzero code, and for dispatchEvent that code differs by which argument failed. Each applyN
 * method casts its arguments, turning a ClassCastException into a WrongType that names the Scheme
 * procedure and argument position, then calls the form method. Selectors not handled at a given
 * arity fall through to the ModuleBody defaults.
 */
package valvadex.ai_mholthouse.DeviceTestApp;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

public class ImageTestFrame extends ModuleBody {
    /**
     * Must be set before any apply method runs, since every instance case calls through it;
     * ImageTest's constructor sets it right after creating the frame.
     */
    ImageTest mainForm;

    /**
     * Selector 3 here is the one-argument lookup and 5 the bound check; 1, 10, 11 and 12 forward
     * to methods with no Java result and return Values.empty.
     */
    @Override
    public Object apply1(ModuleMethod moduleMethod, Object obj) throws Throwable {
        switch (moduleMethod.selector) {
            case 1:
                this.mainForm.androidLogForm(obj);
                return Values.empty;
            case 3: {
                Symbol symbol;
                try {
                    symbol = (Symbol) obj;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "lookup-in-form-environment", 1, obj);
                }
                // Yields Boolean.FALSE for an unbound symbol; the two-argument form in apply2
                // takes its default from the caller.
                return this.mainForm.lookupInFormEnvironment(symbol);
            }
            case 5: {
                Symbol symbol;
                try {
                    symbol = (Symbol) obj;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "is-bound-in-form-environment", 1, obj);
                }
                // Boxes the primitive result so the Scheme caller receives Boolean.TRUE or
                // Boolean.FALSE.
                return this.mainForm.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
            }
            case 10:
                this.mainForm.addToFormDoAfterCreation(obj);
                return Values.empty;
            case 11:
                this.mainForm.sendError(obj);
                return Values.empty;
            case 12:
                // obj reaches processException uncast; match1 accepts it for this selector only
                // when it is a Throwable.
                this.mainForm.processException(obj);
                return Values.empty;
            default:
                return super.apply1(moduleMethod, obj);
        }
    }

    /**
     * Selectors 1, 10 and 11 accept any argument, 3 and 5 require a Symbol, and 12 requires a
     * Throwable; pc is set to the argument count, here 1.
     */
    @Override
    public int match1(ModuleMethod moduleMethod, Object obj, CallContext callContext) {
        switch (moduleMethod.selector) {
            case 1:
            case 10:
            case 11:
                callContext.value1 = obj;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 3:
            case 5:
                if (obj instanceof Symbol) {
                    callContext.value1 = obj;
                    callContext.proc = moduleMethod;
                    callContext.pc = 1;
                    return 0;
                }
                return -786431;
            case 12:
                if (obj instanceof Throwable) {
                    callContext.value1 = obj;
                    callContext.proc = moduleMethod;
                    callContext.pc = 1;
                    return 0;
                }
                return -786431;
        }
        return super.match1(moduleMethod, obj, callContext);
    }

    /**
     * Selector 3 here is the lookup with a caller-supplied default. Selectors 2 and 6 bind into
     * the form and global-variable environments, 7 and 9 queue an event or a global variable, and
     * 14 resolves a handler.
     */
    @Override
    public Object apply2(ModuleMethod moduleMethod, Object obj, Object obj2) throws Throwable {
        switch (moduleMethod.selector) {
            case 2: {
                Symbol symbol;
                try {
                    symbol = (Symbol) obj;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "add-to-form-environment", 1, obj);
                }
                this.mainForm.addToFormEnvironment(symbol, obj2);
                return Values.empty;
            }
            case 3: {
                Symbol symbol;
                try {
                    symbol = (Symbol) obj;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "lookup-in-form-environment", 1, obj);
                }
                return this.mainForm.lookupInFormEnvironment(symbol, obj2);
            }
            case 6: {
                Symbol symbol;
                try {
                    symbol = (Symbol) obj;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "add-to-global-var-environment", 1, obj);
                }
                this.mainForm.addToGlobalVarEnvironment(symbol, obj2);
                return Values.empty;
            }
            case 7:
                this.mainForm.addToEvents(obj, obj2);
                return Values.empty;
            case 9:
                this.mainForm.addToGlobalVars(obj, obj2);
                return Values.empty;
            case 14:
                return this.mainForm.lookupHandler(obj, obj2);
            default:
                return super.apply2(moduleMethod, obj, obj2);
        }
    }

    /**
     * Only selectors 2, 3 and 6 require the first argument to be a Symbol; 7, 9 and 14 accept any
     * pair.
     */
    @Override
    public int match2(ModuleMethod moduleMethod, Object obj, Object obj2, CallContext callContext) {
        switch (moduleMethod.selector) {
            case 2:
            case 3:
                if (obj instanceof Symbol) {
                    callContext.value1 = obj;
                    callContext.value2 = obj2;
                    callContext.proc = moduleMethod;
                    callContext.pc = 2;
                    return 0;
                }
                return -786431;
            case 6:
                if (obj instanceof Symbol) {
                    callContext.value1 = obj;
                    callContext.value2 = obj2;
                    callContext.proc = moduleMethod;
                    callContext.pc = 2;
                    return 0;
                }
                return -786431;
            case 7:
            case 9:
            case 14:
                callContext.value1 = obj;
                callContext.value2 = obj2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
        }
        return super.match2(moduleMethod, obj, obj2, callContext);
    }

    /**
     * Selector 8 queues a descriptor without checks; selector 13 casts its arguments in order, so
     * WrongType reports the first argument that does not fit.
     */
    @Override
    public Object apply4(ModuleMethod moduleMethod, Object obj, Object obj2, Object obj3, Object obj4) throws Throwable {
        switch (moduleMethod.selector) {
            case 8:
                this.mainForm.addToComponents(obj, obj2, obj3, obj4);
                return Values.empty;
            case 13: {
                Component component;
                try {
                    component = (Component) obj;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "dispatchEvent", 1, obj);
                }
                String componentName;
                try {
                    componentName = (String) obj2;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "dispatchEvent", 2, obj2);
                }
                String eventName;
                try {
                    eventName = (String) obj3;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "dispatchEvent", 3, obj3);
                }
                Object[] args;
                try {
                    args = (Object[]) obj4;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "dispatchEvent", 4, obj4);
                }
                // Boxes the boolean from dispatchEvent for the Scheme caller.
                return this.mainForm.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
            }
            default:
                return super.apply4(moduleMethod, obj, obj2, obj3, obj4);
        }
    }

    /**
     * For selector 13 the arguments are checked left to right, and each is stored before the next
     * check. A failure can therefore leave earlier values in the context, and the returned code
     * shows which of the four arguments failed.
     */
    @Override
    public int match4(ModuleMethod moduleMethod, Object obj, Object obj2, Object obj3, Object obj4, CallContext callContext) {
        switch (moduleMethod.selector) {
            case 8:
                callContext.value1 = obj;
                callContext.value2 = obj2;
                callContext.value3 = obj3;
                callContext.value4 = obj4;
                callContext.proc = moduleMethod;
                callContext.pc = 4;
                return 0;
            case 13:
                if (!(obj instanceof Component)) {
                    return -786431;
                }
                callContext.value1 = obj;
                if (!(obj2 instanceof String)) {
                    return -786430;
                }
                callContext.value2 = obj2;
                if (!(obj3 instanceof String)) {
                    return -786429;
                }
                callContext.value3 = obj3;
                if (!(obj4 instanceof Object[])) {
                    return -786428;
                }
                callContext.value4 = obj4;
                callContext.proc = moduleMethod;
                callContext.pc = 4;
                return 0;
            default:
                return super.match4(moduleMethod, obj, obj2, obj3, obj4, callContext);
        }
    }

    /**
     * Selectors 15 to 19 run the static thunk bodies or $define, and 20 runs the Button1 click
     * handler on mainForm.
     */
    @Override
    public Object apply0(ModuleMethod moduleMethod) throws Throwable {
        switch (moduleMethod.selector) {
            case 15:
                return ImageTest.nullValue();
            case 16:
                this.mainForm.$define();
                return Values.empty;
            case 17:
                return ImageTest.setFormProperties();
            case 18:
                return ImageTest.setButton1PropertiesRepl();
            case 19:
                return ImageTest.setButton1Properties();
            case 20:
                return this.mainForm.Button1$Click();
            default:
                return super.apply0(moduleMethod);
        }
    }

    /**
     * All six zero-argument selectors accept the call unconditionally, with pc set to 0.
     */
    @Override
    public int match0(ModuleMethod moduleMethod, CallContext callContext) {
        switch (moduleMethod.selector) {
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            default:
                return super.match0(moduleMethod, callContext);
        }
    }
}
