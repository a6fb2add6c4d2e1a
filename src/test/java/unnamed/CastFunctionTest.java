/*
 * Checks that CastFunction returns the very same nanojson value when it fits, and throws
 * ClassCastException when it does not.
 */
package unnamed;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.grack.nanojson.JsonArray;
import com.grack.nanojson.JsonObject;

import org.junit.Test;

public class CastFunctionTest {
    @Test
    public void castsToTheJsonTypeOfItsKind() {
        JsonArray array = new JsonArray();
        JsonObject object = new JsonObject();
        assertSame(array, new CastFunction(JsonArray.class, 0).apply(array));
        assertSame(object, new CastFunction(JsonObject.class, 1).apply(object));
        assertSame(object, new CastFunction(Object.class, 5).apply(object));
    }

    @Test
    public void wrongTypeThrows() {
        assertThrows(ClassCastException.class, () -> new CastFunction(JsonObject.class, 1).apply(new JsonArray()));
        // Object.class with kind 0 still rejects a JsonObject, while kind 5 above let one through,
        // so the integer and not only the class decides what passes.
        assertThrows(ClassCastException.class, () -> new CastFunction(Object.class, 0).apply(new JsonObject()));
    }
}
