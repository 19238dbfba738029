/*
 * Builds the Sensors screen on the App Inventor Kawa runtime: fifteen labels, a close button, and
 * accelerometer, clock, location and orientation components whose events rewrite the label texts.
 * run(CallContext) resets the form's environments and queues, then adds each component and handler
 * at once when the runtime reports a REPL, or queues them otherwise. $define calls run(),
 * publishes the instance, registers the queued events, and creates globals, then runs the
 * after-creation thunks. It then creates, sets up and initializes every component in queue order.
 * When an event arrives, dispatchEvent checks that the component's name is still bound to that
 * very object, looks up the handler by its full event name and applies it to the event's
 * arguments.
 */
package valvadex.ai_mholthouse.DeviceTestApp;

import com.google.appinventor.components.runtime.AccelerometerSensor;
import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Clock;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.LocationSensor;
import com.google.appinventor.components.runtime.OrientationSensor;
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
 * Form for the Sensors screen: labels that show the accelerometer, shaking, orientation and
 * location readings as they arrive, and a button that closes the screen. Built like ImageTest:
 * run(CallContext) queues the components, events and property thunks, and $define builds the
 * screen from the queues.
 */
public class Sensors extends Form implements Runnable {
    /**
     * readResolve hands back the shared symbol for each name, so a symbol rebuilt elsewhere from
     * the same string, as dispatchEvent does with string$To$Symbol, finds the same bindings in the
     * environments.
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
    static final SimpleSymbol SENSORS = (SimpleSymbol) new SimpleSymbol("Sensors").readResolve();
    static final SimpleSymbol APP_NAME = (SimpleSymbol) new SimpleSymbol("AppName").readResolve();
    static final SimpleSymbol TITLE = (SimpleSymbol) new SimpleSymbol("Title").readResolve();
    static final SimpleSymbol TEXT = (SimpleSymbol) new SimpleSymbol("Text").readResolve();
    static final SimpleSymbol TIMER_ENABLED = (SimpleSymbol) new SimpleSymbol("TimerEnabled").readResolve();
    static final SimpleSymbol TIMER_INTERVAL = (SimpleSymbol) new SimpleSymbol("TimerInterval").readResolve();
    static final SimpleSymbol TIME_INTERVAL = (SimpleSymbol) new SimpleSymbol("TimeInterval").readResolve();
    /**
     * Coercion type names passed as the last argument of setAndCoerceProperty$Ex, telling the
     * runtime what kind of value each property takes.
     */
    static final SimpleSymbol TEXT_TYPE = (SimpleSymbol) new SimpleSymbol("text").readResolve();
    static final SimpleSymbol BOOLEAN_TYPE = (SimpleSymbol) new SimpleSymbol("boolean").readResolve();
    static final SimpleSymbol NUMBER_TYPE = (SimpleSymbol) new SimpleSymbol("number").readResolve();
    /** Argument types of a join of two texts. */
    static final LList JOIN_TYPES = LList.list2(TEXT_TYPE, TEXT_TYPE);
    static final SimpleSymbol ACCEL_TITLE = (SimpleSymbol) new SimpleSymbol("AccelTitle").readResolve();
    static final SimpleSymbol XACCEL = (SimpleSymbol) new SimpleSymbol("XAccel").readResolve();
    static final SimpleSymbol YACCEL = (SimpleSymbol) new SimpleSymbol("YAccel").readResolve();
    static final SimpleSymbol ZACCEL = (SimpleSymbol) new SimpleSymbol("ZAccel").readResolve();
    static final SimpleSymbol SHAKE_LABEL = (SimpleSymbol) new SimpleSymbol("ShakeLabel").readResolve();
    static final SimpleSymbol ORIENT_TITLE = (SimpleSymbol) new SimpleSymbol("OrientTitle").readResolve();
    static final SimpleSymbol AZIMUTH = (SimpleSymbol) new SimpleSymbol("Azimuth").readResolve();
    static final SimpleSymbol PITCH = (SimpleSymbol) new SimpleSymbol("Pitch").readResolve();
    static final SimpleSymbol ROLL = (SimpleSymbol) new SimpleSymbol("Roll").readResolve();
    static final SimpleSymbol LOC_TITLE = (SimpleSymbol) new SimpleSymbol("LocTitle").readResolve();
    static final SimpleSymbol LATITUDE = (SimpleSymbol) new SimpleSymbol("Latitude").readResolve();
    static final SimpleSymbol LONGITUDE = (SimpleSymbol) new SimpleSymbol("Longitude").readResolve();
    static final SimpleSymbol ALTITUDE = (SimpleSymbol) new SimpleSymbol("Altitude").readResolve();
    static final SimpleSymbol PROVIDER = (SimpleSymbol) new SimpleSymbol("Provider").readResolve();
    static final SimpleSymbol LOC_STATUS = (SimpleSymbol) new SimpleSymbol("LocStatus").readResolve();
    static final SimpleSymbol CLOSE = (SimpleSymbol) new SimpleSymbol("Close").readResolve();
    /**
     * Component names; each must equal the name of the matching public field, because $define sets
     * and reads those fields by these symbols.
     */
    static final SimpleSymbol ACCELEROMETER_SENSOR1 = (SimpleSymbol) new SimpleSymbol("AccelerometerSensor1").readResolve();
    static final SimpleSymbol CLOCK1 = (SimpleSymbol) new SimpleSymbol("Clock1").readResolve();
    static final SimpleSymbol LOCATION_SENSOR1 = (SimpleSymbol) new SimpleSymbol("LocationSensor1").readResolve();
    static final SimpleSymbol ORIENTATION_SENSOR1 = (SimpleSymbol) new SimpleSymbol("OrientationSensor1").readResolve();
    /**
     * Fully qualified class names; $define passes one with the container to Invoke.make to build
     * each component.
     */
    static final FString LABEL_TYPE = new FString("com.google.appinventor.components.runtime.Label");
    static final FString BUTTON_TYPE = new FString("com.google.appinventor.components.runtime.Button");
    static final FString ACCELEROMETER_SENSOR_TYPE = new FString("com.google.appinventor.components.runtime.AccelerometerSensor");
    static final FString CLOCK_TYPE = new FString("com.google.appinventor.components.runtime.Clock");
    static final FString LOCATION_SENSOR_TYPE = new FString("com.google.appinventor.components.runtime.LocationSensor");
    static final FString ORIENTATION_SENSOR_TYPE = new FString("com.google.appinventor.components.runtime.OrientationSensor");
    static final SimpleSymbol CLICK = (SimpleSymbol) new SimpleSymbol("Click").readResolve();
    static final SimpleSymbol ACCELERATION_CHANGED = (SimpleSymbol) new SimpleSymbol("AccelerationChanged").readResolve();
    static final SimpleSymbol SHAKING = (SimpleSymbol) new SimpleSymbol("Shaking").readResolve();
    static final SimpleSymbol LOCATION_CHANGED = (SimpleSymbol) new SimpleSymbol("LocationChanged").readResolve();
    static final SimpleSymbol STATUS_CHANGED = (SimpleSymbol) new SimpleSymbol("StatusChanged").readResolve();
    static final SimpleSymbol ORIENTATION_CHANGED = (SimpleSymbol) new SimpleSymbol("OrientationChanged").readResolve();
    static final SimpleSymbol TIMER = (SimpleSymbol) new SimpleSymbol("Timer").readResolve();
    /**
     * Handler names, each a component name and an event name joined by $. addHandler binds the
     * handler under this symbol, and lookupHandler must rebuild exactly this name from what the
     * dispatcher reports, or the handler is not found.
     */
    static final SimpleSymbol CLOSE_CLICK = (SimpleSymbol) new SimpleSymbol("Close$Click").readResolve();
    static final SimpleSymbol ACCELEROMETER_SENSOR1_ACCELERATION_CHANGED = (SimpleSymbol) new SimpleSymbol("AccelerometerSensor1$AccelerationChanged").readResolve();
    static final SimpleSymbol ACCELEROMETER_SENSOR1_SHAKING = (SimpleSymbol) new SimpleSymbol("AccelerometerSensor1$Shaking").readResolve();
    static final SimpleSymbol LOCATION_SENSOR1_LOCATION_CHANGED = (SimpleSymbol) new SimpleSymbol("LocationSensor1$LocationChanged").readResolve();
    static final SimpleSymbol LOCATION_SENSOR1_STATUS_CHANGED = (SimpleSymbol) new SimpleSymbol("LocationSensor1$StatusChanged").readResolve();
    static final SimpleSymbol ORIENTATION_SENSOR1_ORIENTATION_CHANGED = (SimpleSymbol) new SimpleSymbol("OrientationSensor1$OrientationChanged").readResolve();
    static final SimpleSymbol CLOCK1_TIMER = (SimpleSymbol) new SimpleSymbol("Clock1$Timer").readResolve();
    /**
     * Stays null from the start of run(CallContext) until $define has finished running it.
     */
    public static Sensors Sensors;
    /**
     * Static, so each new Sensors instance replaces these with methods on its own frame. nullThunk
     * becomes the value source of *the-null-value* in $define, and formSetupThunk is wrapped in a
     * Promise on the packaged path of run(CallContext).
     */
    static ModuleMethod nullThunk = null;
    static ModuleMethod formSetupThunk = null;
    /**
     * Selectors 18 to 53: a pair of property thunks for each component that has properties, the
     * REPL one first, in component order.
     */
    static final ModuleMethod[] propertyThunks = new ModuleMethod[36];

