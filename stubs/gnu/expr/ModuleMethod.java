// Stand-in for Kawa's gnu.expr.ModuleMethod: a procedure that its module's frame answers by selector.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.Procedure;
import gnu.mapping.WrongType;
import java.util.HashMap;

public class ModuleMethod extends Procedure {
    /** matchN codes from here on name the argument of the wrong type: code = NO_MATCH_BAD_TYPE + its number. */
    static final int NO_MATCH_BAD_TYPE = -786432;
    public final ModuleBody module;
    public final int selector;
    /** (max << 12) | min arguments; a negative max takes any number, and goes to the frame's applyN. */
    private final int numArgs;
    private final HashMap<Object, Object> properties = new HashMap<>();

    public ModuleMethod(ModuleBody module, int selector, Object name, int numArgs) {
        super(name);
        this.module = module;
        this.selector = selector;
        this.numArgs = numArgs;
    }

    public void setProperty(Object key, Object value) {
        properties.put(key, value);
    }

    /** The frame's matchN checks the arguments and stores them in the CallContext; applyN then runs with them. */
    @Override
    public Object applyN(Object[] args) throws Throwable {
        int min = numArgs & 0xfff;
        int max = numArgs >> 12;
        if (max < 0) {
            return module.applyN(this, args);
        }
        CallContext ctx = CallContext.getInstance();
        int code = args.length < min || args.length > max ? ModuleBody.NO_MATCH : match(args, ctx);
        if (code == ModuleBody.NO_MATCH) {
            // A wrong argument count throws IllegalArgumentException here; Kawa reports it with
            // gnu.mapping.WrongArguments.
            throw new IllegalArgumentException("call to '" + getName() + "' has " + args.length + " arguments");
        }
        if (code != 0) {
            int argumentNumber = code - NO_MATCH_BAD_TYPE;
            throw new WrongType(null, getName(), argumentNumber, args[argumentNumber - 1]);
        }
        switch (ctx.pc) {
            case 0:
                return module.apply0(this);
            case 1:
                return module.apply1(this, ctx.value1);
            case 2:
                return module.apply2(this, ctx.value1, ctx.value2);
            case 3:
                return module.apply3(this, ctx.value1, ctx.value2, ctx.value3);
            default:
                return module.apply4(this, ctx.value1, ctx.value2, ctx.value3, ctx.value4);
        }
    }

    private int match(Object[] args, CallContext ctx) {
        switch (args.length) {
            case 0:
                return module.match0(this, ctx);
            case 1:
                return module.match1(this, args[0], ctx);
            case 2:
                return module.match2(this, args[0], args[1], ctx);
            case 3:
                return module.match3(this, args[0], args[1], args[2], ctx);
            default:
                return module.match4(this, args[0], args[1], args[2], args[3], ctx);
        }
    }
}
