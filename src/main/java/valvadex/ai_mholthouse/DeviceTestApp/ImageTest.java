/*
 * Builds an App Inventor screen with one image button and connects it to the Scheme runtime
 * through Kawa module methods. run(CallContext) creates the form and global-variable environments.
 * Outside the REPL it queues the form-property promise, the Button1 descriptor and the Click
 * event, and binds the click handler directly. In the REPL it applies each of these through the
 * runtime at once. $define runs run(), registers the queued events for delegation, evaluates
 * global-variable thunks and forces after-creation promises. It then creates, configures and
 * initializes components in three passes over the descriptor list. At event time, dispatchEvent
 * checks the component against its form-environment binding and applies the handler bound to the
 * full event name.
 */
package valvadex.ai_mholthouse.DeviceTestApp;

import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.ReplApplication;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.Format;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.Consumer;
import gnu.lists.FString;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.lists.VoidConsumer;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;
import kawa.standard.require;

/**
 * Every queue field below is built by consing onto its head, so $define reverses a queue before
 * use to restore the order of the add calls.
 */
public class ImageTest extends Form implements Runnable {
  /**
   * Symbol constants used as keys in the form environment and as form, component and property
   * names passed to the runtime.
   */
  static final SimpleSymbol LOOKUP_HANDLER = (SimpleSymbol) new SimpleSymbol("lookup-handler").readResolve();
  static final SimpleSymbol DISPATCH_EVENT = (SimpleSymbol) new SimpleSymbol("dispatchEvent").readResolve();
  static final SimpleSymbol SEND_ERROR = (SimpleSymbol) new SimpleSymbol("send-error").readResolve();
  static final SimpleSymbol ADD_TO_FORM_DO_AFTER_CREATION = (SimpleSymbol) new SimpleSymbol("add-to-form-do-after-creation").readResolve();
  static final SimpleSymbol ADD_TO_GLOBAL_VARS = (SimpleSymbol) new SimpleSymbol("add-to-global-vars").readResolve();
  static final SimpleSymbol ADD_TO_COMPONENTS = (SimpleSymbol) new SimpleSymbol("add-to-components").readResolve();
  static final SimpleSymbol ADD_TO_EVENTS = (SimpleSymbol) new SimpleSymbol("add-to-events").readResolve();
  static final SimpleSymbol ADD_TO_GLOBAL_VAR_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("add-to-global-var-environment").readResolve();
  static final SimpleSymbol IS_BOUND_IN_FORM_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("is-bound-in-form-environment").readResolve();
  static final SimpleSymbol BUTTON1_CLICK = (SimpleSymbol) new SimpleSymbol("Button1$Click").readResolve();
  static final SimpleSymbol LOOKUP_IN_FORM_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("lookup-in-form-environment").readResolve();
  static final SimpleSymbol ADD_TO_FORM_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("add-to-form-environment").readResolve();
  static final SimpleSymbol ANDROID_LOG_FORM = (SimpleSymbol) new SimpleSymbol("android-log-form").readResolve();
  static final SimpleSymbol CLICK = (SimpleSymbol) new SimpleSymbol("Click").readResolve();
  /**
   * Class name passed to addComponentWithinRepl on the REPL path; BUTTON_TYPE carries the same
   * name into the queued descriptor that Invoke.make instantiates.
   */
  static final FString BUTTON_TYPE_REPL = new FString("com.google.appinventor.components.runtime.Button");
  static final SimpleSymbol TEXT = (SimpleSymbol) new SimpleSymbol("Text").readResolve();
  static final SimpleSymbol IMAGE = (SimpleSymbol) new SimpleSymbol("Image").readResolve();
  static final SimpleSymbol BUTTON1 = (SimpleSymbol) new SimpleSymbol("Button1").readResolve();
  static final FString BUTTON_TYPE = new FString("com.google.appinventor.components.runtime.Button");
  static final SimpleSymbol TITLE = (SimpleSymbol) new SimpleSymbol("Title").readResolve();
  static final SimpleSymbol TEXT_TYPE = (SimpleSymbol) new SimpleSymbol("text").readResolve();
  static final SimpleSymbol APP_NAME = (SimpleSymbol) new SimpleSymbol("AppName").readResolve();
  static final SimpleSymbol THE_NULL_VALUE = (SimpleSymbol) new SimpleSymbol("*the-null-value*").readResolve();
  static final SimpleSymbol GET_MESSAGE = (SimpleSymbol) new SimpleSymbol("getMessage").readResolve();
  static final SimpleSymbol IMAGE_TEST = (SimpleSymbol) new SimpleSymbol("ImageTest").readResolve();
  /**
   * Set to null at the start of run(CallContext) and to this form in $define once run() returns,
   * so it stays null while the module body executes.
   */
  public static ImageTest ImageTest;
  /**
   * Zero-argument thunks bound to selectors 15, 17, 18 and 19 of ImageTestFrame; they are static
   * but reassigned by every constructor call, so they point at the most recently built frame.
   */
  static ModuleMethod nullThunk = null;
  static ModuleMethod formSetupThunk = null;