    /**
     * Each field wraps the shared frame and a selector from the constructor, so Scheme code such
     * as Scheme.apply can call these operations as procedures.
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
    public final ModuleMethod Close$Click;
    public final ModuleMethod AccelerometerSensor1$AccelerationChanged;
    public final ModuleMethod AccelerometerSensor1$Shaking;
    public final ModuleMethod LocationSensor1$LocationChanged;
    public final ModuleMethod LocationSensor1$StatusChanged;
    public final ModuleMethod OrientationSensor1$OrientationChanged;
    public final ModuleMethod Clock1$Timer;
    /**
     * The four queues are built by consing onto the front, so they hold the newest entry first;
     * $define reverses three of them to get back call order.
     */
    public LList components$Mnto$Mncreate;
    public LList events$Mnto$Mnregister;
    public Symbol form$Mnname$Mnsymbol;
    /**
     * Maps component names, handler names and the form's own name to their objects; dispatchEvent
     * and lookupHandler depend on it being filled before events arrive.
     */
    public Environment form$Mnenvironment;
    public Environment global$Mnvar$Mnenvironment;
    public LList form$Mndo$Mnafter$Mncreation;
    public LList global$Mnvars$Mnto$Mncreate;
    public Boolean $Stdebug$Mnform$St;
    /**
     * All component fields stay null until $define sets each one by name through SlotSet.
     */
    public Label AccelTitle;
    public Label XAccel;
    public Label YAccel;
    public Label ZAccel;
    public Label ShakeLabel;
    public Label OrientTitle;
    public Label Azimuth;
    public Label Pitch;
    public Label Roll;
    public Label LocTitle;
    public Label Latitude;
    public Label Longitude;
    public Label Altitude;
    public Label Provider;
    public Label LocStatus;
    public Button Close;
    public AccelerometerSensor AccelerometerSensor1;
    public Clock Clock1;
    public LocationSensor LocationSensor1;
    public OrientationSensor OrientationSensor1;

