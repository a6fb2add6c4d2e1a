package unnamed;

import java9.util.function.Function;
import java9.util.function.UnaryOperator;

/**
 * Stateless operator. apply forwards to ValueMapper.map and composition goes through
 * FunctionUtils, so the one INSTANCE serves every caller.
 */
public final class DelegatingUnaryOperator implements UnaryOperator {
    public static final DelegatingUnaryOperator INSTANCE = new DelegatingUnaryOperator();

    @Override
    public final Function andThen(final Function after) {
        return FunctionUtils.andThen(this, after);
    }

    @Override
    public final Object apply(Object obj) {
        return ValueMapper.map(obj);
    }

    @Override
    public final Function compose(final Function before) {
        return FunctionUtils.compose(this, before);
    }
}
