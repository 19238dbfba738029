/*
 * Defines the app's first screen: six buttons, each given a text label and a Click handler that
 * opens another named screen. run(CallContext) describes the screen. In REPL mode it creates
 * components and binds handlers at once through the runtime. Otherwise it queues component
 * descriptors, events, global variables and deferred thunks in lists on the form. $define then
 * calls run and drains those queues in a fixed order: event registration, global variables,
 * deferred thunks, component creation, init thunks and Initialize calls. The form environment maps
 * symbols to the form, its components and its handlers, and dispatchEvent relies on it to route
 * incoming events. A Screen1$frame object routes ModuleMethod calls back into these methods by
 * selector.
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
import gnu.lists.PairWithPosition;
import gnu.lists.VoidConsumer;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;
import kawa.standard.require;

public class Screen1 extends Form implements Runnable {
    /**
     * Symbols are interned through readResolve, so each constant is the canonical symbol for its
     * name. Environment lookups and identity comparisons then match symbols produced elsewhere.
     */
    static final SimpleSymbol FORM_NAME;
    static final SimpleSymbol GET_MESSAGE;
    static final SimpleSymbol THE_NULL_VALUE;
    static final SimpleSymbol APP_NAME;
    static final SimpleSymbol TEXT_TYPE;
    static final SimpleSymbol TITLE;
    /**
     * Class names are kept as Scheme strings. In packaged mode they are handed to Invoke.make,
     * which instantiates the class with the container as argument.
     */
    static final FString IMAGE_TEST_REPL_CLASS;
    static final SimpleSymbol IMAGE_TEST;
    static final SimpleSymbol TEXT;
    static final FString IMAGE_TEST_CLASS;
    /**
     * Each pair carries a source position and is passed to callYailPrimitive so that a failure in
     * the click handler can be attributed to its block.
     */
    static final PairWithPosition IMAGE_TEST_CLICK_SOURCE;
    static final SimpleSymbol IMAGE_TEST_CLICK;
    static final SimpleSymbol CLICK;
    static final FString SPEECH_REPL_CLASS;
    static final SimpleSymbol SPEECH;
    static final FString SPEECH_CLASS;
    static final PairWithPosition SPEECH_CLICK_SOURCE;
    static final SimpleSymbol SPEECH_CLICK;
    static final FString CAMERA_TEST_REPL_CLASS;
    static final SimpleSymbol CAMERA_TEST;
    static final FString CAMERA_TEST_CLASS;
    static final PairWithPosition CAMERA_TEST_CLICK_SOURCE;
    static final SimpleSymbol CAMERA_TEST_CLICK;
    static final FString SENSORS_REPL_CLASS;
    static final SimpleSymbol SENSORS;
    static final FString SENSORS_CLASS;
    static final PairWithPosition SENSORS_CLICK_SOURCE;
    static final SimpleSymbol SENSORS_CLICK;
    static final FString WEB_TEST_REPL_CLASS;
    static final SimpleSymbol WEB_TEST;
    static final FString WEB_TEST_CLASS;
    static final PairWithPosition WEB_TEST_CLICK_SOURCE;
    static final SimpleSymbol WEB_TEST_CLICK;
    static final FString TILT_TEST_REPL_CLASS;
    static final SimpleSymbol TILT_TEST;
    static final FString TILT_TEST_CLASS;
    static final PairWithPosition TILT_TEST_CLICK_SOURCE;
    static final SimpleSymbol TILT_TEST_CLICK;
    static final SimpleSymbol ANDROID_LOG_FORM;
    static final SimpleSymbol ADD_TO_FORM_ENVIRONMENT;
    static final SimpleSymbol LOOKUP_IN_FORM_ENVIRONMENT;
    static final SimpleSymbol IS_BOUND_IN_FORM_ENVIRONMENT;
    static final SimpleSymbol ADD_TO_GLOBAL_VAR_ENVIRONMENT;
    static final SimpleSymbol ADD_TO_EVENTS;
    static final SimpleSymbol ADD_TO_COMPONENTS;
    static final SimpleSymbol ADD_TO_GLOBAL_VARS;
    static final SimpleSymbol ADD_TO_FORM_DO_AFTER_CREATION;
    static final SimpleSymbol SEND_ERROR;
    static final SimpleSymbol DISPATCH_EVENT;
    static final SimpleSymbol LOOKUP_HANDLER;
    /**
     * Cleared at the start of run and set to the instance only in $define after run returns, so it
     * stays null while the screen is being described.
     */
    public static Screen1 Screen1;
    public Button Camera_Test;
    /**
     * Binds the form under its own name, each created component under its name, and each click
     * handler under its full event name such as Image_Test$Click.
     */
    public Environment form$Mnenvironment;
    public Symbol form$Mnname$Mnsymbol;
    public Button Image_Test;
    /**
     * Holds values of global variables by symbol. It is filled in $define from the global-vars
     * queue.
     */
    public Environment global$Mnvar$Mnenvironment;
    public Boolean $Stdebug$Mnform$St;
    public Button Sensors;
    public Button Speech;
    public Button TiltTest;
    public Button Web_test;
    /**
     * These thunk holders are static but assigned in the constructor, so each new Screen1 replaces
     * them. run reads them, so a Screen1 must be constructed before run executes.
     */
    static ModuleMethod nullThunk = null;
    static ModuleMethod formTitleThunk = null;
    static ModuleMethod imageTestTextReplThunk = null;
    static ModuleMethod imageTestTextThunk = null;
    static ModuleMethod speechTextReplThunk = null;
    static ModuleMethod speechTextThunk = null;
    static ModuleMethod cameraTextReplThunk = null;
    static ModuleMethod cameraTextThunk = null;
    static ModuleMethod sensorsTextReplThunk = null;
    static ModuleMethod sensorsTextThunk = null;
    static ModuleMethod webTextReplThunk = null;
    static ModuleMethod webTextThunk = null;
    static ModuleMethod tiltTextReplThunk = null;
    static ModuleMethod tiltTextThunk = null;
    /**
     * The four queues are built by consing onto the front, so they hold the newest entry first.
     * $define reverses them to restore queue order, except for the events list.
     */
    public LList components$Mnto$Mncreate;
    public LList events$Mnto$Mnregister;
    public LList form$Mndo$Mnafter$Mncreation;
    /**
     * Handler procedures bound into the form environment by run. dispatchEvent finds them again
     * through lookupHandler.
     */
    public final ModuleMethod Image_Test$Click;
    public final ModuleMethod Speech$Click;
    public final ModuleMethod Camera_Test$Click;
    public final ModuleMethod Sensors$Click;
    public final ModuleMethod Web_test$Click;
    public final ModuleMethod TiltTest$Click;
    public LList global$Mnvars$Mnto$Mncreate;
    public final ModuleMethod add$Mnto$Mncomponents;
    public final ModuleMethod add$Mnto$Mnevents;
    public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation;
    public final ModuleMethod add$Mnto$Mnform$Mnenvironment;
    public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment;
    public final ModuleMethod add$Mnto$Mnglobal$Mnvars;
    public final ModuleMethod android$Mnlog$Mnform;
    public final ModuleMethod $define;
    public final ModuleMethod dispatchEvent;
    public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment;
    public final ModuleMethod lookup$Mnhandler;
    public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment;
    public final ModuleMethod process$Mnexception;
    public final ModuleMethod send$Mnerror;

    static {
        // TEXT_TYPE must be assigned before the PairWithPosition constants that use it as their
        // first element, so the order of these assignments matters.
        try {
            LOOKUP_HANDLER = (SimpleSymbol) new SimpleSymbol("lookup-handler").readResolve();
            DISPATCH_EVENT = (SimpleSymbol) new SimpleSymbol("dispatchEvent").readResolve();
            SEND_ERROR = (SimpleSymbol) new SimpleSymbol("send-error").readResolve();
            ADD_TO_FORM_DO_AFTER_CREATION = (SimpleSymbol) new SimpleSymbol("add-to-form-do-after-creation").readResolve();
            ADD_TO_GLOBAL_VARS = (SimpleSymbol) new SimpleSymbol("add-to-global-vars").readResolve();
            ADD_TO_COMPONENTS = (SimpleSymbol) new SimpleSymbol("add-to-components").readResolve();
            ADD_TO_EVENTS = (SimpleSymbol) new SimpleSymbol("add-to-events").readResolve();
            ADD_TO_GLOBAL_VAR_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("add-to-global-var-environment").readResolve();
            IS_BOUND_IN_FORM_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("is-bound-in-form-environment").readResolve();
            LOOKUP_IN_FORM_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("lookup-in-form-environment").readResolve();
            ADD_TO_FORM_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("add-to-form-environment").readResolve();
            ANDROID_LOG_FORM = (SimpleSymbol) new SimpleSymbol("android-log-form").readResolve();
            TILT_TEST_CLICK = (SimpleSymbol) new SimpleSymbol("TiltTest$Click").readResolve();
            TEXT_TYPE = (SimpleSymbol) new SimpleSymbol("text").readResolve();
            TILT_TEST_CLICK_SOURCE = PairWithPosition.make(TEXT_TYPE, LList.Empty, "/tmp/1426283314662_0.9432832975789145-0/youngandroidproject/../src/valvadex/ai_sampleuser/DeviceTestApp/Screen1.yail", 274511);
            TILT_TEST_CLASS = new FString("com.google.appinventor.components.runtime.Button");
            TILT_TEST = (SimpleSymbol) new SimpleSymbol("TiltTest").readResolve();
            TILT_TEST_REPL_CLASS = new FString("com.google.appinventor.components.runtime.Button");
            WEB_TEST_CLICK = (SimpleSymbol) new SimpleSymbol("Web_test$Click").readResolve();
            WEB_TEST_CLICK_SOURCE = PairWithPosition.make(TEXT_TYPE, LList.Empty, "/tmp/1426283314662_0.9432832975789145-0/youngandroidproject/../src/valvadex/ai_sampleuser/DeviceTestApp/Screen1.yail", 237647);
            WEB_TEST_CLASS = new FString("com.google.appinventor.components.runtime.Button");
            WEB_TEST = (SimpleSymbol) new SimpleSymbol("Web_test").readResolve();
            WEB_TEST_REPL_CLASS = new FString("com.google.appinventor.components.runtime.Button");
            SENSORS_CLICK = (SimpleSymbol) new SimpleSymbol("Sensors$Click").readResolve();
            SENSORS_CLICK_SOURCE = PairWithPosition.make(TEXT_TYPE, LList.Empty, "/tmp/1426283314662_0.9432832975789145-0/youngandroidproject/../src/valvadex/ai_sampleuser/DeviceTestApp/Screen1.yail", 200782);
            SENSORS_CLASS = new FString("com.google.appinventor.components.runtime.Button");
            SENSORS = (SimpleSymbol) new SimpleSymbol("Sensors").readResolve();
            SENSORS_REPL_CLASS = new FString("com.google.appinventor.components.runtime.Button");
            CAMERA_TEST_CLICK = (SimpleSymbol) new SimpleSymbol("Camera_Test$Click").readResolve();
            CAMERA_TEST_CLICK_SOURCE = PairWithPosition.make(TEXT_TYPE, LList.Empty, "/tmp/1426283314662_0.9432832975789145-0/youngandroidproject/../src/valvadex/ai_sampleuser/DeviceTestApp/Screen1.yail", 163917);
            CAMERA_TEST_CLASS = new FString("com.google.appinventor.components.runtime.Button");
            CAMERA_TEST = (SimpleSymbol) new SimpleSymbol("Camera_Test").readResolve();
            CAMERA_TEST_REPL_CLASS = new FString("com.google.appinventor.components.runtime.Button");
            SPEECH_CLICK = (SimpleSymbol) new SimpleSymbol("Speech$Click").readResolve();
            SPEECH_CLICK_SOURCE = PairWithPosition.make(TEXT_TYPE, LList.Empty, "/tmp/1426283314662_0.9432832975789145-0/youngandroidproject/../src/valvadex/ai_sampleuser/DeviceTestApp/Screen1.yail", 127053);
            SPEECH_CLASS = new FString("com.google.appinventor.components.runtime.Button");
            SPEECH = (SimpleSymbol) new SimpleSymbol("Speech").readResolve();
            SPEECH_REPL_CLASS = new FString("com.google.appinventor.components.runtime.Button");
            CLICK = (SimpleSymbol) new SimpleSymbol("Click").readResolve();
            IMAGE_TEST_CLICK = (SimpleSymbol) new SimpleSymbol("Image_Test$Click").readResolve();
            IMAGE_TEST_CLICK_SOURCE = PairWithPosition.make(TEXT_TYPE, LList.Empty, "/tmp/1426283314662_0.9432832975789145-0/youngandroidproject/../src/valvadex/ai_sampleuser/DeviceTestApp/Screen1.yail", 90192);
            IMAGE_TEST_CLASS = new FString("com.google.appinventor.components.runtime.Button");
            TEXT = (SimpleSymbol) new SimpleSymbol("Text").readResolve();
            IMAGE_TEST = (SimpleSymbol) new SimpleSymbol("Image_Test").readResolve();
            IMAGE_TEST_REPL_CLASS = new FString("com.google.appinventor.components.runtime.Button");
            TITLE = (SimpleSymbol) new SimpleSymbol("Title").readResolve();
            APP_NAME = (SimpleSymbol) new SimpleSymbol("AppName").readResolve();
            THE_NULL_VALUE = (SimpleSymbol) new SimpleSymbol("*the-null-value*").readResolve();
            GET_MESSAGE = (SimpleSymbol) new SimpleSymbol("getMessage").readResolve();
            FORM_NAME = (SimpleSymbol) new SimpleSymbol("Screen1").readResolve();
        } catch (Throwable e) {
            // The helper lets any Throwable escape the static initializer without being wrapped or
            // declared.
            throw rethrow(e);
        }
    }

    public final void run(CallContext ctx) throws Throwable {
        // Values produced in REPL mode are written to this consumer. When called through run() it
        // is a VoidConsumer, so those values are discarded.
        Consumer result = ctx.consumer;
        // Loads and runs the runtime module first, so that runtime globals such as the REPL flag
        // and the current-form reference exist before they are read below.
        Object find = require.find("com.google.youngandroid.runtime");
        Runnable runtimeModule;
        try {
            runtimeModule = (Runnable) find;
        } catch (ClassCastException e) {
            throw new WrongType(e, "java.lang.Runnable.run()", 1, find);
        }
        runtimeModule.run();
        this.$Stdebug$Mnform$St = Boolean.FALSE;
        // Creates two named environments, "Screen1" for components and handlers and
        // "Screen1-global-vars" for global variables.
        this.form$Mnenvironment = Environment.make(misc.symbol$To$String(FORM_NAME));
        FString globalVarsName = strings.stringAppend(misc.symbol$To$String(FORM_NAME), "-global-vars");
        this.global$Mnvar$Mnenvironment = Environment.make(globalVarsName == null ? null : globalVarsName.toString());
        Screen1 = null;
        this.form$Mnname$Mnsymbol = FORM_NAME;
        // Resetting the queues means a repeated run starts from empty lists instead of appending
        // to the previous ones.
        this.events$Mnto$Mnregister = LList.Empty;
        this.components$Mnto$Mncreate = LList.Empty;
        this.global$Mnvars$Mnto$Mncreate = LList.Empty;
        this.form$Mndo$Mnafter$Mncreation = LList.Empty;
        Object findAgain = require.find("com.google.youngandroid.runtime");
        Runnable runtimeModuleAgain;
        try {
            runtimeModuleAgain = (Runnable) findAgain;
        } catch (ClassCastException e) {
            throw new WrongType(e, "java.lang.Runnable.run()", 1, findAgain);
        }
        runtimeModuleAgain.run();
        // Anything other than the Boolean.FALSE object counts as REPL mode. The REPL sets AppName
        // and Title at once. The packaged app wraps the same work (setFormTitle) in a Promise that
        // $define forces after global variables are created.
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.setAndCoerceProperty$Ex(FORM_NAME, APP_NAME, "DeviceTestApp", TEXT_TYPE);
            Values.writeValues(runtime.setAndCoerceProperty$Ex(FORM_NAME, TITLE, "DeviceTester", TEXT_TYPE), result);
        } else {
            addToFormDoAfterCreation(new Promise(formTitleThunk));
        }
        // Left null here. In packaged mode $define fills it through SlotSet using the component's
        // symbol, so each field name must equal the name given to addToComponents.
        this.Image_Test = null;
        // Each button goes through the same three steps: create or queue the component with its
        // text thunk, bind its Click handler, and register Click for delegation. The REPL branch
        // acts on the runtime's current form, and the packaged branch records the step on this
        // form.
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            // The REPL uses imageTestTextReplThunk (selector 18) and the packaged path uses
            // imageTestTextThunk (selector 19). Both set the same Text.
            Values.writeValues(runtime.addComponentWithinRepl(FORM_NAME, IMAGE_TEST_REPL_CLASS, IMAGE_TEST, imageTestTextReplThunk), result);
        } else {
            addToComponents(FORM_NAME, IMAGE_TEST_CLASS, IMAGE_TEST, imageTestTextThunk);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            // Binds Image_Test$Click so that lookupHandler("Image_Test", "Click") can find it when
            // the event arrives.
            runtime.addToCurrentFormEnvironment(IMAGE_TEST_CLICK, this.Image_Test$Click);
        } else {
            addToFormEnvironment(IMAGE_TEST_CLICK, this.Image_Test$Click);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Image_Test", "Click");
        } else {
            // Queues the pair (Image_Test . Click). $define registers it with EventDispatcher for
            // this form.
            addToEvents(IMAGE_TEST, CLICK);
        }
        // Same three steps for the Speech button.
        this.Speech = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(FORM_NAME, SPEECH_REPL_CLASS, SPEECH, speechTextReplThunk), result);
        } else {
            addToComponents(FORM_NAME, SPEECH_CLASS, SPEECH, speechTextThunk);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(SPEECH_CLICK, this.Speech$Click);
        } else {
            addToFormEnvironment(SPEECH_CLICK, this.Speech$Click);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Speech", "Click");
        } else {
            addToEvents(SPEECH, CLICK);
        }
        // Same three steps for the Camera_Test button.
        this.Camera_Test = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(FORM_NAME, CAMERA_TEST_REPL_CLASS, CAMERA_TEST, cameraTextReplThunk), result);
        } else {
            addToComponents(FORM_NAME, CAMERA_TEST_CLASS, CAMERA_TEST, cameraTextThunk);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(CAMERA_TEST_CLICK, this.Camera_Test$Click);
        } else {
            addToFormEnvironment(CAMERA_TEST_CLICK, this.Camera_Test$Click);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Camera_Test", "Click");
        } else {
            addToEvents(CAMERA_TEST, CLICK);
        }
        // Same three steps for the Sensors button.
        this.Sensors = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(FORM_NAME, SENSORS_REPL_CLASS, SENSORS, sensorsTextReplThunk), result);
        } else {
            addToComponents(FORM_NAME, SENSORS_CLASS, SENSORS, sensorsTextThunk);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(SENSORS_CLICK, this.Sensors$Click);
        } else {
            addToFormEnvironment(SENSORS_CLICK, this.Sensors$Click);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Sensors", "Click");
        } else {
            addToEvents(SENSORS, CLICK);
        }
        // Same three steps for the Web_test button. Its handler opens the screen named Web_data.
        this.Web_test = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(FORM_NAME, WEB_TEST_REPL_CLASS, WEB_TEST, webTextReplThunk), result);
        } else {
            addToComponents(FORM_NAME, WEB_TEST_CLASS, WEB_TEST, webTextThunk);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(WEB_TEST_CLICK, this.Web_test$Click);
        } else {
            addToFormEnvironment(WEB_TEST_CLICK, this.Web_test$Click);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Web_test", "Click");
        } else {
            addToEvents(WEB_TEST, CLICK);
        }
        // Same three steps for the TiltTest button.
        this.TiltTest = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(FORM_NAME, TILT_TEST_REPL_CLASS, TILT_TEST, tiltTextReplThunk), result);
        } else {
            addToComponents(FORM_NAME, TILT_TEST_CLASS, TILT_TEST, tiltTextThunk);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(TILT_TEST_CLICK, this.TiltTest$Click);
        } else {
            addToFormEnvironment(TILT_TEST_CLICK, this.TiltTest$Click);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "TiltTest", "Click");
        } else {
            addToEvents(TILT_TEST, CLICK);
        }
        // Called only after all six buttons have been created or queued.
        runtime.initRuntime();
    }

    /**
     * Body of formTitleThunk (selector 17). It sets AppName and then Title, and returns the result
     * of the Title assignment.
     */
    static Object setFormTitle() throws Throwable {
        runtime.setAndCoerceProperty$Ex(FORM_NAME, APP_NAME, "DeviceTestApp", TEXT_TYPE);
        return runtime.setAndCoerceProperty$Ex(FORM_NAME, TITLE, "DeviceTester", TEXT_TYPE);
    }

    /**
     * REPL text thunk for Image_Test (selector 18), passed to addComponentWithinRepl.
     */
    static Object setImageTestTextRepl() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(IMAGE_TEST, TEXT, "470x320 Image Test", TEXT_TYPE);
    }

    /**
     * Same body as setImageTestTextRepl. One is the REPL thunk and the other the packaged thunk.
     */
    static Object setImageTestText() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(IMAGE_TEST, TEXT, "470x320 Image Test", TEXT_TYPE);
    }

    /**
     * setThisForm runs before the primitive so that open-another-screen acts on this form. The
     * screen name is the single list element, and the source pair and description are used for
     * error reporting.
     */
    public Object Image_Test$Click() throws Throwable {
        runtime.setThisForm();
        return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("ImageTest"), IMAGE_TEST_CLICK_SOURCE, "open another screen");
    }

    /**
     * Speech text thunks. The REPL version is selector 21 and the packaged version is selector 22.
     * Both set the same label.
     */
    static Object setSpeechTextRepl() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(SPEECH, TEXT, "SpeechRec & TTS", TEXT_TYPE);
    }

    static Object setSpeechText() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(SPEECH, TEXT, "SpeechRec & TTS", TEXT_TYPE);
    }

    /**
     * Opens the screen named Speech, following the same pattern as Image_Test$Click.
     */
    public Object Speech$Click() throws Throwable {
        runtime.setThisForm();
        return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Speech"), SPEECH_CLICK_SOURCE, "open another screen");
    }

    /**
     * Camera_Test text thunks, selectors 24 and 25.
     */
    static Object setCameraTextRepl() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(CAMERA_TEST, TEXT, "Camera", TEXT_TYPE);
    }

    static Object setCameraText() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(CAMERA_TEST, TEXT, "Camera", TEXT_TYPE);
    }

    /**
     * Opens the screen named Camera.
     */
    public Object Camera_Test$Click() throws Throwable {
        runtime.setThisForm();
        return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Camera"), CAMERA_TEST_CLICK_SOURCE, "open another screen");
    }

    /**
     * Sensors text thunks, selectors 27 and 28.
     */
    static Object setSensorsTextRepl() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(SENSORS, TEXT, "Sensors", TEXT_TYPE);
    }

    static Object setSensorsText() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(SENSORS, TEXT, "Sensors", TEXT_TYPE);
    }

    /**
     * Opens the screen named Sensors.
     */
    public Object Sensors$Click() throws Throwable {
        runtime.setThisForm();
        return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Sensors"), SENSORS_CLICK_SOURCE, "open another screen");
    }

    /**
     * Web_test text thunks, selectors 30 and 31.
     */
    static Object setWebTextRepl() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(WEB_TEST, TEXT, "Web data", TEXT_TYPE);
    }

    static Object setWebText() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(WEB_TEST, TEXT, "Web data", TEXT_TYPE);
    }

    /**
     * The target screen name Web_data differs from the button name Web_test.
     */
    public Object Web_test$Click() throws Throwable {
        runtime.setThisForm();
        return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Web_data"), WEB_TEST_CLICK_SOURCE, "open another screen");
    }

    /**
     * TiltTest text thunks, selectors 33 and 34.
     */
    static Object setTiltTextRepl() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(TILT_TEST, TEXT, "Tilt Test", TEXT_TYPE);
    }

    static Object setTiltText() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(TILT_TEST, TEXT, "Tilt Test", TEXT_TYPE);
    }

    /**
     * Opens the screen named TiltTest.
     */
    public Object TiltTest$Click() throws Throwable {
        runtime.setThisForm();
        return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("TiltTest"), TILT_TEST_CLICK_SOURCE, "open another screen");
    }

    /**
     * Has an empty body, so every message passed in is discarded, though callers still build the
     * formatted string before calling.
     */
    public void androidLogForm(Object message) {
    }

    public void addToFormEnvironment(Symbol symbol, Object value) {
        // The ~A directives print the symbol, the environment and the value with display
        // formatting.
        androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", symbol, this.form$Mnenvironment, value));
        this.form$Mnenvironment.put(symbol, value);
    }

    // Returns the bound value, or defaultValue when the environment is missing or the symbol is unbound.
    public Object lookupInFormEnvironment(Symbol symbol, Object defaultValue) {
        if (this.form$Mnenvironment != null && this.form$Mnenvironment.isBound(symbol)) {
            return this.form$Mnenvironment.get(symbol);
        }
        return defaultValue;
    }

    /**
     * Uses Boolean.FALSE as the default, so a caller cannot tell an unbound symbol from one bound
     * to Boolean.FALSE.
     */
    public Object lookupInFormEnvironment(Symbol symbol) {
        return lookupInFormEnvironment(symbol, Boolean.FALSE);
    }

    /**
     * Unlike the lookup, this does not check for a null environment. It needs run to have created
     * form$Mnenvironment first.
     */
    public boolean isBoundInFormEnvironment(Symbol symbol) {
        return this.form$Mnenvironment.isBound(symbol);
    }

    /**
     * Global-variable counterpart of addToFormEnvironment. $define calls it once per queued
     * variable, after evaluating that variable's init thunk.
     */
    public void addToGlobalVarEnvironment(Symbol symbol, Object value) {
        androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", symbol, this.global$Mnvar$Mnenvironment, value));
        this.global$Mnvar$Mnenvironment.put(symbol, value);
    }

    public void addToEvents(Object component, Object event) {
        // Prepends the pair (component . event). Because $define walks this list without reversing
        // it, events are registered newest first: TiltTest's Click before Image_Test's.
        this.events$Mnto$Mnregister = lists.cons(lists.cons(component, event), this.events$Mnto$Mnregister);
    }

    public void addToComponents(Object container, Object componentType, Object componentName, Object init) {
        // Each descriptor is the list (container type name init-thunk). $define reads these with
        // car, cadr, caddr and cadddr respectively.
        this.components$Mnto$Mncreate = lists.cons(LList.list4(container, componentType, componentName, init), this.components$Mnto$Mncreate);
    }

    public void addToGlobalVars(Object name, Object init) {
        // Each entry is (name init-thunk). $define applies the thunk with no arguments to get the
        // variable's value.
        this.global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(name, init), this.global$Mnvars$Mnto$Mncreate);
    }

    public void addToFormDoAfterCreation(Object thunk) {
        // Prepended like the other queues. $define reverses the list so thunks run in the order
        // they were added.
        this.form$Mndo$Mnafter$Mncreation = lists.cons(thunk, this.form$Mndo$Mnafter$Mncreation);
    }

    public void sendError(Object error) {
        // A null error is forwarded as null rather than being converted to a string.
        RetValManager.sendError(error == null ? null : error.toString());
    }

    /**
     * Reports the throwable to the REPL, then shows an alert with the exception's message. The
     * alert title is the YailRuntimeError's error type, or "Runtime Error" for other exceptions,
     * with an "End Application" button. Any Throwable raised here, including the WrongType for a
     * non-Throwable argument, propagates through rethrow.
     */
    public void processException(Object exception) {
        try {
            Throwable throwable;
            try {
                throwable = (Throwable) exception;
            } catch (ClassCastException e) {
                throw new WrongType(e, "com.google.appinventor.components.runtime.ReplApplication.reportError(java.lang.Throwable)", 1, exception);
            }
            ReplApplication.reportError(throwable);
            // getNamedPart yields the exception's getMessage method bound to it, and applyToArgs
            // calls that with no arguments.
            Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(exception, GET_MESSAGE));
            RuntimeErrorAlert.alert(this, message == null ? null : message.toString(), exception instanceof YailRuntimeError ? ((YailRuntimeError) exception).getErrorType() : "Runtime Error", "End Application");
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public boolean dispatchEvent(Component componentObject, String registeredComponentName, String eventName, Object[] args) {
        boolean handled = false;
        SimpleSymbol registeredObject = misc.string$To$Symbol(registeredComponentName);
        if (isBoundInFormEnvironment(registeredObject)) {
            // The identity check ensures the handler runs only for the component instance
            // currently bound under that name.
            if (lookupInFormEnvironment(registeredObject) == componentObject) {
                Object handler = lookupHandler(registeredComponentName, eventName);
                try {
                    // The argument array is converted to a Scheme list from index 0, and the
                    // handler is applied to it, so handler arity must match the event's argument
                    // count.
                    Scheme.apply.apply2(handler, LList.makeList(args, 0));
                    handled = true;
                } catch (Throwable e) {
                    // A handler failure is logged, printed and reported through processException.
                    // handled stays false.
                    androidLogForm(e.getMessage());
                    e.printStackTrace();
                    processException(e);
                }
            }
        } else {
            // An unbound component name causes the event to be unregistered, so later events for
            // that name are no longer delegated to this form.
            EventDispatcher.unregisterEventForDelegation(this, registeredComponentName, eventName);
        }
        return handled;
    }

    public Object lookupHandler(Object componentName, Object eventName) {
        // Builds the full event name from the two strings, turns it into a symbol and looks it up.
        // That symbol must match the names run bound handlers under, such as Image_Test$Click, and
        // the lookup yields Boolean.FALSE when none is bound.
        return lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(componentName == null ? null : componentName.toString(), eventName != null ? eventName.toString() : null)));
    }

    // Builds the form: registers events and global variables, runs deferred thunks, then creates and initializes the components.
    @Override
    public void $define() {
        try {
            // Scheme must be the default language before run, because run relies on Scheme's apply
            // machinery.
            Language.setDefaults(Scheme.getInstance());
            try {
                run();
            } catch (Exception ex) {
                androidLogForm(ex.getMessage());
                processException(ex);
            }
            // The form binds itself under Screen1 before components are created, because every
            // queued descriptor names Screen1 as its container and the creation loop looks the
            // container up by that symbol.
            Screen1 = this;
            addToFormEnvironment(FORM_NAME, this);
            Object eventsToRegister = this.events$Mnto$Mnregister;
            // Walks (component . event) pairs and registers each with this form as the delegate.
            while (eventsToRegister != LList.Empty) {
                Pair pair;
                try {
                    pair = (Pair) eventsToRegister;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "arg0", -2, eventsToRegister);
                }
                Object eventToRegister = pair.getCar();
                Object componentName = lists.car.apply1(eventToRegister);
                String componentNameString = componentName == null ? null : componentName.toString();
                Object eventName = lists.cdr.apply1(eventToRegister);
                EventDispatcher.registerEventForDelegation(this, componentNameString, eventName == null ? null : eventName.toString());
                eventsToRegister = pair.getCdr();
            }
            try {
                // Because the queue is newest-first and then reversed, *the-null-value* is created
                // after any globals queued during run. Its thunk (nullValue) yields null.
                addToGlobalVars(THE_NULL_VALUE, nullThunk);
                Object globalVarToCreate = lists.reverse(this.global$Mnvars$Mnto$Mncreate);
                while (globalVarToCreate != LList.Empty) {
                    Pair tail;
                    try {
                        tail = (Pair) globalVarToCreate;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "arg0", -2, globalVarToCreate);
                    }
                    Object varAndThunk = tail.getCar();
                    Object name = lists.car.apply1(varAndThunk);
                    Object init = lists.cadr.apply1(varAndThunk);
                    Symbol nameSymbol;
                    try {
                        nameSymbol = (Symbol) name;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "add-to-global-var-environment", 0, name);
                    }
                    addToGlobalVarEnvironment(nameSymbol, Scheme.applyToArgs.apply1(init));
                    globalVarToCreate = tail.getCdr();
                }
                // Forces each deferred Promise in queue order. Here that is only the title thunk,
                // so AppName and Title are set before any component exists.
                Object thunks = lists.reverse(this.form$Mndo$Mnafter$Mncreation);
                while (thunks != LList.Empty) {
                    Pair tail;
                    try {
                        tail = (Pair) thunks;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "arg0", -2, thunks);
                    }
                    misc.force(tail.getCar());
                    thunks = tail.getCdr();
                }
                // Components are created in queue order: Image_Test, Speech, Camera_Test, Sensors,
                // Web_test, TiltTest. A container must be bound before its children, which the
                // order guarantees.
                LList componentDescriptors = lists.reverse(this.components$Mnto$Mncreate);
                Object componentToCreate = componentDescriptors;
                while (componentToCreate != LList.Empty) {
                    Pair tail;
                    try {
                        tail = (Pair) componentToCreate;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "arg0", -2, componentToCreate);
                    }
                    Object componentInfo = tail.getCar();
                    Object componentName = lists.caddr.apply1(componentInfo);
                    Object componentType = lists.cadr.apply1(componentInfo);
                    Object containerName = lists.car.apply1(componentInfo);
                    Symbol containerSymbol;
                    try {
                        containerSymbol = (Symbol) containerName;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "lookup-in-form-environment", 0, containerName);
                    }
                    Object container = lookupInFormEnvironment(containerSymbol);
                    // Constructs the class named by the type string, passing the container object
                    // to its constructor.
                    Object component = Invoke.make.apply2(componentType, container);
                    // Stores the component in the public field whose name equals the component
                    // symbol, for example Image_Test, so the field and symbol names must agree.
                    SlotSet.set$Mnfield$Ex.apply3(this, componentName, component);
                    Symbol componentSymbol;
                    try {
                        componentSymbol = (Symbol) componentName;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "add-to-form-environment", 0, componentName);
                    }
                    addToFormEnvironment(componentSymbol, component);
                    componentToCreate = tail.getCdr();
                }
                // Init thunks run in a second pass only after every component exists, so a thunk
                // may refer to any component. A descriptor whose thunk is Boolean.FALSE is
                // skipped.
                Object componentToInit = componentDescriptors;
                while (componentToInit != LList.Empty) {
                    Pair tail;
                    try {
                        tail = (Pair) componentToInit;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "arg0", -2, componentToInit);
                    }
                    Object componentInfo = tail.getCar();
                    Object initThunk = lists.cadddr.apply1(componentInfo);
                    if (initThunk != Boolean.FALSE) {
                        Scheme.applyToArgs.apply1(initThunk);
                    }
                    componentToInit = tail.getCdr();
                }
                // The third pass reads each component back from its field and calls Initialize on
                // it, in creation order.
                Object componentToInitialize = componentDescriptors;
                while (componentToInitialize != LList.Empty) {
                    Pair tail;
                    try {
                        tail = (Pair) componentToInitialize;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "arg0", -2, componentToInitialize);
                    }
                    Object componentInfo = tail.getCar();
                    Object componentName = lists.caddr.apply1(componentInfo);
                    callInitialize(SlotGet.field.apply2(this, componentName));
                    componentToInitialize = tail.getCdr();
                }
            } catch (YailRuntimeError exception) {
                processException(exception);
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Concatenates symbol names into one symbol. For example, the symbols Image_Test and $Click
     * give Image_Test$Click. A non-symbol element raises WrongType under symbol->string.
     */
    public static SimpleSymbol symbolAppend(Object[] argsArray) throws Throwable {
        LList list = LList.Empty;
        Object rest = LList.makeList(argsArray, 0);
        while (rest != LList.Empty) {
            Pair pair;
            try {
                pair = (Pair) rest;
            } catch (ClassCastException e) {
                throw new WrongType(e, "arg0", -2, rest);
            }
            rest = pair.getCdr();
            Object car = pair.getCar();
            Symbol symbol;
            try {
                symbol = (Symbol) car;
            } catch (ClassCastException e) {
                throw new WrongType(e, "symbol->string", 1, car);
            }
            // Names are consed onto the front, so the list is built in reverse and reverseInPlace
            // restores argument order before string-append.
            list = Pair.make(misc.symbol$To$String(symbol), list);
        }
        Object appended = Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(list));
        CharSequence sequence;
        try {
            sequence = (CharSequence) appended;
        } catch (ClassCastException e) {
            throw new WrongType(e, "string->symbol", 1, appended);
        }
        return misc.string$To$Symbol(sequence);
    }

    /**
     * Body of nullThunk (selector 15), which supplies the value bound to *the-null-value*.
     */
    static Object nullValue() {
        return null;
    }

    public Screen1() {
        // Registers the module and builds one frame shared by every ModuleMethod below. Each
        // selector number must match a case in Screen1$frame's applyN and matchN methods for the
        // same arity.
        ModuleInfo.register(this);
        Screen1$frame frame = new Screen1$frame();
        frame.form = this;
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
        // An unnamed zero-argument thunk. Its source-location property is recorded for error
        // reporting.
        ModuleMethod method = new ModuleMethod(frame, 15, null, 0);
        method.setProperty("source-location", "/tmp/runtime8962804781865832592.scm:541");
        nullThunk = method;
        this.$define = new ModuleMethod(frame, 16, "$define", 0);
        // Text thunks come in REPL/packaged pairs followed by the click handler, which occupies
        // every third selector from 20 to 35.
        formTitleThunk = new ModuleMethod(frame, 17, null, 0);
        imageTestTextReplThunk = new ModuleMethod(frame, 18, null, 0);
        imageTestTextThunk = new ModuleMethod(frame, 19, null, 0);
        this.Image_Test$Click = new ModuleMethod(frame, 20, IMAGE_TEST_CLICK, 0);
        speechTextReplThunk = new ModuleMethod(frame, 21, null, 0);
        speechTextThunk = new ModuleMethod(frame, 22, null, 0);
        this.Speech$Click = new ModuleMethod(frame, 23, SPEECH_CLICK, 0);
        cameraTextReplThunk = new ModuleMethod(frame, 24, null, 0);
        cameraTextThunk = new ModuleMethod(frame, 25, null, 0);
        this.Camera_Test$Click = new ModuleMethod(frame, 26, CAMERA_TEST_CLICK, 0);
        sensorsTextReplThunk = new ModuleMethod(frame, 27, null, 0);
        sensorsTextThunk = new ModuleMethod(frame, 28, null, 0);
        this.Sensors$Click = new ModuleMethod(frame, 29, SENSORS_CLICK, 0);
        webTextReplThunk = new ModuleMethod(frame, 30, null, 0);
        webTextThunk = new ModuleMethod(frame, 31, null, 0);
        this.Web_test$Click = new ModuleMethod(frame, 32, WEB_TEST_CLICK, 0);
        tiltTextReplThunk = new ModuleMethod(frame, 33, null, 0);
        tiltTextThunk = new ModuleMethod(frame, 34, null, 0);
        this.TiltTest$Click = new ModuleMethod(frame, 35, TILT_TEST_CLICK, 0);
    }

    @Override
    public void run() {
        // Replaces the context's consumer with VoidConsumer so that values written during
        // run(CallContext) are dropped. The saved consumer and any error are then handed to
        // ModuleBody.runCleanup.
        CallContext instance = CallContext.getInstance();
        Consumer consumer = instance.consumer;
        instance.consumer = VoidConsumer.instance;
        Throwable error;
        try {
            run(instance);
            error = null;
        } catch (Throwable e) {
            error = e;
        }
        ModuleBody.runCleanup(instance, error, consumer);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable propagates unchanged. The
        // declared return type lets callers write throw rethrow(e) in any method.
        throw (T) thrown;
    }
}