  static ModuleMethod replButtonThunk = null;
  static ModuleMethod buttonThunk = null;

  /**
   * Each ModuleMethod field wraps one selector of ImageTestFrame, so Scheme code can call the
   * matching Java method through the frame's match and apply methods.
   */
  public final ModuleMethod send$Mnerror;

  public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation;

  public final ModuleMethod add$Mnto$Mnglobal$Mnvars;

  public final ModuleMethod add$Mnto$Mncomponents;

  public final ModuleMethod add$Mnto$Mnevents;

  public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment;

  public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment;

  public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment;

  public final ModuleMethod add$Mnto$Mnform$Mnenvironment;

  public final ModuleMethod android$Mnlog$Mnform;
  public final ModuleMethod Button1$Click;
  public final ModuleMethod dispatchEvent;
  public final ModuleMethod process$Mnexception;
  public final ModuleMethod lookup$Mnhandler;

  /**
   * Selector 16 thunk that runs $define through the frame.
   */
  public final ModuleMethod $define;
  /**
   * Pending component descriptors, newest first; addToComponents describes their layout.
   */
  public LList components$Mnto$Mncreate;
  /**
   * Pending (component . event) pairs, newest first, registered for delegation in $define.
   */
  public LList events$Mnto$Mnregister;
  public Symbol form$Mnname$Mnsymbol;
  /**
   * Maps the form, component and handler symbols to their objects; dispatchEvent and lookupHandler
   * read it.
   */
  public Environment form$Mnenvironment;
  /**
   * Receives the evaluated global-variable values in $define.
   */
  public Environment global$Mnvar$Mnenvironment;
    /**
     * Promises forced in the order they were added, during $define and before any component is
     * created.
     */
    public LList form$Mndo$Mnafter$Mncreation;

    /**
     * Two-element (variable thunk) lists, newest first; each thunk is applied and its result
     * stored in global$Mnvar$Mnenvironment.
     */
    public LList global$Mnvars$Mnto$Mncreate;
    public Boolean $Stdebug$Mnform$St;
    /**
     * Null until the first component pass of $define stores the new Button here by field name
     * through SlotSet.
     */
    public Button Button1;

