/*
 * Routes Kawa procedure calls for the Sensors form to Java methods, chosen by the integer selector
 * carried on each ModuleMethod. For each argument count from zero to four, a matchN method checks
 * the arguments, stores them in the CallContext, sets proc and pc, and returns 0. The applyN
 * method of the same arity then casts the arguments and calls either a static Sensors method or an
 * instance method on the $main field. Any selector not listed falls through to the ModuleBody base
 * class, in both the match and the apply family. Each selector handled here at a given arity
 * appears in both the matchN and the applyN switch for that arity, so the two must be kept in
 * step.
 */
package valvadex.ai_mholthouse.DeviceTestApp;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

/**
 * Only selector 3 appears at two arities: lookup-in-form-environment with one argument in
 * match1/apply1, and with a second argument in match2/apply2.
 */
public class Sensors$frame extends ModuleBody
{
	/**
	 * Sensors instance that every non-static target is called on: selector 16, the zero-argument
	 * handlers 54, 56 and 60, and every selector in apply1 through apply4. It must be assigned
	 * before any of these runs, or the call throws NullPointerException.
	 */
	Sensors $main;

	/**
	 * Runs a zero-argument procedure that match0 accepted. Selectors 15 and 17 to 53 return the
	 * result of a static Sensors method. Selector 16 runs $main.$define() and returns
	 * Values.empty, the result every void target in this class gives. Selectors 54, 56 and 60 are
	 * handlers on $main.
	 */
	public Object apply0 (ModuleMethod moduleMethod) throws Throwable { 
		// From 18 to 53, each even selector calls a ...Repl method and the next odd selector calls
		// the same name without that suffix, as in 18 and 19 for the accel title; each number is
		// dispatched on its own.
		switch (moduleMethod.selector) {
			case 15:
				return Sensors.nullValue();				
			case 16:
				this.$main.$define();
				return Values.empty;				
			case 17:
				return Sensors.setFormProperties();				
			case 18:
				return Sensors.setAccelTitleTextRepl();				
			case 19:
				return Sensors.setAccelTitleText();				
			case 20:
				return Sensors.setXAccelTextRepl();				
			case 21:
				return Sensors.setXAccelText();				
			case 22:
				return Sensors.setYAccelTextRepl();				
			case 23:
				return Sensors.setYAccelText();				
			case 24:
				return Sensors.setZAccelTextRepl();				
			case 25:
				return Sensors.setZAccelText();				
			case 26:
				return Sensors.setShakeLabelTextRepl();				
			case 27:
				return Sensors.setShakeLabelText();				
			case 28:
				return Sensors.setOrientTitleTextRepl();				
			case 29:
				return Sensors.setOrientTitleText();				
			case 30:
				return Sensors.setAzimuthTextRepl();				
			case 31:
				return Sensors.setAzimuthText();				
			case 32:
				return Sensors.setPitchTextRepl();
			case 33:
				return Sensors.setPitchText();
			case 34:
				return Sensors.setRollTextRepl();
			case 35:
				return Sensors.setRollText();				
			case 36:
				return Sensors.setLocTitleTextRepl();				
			case 37:
				return Sensors.setLocTitleText();				
			case 38:
				return Sensors.setLatitudeTextRepl();					
			case 39:
				return Sensors.setLatitudeText();				
			case 40:
				return Sensors.setLongitudeTextRepl();				
			case 41:
				return Sensors.setLongitudeText();				
			case 42:
				return Sensors.setAltitudeTextRepl();				
			case 43:
				return Sensors.setAltitudeText();				
			case 44:
				return Sensors.setProviderTextRepl();				
			case 45:
				return Sensors.setProviderText();				
			case 46:
				return Sensors.setLocStatusTextRepl();				
			case 47:
				return Sensors.setLocStatusText();				
			case 48:
				return Sensors.setCloseTextRepl();				
			case 49:
				return Sensors.setCloseText();				
			case 50:
				return Sensors.setClock1PropertiesRepl();				
			case 51:
				return Sensors.setClock1Properties();				
			case 52:
				return Sensors.setLocationSensor1TimeIntervalRepl();				
			case 53:
				return Sensors.setLocationSensor1TimeInterval();	
			case 54:
				return this.$main.Close$Click();	
			case 56:
				return this.$main.AccelerometerSensor1$Shaking();					
			case 60:
				return this.$main.Clock1$Timer();	
		
		}
		// Any other selector goes to ModuleBody.apply0, including a number handled here only at
		// another arity.
		return super.apply0(moduleMethod);
	}

