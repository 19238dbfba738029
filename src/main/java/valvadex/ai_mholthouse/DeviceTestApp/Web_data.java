/*
 * Builds the Web_data screen, where a typed Url is fetched and the response text is shown in a
 * label, on the App Inventor runtime with Kawa Scheme values. The constructor wraps each entry
 * point in a ModuleMethod whose selector routes through one Web_data$frame. run(CallContext)
 * resets the form state and then does one of two things: when the REPL is active it adds
 * components and handlers at once, and otherwise it queues them in four cons lists. $define later
 * drains those lists in a fixed order: events, global variables, deferred form setup, then
 * components in three passes. When an event fires, dispatchEvent checks that the named component
 * is still the bound one, finds its handler by its full event name and applies it, and any failure
 * goes to processException.
 */
package valvadex.ai_mholthouse.DeviceTestApp;

import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.ReplApplication;
import com.google.appinventor.components.runtime.TextBox;
import com.google.appinventor.components.runtime.Web;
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
 * Form for the Web_data screen: a text box for a Url, a button that gets it, a label that shows
 * the response, and a button that closes the screen. Built like ImageTest: run(CallContext) queues
 * the components, events and property thunks, and $define builds the screen from the queues.
 */
public class Web_data extends Form implements Runnable {
    /**
     * readResolve gives each symbol the shared instance for its name, so keys put in the form
     * environment here match the symbols that dispatchEvent and lookupHandler make from strings.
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
    static final SimpleSymbol LOOKUP_IN_FORM_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("lookup-in-form-environment").readResolve();
    static final SimpleSymbol ADD_TO_FORM_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("add-to-form-environment").readResolve();
    static final SimpleSymbol ANDROID_LOG_FORM = (SimpleSymbol) new SimpleSymbol("android-log-form").readResolve();
    static final SimpleSymbol THE_NULL_VALUE = (SimpleSymbol) new SimpleSymbol("*the-null-value*").readResolve();
    static final SimpleSymbol GET_MESSAGE = (SimpleSymbol) new SimpleSymbol("getMessage").readResolve();
    static final SimpleSymbol WEB_DATA = (SimpleSymbol) new SimpleSymbol("Web_data").readResolve();
    static final SimpleSymbol APP_NAME = (SimpleSymbol) new SimpleSymbol("AppName").readResolve();
    static final SimpleSymbol TITLE = (SimpleSymbol) new SimpleSymbol("Title").readResolve();
    static final SimpleSymbol TEXT = (SimpleSymbol) new SimpleSymbol("Text").readResolve();
    static final SimpleSymbol HINT = (SimpleSymbol) new SimpleSymbol("Hint").readResolve();
    static final SimpleSymbol URL = (SimpleSymbol) new SimpleSymbol("Url").readResolve();
    static final SimpleSymbol GET = (SimpleSymbol) new SimpleSymbol("Get").readResolve();
    static final SimpleSymbol TEXT_TYPE = (SimpleSymbol) new SimpleSymbol("text").readResolve();
    static final SimpleSymbol TEXT_BOX1 = (SimpleSymbol) new SimpleSymbol("TextBox1").readResolve();
    static final SimpleSymbol LABEL1 = (SimpleSymbol) new SimpleSymbol("Label1").readResolve();
    static final SimpleSymbol BUTTON1 = (SimpleSymbol) new SimpleSymbol("Button1").readResolve();
    static final SimpleSymbol BUTTON2 = (SimpleSymbol) new SimpleSymbol("Button2").readResolve();
    static final SimpleSymbol WEB1 = (SimpleSymbol) new SimpleSymbol("Web1").readResolve();
    /**
     * Fully qualified class names that Invoke.make in $define instantiates, passing the form as
     * the container.
     */
    static final FString TEXT_BOX_TYPE = new FString("com.google.appinventor.components.runtime.TextBox");
    static final FString LABEL_TYPE = new FString("com.google.appinventor.components.runtime.Label");
    static final FString BUTTON_TYPE = new FString("com.google.appinventor.components.runtime.Button");
    static final FString WEB_TYPE = new FString("com.google.appinventor.components.runtime.Web");
    static final SimpleSymbol CLICK = (SimpleSymbol) new SimpleSymbol("Click").readResolve();
    static final SimpleSymbol GOT_TEXT = (SimpleSymbol) new SimpleSymbol("GotText").readResolve();
    /**
     * Names the handlers are bound under; each must equal the full event name lookupHandler builds
     * from its component and event, or the lookup falls back to Boolean.FALSE.
     */
    static final SimpleSymbol BUTTON1_CLICK = (SimpleSymbol) new SimpleSymbol("Button1$Click").readResolve();
    static final SimpleSymbol BUTTON2_CLICK = (SimpleSymbol) new SimpleSymbol("Button2$Click").readResolve();
    static final SimpleSymbol WEB1_GOT_TEXT = (SimpleSymbol) new SimpleSymbol("Web1$GotText").readResolve();
    /**
     * Stays null from the start of run(CallContext) until $define has finished running it.
     */
    public static Web_data Web_data;
    /**
     * Both are static and are reassigned by every new Web_data, as is propertyThunks. $define
     * queues nullThunk under *the-null-value*, and run(CallContext) wraps formSetupThunk in a
     * Promise for the packaged app.
     */
    static ModuleMethod nullThunk = null;
    static ModuleMethod formSetupThunk = null;
    /**
     * Selectors 18 to 23, 25 and 26: a pair of property thunks for each component that has
     * properties, the REPL one first, in component order.
     */
    static final ModuleMethod[] propertyThunks = new ModuleMethod[8];

