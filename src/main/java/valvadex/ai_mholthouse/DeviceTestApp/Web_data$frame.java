/*
 * Routes calls on a form's procedures to methods of Web_data, each call identified by a numeric
 * selector. The matchN methods check the argument count and types for a selector and, when they
 * fit, store the arguments in the CallContext and set pc to the count; the applyN methods then run
 * the call. Instance methods are reached through the $main field, so it must be set before any
 * such selector is applied, while the setter selectors call static methods and do not need it.
 * Selectors not handled here are passed on to ModuleBody. Procedures with no result return
 * Values.empty, and boolean results are boxed as Boolean.TRUE or Boolean.FALSE.
 */
package valvadex.ai_mholthouse.DeviceTestApp;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

// Dispatches calls to the form's procedures by their selector number.
public class Web_data$frame extends ModuleBody
{
  /**
   * Form instance that receives the calls. If it is null, every selector that calls an instance
   * method throws NullPointerException when applied.
   */
  Web_data $main;
  /**
   * Runs one-argument procedures. Selectors 3 and 5 cast the argument to Symbol and turn a failed
   * cast into a WrongType naming the procedure and argument position 1. The other selectors pass
   * the argument on unchecked.
   */
  public Object apply1(ModuleMethod method, Object arg)
    throws Throwable
  {
    switch (method.selector)
    {
    default:
      return super.apply1(method, arg);
    case 1:
      $main.androidLogForm(arg);
      return Values.empty;
    case 12:
      $main.processException(arg);
      return Values.empty;
    case 11:
      $main.sendError(arg);
      return Values.empty;
    case 10:
      $main.addToFormDoAfterCreation(arg);
      return Values.empty;
    // Selector 3 also appears in apply2, so lookup-in-form-environment takes one argument here or
    // two there, with the second going to an overload of lookupInFormEnvironment.
    case 3:
    {
      Symbol symbol;
      try
      {
        symbol = (Symbol)arg;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "lookup-in-form-environment", 1, arg);
      }
      return $main.lookupInFormEnvironment(symbol);
    }
    case 5:
    {
      Symbol symbol;
      try
      {
        symbol = (Symbol)arg;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "is-bound-in-form-environment", 1, arg);
      }
      if ($main.isBoundInFormEnvironment(symbol)) {
        return Boolean.TRUE;
      }
      return Boolean.FALSE;
    }
    }
  }
  
  /**
   * Accepts a one-argument call only when its type fits: 10, 11 and 1 take anything, 12 needs a
   * Throwable, and 3 and 5 need a Symbol. On success it returns 0 with value1, proc and pc set to
   * 1, so the call can go on to apply1.
   */
  public int match1(ModuleMethod method, Object arg, CallContext context)
  {
    switch (method.selector)
    {
    default: 
      return super.match1(method, arg, context);
    case 11: 
    case 10: 
    case 1: 
      context.value1 = arg;
      context.proc = method;
      context.pc = 1;
      return 0;
    case 12: 
      // Only this check requires a Throwable; apply1 passes the argument to processException
      // without a cast.
      if ((arg instanceof Throwable))
      {
        context.value1 = arg;
        context.proc = method;
        context.pc = 1;
        return 0;
      }
      break;
    case 3: 
      if ((arg instanceof Symbol))
      {
        context.value1 = arg;
        context.proc = method;
        context.pc = 1;
        return 0;
      }
      break;
    case 5: 
      if ((arg instanceof Symbol))
      {
        context.value1 = arg;
        context.proc = method;
        context.pc = 1;
        return 0;
      }
      break;
    }
    // Argument 1 has the wrong type
    return -786431;
  }
  
  /**
   * Runs two-argument procedures. Only selectors 6, 3 and 2 check that the first argument is a
   * Symbol, and the second argument always passes through unchanged.
   */
  public Object apply2(ModuleMethod method, Object arg1, Object arg2)
    throws Throwable
  {
    switch (method.selector)
    {
    default: 
      return super.apply2(method, arg1, arg2);
    case 14: 
      return $main.lookupHandler(arg1, arg2);
    case 9: 
      $main.addToGlobalVars(arg1, arg2);
      return Values.empty;
    case 7: 
      $main.addToEvents(arg1, arg2);
      return Values.empty;
    case 6: 
    {
      Symbol symbol;
      try
      {
        symbol = (Symbol)arg1;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "add-to-global-var-environment", 1, arg1);
      }
      $main.addToGlobalVarEnvironment(symbol, arg2);
      return Values.empty;
    }
    case 3: 
    {
      Symbol symbol;
      try
      {
        symbol = (Symbol)arg1;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
      }
      return $main.lookupInFormEnvironment(symbol, arg2);
    }
    case 2: 
    {
      Symbol symbol;
      try
      {
        symbol = (Symbol)arg1;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "add-to-form-environment", 1, arg1);
      }
      $main.addToFormEnvironment(symbol, arg2);
      return Values.empty;
    }
    }
  }
  
  /**
   * Runs four-argument procedures. Selectors 28 and 8 pass the arguments as given, while 13 casts
   * them to Component, String, String and Object[] in order, so the first bad argument sets the
   * WrongType position.
   */
  public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4)
    throws Throwable
  {
    switch (method.selector)
    {
    default: 
      return super.apply4(method, arg1, arg2, arg3, arg4);
    case 28: 
      return $main.Web1$GotText(arg1, arg2, arg3, arg4);
    case 13: 
    {
      Component component;
      try
      {
        component = (Component)arg1;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "dispatchEvent", 1, arg1);
      }
      String componentName;
      try
      {
        componentName = (String)arg2;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "dispatchEvent", 2, arg2);
      }
      String eventName;
      try
      {
        eventName = (String)arg3;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "dispatchEvent", 3, arg3);
      }
      Object[] args;
      try
      {
        args = (Object[])arg4;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "dispatchEvent", 4, arg4);
      }
      if ($main.dispatchEvent(component, componentName, eventName, args)) {
        return Boolean.TRUE;
      }
      return Boolean.FALSE;
    }
    case 8: 
      $main.addToComponents(arg1, arg2, arg3, arg4);
      return Values.empty;
    }
  }
  
  /**
   * Selectors 14, 9 and 7 accept any pair, while 6, 3 and 2 accept one only when arg1 is a Symbol,
   * matching the casts in apply2. Setting pc to 2 records the argument count.
   */
  public int match2(ModuleMethod method, Object arg1, Object arg2, CallContext context)
  {
    switch (method.selector)
    {
    default: 
      return super.match2(method, arg1, arg2, context);
    case 14: 
    case 9: 
    case 7: 
      context.value1 = arg1;
      context.value2 = arg2;
      context.proc = method;
      context.pc = 2;
      return 0;
    case 6: 
    case 3: 
    case 2: 
      if ((arg1 instanceof Symbol))
      {
        context.value1 = arg1;
        context.value2 = arg2;
        context.proc = method;
        context.pc = 2;
        return 0;
      }
      break;
    }
    // Argument 1 has the wrong type
    return -786431;
  }
  
  public int match4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4, CallContext context)
  {
    switch (method.selector)
    {
    default: 
      return super.match4(method, arg1, arg2, arg3, arg4, context);
    case 28: 
    case 8: 
      context.value1 = arg1;
      context.value2 = arg2;
      context.value3 = arg3;
      context.value4 = arg4;
      context.proc = method;
      context.pc = 4;
      return 0;
    // Each value is stored as soon as its own check passes, and proc and pc are set only after all
    // four checks pass.
    case 13: 
      // Each non-zero result names the argument with the wrong type
      if (!(arg1 instanceof Component)) {
        return -786431;
      }
      context.value1 = arg1;
      if (!(arg2 instanceof String)) {
        return -786430;
      }
      context.value2 = arg2;
      if (!(arg3 instanceof String)) {
        return -786429;
      }
      context.value3 = arg3;
      if (!(arg4 instanceof Object[])) {
        return -786428;
      }
      context.value4 = arg4;
      context.proc = method;
      context.pc = 4;
      return 0;
    }
  }
  
  /**
   * Runs zero-argument procedures. Selectors 27 and 24 run click handlers on $main and 16 runs
   * $define on it; the remaining selectors call static methods of Web_data and need no instance.
   */
  public Object apply0(ModuleMethod method)
    throws Throwable
  {
    switch (method.selector)
    {
    default: 
      return super.apply0(method);
    case 27: 
      return $main.Button2$Click();
    case 26: 
      return Web_data.setButton2Text();
    case 25: 
      return Web_data.setButton2TextRepl();
    case 24: 
      return $main.Button1$Click();
    case 23: 
      return Web_data.setButton1Text();
    case 22: 
      return Web_data.setButton1TextRepl();
    case 21: 
      return Web_data.setLabel1Text();
    case 20: 
      return Web_data.setLabel1TextRepl();
    case 19: 
      return Web_data.setTextBox1Hint();
    case 18: 
      return Web_data.setTextBox1HintRepl();
    case 17: 
      return Web_data.setFormProperties();
    case 16: 
      $main.$define();
      return Values.empty;
    case 15: 
      return Web_data.nullValue();
    }
  }
  
  /**
   * Every zero-argument selector handled by apply0, 15 through 27, is accepted with no checks
   * because there are no arguments to test; setting pc to 0 records the count.
   */
  public int match0(ModuleMethod method, CallContext context)
  {
    switch (method.selector)
    {
    default: 
      return super.match0(method, context);
    case 27: 
    case 26: 
    case 25: 
    case 24: 
    case 23: 
    case 22: 
    case 21: 
    case 20: 
    case 19: 
    case 18: 
    case 17: 
    case 16: 
    case 15: 
      context.proc = method;
      context.pc = 0;
      return 0;
    }
  }
}