	/**
	 * Runs a one-argument procedure. The Symbol casts for selectors 3 and 5 repeat the check
	 * match1 already made, so a direct call that skipped matching gets a WrongType naming the
	 * procedure and argument 1 rather than a bare ClassCastException. For example, selector 5 with
	 * a String gives WrongType for is-bound-in-form-environment, argument 1.
	 */
	public Object apply1(ModuleMethod moduleMethod, Object arg1) throws Throwable {
		switch (moduleMethod.selector) {
			case 1:
				this.$main.androidLogForm(arg1);
				return Values.empty;
			case 3:
				// Declared once before the cases because all switch cases share one scope, and
				// case 5 reuses this variable.
				Symbol symbol;
				try {
					symbol = (Symbol) arg1;
				} catch (ClassCastException classCastException) {
					throw new WrongType(classCastException, "lookup-in-form-environment", 1, arg1);
				}
				return this.$main.lookupInFormEnvironment(symbol);
			case 5:
				try {
					symbol = (Symbol) arg1;
				} catch (ClassCastException classCastException) {
					throw new WrongType(classCastException, "is-bound-in-form-environment", 1, arg1);
				}
				// The primitive boolean becomes the shared Boolean.TRUE or Boolean.FALSE object,
				// since apply must return an Object.
				return this.$main.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
			case 10:
				this.$main.addToFormDoAfterCreation(arg1);
				return Values.empty;
			case 11:
				this.$main.sendError(arg1);
				return Values.empty;
			case 12:
				this.$main.processException(arg1);
				return Values.empty;
				
		}
		return super.apply1(moduleMethod, arg1);
	}

	/**
	 * Runs a two-argument procedure. Only arg1 is ever type-checked, and only for selectors 2, 3
	 * and 6. For 7, 9, 14 and 58 both values pass through untyped. Selector 3 here forwards arg2
	 * as the second argument of lookupInFormEnvironment.
	 */
	public Object apply2(ModuleMethod moduleMethod, Object arg1, Object arg2) throws Throwable {
		switch (moduleMethod.selector) {
		case 2:
			// As in apply1, one declaration serves cases 2, 3 and 6.
			Symbol symbol;
			try {
				symbol = (Symbol) arg1;
			} catch (ClassCastException classCastException) {
				throw new WrongType(classCastException, "add-to-form-environment", 1, arg1);
			}
			this.$main.addToFormEnvironment(symbol, arg2);
			return Values.empty;
		case 3:
			try {
				symbol = (Symbol) arg1;
			} catch (ClassCastException classCastException) {
				throw new WrongType(classCastException, "lookup-in-form-environment", 1, arg1);
			}
			return this.$main.lookupInFormEnvironment(symbol, arg2);
		case 6:
			try {
				symbol = (Symbol) arg1;
			} catch (ClassCastException classCastException) {
				throw new WrongType(classCastException, "add-to-global-var-environment", 1, arg1);
			}
			this.$main.addToGlobalVarEnvironment(symbol, arg2);
			return Values.empty;
		case 7:
			this.$main.addToEvents(arg1, arg2);
			return Values.empty;
		case 9:
			this.$main.addToGlobalVars(arg1, arg2);
			return Values.empty;
		case 14:
			return this.$main.lookupHandler(arg1, arg2);
		case 58:
			// The location status handler is the only event target reached with two arguments.
			return this.$main.LocationSensor1$StatusChanged(arg1, arg2);			
		}
		return super.apply2(moduleMethod, arg1, arg2);
	}