    /**
     * Each is a selector into the one frame built in the constructor, so Scheme code and the tests
     * can call these as procedures through apply1 or applyN.
     */
    public final ModuleMethod android$Mnlog$Mnform;
    public final ModuleMethod add$Mnto$Mnform$Mnenvironment;
    public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment;
    public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment;
    public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment;
    public final ModuleMethod add$Mnto$Mnevents;
    public final ModuleMethod add$Mnto$Mncomponents;
    public final ModuleMethod add$Mnto$Mnglobal$Mnvars;
    public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation;
    public final ModuleMethod send$Mnerror;
    public final ModuleMethod process$Mnexception;
    public final ModuleMethod dispatchEvent;
    public final ModuleMethod lookup$Mnhandler;
    public final ModuleMethod $define;
    public final ModuleMethod Button1$Click;
    public final ModuleMethod Button2$Click;
    public final ModuleMethod Web1$GotText;
    /**
     * In the packaged app run(CallContext) fills these queues. Each add prepends, so the newest
     * entry comes first; $define reverses all of them except the event list.
     */
    public LList components$Mnto$Mncreate;
    public LList events$Mnto$Mnregister;
    public Symbol form$Mnname$Mnsymbol;
    public Environment form$Mnenvironment;
    public Environment global$Mnvar$Mnenvironment;
    public LList form$Mndo$Mnafter$Mncreation;
    public LList global$Mnvars$Mnto$Mncreate;
    public Boolean $Stdebug$Mnform$St;
    /**
     * These fields stay null until the first component pass in $define assigns them by name
     * through SlotSet, so each field name must match its component symbol exactly.
     */
    public TextBox TextBox1;
    public Label Label1;
    public Button Button1;
    public Button Button2;
    public Web Web1;

    public Web_data() {
        // Each selector number must match a case in Web_data$frame. The last argument packs the
        // arity as (max << 12) | min.
        ModuleInfo.register(this);
        // One frame serves every ModuleMethod below, and $main points it back at this form so the
        // methods it dispatches act on this instance.
        Web_data$frame frame = new Web_data$frame();
        frame.$main = this;
        // Here 4097 is (1 << 12) | 1, exactly one argument; 8194 is exactly two; 8193 allows one
        // or two, matching both lookupInFormEnvironment overloads; and 16388 is exactly four, as
        // dispatchEvent and Web1$GotText take.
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
        // A null name marks these thunks as anonymous; they are reached through the fields that
        // hold them.
        nullThunk = new ModuleMethod(frame, 15, null, 0);
        this.$define = new ModuleMethod(frame, 16, "$define", 0);
        formSetupThunk = new ModuleMethod(frame, 17, null, 0);
        // Selectors 18 to 23 fill slots 0 to 5 for TextBox1, Label1 and Button1. Selector 24 is
        // Button1$Click, so Button2's pair, selectors 25 and 26, fills slots 6 and 7 by hand.
        for (int selector = 18; selector <= 23; selector++) {
            propertyThunks[selector - 18] = new ModuleMethod(frame, selector, null, 0);
        }
        this.Button1$Click = new ModuleMethod(frame, 24, BUTTON1_CLICK, 0);
        propertyThunks[6] = new ModuleMethod(frame, 25, null, 0);
        propertyThunks[7] = new ModuleMethod(frame, 26, null, 0);
        this.Button2$Click = new ModuleMethod(frame, 27, BUTTON2_CLICK, 0);
        this.Web1$GotText = new ModuleMethod(frame, 28, WEB1_GOT_TEXT, 16388);
    }