    /**
     * A selector given here must match a case in ImageTestFrame's apply and match methods;
     * otherwise the call falls through to the ModuleBody default.
     */
    public ImageTest() {
        ModuleInfo.register(this);
        // The back-reference lets the frame's apply methods call instance methods of this form.
        ImageTestFrame frame = new ImageTestFrame();
        frame.mainForm = this;
        this.android$Mnlog$Mnform = new ModuleMethod(frame, 1, ANDROID_LOG_FORM, 4097);
        this.add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 2, ADD_TO_FORM_ENVIRONMENT, 8194);
        this.lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 3, LOOKUP_IN_FORM_ENVIRONMENT, 8193);
        this.is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 5, IS_BOUND_IN_FORM_ENVIRONMENT, 4097);
        this.add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 6, ADD_TO_GLOBAL_VAR_ENVIRONMENT, 8194);
        this.add$Mnto$Mnevents = new ModuleMethod(frame, 7, ADD_TO_EVENTS, 8194);
        this.add$Mnto$Mncomponents = new ModuleMethod(frame, 8, ADD_TO_COMPONENTS, 16388);
        this.add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 9, ADD_TO_GLOBAL_VARS, 8194);
        this.add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 10, ADD_TO_FORM_DO_AFTER_CREATION, 4097);
        this.send$Mnerror = new ModuleMethod(frame, 11, SEND_ERROR, 4097);
        this.process$Mnexception = new ModuleMethod(frame, 12, "process-exception", 4097);
        this.dispatchEvent = new ModuleMethod(frame, 13, DISPATCH_EVENT, 16388);
        this.lookup$Mnhandler = new ModuleMethod(frame, 14, LOOKUP_HANDLER, 8194);
        nullThunk = new ModuleMethod(frame, 15, null, 0);
        nullThunk.setProperty("source-location", "/tmp/runtime8962804781865832592.scm:541");
        this.$define = new ModuleMethod(frame, 16, "$define", 0);
        formSetupThunk = new ModuleMethod(frame, 17, null, 0);
        replButtonThunk = new ModuleMethod(frame, 18, null, 0);
        buttonThunk = new ModuleMethod(frame, 19, null, 0);
        this.Button1$Click = new ModuleMethod(frame, 20, BUTTON1_CLICK, 0);

    }

    public void androidLogForm(Object message) {
    }

    /**
     * Logs before binding; form$Mnenvironment must already exist from run(CallContext), or the put
     * throws NullPointerException.
     */
    public void addToFormEnvironment(Symbol symbol, Object value) {
        androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", symbol, this.form$Mnenvironment, value));
        this.form$Mnenvironment.put(symbol, value);
    }

    /**
     * Returns defaultValue when the environment is missing or the symbol is unbound, so callers
     * cannot tell "unbound" from "bound to defaultValue".
     */
    public Object lookupInFormEnvironment(Symbol symbol, Object defaultValue) {
        if (this.form$Mnenvironment != null && this.form$Mnenvironment.isBound(symbol)) {
            return this.form$Mnenvironment.get(symbol);
        }
        return defaultValue;
    }

    /**
     * Uses Boolean.FALSE as the default, so an unbound symbol reads as false; dispatchEvent and
     * lookupHandler rely on this overload.
     */
    public Object lookupInFormEnvironment(Symbol symbol) {
        return lookupInFormEnvironment(symbol, Boolean.FALSE);
    }

    /**
     * Has no null guard, unlike lookupInFormEnvironment, so run(CallContext) must have created the
     * environment first.
     */
    public boolean isBoundInFormEnvironment(Symbol symbol) {
        return this.form$Mnenvironment.isBound(symbol);
    }

    /**
     * Called from $define with each global variable's evaluated value; needs the environment
     * created in run(CallContext).
     */
    public void addToGlobalVarEnvironment(Symbol symbol, Object value) {
        androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", symbol, this.global$Mnvar$Mnenvironment, value));
        this.global$Mnvar$Mnenvironment.put(symbol, value);
    }

    public void addToEvents(Object componentName, Object event) {
        // Example: addToEvents(Button1, Click) on an empty queue yields ((Button1 . Click));
        // $define reads the car as the component and the cdr as the event.
        this.events$Mnto$Mnregister = lists.cons(lists.cons(componentName, event), this.events$Mnto$Mnregister);
    }

    /**
     * Layout of a descriptor, read back in $define: car is the container symbol, cadr the class
     * name for Invoke.make, caddr the component symbol, and cadddr the property thunk or
     * Boolean.FALSE.
     */
    public void addToComponents(Object container, Object componentType, Object componentName, Object init) {
        this.components$Mnto$Mncreate = lists.cons(LList.list4(container, componentType, componentName, init), this.components$Mnto$Mncreate);
    }

    /**
     * $define applies the cadr thunk and binds its result under the car symbol.
     */
    public void addToGlobalVars(Object var, Object value) {
        this.global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, value), this.global$Mnvars$Mnto$Mncreate);
    }

    /**
     * $define forces these entries with misc.force, as it does the Promise that run(CallContext)
     * wraps around formSetupThunk.
     */
    public void addToFormDoAfterCreation(Object thunk) {
        this.form$Mndo$Mnafter$Mncreation = lists.cons(thunk, this.form$Mndo$Mnafter$Mncreation);
    }

    /**
     * A null message passes through as null; any other object is sent as its toString.
     */
    public void sendError(Object message) {
        RetValManager.sendError(message == null ? null : message.toString());
    }

    /**
     * Reports the throwable to ReplApplication, then shows a RuntimeErrorAlert. The alert is
     * titled with the error type for a YailRuntimeError and with Runtime Error for any other
     * throwable. A non-Throwable argument makes the cast throw ClassCastException, which is
     * rethrown unchecked.
     */
    public void processException(Object ex) {
        try {
            ReplApplication.reportError((Throwable) ex);
            // getNamedPart yields a reference to the getMessage method of ex, and applyToArgs
            // calls it with no arguments.
            Object getMessagePart = GetNamedPart.getNamedPart.apply2(ex, GET_MESSAGE);
            Object message = Scheme.applyToArgs.apply1(getMessagePart);
            String messageString = message == null ? null : message.toString();
            String title;
            if (!(ex instanceof YailRuntimeError)) {
                title = "Runtime Error";
            } else {
                title = ((YailRuntimeError) ex).getErrorType();
            }
            RuntimeErrorAlert.alert(this, messageString, title, "End Application");
        } catch (Throwable th) {
            // rethrow$ lets checked throwables leave a method that declares none.
            throw rethrow$(th);
        }
    }

    /**
     * Returns true only when a handler ran without throwing. The name is turned into a symbol, and
     * the event is handled only if that symbol's form-environment binding is the very object
     * passed as component. Example: a Click from the Button stored under Button1 passes the check,
     * and its handler is applied to the args as a list.
     */
    @Override
    public boolean dispatchEvent(Component component, String name, String event, Object[] args) {
        boolean handled = false;
        SimpleSymbol registeredObject = misc.string$To$Symbol(name);
        if (isBoundInFormEnvironment(registeredObject)) {
            Object form = lookupInFormEnvironment(registeredObject);
            if (form == component) {
                Object handler = lookupHandler(name, event);
                try {
                    Scheme.apply.apply2(handler, LList.makeList(args, 0));
                    handled = true;
                } catch (Throwable e) {
                    androidLogForm(e.getMessage());
                    e.printStackTrace();
                    processException(e);
                }
            }
        } else {
            // A name with no form-environment binding has its delegation for this form
            // unregistered.
            EventDispatcher.unregisterEventForDelegation(this, name, event);
        }
        return handled;
    }

    /**
     * The generic cast lets a checked Throwable be thrown without a throws clause; the method
     * never returns normally, and callers write throw rethrow$(th) only to end control flow.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable x) throws T {
        throw (T) x;
    }

    /**
     * Builds the full event name with EventDispatcher.makeFullEventName, interns it as a symbol
     * and returns its form-environment binding. Returns Boolean.FALSE when that symbol is unbound,
     * so a handler is found only if the name matches a bound symbol such as Button1$Click.
     */
    public Object lookupHandler(Object componentName, Object eventName) {
        String componentNameString = componentName == null ? null : componentName.toString();
        String eventNameString = null;
        if (eventName != null) {
            eventNameString = eventName.toString();
        }
        String fullEventName = EventDispatcher.makeFullEventName(componentNameString, eventNameString);
        SimpleSymbol handlerSymbol = misc.string$To$Symbol(fullEventName);
        return lookupInFormEnvironment(handlerSymbol);
    }

    /**
     * The order below matters: environments come from run(), events are registered next, then
     * globals and after-creation promises are handled, and components are built last.
     */
    @Override
    public void $define() {
        try {
            // Scheme must be the default language before run() executes the module body.
            Language.setDefaults(Scheme.getInstance());
            try {
                // Errors surfacing from run() are reported, and setup continues with whatever the
                // body queued.
                run();
            } catch (Exception e) {
                androidLogForm(e.getMessage());
                processException(e);
            }
            // Components whose container symbol is ImageTest find the form through this binding in
            // the first pass below.
            ImageTest = this;
            addToFormEnvironment(IMAGE_TEST, this);
            // Null component or event names pass through as null strings.
            for (Object events = this.events$Mnto$Mnregister; events != LList.Empty; events = ((Pair) events).getCdr()) {
                Object eventInfo = ((Pair) events).getCar();
                Object componentName = lists.car.apply1(eventInfo);
                String componentNameString = componentName == null ? null : componentName.toString();
                Object eventName = lists.cdr.apply1(eventInfo);
                EventDispatcher.registerEventForDelegation(this, componentNameString, eventName == null ? null : eventName.toString());
            }
            try {
                // Added last to a head-consed list, so after reversing it is evaluated after every
                // variable the module body queued.
                addToGlobalVars(THE_NULL_VALUE, nullThunk);
                for (Object varValPairs = lists.reverse(this.global$Mnvars$Mnto$Mncreate); varValPairs != LList.Empty; varValPairs = ((Pair) varValPairs).getCdr()) {
                    Object varVal = ((Pair) varValPairs).getCar();
                    Object variable = lists.car.apply1(varVal);
                    Object valueThunk = lists.cadr.apply1(varVal);
                    // For *the-null-value* the null thunk yields null, which becomes its global
                    // value.
                    addToGlobalVarEnvironment((Symbol) variable, Scheme.applyToArgs.apply1(valueThunk));
                }
                // Forced before any component exists, so these promises cannot see component
                // fields yet.
                for (Object thunks = lists.reverse(this.form$Mndo$Mnafter$Mncreation); thunks != LList.Empty; thunks = ((Pair) thunks).getCdr()) {
                    misc.force(((Pair) thunks).getCar());
                }
                // Reversed once and walked three times: all components are created, then their
                // property thunks run, then each is initialized. A property thunk therefore runs
                // only after every component exists, and initialization only after all properties
                // are set.
                LList componentDescriptors = lists.reverse(this.components$Mnto$Mncreate);
                for (Object descriptors = componentDescriptors; descriptors != LList.Empty; descriptors = ((Pair) descriptors).getCdr()) {
                    Object componentInfo = ((Pair) descriptors).getCar();
                    Object componentName = lists.caddr.apply1(componentInfo);
                    Object componentType = lists.cadr.apply1(componentInfo);
                    Object containerName = lists.car.apply1(componentInfo);
                    // The container must already be bound, either as the form under its own name
                    // or as a component created earlier in this pass.
                    Object componentContainer = lookupInFormEnvironment((Symbol) containerName);
                    // Invoke.make constructs the class named in the descriptor, with the container
                    // as the constructor argument.
                    Object componentObject = Invoke.make.apply2(componentType, componentContainer);
                    // Stores the component in the Java field of the same name, such as Button1,
                    // and binds it so dispatchEvent can match it.
                    SlotSet.set$Mnfield$Ex.apply3(this, componentName, componentObject);
                    addToFormEnvironment((Symbol) componentName, componentObject);
                }
                for (Object descriptors = componentDescriptors; descriptors != LList.Empty; descriptors = ((Pair) descriptors).getCdr()) {
                    Object componentInfo = ((Pair) descriptors).getCar();
                    Object initThunk = lists.cadddr.apply1(componentInfo);
                    // Boolean.FALSE in the fourth slot marks a component with no property thunk.
                    if (initThunk != Boolean.FALSE) {
                        Scheme.applyToArgs.apply1(initThunk);
                    }
                }
                for (Object descriptors = componentDescriptors; descriptors != LList.Empty; descriptors = ((Pair) descriptors).getCdr()) {
                    Object componentInfo = ((Pair) descriptors).getCar();
                    Object componentName = lists.caddr.apply1(componentInfo);
                    // Reads each component back from its field for callInitialize.
                    callInitialize(SlotGet.field.apply2(this, componentName));
                }
            } catch (YailRuntimeError e2) {
                // Only YailRuntimeError is reported here; other throwables reach the outer catch
                // and are rethrown.
                processException(e2);
            }
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    /**
     * Body of nullThunk; its null result becomes the global value of *the-null-value*.
     */
    static Object nullValue() {
        return null;
    }

    /**
     * Body of formSetupThunk, forced in $define outside the REPL; sets AppName and Title as text.
     */
    static Object setFormProperties() throws Throwable {
        runtime.setAndCoerceProperty$Ex(IMAGE_TEST, APP_NAME, "DeviceTestApp", TEXT_TYPE);
        return runtime.setAndCoerceProperty$Ex(IMAGE_TEST, TITLE, "ImageTest", TEXT_TYPE);
    }

    /**
     * Body of replButtonThunk, handed to addComponentWithinRepl; it sets the same two properties
     * as setButton1Properties.
     */
    static Object setButton1PropertiesRepl() throws Throwable {
        runtime.setAndCoerceProperty$Ex(BUTTON1, IMAGE, "TestPattern.jpg", TEXT_TYPE);
        return runtime.setAndCoerceProperty$Ex(BUTTON1, TEXT, "close", TEXT_TYPE);
    }

    /**
     * Body of buttonThunk, applied in the second component pass of $define after Button1 exists.
     */
    static Object setButton1Properties() throws Throwable {
        runtime.setAndCoerceProperty$Ex(BUTTON1, IMAGE, "TestPattern.jpg", TEXT_TYPE);
        return runtime.setAndCoerceProperty$Ex(BUTTON1, TEXT, "close", TEXT_TYPE);
    }

    /**
     * Bound under Button1$Click; it sets the runtime's current form, then calls the close-screen
     * primitive with empty argument and type lists.
     */
    public Object Button1$Click() throws Throwable {
        runtime.setThisForm();
        return runtime.callYailPrimitive(runtime.close$Mnscreen, LList.Empty, LList.Empty, "close screen");
    }

    /**
     * Concatenates symbol names into one symbol; for example, symbols a, b and c give abc. Names
     * are consed in reverse while walking, and reverseInPlace restores argument order before
     * string-append. Any non-Symbol argument makes the cast throw ClassCastException.
     */
    public static SimpleSymbol symbolAppend(Object[] args) throws Throwable {
        LList names = LList.Empty;
        Object rest = LList.makeList(args, 0);
        while (rest != LList.Empty) {
            Pair pair = (Pair) rest;
            rest = pair.getCdr();
            names = Pair.make(misc.symbol$To$String((Symbol) pair.getCar()), names);
        }
        Object appended = Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(names));
        return misc.string$To$Symbol((CharSequence) appended);
    }

    /**
     * Runs the module body with its output going to VoidConsumer, then hands the saved consumer
     * and any caught throwable to ModuleBody.runCleanup.
     */
    @Override
    public void run() {
        CallContext instance = CallContext.getInstance();
        Consumer consumer = instance.consumer;
        instance.consumer = VoidConsumer.instance;
        Throwable th;
        try {
            run(instance);
            th = null;
        } catch (Throwable e) {
            th = e;
        }
        ModuleBody.runCleanup(instance, th, consumer);
    }

    /**
     * Resets all form state, then applies each part of the screen through the runtime at once or
     * queues it for $define. Every check reads runtime.$Stthis$Mnis$Mnthe$Mnrepl$St, so any value
     * other than Boolean.FALSE takes the REPL branch.
     */
    public final void run(CallContext $ctx) throws Throwable {
        Consumer $result = $ctx.consumer;
        ((Runnable) require.find("com.google.youngandroid.runtime")).run();
        this.$Stdebug$Mnform$St = Boolean.FALSE;
        this.form$Mnenvironment = Environment.make(misc.symbol$To$String(IMAGE_TEST));
        FString globalVarsName = strings.stringAppend(misc.symbol$To$String(IMAGE_TEST), "-global-vars");
        this.global$Mnvar$Mnenvironment = Environment.make(globalVarsName == null ? null : globalVarsName.toString());
        // Cleared here and set again in $define after this body finishes.
        ImageTest = null;
        this.form$Mnname$Mnsymbol = IMAGE_TEST;
        // All four queues restart empty, so a repeated run discards earlier entries.
        this.events$Mnto$Mnregister = LList.Empty;
        this.components$Mnto$Mncreate = LList.Empty;
        this.global$Mnvars$Mnto$Mncreate = LList.Empty;
        this.form$Mndo$Mnafter$Mncreation = LList.Empty;
        ((Runnable) require.find("com.google.youngandroid.runtime")).run();
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.setAndCoerceProperty$Ex(IMAGE_TEST, APP_NAME, "DeviceTestApp", TEXT_TYPE);
            // The Title result is written to the caller's consumer, which run() has replaced with
            // VoidConsumer.
            Values.writeValues(runtime.setAndCoerceProperty$Ex(IMAGE_TEST, TITLE, "ImageTest", TEXT_TYPE), $result);
        } else {
            // Outside the REPL the form properties wait in a Promise until $define forces it.
            addToFormDoAfterCreation(new Promise(formSetupThunk));
        }
        // Cleared before queuing; $define later assigns the created Button by field name.
        this.Button1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(IMAGE_TEST, BUTTON_TYPE_REPL, BUTTON1, replButtonThunk), $result);
        } else {
            addToComponents(IMAGE_TEST, BUTTON_TYPE, BUTTON1, buttonThunk);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(BUTTON1_CLICK, this.Button1$Click);
        } else {
            // This binding is what lookupHandler finds for a Button1 Click event.
            addToFormEnvironment(BUTTON1_CLICK, this.Button1$Click);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Button1", "Click");
        } else {
            // Queued as (Button1 . Click) and registered for delegation in $define.
            addToEvents(BUTTON1, CLICK);
        }
        runtime.initRuntime();
    }
}