	/**
	 * Selectors 55, 57 and 59 are sensor handlers on $main. Their three arguments are forwarded in
	 * the order received, with no checks here or in match3.
	 */
	public Object apply3(ModuleMethod moduleMethod, Object arg1, Object arg2,
			Object arg3) throws Throwable {
		switch (moduleMethod.selector) {
			case 55:
				return this.$main.AccelerometerSensor1$AccelerationChanged(arg1,arg2,arg3);
			case 57:
				return this.$main.LocationSensor1$LocationChanged(arg1, arg2, arg3);
			case 59:
				return this.$main.OrientationSensor1$OrientationChanged(arg1, arg2, arg3);			
		}
		return super.apply3(moduleMethod, arg1, arg2, arg3);
	}

	/**
	 * Selector 8 passes four untyped values to addToComponents. Selector 13 casts each argument in
	 * turn, so the first bad one decides the WrongType. For example, a Component, a String, an
	 * Integer and an array fail at argument 3, reported under dispatchEvent.
	 */
	public Object apply4(ModuleMethod moduleMethod, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
		switch (moduleMethod.selector) {
			case 8:
				this.$main.addToComponents(arg1, arg2, arg3, arg4);
				return Values.empty;
			case 13:
				Component component;
				try {
					component = (Component) arg1;
				} catch (ClassCastException classCastException) {
					throw new WrongType(classCastException, "dispatchEvent", 1, arg1);
				}
				String componentName;
				try {
					componentName = (String) arg2;
				} catch (ClassCastException classCastException) {
					throw new WrongType(classCastException, "dispatchEvent", 2, arg2);
				}
				String eventName;
				try {
					eventName = (String) arg3;
				} catch (ClassCastException classCastException) {
					throw new WrongType(classCastException, "dispatchEvent", 3, arg3);
				}
				Object[] args;
				try {
					args = (Object[]) arg4;
				} catch (ClassCastException classCastException) {
					throw new WrongType(classCastException, "dispatchEvent", 4, arg4);
				}
				return this.$main.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
		}
		return super.apply4(moduleMethod, arg1, arg2, arg3, arg4);
	}

	
	/**
	 * Accepts a zero-argument call for each selector apply0 handles: 15 to 54, 56 and 60. No value
	 * slots are written; proc is set, pc is set to 0 (the argument count), and 0 is returned to
	 * accept the call.
	 */
	@Override	
	public int match0(ModuleMethod mp, CallContext ctx) {
       switch (mp.selector) {
           case 15:
               ctx.proc = mp;
               ctx.pc = 0;
               return 0;
           case 16:
               ctx.proc = mp;
               ctx.pc = 0;
               return 0;
           case 17:
               ctx.proc = mp;
               ctx.pc = 0;
               return 0;
           case 18:
               ctx.proc = mp;
               ctx.pc = 0;
               return 0;
           case 19:
               ctx.proc = mp;
               ctx.pc = 0;
               return 0;
           case 20:
               ctx.proc = mp;
               ctx.pc = 0;
               return 0;
           case 21:
               ctx.proc = mp;
               ctx.pc = 0;
               return 0;
           case 22:
               ctx.proc = mp;
               ctx.pc = 0;
               return 0;
           case 23:
               ctx.proc = mp;
               ctx.pc = 0;
               return 0;
           case 24:
               ctx.proc = mp;
               ctx.pc = 0;
               return 0;
           case 25:
               ctx.proc = mp;
               ctx.pc = 0;
               return 0;
           case 26:
               ctx.proc = mp;
               ctx.pc = 0;
               return 0;
           case 27:
               ctx.proc = mp;
               ctx.pc = 0;
               return 0;
           case 28:
               ctx.proc = mp;
               ctx.pc = 0;
               return 0;
           case 29:
               ctx.proc = mp;
               ctx.pc = 0;
               return 0;
           case 30:
               ctx.proc = mp;
               ctx.pc = 0;
               return 0;
           case 31:
               ctx.proc = mp;
               ctx.pc = 0;
               return 0;
           case 32:
               ctx.proc = mp;
               ctx.pc = 0;
               return 0;
           case 33:
               ctx.proc = mp;
               ctx.pc = 0;
               return 0;
           case 34:
               ctx.proc = mp;
               ctx.pc = 0;
               return 0;
           case 35:
               ctx.proc = mp;
               ctx.pc = 0;
               return 0;
           case 36:
               ctx.proc = mp;
               ctx.pc = 0;
               return 0;
           case 37:
               ctx.proc = mp;
               ctx.pc = 0;
               return 0;
           case 38:
               ctx.proc = mp;
               ctx.pc = 0;
               return 0;
           case 39:
               ctx.proc = mp;
               ctx.pc = 0;
               return 0;
           case 40:
               ctx.proc = mp;
               ctx.pc = 0;
               return 0;
           case 41:
               ctx.proc = mp;
               ctx.pc = 0;
               return 0;
           case 42:
               ctx.proc = mp;
               ctx.pc = 0;
               return 0;
           case 43:
               ctx.proc = mp;
               ctx.pc = 0;
               return 0;
           case 44:
               ctx.proc = mp;
               ctx.pc = 0;
               return 0;
           case 45:
               ctx.proc = mp;
               ctx.pc = 0;
               return 0;
           case 46:
               ctx.proc = mp;
               ctx.pc = 0;
               return 0;
           case 47:
               ctx.proc = mp;
               ctx.pc = 0;
               return 0;
           case 48:
               ctx.proc = mp;
               ctx.pc = 0;
               return 0;
           case 49:
               ctx.proc = mp;
               ctx.pc = 0;
               return 0;
           case 50:
               ctx.proc = mp;
               ctx.pc = 0;
               return 0;
           case 51:
               ctx.proc = mp;
               ctx.pc = 0;
               return 0;
           case 52:
               ctx.proc = mp;
               ctx.pc = 0;
               return 0;
           case 53:
               ctx.proc = mp;
               ctx.pc = 0;
               return 0;
           case 54:
               ctx.proc = mp;
               ctx.pc = 0;
               return 0;
           case 56:
               ctx.proc = mp;
               ctx.pc = 0;
               return 0;
           case 60:
               ctx.proc = mp;
               ctx.pc = 0;
               return 0;
           // ModuleBody.match0 decides for every other selector.
           default:
               return super.match0(mp, ctx);
       }
	}