    public void androidLogForm(Object message) {
    }

    /**
     * Needs form$Mnenvironment, made by run(CallContext), to be non-null; the log text is
     * formatted before the put.
     */
    public void addToFormEnvironment(Symbol symbol, Object value) {
        androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", symbol, this.form$Mnenvironment, value));
        this.form$Mnenvironment.put(symbol, value);
    }

    /**
     * The default comes back both when the environment has not been made yet and when the symbol
     * is unbound, so a caller cannot tell an unbound name from one bound to the default.
     */
    public Object lookupInFormEnvironment(Symbol symbol, Object defaultValue) {
        if (this.form$Mnenvironment != null && this.form$Mnenvironment.isBound(symbol)) {
            return this.form$Mnenvironment.get(symbol);
        }
        return defaultValue;
    }

    /**
     * With no default given, an unbound name yields Boolean.FALSE, Scheme false, and never null.
     */
    public Object lookupInFormEnvironment(Symbol symbol) {
        return lookupInFormEnvironment(symbol, Boolean.FALSE);
    }

    /**
     * Precondition: run(CallContext) has made form$Mnenvironment. dispatchEvent uses this check to
     * decide whether to unregister an event.
     */
    public boolean isBoundInFormEnvironment(Symbol symbol) {
        return this.form$Mnenvironment.isBound(symbol);
    }

    /**
     * Global variable values live here, apart from the form environment that holds components and
     * handlers.
     */
    public void addToGlobalVarEnvironment(Symbol symbol, Object value) {
        androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", symbol, this.global$Mnvar$Mnenvironment, value));
        this.global$Mnvar$Mnenvironment.put(symbol, value);
    }

    /**
     * Prepends a (component . event) pair, which $define reads back with car and cdr and registers
     * with EventDispatcher. For example, addHandler(BUTTON1, CLICK, ...) queues (Button1 . Click).
     */
    public void addToEvents(Object componentName, Object event) {
        this.events$Mnto$Mnregister = lists.cons(lists.cons(componentName, event), this.events$Mnto$Mnregister);
    }

    /**
     * Prepends (container type name init); $define reads these four back with car, cadr, caddr and
     * cadddr. init is Boolean.FALSE for a component with no properties to set.
     */
    public void addToComponents(Object container, Object componentType, Object componentName, Object init) {
        this.components$Mnto$Mncreate = lists.cons(LList.list4(container, componentType, componentName, init), this.components$Mnto$Mncreate);
    }