    /**
     * Builds every ModuleMethod the form exposes; nothing here touches components or environments,
     * which are created later by run(CallContext) and $define.
     */
    public Sensors() {
        // Each selector number must match a case in Sensors$frame. The last argument packs the
        // arity as (max << 12) | min.
        ModuleInfo.register(this);
        // The frame keeps a reference back to this form, so procedure calls through it reach this
        // instance.
        Sensors$frame frame = new Sensors$frame();
        frame.$main = this;
        // 4097 is (1 << 12) | 1: exactly one argument, matching the single message parameter.
        this.android$Mnlog$Mnform = new ModuleMethod(frame, 1, ANDROID_LOG_FORM, 4097);
        this.add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 2, ADD_TO_FORM_ENVIRONMENT, 8194);
        // 8193 is (2 << 12) | 1: one or two arguments, covering both lookupInFormEnvironment
        // overloads.
        this.lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 3, LOOKUP_IN_FORM_ENVIRONMENT, 8193);
        this.is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 5, IS_BOUND_IN_FORM_ENVIRONMENT, 4097);
        this.add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 6, ADD_TO_GLOBAL_VAR_ENVIRONMENT, 8194);
        this.add$Mnto$Mnevents = new ModuleMethod(frame, 7, ADD_TO_EVENTS, 8194);
        // 16388 is (4 << 12) | 4: exactly four arguments, matching the container, type, name and
        // init of addToComponents.
        this.add$Mnto$Mncomponents = new ModuleMethod(frame, 8, ADD_TO_COMPONENTS, 16388);
        this.add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 9, ADD_TO_GLOBAL_VARS, 8194);
        this.add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 10, ADD_TO_FORM_DO_AFTER_CREATION, 4097);
        this.send$Mnerror = new ModuleMethod(frame, 11, SEND_ERROR, 4097);
        this.process$Mnexception = new ModuleMethod(frame, 12, "process-exception", 4097);
        this.dispatchEvent = new ModuleMethod(frame, 13, DISPATCH_EVENT, 16388);
        this.lookup$Mnhandler = new ModuleMethod(frame, 14, LOOKUP_HANDLER, 8194);
        // Zero arity: a thunk with no arguments.
        nullThunk = new ModuleMethod(frame, 15, null, 0);
        this.$define = new ModuleMethod(frame, 16, "$define", 0);
        formSetupThunk = new ModuleMethod(frame, 17, null, 0);
        // Selectors 18 to 53 are 36 values, the length of propertyThunks; index 0 holds selector
        // 18 and index 35 holds selector 53.
        for (int selector = 18; selector <= 53; selector++) {
            propertyThunks[selector - 18] = new ModuleMethod(frame, selector, null, 0);
        }
        this.Close$Click = new ModuleMethod(frame, 54, CLOSE_CLICK, 0);
        // 12291 is (3 << 12) | 3: three arguments, as the sensor delivers x, y and z.
        this.AccelerometerSensor1$AccelerationChanged = new ModuleMethod(frame, 55, ACCELEROMETER_SENSOR1_ACCELERATION_CHANGED, 12291);
        this.AccelerometerSensor1$Shaking = new ModuleMethod(frame, 56, ACCELEROMETER_SENSOR1_SHAKING, 0);
        this.LocationSensor1$LocationChanged = new ModuleMethod(frame, 57, LOCATION_SENSOR1_LOCATION_CHANGED, 12291);
        // 8194 is (2 << 12) | 2: the provider and status arguments.
        this.LocationSensor1$StatusChanged = new ModuleMethod(frame, 58, LOCATION_SENSOR1_STATUS_CHANGED, 8194);
        this.OrientationSensor1$OrientationChanged = new ModuleMethod(frame, 59, ORIENTATION_SENSOR1_ORIENTATION_CHANGED, 12291);
        this.Clock1$Timer = new ModuleMethod(frame, 60, CLOCK1_TIMER, 0);
    }

    /**
     * The body is empty, so the messages built by the callers are not recorded anywhere.
     */
    public void androidLogForm(Object message) {
    }

    public void addToFormEnvironment(Symbol symbol, Object value) {
        // Formatted before the put so the message shows the environment as it was when the value
        // arrived.
        androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", symbol, this.form$Mnenvironment, value));
        // Requires run(CallContext) to have created the environment first; before that the field
        // is null. A second put under the same symbol replaces the earlier value.
        this.form$Mnenvironment.put(symbol, value);
    }

    public Object lookupInFormEnvironment(Symbol symbol, Object defaultValue) {
        // The null check lets this run before run(CallContext) has made the environment, in which
        // case the default comes back.
        if (this.form$Mnenvironment != null && this.form$Mnenvironment.isBound(symbol)) {
            return this.form$Mnenvironment.get(symbol);
        }
        return defaultValue;
    }

    public Object lookupInFormEnvironment(Symbol symbol) {
        // Boolean.FALSE is the "not found" answer here, so a symbol bound to Boolean.FALSE looks
        // the same as an unbound one.
        return lookupInFormEnvironment(symbol, Boolean.FALSE);
    }

    public boolean isBoundInFormEnvironment(Symbol symbol) {
        // Unlike the lookup, this has no null check, so it needs the environment from
        // run(CallContext) to exist.
        return this.form$Mnenvironment.isBound(symbol);
    }

    public void addToGlobalVarEnvironment(Symbol symbol, Object value) {
        androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", symbol, this.global$Mnvar$Mnenvironment, value));
        this.global$Mnvar$Mnenvironment.put(symbol, value);
    }

    public void addToEvents(Object componentName, Object event) {
        // Each entry is a pair of component name and event name; $define reads them back with car
        // and cdr.
        this.events$Mnto$Mnregister = lists.cons(lists.cons(componentName, event), this.events$Mnto$Mnregister);
    }

    public void addToComponents(Object container, Object componentType, Object componentName, Object init) {
        // Each descriptor is a four-element list: container, type, name and init thunk. $define
        // reads them with car, cadr, caddr and cadddr.
        this.components$Mnto$Mncreate = lists.cons(LList.list4(container, componentType, componentName, init), this.components$Mnto$Mncreate);
    }

    public void addToGlobalVars(Object var, Object value) {
        // Each entry is (symbol thunk); $define applies the thunk and binds the symbol to its
        // result.
        this.global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, value), this.global$Mnvars$Mnto$Mncreate);
    }

    public void addToFormDoAfterCreation(Object thunk) {
        // The thunks are forced in the order they were added, because $define reverses this list
        // first.
        this.form$Mndo$Mnafter$Mncreation = lists.cons(thunk, this.form$Mndo$Mnafter$Mncreation);
    }

    public void sendError(Object message) {
        // A null message is passed on as null rather than as text.
        RetValManager.sendError(message == null ? null : message.toString());
    }

    @Override
    public void processException(Object ex) {
        try {
            // The cast assumes the argument is a Throwable; anything else fails here and goes to
            // the catch below.
            ReplApplication.reportError((Throwable) ex);
            // getMessage is fetched as a named part and then applied, so it works on any object
            // that has that method.
            Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, GET_MESSAGE));
            // A YailRuntimeError supplies its own error type as the alert title; every other
            // exception gets "Runtime Error".
            String title = ex instanceof YailRuntimeError ? ((YailRuntimeError) ex).getErrorType() : "Runtime Error";
            RuntimeErrorAlert.alert(this, message == null ? null : message.toString(), title, "End Application");
        } catch (Throwable th) {
            // Anything thrown while reporting leaves unchanged, including checked exceptions,
            // which rethrow$ passes without wrapping.
            throw rethrow$(th);
        }
    }

    @Override
    public boolean dispatchEvent(Component component, String name, String event, Object[] args) {
        boolean handled = false;
        // The component name becomes the symbol under which $define or addHandler bound the
        // component.
        SimpleSymbol registeredObject = misc.string$To$Symbol(name);
        // A name that is no longer bound gets its event unregistered, so the dispatcher stops
        // sending it here.
        if (isBoundInFormEnvironment(registeredObject)) {
            // Identity check: a name bound to another object gives false without unregistering,
            // leaving the event for its own component.
            if (lookupInFormEnvironment(registeredObject) == component) {
                Object handler = lookupHandler(name, event);
                try {
                    // The argument array becomes a Scheme list; for LocationChanged the three
                    // values fill the latitude, longitude and altitude parameters of a
                    // three-argument handler.
                    Scheme.apply.apply2(handler, LList.makeList(args, 0));
                    handled = true;
                } catch (Throwable e) {
                    androidLogForm(e.getMessage());
                    e.printStackTrace();
                    processException(e);
                }
            }
        } else {
            EventDispatcher.unregisterEventForDelegation(this, name, event);
        }
        return handled;
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable x) throws T {
        // The unchecked cast to T lets a checked Throwable leave methods that do not declare it;
        // the RuntimeException return type only lets callers write throw rethrow$(...).
        throw (T) x;
    }

    public Object lookupHandler(Object componentName, Object eventName) {
        // Both names are turned to strings, with null kept as null, before the full event name is
        // built; the result must match the handler symbols bound by addHandler.
        String fullEventName = EventDispatcher.makeFullEventName(componentName == null ? null : componentName.toString(), eventName == null ? null : eventName.toString());
        // Returns Boolean.FALSE when no handler is bound under that name.
        return lookupInFormEnvironment(misc.string$To$Symbol(fullEventName));
    }

    @Override
    public void $define() {
        try {
            // Sets Scheme as the default language before run() so the Scheme-level calls in the
            // setup steps use it.
            Language.setDefaults(Scheme.getInstance());
            try {
                // A failure in run() is reported but does not stop setup; the steps below then
                // work with whatever the queues hold.
                run();
            } catch (Exception e) {
                androidLogForm(e.getMessage());
                processException(e);
            }
            // run() set this to null, so the static stays null until setup has passed this point.
            Sensors = this;
            // Components are queued with SENSORS as their container, so this binding must exist
            // before the component loop looks the container up.
            addToFormEnvironment(SENSORS, this);
            // This list is not reversed, so events are registered newest first.
            for (Object events = this.events$Mnto$Mnregister; events != LList.Empty; events = ((Pair) events).getCdr()) {
                Object eventInfo = ((Pair) events).getCar();
                Object componentName = lists.car.apply1(eventInfo);
                Object eventName = lists.cdr.apply1(eventInfo);
                EventDispatcher.registerEventForDelegation(this, componentName == null ? null : componentName.toString(), eventName == null ? null : eventName.toString());
            }
            try {
                // Added after run() has filled the queue; after the reverse it is created last. In
                // this form it is the only global, bound to what nullThunk returns when applied.
                addToGlobalVars(THE_NULL_VALUE, nullThunk);
                for (Object varValPairs = lists.reverse(this.global$Mnvars$Mnto$Mncreate); varValPairs != LList.Empty; varValPairs = ((Pair) varValPairs).getCdr()) {
                    Object varVal = ((Pair) varValPairs).getCar();
                    addToGlobalVarEnvironment((Symbol) lists.car.apply1(varVal), Scheme.applyToArgs.apply1(lists.cadr.apply1(varVal)));
                }
                // Only the form setup promise is queued in this form, so this sets AppName and
                // Title on the packaged path.
                for (Object thunks = lists.reverse(this.form$Mndo$Mnafter$Mncreation); thunks != LList.Empty; thunks = ((Pair) thunks).getCdr()) {
                    misc.force(((Pair) thunks).getCar());
                }
                // Reversing restores call order: AccelTitle first and OrientationSensor1 last. The
                // same list drives all three loops below.
                LList componentDescriptors = lists.reverse(this.components$Mnto$Mncreate);
                for (Object descriptors = componentDescriptors; descriptors != LList.Empty; descriptors = ((Pair) descriptors).getCdr()) {
                    Object componentInfo = ((Pair) descriptors).getCar();
                    Object componentName = lists.caddr.apply1(componentInfo);
                    Object componentContainer = lookupInFormEnvironment((Symbol) lists.car.apply1(componentInfo));
                    // Makes the component from its class name, passing the container found in the
                    // form environment.
                    Object componentObject = Invoke.make.apply2(lists.cadr.apply1(componentInfo), componentContainer);
                    // Sets the field whose name equals the symbol, for example the XAccel field
                    // for the XAccel symbol.
                    SlotSet.set$Mnfield$Ex.apply3(this, componentName, componentObject);
                    addToFormEnvironment((Symbol) componentName, componentObject);
                }
                // Every component exists before any property thunk runs, so a thunk that names a
                // component always finds it bound in the form environment.
                for (Object descriptors = componentDescriptors; descriptors != LList.Empty; descriptors = ((Pair) descriptors).getCdr()) {
                    Object initThunk = lists.cadddr.apply1(((Pair) descriptors).getCar());
                    // Boolean.FALSE marks a component with no properties, here
                    // AccelerometerSensor1 and OrientationSensor1.
                    if (initThunk != Boolean.FALSE) {
                        Scheme.applyToArgs.apply1(initThunk);
                    }
                }
                // Initialization comes last, after all properties are set; each component is read
                // back from its field by name.
                for (Object descriptors = componentDescriptors; descriptors != LList.Empty; descriptors = ((Pair) descriptors).getCdr()) {
                    callInitialize(SlotGet.field.apply2(this, lists.caddr.apply1(((Pair) descriptors).getCar())));
                }
            } catch (YailRuntimeError e2) {
                // Only YailRuntimeError is reported here; any other Throwable reaches the outer
                // catch and is rethrown.
                processException(e2);
            }
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    static Object nullValue() {
        return null;
    }

    static Object setFormProperties() throws Throwable {
        // AppName is set before Title; the value of the second call is the result.
        runtime.setAndCoerceProperty$Ex(SENSORS, APP_NAME, "DeviceTestApp", TEXT_TYPE);
        return runtime.setAndCoerceProperty$Ex(SENSORS, TITLE, "Sensors", TEXT_TYPE);
    }

    /**
     * First pair of propertyThunks: AccelTitle is label 0, so run(CallContext) gives it index 0,
     * selector 18 in the REPL and index 1, selector 19 when packaged. The two bodies are
     * identical.
     */
    static Object setAccelTitleTextRepl() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(ACCEL_TITLE, TEXT, "Accelerometer", TEXT_TYPE);
    }

    static Object setAccelTitleText() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(ACCEL_TITLE, TEXT, "Accelerometer", TEXT_TYPE);
    }

    /**
     * XAccel is label 1: thunk index 2 (selector 20) in the REPL and 3 (selector 21) when
     * packaged.
     */
    static Object setXAccelTextRepl() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(XACCEL, TEXT, "X: -", TEXT_TYPE);
    }

    static Object setXAccelText() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(XACCEL, TEXT, "X: -", TEXT_TYPE);
    }

    static Object setYAccelTextRepl() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(YACCEL, TEXT, "Y: -", TEXT_TYPE);
    }

    static Object setYAccelText() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(YACCEL, TEXT, "Y: -", TEXT_TYPE);
    }

    static Object setZAccelTextRepl() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(ZACCEL, TEXT, "Z: -", TEXT_TYPE);
    }

    static Object setZAccelText() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(ZACCEL, TEXT, "Z: -", TEXT_TYPE);
    }

    /**
     * ShakeLabel is label 4: indices 8 and 9. The text matches what Clock1$Timer writes back, so
     * the label reads the same before any shake and after one ends.
     */
    static Object setShakeLabelTextRepl() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(SHAKE_LABEL, TEXT, "not shaking", TEXT_TYPE);
    }

    static Object setShakeLabelText() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(SHAKE_LABEL, TEXT, "not shaking", TEXT_TYPE);
    }

    static Object setOrientTitleTextRepl() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(ORIENT_TITLE, TEXT, "Orientation", TEXT_TYPE);
    }

    static Object setOrientTitleText() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(ORIENT_TITLE, TEXT, "Orientation", TEXT_TYPE);
    }

    static Object setAzimuthTextRepl() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(AZIMUTH, TEXT, "Azimuth: -", TEXT_TYPE);
    }

    static Object setAzimuthText() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(AZIMUTH, TEXT, "Azimuth: -", TEXT_TYPE);
    }

    static Object setPitchTextRepl() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(PITCH, TEXT, "Pitch: -", TEXT_TYPE);
    }

    static Object setPitchText() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(PITCH, TEXT, "Pitch: -", TEXT_TYPE);
    }

    /**
     * Roll is label 8: indices 16 and 17, selectors 34 and 35.
     */
    static Object setRollTextRepl() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(ROLL, TEXT, "Roll: -", TEXT_TYPE);
    }

    static Object setRollText() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(ROLL, TEXT, "Roll: -", TEXT_TYPE);
    }

    static Object setLocTitleTextRepl() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(LOC_TITLE, TEXT, "Location", TEXT_TYPE);
    }

    static Object setLocTitleText() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(LOC_TITLE, TEXT, "Location", TEXT_TYPE);
    }

    static Object setLatitudeTextRepl() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(LATITUDE, TEXT, "Latitude: -", TEXT_TYPE);
    }

    static Object setLatitudeText() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(LATITUDE, TEXT, "Latitude: -", TEXT_TYPE);
    }

    static Object setLongitudeTextRepl() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(LONGITUDE, TEXT, "Longitude: -", TEXT_TYPE);
    }

    static Object setLongitudeText() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(LONGITUDE, TEXT, "Longitude: -", TEXT_TYPE);
    }

    static Object setAltitudeTextRepl() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(ALTITUDE, TEXT, "Altitude: -", TEXT_TYPE);
    }

    static Object setAltitudeText() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(ALTITUDE, TEXT, "Altitude: -", TEXT_TYPE);
    }

    static Object setProviderTextRepl() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(PROVIDER, TEXT, "Provider: -", TEXT_TYPE);
    }

    static Object setProviderText() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(PROVIDER, TEXT, "Provider: -", TEXT_TYPE);
    }

    /**
     * LocStatus is the last label, number 14: indices 28 and 29, selectors 46 and 47.
     */
    static Object setLocStatusTextRepl() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(LOC_STATUS, TEXT, "Status: -", TEXT_TYPE);
    }

    static Object setLocStatusText() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(LOC_STATUS, TEXT, "Status: -", TEXT_TYPE);
    }

    /**
     * Close uses indices 30 and 31, selectors 48 and 49, right after the labels.
     */
    static Object setCloseTextRepl() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(CLOSE, TEXT, "close", TEXT_TYPE);
    }

    static Object setCloseText() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(CLOSE, TEXT, "close", TEXT_TYPE);
    }

    static Object setClock1PropertiesRepl() throws Throwable {
        // The clock starts disabled, so Clock1$Timer cannot fire until
        // AccelerometerSensor1$Shaking turns it on; 2000 is its interval in milliseconds.
        runtime.setAndCoerceProperty$Ex(CLOCK1, TIMER_ENABLED, Boolean.FALSE, BOOLEAN_TYPE);
        return runtime.setAndCoerceProperty$Ex(CLOCK1, TIMER_INTERVAL, 2000, NUMBER_TYPE);
    }

    static Object setClock1Properties() throws Throwable {
        runtime.setAndCoerceProperty$Ex(CLOCK1, TIMER_ENABLED, Boolean.FALSE, BOOLEAN_TYPE);
        return runtime.setAndCoerceProperty$Ex(CLOCK1, TIMER_INTERVAL, 2000, NUMBER_TYPE);
    }

    /**
     * LocationSensor1 uses indices 34 and 35, selectors 52 and 53, the last pair in
     * propertyThunks.
     */
    static Object setLocationSensor1TimeIntervalRepl() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(LOCATION_SENSOR1, TIME_INTERVAL, 1000, NUMBER_TYPE);
    }

    static Object setLocationSensor1TimeInterval() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(LOCATION_SENSOR1, TIME_INTERVAL, 1000, NUMBER_TYPE);
    }

    /**
     * The join block: the two texts appended through call-yail-primitive.
     */
    static Object join(String label, Object value) throws Throwable {
        // Both arguments are coerced to text before string-append, so join("X: ", 3) gives "X: 3".
        return runtime.callYailPrimitive(strings.string$Mnappend, LList.list2(label, value), JOIN_TYPES, "join");
    }

    public Object Close$Click() throws Throwable {
        // Each handler starts with setThisForm, so the runtime calls that follow act on this form.
        runtime.setThisForm();
        // Close screen takes no arguments, hence the two empty lists for arguments and types.
        return runtime.callYailPrimitive(runtime.close$Mnscreen, LList.Empty, LList.Empty, "close screen");
    }

    public Object AccelerometerSensor1$AccelerationChanged(Object x, Object y, Object z) throws Throwable {
        runtime.setThisForm();
        // Rewrites the three labels in x, y, z order; the value of the last set is the handler's
        // result.
        runtime.setAndCoerceProperty$Ex(XACCEL, TEXT, join("X: ", x), TEXT_TYPE);
        runtime.setAndCoerceProperty$Ex(YACCEL, TEXT, join("Y: ", y), TEXT_TYPE);
        return runtime.setAndCoerceProperty$Ex(ZACCEL, TEXT, join("Z: ", z), TEXT_TYPE);
    }

    /**
     * Clock1 puts the label back once the shaking has stopped for its interval.
     */
    public Object AccelerometerSensor1$Shaking() throws Throwable {
        runtime.setThisForm();
        runtime.setAndCoerceProperty$Ex(SHAKE_LABEL, TEXT, "shaking", TEXT_TYPE);
        // Enabling Clock1 starts the countdown after which Clock1$Timer puts the text back.
        return runtime.setAndCoerceProperty$Ex(CLOCK1, TIMER_ENABLED, Boolean.TRUE, BOOLEAN_TYPE);
    }

    public Object LocationSensor1$LocationChanged(Object latitude, Object longitude, Object altitude) throws Throwable {
        runtime.setThisForm();
        // Each reading is prefixed with the same words the label showed before the first fix,
        // replacing the "-" placeholder.
        runtime.setAndCoerceProperty$Ex(LATITUDE, TEXT, join("Latitude: ", latitude), TEXT_TYPE);
        runtime.setAndCoerceProperty$Ex(LONGITUDE, TEXT, join("Longitude: ", longitude), TEXT_TYPE);
        return runtime.setAndCoerceProperty$Ex(ALTITUDE, TEXT, join("Altitude: ", altitude), TEXT_TYPE);
    }

    public Object LocationSensor1$StatusChanged(Object provider, Object status) throws Throwable {
        runtime.setThisForm();
        // The two values arrive in provider, status order, matching the arity 8194 given in the
        // constructor.
        runtime.setAndCoerceProperty$Ex(PROVIDER, TEXT, join("Provider: ", provider), TEXT_TYPE);
        return runtime.setAndCoerceProperty$Ex(LOC_STATUS, TEXT, join("Status: ", status), TEXT_TYPE);
    }

    public Object OrientationSensor1$OrientationChanged(Object azimuth, Object pitch, Object roll) throws Throwable {
        runtime.setThisForm();
        // Azimuth, pitch and roll fill the three labels in that order.
        runtime.setAndCoerceProperty$Ex(AZIMUTH, TEXT, join("Azimuth: ", azimuth), TEXT_TYPE);
        runtime.setAndCoerceProperty$Ex(PITCH, TEXT, join("Pitch: ", pitch), TEXT_TYPE);
        return runtime.setAndCoerceProperty$Ex(ROLL, TEXT, join("Roll: ", roll), TEXT_TYPE);
    }

    public Object Clock1$Timer() throws Throwable {
        runtime.setThisForm();
        // Resets the label and disables the clock, so each time the clock is enabled it fires
        // once.
        runtime.setAndCoerceProperty$Ex(SHAKE_LABEL, TEXT, "not shaking", TEXT_TYPE);
        return runtime.setAndCoerceProperty$Ex(CLOCK1, TIMER_ENABLED, Boolean.FALSE, BOOLEAN_TYPE);
    }

    @Override
    public void run() {
        // The caller's consumer is saved, and VoidConsumer takes its place while setup runs, so
        // values written during setup are dropped.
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
        // Hands the saved consumer and any throwable from setup to runCleanup rather than throwing
        // here.
        ModuleBody.runCleanup(instance, th, consumer);
    }

    public final void run(CallContext $ctx) throws Throwable {
        // When called from run(), this is the VoidConsumer that run() installed.
        Consumer $result = $ctx.consumer;
        ((Runnable) require.find("com.google.youngandroid.runtime")).run();
        // The runtime module is run first, so the runtime values read below are ready.
        this.$Stdebug$Mnform$St = Boolean.FALSE;
        // The form environment is named "Sensors" and the global one "Sensors-global-vars".
        this.form$Mnenvironment = Environment.make(misc.symbol$To$String(SENSORS));
        FString globalVarsName = strings.stringAppend(misc.symbol$To$String(SENSORS), "-global-vars");
        this.global$Mnvar$Mnenvironment = Environment.make(globalVarsName == null ? null : globalVarsName.toString());
        // Cleared here and set again only in $define, so code that sees a non-null Sensors knows
        // setup got that far.
        Sensors = null;
        this.form$Mnname$Mnsymbol = SENSORS;
        // Every queue starts empty, so each call to run() queues each component and handler
        // exactly once.
        this.events$Mnto$Mnregister = LList.Empty;
        this.components$Mnto$Mncreate = LList.Empty;
        this.global$Mnvars$Mnto$Mncreate = LList.Empty;
        this.form$Mndo$Mnafter$Mncreation = LList.Empty;
        ((Runnable) require.find("com.google.youngandroid.runtime")).run();
        // The runtime flags a REPL with any value other than Boolean.FALSE; only then are the form
        // properties set at once.
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.setAndCoerceProperty$Ex(SENSORS, APP_NAME, "DeviceTestApp", TEXT_TYPE);
            Values.writeValues(runtime.setAndCoerceProperty$Ex(SENSORS, TITLE, "Sensors", TEXT_TYPE), $result);
        } else {
            // Packaged path: the form properties wait in a promise until $define forces it after
            // the globals are created.
            addToFormDoAfterCreation(new Promise(formSetupThunk));
        }
        // The component fields stay null until $define sets them. Components with properties take
        // the next pair of property thunks, the others Boolean.FALSE.
        SimpleSymbol[] labels = {ACCEL_TITLE, XACCEL, YACCEL, ZACCEL, SHAKE_LABEL, ORIENT_TITLE, AZIMUTH, PITCH, ROLL,
            LOC_TITLE, LATITUDE, LONGITUDE, ALTITUDE, PROVIDER, LOC_STATUS};
        for (int i = 0; i < labels.length; i++) {
            // Label i takes thunk index 2 * i, so the fifteen labels use indices 0 through 29.
            addComponent(LABEL_TYPE, labels[i], 2 * i, $result);
        }
        // The indices continue after the labels: 30 for Close, 32 for Clock1, 34 for
        // LocationSensor1; -1 marks the two sensors without properties.
        addComponent(BUTTON_TYPE, CLOSE, 30, $result);
        addComponent(ACCELEROMETER_SENSOR_TYPE, ACCELEROMETER_SENSOR1, -1, $result);
        addComponent(CLOCK_TYPE, CLOCK1, 32, $result);
        addComponent(LOCATION_SENSOR_TYPE, LOCATION_SENSOR1, 34, $result);
        addComponent(ORIENTATION_SENSOR_TYPE, ORIENTATION_SENSOR1, -1, $result);
        // Seven handlers, each bound under the symbol lookupHandler will build from the same
        // component and event names.
        addHandler(CLOSE, CLICK, CLOSE_CLICK, this.Close$Click);
        addHandler(ACCELEROMETER_SENSOR1, ACCELERATION_CHANGED, ACCELEROMETER_SENSOR1_ACCELERATION_CHANGED, this.AccelerometerSensor1$AccelerationChanged);
        addHandler(ACCELEROMETER_SENSOR1, SHAKING, ACCELEROMETER_SENSOR1_SHAKING, this.AccelerometerSensor1$Shaking);
        addHandler(LOCATION_SENSOR1, LOCATION_CHANGED, LOCATION_SENSOR1_LOCATION_CHANGED, this.LocationSensor1$LocationChanged);
        addHandler(LOCATION_SENSOR1, STATUS_CHANGED, LOCATION_SENSOR1_STATUS_CHANGED, this.LocationSensor1$StatusChanged);
        addHandler(ORIENTATION_SENSOR1, ORIENTATION_CHANGED, ORIENTATION_SENSOR1_ORIENTATION_CHANGED, this.OrientationSensor1$OrientationChanged);
        addHandler(CLOCK1, TIMER, CLOCK1_TIMER, this.Clock1$Timer);
        // Runs after every component and handler has been added or queued.
        runtime.initRuntime();
    }

    /**
     * Adds the component at once in the REPL, with the REPL thunk propertyThunks[thunk], or queues
     * it with the packaged thunk that follows. A thunk index of -1 means no properties.
     */
    private void addComponent(FString type, SimpleSymbol name, int thunk, Consumer $result) throws Throwable {
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            // In the REPL the component is built right away through the runtime, with
            // propertyThunks[thunk]; for Clock1, thunk 32 is selector 50.
            Values.writeValues(runtime.addComponentWithinRepl(SENSORS, type, name, thunk < 0 ? Boolean.FALSE : propertyThunks[thunk]), $result);
        } else {
            // Packaged: the descriptor waits for $define, which applies propertyThunks[thunk + 1],
            // for Clock1 index 33 (selector 51).
            addToComponents(SENSORS, type, name, thunk < 0 ? Boolean.FALSE : propertyThunks[thunk + 1]);
        }
    }

    /**
     * Binds the handler under the name that lookupHandler builds from the component and event
     * names, and registers the event, at once in the REPL or queued for $define.
     */
    private void addHandler(SimpleSymbol component, SimpleSymbol event, SimpleSymbol handlerName, ModuleMethod handler) throws Throwable {
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            // In the REPL the handler goes into the runtime's current form environment, and the
            // event is registered at once with the runtime's current form.
            runtime.addToCurrentFormEnvironment(handlerName, handler);
            // getName gives the plain names, for example "Clock1" and "Timer", which the
            // dispatcher later passes back to dispatchEvent.
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, component.getName(), event.getName());
        } else {
            // Packaged: the handler is bound in this form's environment now, while the event waits
            // in events$Mnto$Mnregister until $define registers it.
            addToFormEnvironment(handlerName, handler);
            addToEvents(component, event);
        }
    }
}