	/**
	 * Stores the single argument in value1 and sets pc to 1. Selectors 1, 10 and 11 take any
	 * object. Selectors 3 and 5 need a Symbol and 12 needs a Throwable; on failure they return
	 * -786431 and leave the CallContext untouched.
	 */
	public int match1(ModuleMethod moduleMethod, Object arg1, CallContext callContext) {
		switch (moduleMethod.selector) {
			case 1:
				callContext.value1 = arg1;
				callContext.proc = moduleMethod;
				callContext.pc = 1;
				return 0;
			case 3:
				if (!(arg1 instanceof Symbol)) {
					return -786431;
				}
				callContext.value1 = arg1;
				callContext.proc = moduleMethod;
				callContext.pc = 1;
				return 0;
			case 5:
				if (!(arg1 instanceof Symbol)) {
					return -786431;
				}
				callContext.value1 = arg1;
				callContext.proc = moduleMethod;
				callContext.pc = 1;
				return 0;
			case 10:
				callContext.value1 = arg1;
				callContext.proc = moduleMethod;
				callContext.pc = 1;
				return 0;
			case 11:
				callContext.value1 = arg1;
				callContext.proc = moduleMethod;
				callContext.pc = 1;
				return 0;
			case 12:
				// For selector 12 only a Throwable is accepted, which apply1 passes on to
				// processException.
				if (!(arg1 instanceof Throwable)) {
					return -786431;
				}
				callContext.value1 = arg1;
				callContext.proc = moduleMethod;
				callContext.pc = 1;
				return 0;				
		}
		return super.match1(moduleMethod, arg1, callContext);
	}

