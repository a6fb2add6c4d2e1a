/*
 * Casts its input to the Class given at construction and returns it typed as JsonArray for kind 0
 * and as JsonObject for every other kind, including unknown ones. Class.cast throws
 * ClassCastException when the object isn't an instance of targetType, and the outer cast throws
 * when targetType doesn't fit the chosen JSON type. A null input passes through as null.
 */
package unnamed;

import com.grack.nanojson.JsonArray;
import com.grack.nanojson.JsonObject;

import java.util.function.Function;

public final class CastFunction implements Function {
    public final int kind;

    public CastFunction(Class clazz, int n) {
        this.kind = n;
        this.targetType = clazz;
    }

    @Override
    public final Object apply(Object object) {
        switch (this.kind) {
            case 0: {
                return (JsonArray)this.targetType.cast(object);
            }
            case 1: {
                return (JsonObject)this.targetType.cast(object);
            }
            case 2: {
                return (JsonObject)this.targetType.cast(object);
            }
            case 3: {
                return (JsonObject)this.targetType.cast(object);
            }
            case 4: {
                return (JsonObject)this.targetType.cast(object);
            }
        }
        return (JsonObject)this.targetType.cast(object);
    }

    public final Class targetType;
}