    /**
     * Prepends (var thunk). $define later calls the thunk and stores its result, so the value is
     * computed at creation time, not when the pair is queued.
     */
    public void addToGlobalVars(Object var, Object value) {
        this.global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, value), this.global$Mnvars$Mnto$Mncreate);
    }

    /**
     * $define forces each queued object once the global variables exist and before any component
     * is made.
     */
    public void addToFormDoAfterCreation(Object thunk) {
        this.form$Mndo$Mnafter$Mncreation = lists.cons(thunk, this.form$Mndo$Mnafter$Mncreation);
    }

    /**
     * A null message is passed on as null rather than as the string null.
     */
    public void sendError(Object message) {
        RetValManager.sendError(message == null ? null : message.toString());
    }

    @Override
    public void processException(Object ex) {
        try {
            ReplApplication.reportError((Throwable) ex);
            Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, GET_MESSAGE));
            String title = ex instanceof YailRuntimeError ? ((YailRuntimeError) ex).getErrorType() : "Runtime Error";
            RuntimeErrorAlert.alert(this, message == null ? null : message.toString(), title, "End Application");
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    @Override
    public boolean dispatchEvent(Component component, String name, String event, Object[] args) {
        boolean handled = false;
        SimpleSymbol registeredObject = misc.string$To$Symbol(name);
        // There are three outcomes. An unbound name is unregistered and false is returned. A name
        // bound to a different component stays registered and false is returned. A match runs the
        // handler and returns true, unless the handler throws; then the error goes to
        // processException and false is returned.
        if (isBoundInFormEnvironment(registeredObject)) {
            if (lookupInFormEnvironment(registeredObject) == component) {
                Object handler = lookupHandler(name, event);
                try {
                    // The handler gets the event arguments as a Scheme list; for Web1 GotText
                    // those are the url, response code, type and content, matching Web1$GotText's
                    // four parameters.
                    Scheme.apply.apply2(handler, LList.makeList(args, 0));
                    handled = true;
                } catch (Throwable e) {
                    androidLogForm(e.getMessage());
                    e.printStackTrace();
                    processException(e);
                }
            }
        } else {
            // The name is no longer bound on this form, so its registration is dropped and
            // EventDispatcher stops delegating that event here.
            EventDispatcher.unregisterEventForDelegation(this, name, event);
        }
        return handled;
    }

    /**
     * Erasure makes the cast to T a no-op, so a checked Throwable escapes without a throws clause.
     * Callers write throw rethrow$(th) so the compiler sees the branch end.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable x) throws T {
        throw (T) x;
    }

    /**
     * Joins the two names with EventDispatcher.makeFullEventName. Button1 and Click, for example,
     * give the symbol addHandler bound as Button1$Click. An unknown pair yields Boolean.FALSE.
     */
    public Object lookupHandler(Object componentName, Object eventName) {
        String fullEventName = EventDispatcher.makeFullEventName(componentName == null ? null : componentName.toString(), eventName == null ? null : eventName.toString());
        return lookupInFormEnvironment(misc.string$To$Symbol(fullEventName));
    }

    @Override
    public void $define() {
        try {
            Language.setDefaults(Scheme.getInstance());
            try {
                // A failure while queueing is reported but does not stop the build, which goes on
                // to drain whatever was queued.
                run();
            } catch (Exception e) {
                androidLogForm(e.getMessage());
                processException(e);
            }
            // The component pass looks up each container under the Web_data symbol, so this
            // binding must come before it.
            Web_data = this;
            addToFormEnvironment(WEB_DATA, this);
            // Walks the list as built, so the last event added is registered first.
            for (Object events = this.events$Mnto$Mnregister; events != LList.Empty; events = ((Pair) events).getCdr()) {
                Object eventInfo = ((Pair) events).getCar();
                Object componentName = lists.car.apply1(eventInfo);
                Object eventName = lists.cdr.apply1(eventInfo);
                EventDispatcher.registerEventForDelegation(this, componentName == null ? null : componentName.toString(), eventName == null ? null : eventName.toString());
            }
            try {
                // Added after run(CallContext), so it is the newest entry and, after the reverse,
                // the last evaluated; on this screen it is the only global.
                addToGlobalVars(THE_NULL_VALUE, nullThunk);
                for (Object varValPairs = lists.reverse(this.global$Mnvars$Mnto$Mncreate); varValPairs != LList.Empty; varValPairs = ((Pair) varValPairs).getCdr()) {
                    Object varVal = ((Pair) varValPairs).getCar();
                    // Calls each queued thunk with no arguments and binds the symbol to the
                    // result.
                    addToGlobalVarEnvironment((Symbol) lists.car.apply1(varVal), Scheme.applyToArgs.apply1(lists.cadr.apply1(varVal)));
                }
                for (Object thunks = lists.reverse(this.form$Mndo$Mnafter$Mncreation); thunks != LList.Empty; thunks = ((Pair) thunks).getCdr()) {
                    // Forced in the order queued; in the packaged app this forces the form setup
                    // promise that run(CallContext) queued.
                    misc.force(((Pair) thunks).getCar());
                }
                // Reversed once and walked three times, so components are made, configured and
                // initialized in the order run(CallContext) added them: TextBox1, Label1, Button1,
                // Button2, Web1.
                LList componentDescriptors = lists.reverse(this.components$Mnto$Mncreate);
                for (Object descriptors = componentDescriptors; descriptors != LList.Empty; descriptors = ((Pair) descriptors).getCdr()) {
                    Object componentInfo = ((Pair) descriptors).getCar();
                    Object componentName = lists.caddr.apply1(componentInfo);
                    Object componentContainer = lookupInFormEnvironment((Symbol) lists.car.apply1(componentInfo));
                    // Instantiates the class named by the type string with the container found
                    // under the form's symbol, stores it in the same-named field and binds the
                    // name to it.
                    Object componentObject = Invoke.make.apply2(lists.cadr.apply1(componentInfo), componentContainer);
                    SlotSet.set$Mnfield$Ex.apply3(this, componentName, componentObject);
                    addToFormEnvironment((Symbol) componentName, componentObject);
                }
                // Properties run in a separate pass, so every component name is bound before any
                // setter looks up its target by symbol; Web1's Boolean.FALSE is skipped.
                for (Object descriptors = componentDescriptors; descriptors != LList.Empty; descriptors = ((Pair) descriptors).getCdr()) {
                    Object initThunk = lists.cadddr.apply1(((Pair) descriptors).getCar());
                    if (initThunk != Boolean.FALSE) {
                        Scheme.applyToArgs.apply1(initThunk);
                    }
                }
                // Reads each component back from its field and initializes it only after every
                // property has been set.
                for (Object descriptors = componentDescriptors; descriptors != LList.Empty; descriptors = ((Pair) descriptors).getCdr()) {
                    callInitialize(SlotGet.field.apply2(this, lists.caddr.apply1(((Pair) descriptors).getCar())));
                }
            } catch (YailRuntimeError e2) {
                processException(e2);
            }
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    static Object nullValue() {
        return null;
    }

    /**
     * Sets the same two properties that the REPL branch of run(CallContext) applies at once, and
     * returns the result of the Title set.
     */
    static Object setFormProperties() throws Throwable {
        runtime.setAndCoerceProperty$Ex(WEB_DATA, APP_NAME, "DeviceTestApp", TEXT_TYPE);
        return runtime.setAndCoerceProperty$Ex(WEB_DATA, TITLE, "Web_data", TEXT_TYPE);
    }

    /**
     * Each setter below addresses its component by symbol, so it works only once that symbol is
     * bound, either by the first pass in $define or by the REPL. The Repl and packaged variants of
     * a pair set the same value.
     */
    static Object setTextBox1HintRepl() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(TEXT_BOX1, HINT, "Url", TEXT_TYPE);
    }

    static Object setTextBox1Hint() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(TEXT_BOX1, HINT, "Url", TEXT_TYPE);
    }

    static Object setLabel1TextRepl() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(LABEL1, TEXT, "-", TEXT_TYPE);
    }

    static Object setLabel1Text() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(LABEL1, TEXT, "-", TEXT_TYPE);
    }

    static Object setButton1TextRepl() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(BUTTON1, TEXT, "Get", TEXT_TYPE);
    }

    static Object setButton1Text() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(BUTTON1, TEXT, "Get", TEXT_TYPE);
    }

    static Object setButton2TextRepl() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(BUTTON2, TEXT, "close", TEXT_TYPE);
    }

    static Object setButton2Text() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(BUTTON2, TEXT, "close", TEXT_TYPE);
    }

    /**
     * Copies TextBox1's Text into Web1's Url, then calls Get with no arguments; the response
     * arrives later through Web1$GotText, not as this method's value.
     */
    public Object Button1$Click() throws Throwable {
        runtime.setThisForm();
        runtime.setAndCoerceProperty$Ex(WEB1, URL, runtime.getProperty(TEXT_BOX1, TEXT), TEXT_TYPE);
        return runtime.callComponentMethod(WEB1, GET, LList.Empty, LList.Empty);
    }

    public Object Button2$Click() throws Throwable {
        runtime.setThisForm();
        return runtime.callYailPrimitive(runtime.close$Mnscreen, LList.Empty, LList.Empty, "close screen");
    }

    /**
     * Only responseContent reaches the screen, as Label1's Text, replacing the - the label starts
     * with.
     */
    public Object Web1$GotText(Object url, Object responseCode, Object responseType, Object responseContent) throws Throwable {
        runtime.setThisForm();
        return runtime.setAndCoerceProperty$Ex(LABEL1, TEXT, responseContent, TEXT_TYPE);
    }

    @Override
    public void run() {
        // Swaps in VoidConsumer so values written to the context while queueing are dropped, then
        // hands the saved consumer and any caught throwable to ModuleBody.runCleanup.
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
     * Loads the runtime module, then resets every field, so each call starts from empty queues and
     * new environments.
     */
    public final void run(CallContext $ctx) throws Throwable {
        Consumer $result = $ctx.consumer;
        ((Runnable) require.find("com.google.youngandroid.runtime")).run();
        this.$Stdebug$Mnform$St = Boolean.FALSE;
        this.form$Mnenvironment = Environment.make(misc.symbol$To$String(WEB_DATA));
        // The two environments are named Web_data and Web_data-global-vars.
        FString globalVarsName = strings.stringAppend(misc.symbol$To$String(WEB_DATA), "-global-vars");
        this.global$Mnvar$Mnenvironment = Environment.make(globalVarsName == null ? null : globalVarsName.toString());
        Web_data = null;
        this.form$Mnname$Mnsymbol = WEB_DATA;
        this.events$Mnto$Mnregister = LList.Empty;
        this.components$Mnto$Mncreate = LList.Empty;
        this.global$Mnvars$Mnto$Mncreate = LList.Empty;
        this.form$Mndo$Mnafter$Mncreation = LList.Empty;
        ((Runnable) require.find("com.google.youngandroid.runtime")).run();
        // The REPL check comes back at each step: any value other than Boolean.FALSE means apply
        // directly to the live form, and false means queue for $define.
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.setAndCoerceProperty$Ex(WEB_DATA, APP_NAME, "DeviceTestApp", TEXT_TYPE);
            Values.writeValues(runtime.setAndCoerceProperty$Ex(WEB_DATA, TITLE, "Web_data", TEXT_TYPE), $result);
        } else {
            addToFormDoAfterCreation(new Promise(formSetupThunk));
        }
        // The component fields stay null until $define sets them. Components with properties take
        // the next pair of property thunks, the others Boolean.FALSE.
        addComponent(TEXT_BOX_TYPE, TEXT_BOX1, 0, $result);
        addComponent(LABEL_TYPE, LABEL1, 2, $result);
        addComponent(BUTTON_TYPE, BUTTON1, 4, $result);
        addComponent(BUTTON_TYPE, BUTTON2, 6, $result);
        addComponent(WEB_TYPE, WEB1, -1, $result);
        addHandler(BUTTON1, CLICK, BUTTON1_CLICK, this.Button1$Click);
        addHandler(BUTTON2, CLICK, BUTTON2_CLICK, this.Button2$Click);
        addHandler(WEB1, GOT_TEXT, WEB1_GOT_TEXT, this.Web1$GotText);
        runtime.initRuntime();
    }

    /**
     * Adds the component at once in the REPL, with the REPL thunk propertyThunks[thunk], or queues
     * it with the packaged thunk that follows. A thunk index of -1 means no properties.
     */
    private void addComponent(FString type, SimpleSymbol name, int thunk, Consumer $result) throws Throwable {
        // Example: LABEL1 with 2 takes propertyThunks[2] (selector 20) in the REPL and
        // propertyThunks[3] (selector 21) when packaged, while BUTTON2 with 6 takes slots 6 and 7
        // (selectors 25 and 26).
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(WEB_DATA, type, name, thunk < 0 ? Boolean.FALSE : propertyThunks[thunk]), $result);
        } else {
            addToComponents(WEB_DATA, type, name, thunk < 0 ? Boolean.FALSE : propertyThunks[thunk + 1]);
        }
    }

    /**
     * Binds the handler under the name that lookupHandler builds from the component and event
     * names, and registers the event, at once in the REPL or queued for $define.
     */
    private void addHandler(SimpleSymbol component, SimpleSymbol event, SimpleSymbol handlerName, ModuleMethod handler) throws Throwable {
        // The REPL path binds in the runtime's current form and registers at once; the packaged
        // path binds in this form and leaves registration to $define.
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(handlerName, handler);
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, component.getName(), event.getName());
        } else {
            addToFormEnvironment(handlerName, handler);
            addToEvents(component, event);
        }
    }
}