	/**
	 * Writes value1 and value2 and sets pc to 2. Selectors 2, 3 and 6 require arg1 to be a Symbol,
	 * so the casts in apply2 cannot fail after a successful match. arg2 is never checked.
	 */
	public int match2(ModuleMethod moduleMethod, Object arg1, Object arg2, CallContext callContext) {
			switch (moduleMethod.selector) {
				case 2:
					// A non-Symbol first argument gets the mismatch code.
					if (arg1 instanceof Symbol) {
						callContext.value1 = arg1;
						callContext.value2 = arg2;
						callContext.proc = moduleMethod;
						callContext.pc = 2;
						return 0;
					}
					return -786431;
				case 3:
					if (arg1 instanceof Symbol) {
						callContext.value1 = arg1;
						callContext.value2 = arg2;
						callContext.proc = moduleMethod;
						callContext.pc = 2;
						return 0;
					}
					return -786431;
				case 6:
					if (arg1 instanceof Symbol) {
						callContext.value1 = arg1;
						callContext.value2 = arg2;
						callContext.proc = moduleMethod;
						callContext.pc = 2;
						return 0;
					}
					return -786431;
				case 7:
					callContext.value1 = arg1;
					callContext.value2 = arg2;
					callContext.proc = moduleMethod;
					callContext.pc = 2;
					return 0;
				case 9:
					callContext.value1 = arg1;
					callContext.value2 = arg2;
					callContext.proc = moduleMethod;
					callContext.pc = 2;
					return 0;
				case 14:
					callContext.value1 = arg1;
					callContext.value2 = arg2;
					callContext.proc = moduleMethod;
					callContext.pc = 2;
					return 0;	
				case 58:
					callContext.value1 = arg1;
					callContext.value2 = arg2;
					callContext.proc = moduleMethod;
					callContext.pc = 2;
					return 0;			
			}
		
			return super.match2(moduleMethod, arg1, arg2, callContext);
	}
	

	/**
	 * Selectors 55, 57 and 59 accept any three values and set pc to 3. This set must match the
	 * cases in apply3.
	 */
	public int match3(ModuleMethod moduleMethod, Object arg1, Object arg2,
			Object arg3, CallContext callContext) {
			switch (moduleMethod.selector) {
				case 55:
					 callContext.value1 = arg1;
					 callContext.value2 = arg2;
					 callContext.value3 = arg3;
					 callContext.proc = moduleMethod;
					 callContext.pc = 3;
					 return 0; 
				case 57:
					callContext.value1 = arg1;
					callContext.value2 = arg2;
					callContext.value3 = arg3;
					callContext.proc = moduleMethod;
					callContext.pc = 3;
					return 0;
				case 59:
					callContext.value1 = arg1;
					callContext.value2 = arg2;
					callContext.value3 = arg3;
					callContext.proc = moduleMethod;
					callContext.pc = 3;
					return 0;					 
			}
		return super.match3(moduleMethod, arg1, arg2, arg3, callContext);
	}

	
	/**
	 * Sets pc to 4 on success. Selector 8 accepts any four values.
	 */
	public int match4(ModuleMethod moduleMethod, Object arg1, Object arg2,
			Object arg3, Object arg4, CallContext callContext) {
		switch (moduleMethod.selector) {
			case 8:
				callContext.value1 = arg1;
				callContext.value2 = arg2;
				callContext.value3 = arg3;
				callContext.value4 = arg4;
				callContext.proc = moduleMethod;
				callContext.pc = 4;
				return 0;
			case 13:
				// each failing argument yields its own mismatch code
				if (!(arg1 instanceof Component)) {
					return -786431;
				}
				// Checks run in argument order, and each passing value is written before the next
				// test. A failure part-way therefore leaves the earlier slots filled while proc
				// and pc stay unchanged. With a Component, a String and an Integer as arg3, value1
				// and value2 are set and -786429 is returned.
				callContext.value1 = arg1;
				if (!(arg2 instanceof String)) {
					return -786430;
				}
				callContext.value2 = arg2;
				if (!(arg3 instanceof String)) {
					return -786429;
				}
				callContext.value3 = arg3;
				// Any array of references passes, including an empty one; a primitive array such
				// as int[] does not.
				if (!(arg4 instanceof Object[])) {
					return -786428;
				}
				callContext.value4 = arg4;
				callContext.proc = moduleMethod;
				callContext.pc = 4;
				return 0;
		}
		// ModuleBody.match4 decides for every other selector.
		return super.match4(moduleMethod, arg1, arg2, arg3, arg4, callContext);
	}
}
