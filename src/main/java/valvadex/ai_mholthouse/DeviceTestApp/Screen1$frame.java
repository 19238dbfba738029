/*
 * Routes calls made through the form's ModuleMethod objects to the matching Screen1 methods, keyed
 * by the integer selector each ModuleMethod was built with in the Screen1 constructor. The Kawa
 * call machinery first calls a matchN method, which checks argument types and stores the arguments
 * in the CallContext. It then calls the applyN method with the same arity, which casts the
 * arguments and invokes the form. Zero-argument selectors cover the property-setting thunks and
 * the button click handlers. Selectors from one to four arguments cover the environment, queue,
 * error and event-dispatch helpers. All state lives in the form, reached through the single form
 * field.
 */
package valvadex.ai_mholthouse.DeviceTestApp;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

public class Screen1$frame extends ModuleBody {
    /**
     * Set by the Screen1 constructor right after this frame is created and before any ModuleMethod
     * bound to it can be called. Every instance-method branch below dereferences it.
     */
    Screen1 form;

    @Override
    public Object apply1(ModuleMethod proc, Object arg1) throws Throwable {
        // Selectors here are the numbers passed to new ModuleMethod in the Screen1 constructor. A
        // number that exists there but has no case here falls through to ModuleBody's default
        // handling.
        switch (proc.selector) {
            case 1:
                this.form.androidLogForm(arg1);
                return Values.empty;
            // Selector 3 is handled in both apply1 and apply2. The one-argument form falls back to
            // Boolean.FALSE for an unbound symbol, and the two-argument form passes the caller's
            // default through.
            case 3: {
                Symbol symbol;
                // A failed cast becomes a WrongType naming the Scheme-side procedure and argument
                // position 1, so the error is reported in Scheme terms instead of as a bare
                // ClassCastException.
                try {
                    symbol = (Symbol) arg1;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
                }
                return this.form.lookupInFormEnvironment(symbol);
            }
            case 5: {
                Symbol symbol;
                try {
                    symbol = (Symbol) arg1;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "is-bound-in-form-environment", 1, arg1);
                }
                // The shared Boolean constants are returned so that identity checks against
                // Boolean.FALSE, as used throughout Screen1, behave correctly.
                return this.form.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
            }
            // Void form methods return Values.empty, the Scheme "no value" result.
            case 10:
                this.form.addToFormDoAfterCreation(arg1);
                return Values.empty;
            case 11:
                this.form.sendError(arg1);
                return Values.empty;
            case 12:
                // No cast is made here because processException accepts Object and performs its
                // own cast to Throwable.
                this.form.processException(arg1);
                return Values.empty;
            // Any selector without an arity-one case is passed up to ModuleBody unchanged.
            default:
                return super.apply1(proc, arg1);
        }
    }

    @Override
    public Object apply2(ModuleMethod proc, Object arg1, Object arg2) throws Throwable {
        // Two-argument selectors are 2, 3, 6, 7, 9 and 14. Only those whose target takes a Symbol
        // first argument need a cast.
        switch (proc.selector) {
            case 2: {
                Symbol symbol;
                try {
                    symbol = (Symbol) arg1;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "add-to-form-environment", 1, arg1);
                }
                this.form.addToFormEnvironment(symbol, arg2);
                return Values.empty;
            }
            case 3: {
                Symbol symbol;
                try {
                    symbol = (Symbol) arg1;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
                }
                return this.form.lookupInFormEnvironment(symbol, arg2);
            }
            case 6: {
                Symbol symbol;
                try {
                    symbol = (Symbol) arg1;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "add-to-global-var-environment", 1, arg1);
                }
                this.form.addToGlobalVarEnvironment(symbol, arg2);
                return Values.empty;
            }
            // Selectors 7 and 9 need no casts because addToEvents and addToGlobalVars take plain
            // Objects.
            case 7:
                this.form.addToEvents(arg1, arg2);
                return Values.empty;
            case 9:
                this.form.addToGlobalVars(arg1, arg2);
                return Values.empty;
            case 14:
                // The handler found by name is returned. It is Boolean.FALSE when nothing is bound
                // under the full event name.
                return this.form.lookupHandler(arg1, arg2);
            default:
                return super.apply2(proc, arg1, arg2);
        }
    }

    @Override
    public Object apply4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
        // Selector 8 queues a component descriptor. Selector 13 is the event entry point and needs
        // all four arguments typed.
        switch (proc.selector) {
            case 8:
                this.form.addToComponents(arg1, arg2, arg3, arg4);
                return Values.empty;
            // Each argument is cast in turn, and the position passed to WrongType (1 to 4) tells
            // which one had the wrong type.
            case 13: {
                Component component;
                try {
                    component = (Component) arg1;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "dispatchEvent", 1, arg1);
                }
                String registeredComponentName;
                try {
                    registeredComponentName = (String) arg2;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "dispatchEvent", 2, arg2);
                }
                String eventName;
                try {
                    eventName = (String) arg3;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "dispatchEvent", 3, arg3);
                }
                Object[] args;
                try {
                    args = (Object[]) arg4;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "dispatchEvent", 4, arg4);
                }
                // The dispatch result is boxed to the shared TRUE/FALSE constants, as in selector
                // 5.
                return this.form.dispatchEvent(component, registeredComponentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
            }
            default:
                return super.apply4(proc, arg1, arg2, arg3, arg4);
        }
    }

    @Override
    public Object apply0(ModuleMethod proc) throws Throwable {
        // Selectors 15 to 35 take no arguments. The static setters set one component property. The
        // instance *$Click methods are the button handlers, for example selector 20 runs
        // Image_Test$Click, which opens the ImageTest screen.
        switch (proc.selector) {
            case 15:
                return Screen1.nullValue();
            case 16:
                // Selector 16 runs the form's whole construction sequence.
                this.form.$define();
                return Values.empty;
            case 17:
                return Screen1.setFormTitle();
            case 18:
                return Screen1.setImageTestTextRepl();
            case 19:
                return Screen1.setImageTestText();
            case 20:
                return this.form.Image_Test$Click();
            case 21:
                return Screen1.setSpeechTextRepl();
            case 22:
                return Screen1.setSpeechText();
            case 23:
                return this.form.Speech$Click();
            case 24:
                return Screen1.setCameraTextRepl();
            case 25:
                return Screen1.setCameraText();
            case 26:
                return this.form.Camera_Test$Click();
            case 27:
                return Screen1.setSensorsTextRepl();
            case 28:
                return Screen1.setSensorsText();
            case 29:
                return this.form.Sensors$Click();
            case 30:
                return Screen1.setWebTextRepl();
            case 31:
                return Screen1.setWebText();
            case 32:
                return this.form.Web_test$Click();
            case 33:
                return Screen1.setTiltTextRepl();
            case 34:
                return Screen1.setTiltText();
            case 35:
                return this.form.TiltTest$Click();
            default:
                return super.apply0(proc);
        }
    }

    @Override
    public int match1(ModuleMethod proc, Object arg1, CallContext ctx) {
        switch (proc.selector) {
            case 1:
                ctx.value1 = arg1;
                ctx.proc = proc;
                ctx.pc = 1;
                return 0;
            // Selectors 3 and 5 reject a non-Symbol here, which is the same condition the cast in
            // apply1 enforces.
            case 3:
                if (!(arg1 instanceof Symbol)) {
                    return -786431;
                }
                ctx.value1 = arg1;
                ctx.proc = proc;
                ctx.pc = 1;
                return 0;
            case 5:
                if (!(arg1 instanceof Symbol)) {
                    return -786431;
                }
                ctx.value1 = arg1;
                ctx.proc = proc;
                ctx.pc = 1;
                return 0;
            case 10:
                ctx.value1 = arg1;
                ctx.proc = proc;
                ctx.pc = 1;
                return 0;
            case 11:
                ctx.value1 = arg1;
                ctx.proc = proc;
                ctx.pc = 1;
                return 0;
            // Selector 12 requires a Throwable at match time, even though apply1 passes the
            // argument on untyped.
            case 12:
                if (!(arg1 instanceof Throwable)) {
                    return -786431;
                }
                ctx.value1 = arg1;
                ctx.proc = proc;
                ctx.pc = 1;
                return 0;
            default:
                return super.match1(proc, arg1, ctx);
        }
    }

    @Override
    public int match2(ModuleMethod proc, Object arg1, Object arg2, CallContext ctx) {
        switch (proc.selector) {
            case 2:
                if (!(arg1 instanceof Symbol)) {
                    return -786431;
                }
                ctx.value1 = arg1;
                ctx.value2 = arg2;
                ctx.proc = proc;
                ctx.pc = 2;
                return 0;
            case 3:
                if (!(arg1 instanceof Symbol)) {
                    return -786431;
                }
                ctx.value1 = arg1;
                ctx.value2 = arg2;
                ctx.proc = proc;
                ctx.pc = 2;
                return 0;
            case 6:
                if (!(arg1 instanceof Symbol)) {
                    return -786431;
                }
                ctx.value1 = arg1;
                ctx.value2 = arg2;
                ctx.proc = proc;
                ctx.pc = 2;
                return 0;
            case 7:
                ctx.value1 = arg1;
                ctx.value2 = arg2;
                ctx.proc = proc;
                ctx.pc = 2;
                return 0;
            case 9:
                ctx.value1 = arg1;
                ctx.value2 = arg2;
                ctx.proc = proc;
                ctx.pc = 2;
                return 0;
            case 14:
                ctx.value1 = arg1;
                ctx.value2 = arg2;
                ctx.proc = proc;
                ctx.pc = 2;
                return 0;
            default:
                return super.match2(proc, arg1, arg2, ctx);
        }
    }

    @Override
    public int match4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4, CallContext ctx) {
        switch (proc.selector) {
            case 8:
                ctx.value1 = arg1;
                ctx.value2 = arg2;
                ctx.value3 = arg3;
                ctx.value4 = arg4;
                ctx.proc = proc;
                ctx.pc = 4;
                return 0;
            case 13:
                // Each value is stored only after its check passes, so a failure on a later
                // argument leaves earlier values in ctx but never sets ctx.proc. The returned code
                // is different for each failing position.
                if (!(arg1 instanceof Component)) {
                    return -786431;
                }
                ctx.value1 = arg1;
                if (!(arg2 instanceof String)) {
                    return -786430;
                }
                ctx.value2 = arg2;
                if (!(arg3 instanceof String)) {
                    return -786429;
                }
                ctx.value3 = arg3;
                if (!(arg4 instanceof Object[])) {
                    return -786428;
                }
                ctx.value4 = arg4;
                ctx.proc = proc;
                ctx.pc = 4;
                return 0;
            default:
                return super.match4(proc, arg1, arg2, arg3, arg4, ctx);
        }
    }

    @Override
    public int match0(ModuleMethod proc, CallContext ctx) {
        switch (proc.selector) {
            case 15:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 16:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 17:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 18:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 19:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 20:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 21:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 22:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 23:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 24:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 25:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 26:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 27:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 28:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 29:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 30:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 31:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 32:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 33:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 34:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 35:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            default:
                return super.match0(proc, ctx);
        }
    }
}
