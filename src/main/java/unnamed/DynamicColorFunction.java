package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

/**
 * Adapts one static MaterialDynamicColors method to a Function, chosen by index. The input must be
 * a DynamicScheme, or apply throws ClassCastException.
 */
public final class DynamicColorFunction implements Function {
    /**
     * Prebuilt instances for indexes 0 to 29. An instance holds nothing but its index, so one
     * instance can be reused for every call.
     */
    public static final DynamicColorFunction selector0 = new DynamicColorFunction(0);
    public static final DynamicColorFunction selector1 = new DynamicColorFunction(1);
    public static final DynamicColorFunction selector2 = new DynamicColorFunction(2);
    public static final DynamicColorFunction selector3 = new DynamicColorFunction(3);
    public static final DynamicColorFunction selector4 = new DynamicColorFunction(4);
    public static final DynamicColorFunction selector5 = new DynamicColorFunction(5);
    public static final DynamicColorFunction selector6 = new DynamicColorFunction(6);
    public static final DynamicColorFunction selector7 = new DynamicColorFunction(7);
    public static final DynamicColorFunction selector8 = new DynamicColorFunction(8);
    public static final DynamicColorFunction selector9 = new DynamicColorFunction(9);
    public static final DynamicColorFunction selector10 = new DynamicColorFunction(10);
    public static final DynamicColorFunction selector11 = new DynamicColorFunction(11);
    public static final DynamicColorFunction selector12 = new DynamicColorFunction(12);
    public static final DynamicColorFunction selector13 = new DynamicColorFunction(13);
    public static final DynamicColorFunction selector14 = new DynamicColorFunction(14);
    public static final DynamicColorFunction selector15 = new DynamicColorFunction(15);
    public static final DynamicColorFunction selector16 = new DynamicColorFunction(16);
    public static final DynamicColorFunction selector17 = new DynamicColorFunction(17);
    public static final DynamicColorFunction selector18 = new DynamicColorFunction(18);
    public static final DynamicColorFunction selector19 = new DynamicColorFunction(19);
    public static final DynamicColorFunction selector20 = new DynamicColorFunction(20);
    public static final DynamicColorFunction selector21 = new DynamicColorFunction(21);
    public static final DynamicColorFunction selector22 = new DynamicColorFunction(22);
    public static final DynamicColorFunction selector23 = new DynamicColorFunction(23);
    public static final DynamicColorFunction selector24 = new DynamicColorFunction(24);
    public static final DynamicColorFunction selector25 = new DynamicColorFunction(25);
    public static final DynamicColorFunction selector26 = new DynamicColorFunction(26);
    public static final DynamicColorFunction selector27 = new DynamicColorFunction(27);
    public static final DynamicColorFunction selector28 = new DynamicColorFunction(28);
    public static final DynamicColorFunction selector29 = new DynamicColorFunction(29);
    /**
     * Set once in the constructor, and decides the branch for every apply call.
     */
    public final int index;

    /**
     * Any int is accepted here. Values outside 0 to 28 all go to the default branch.
     */
    public DynamicColorFunction(int index) {
        this.index = index;
    }

    @Override
    public final Object apply(Object obj) {
        // Each case returns directly, so no branch falls through. These cases fix the mapping from
        // index to method, so reordering them changes which color every selector field yields.
        switch (this.index) {
            case 0:
                return MaterialDynamicColors.d((DynamicScheme) obj);
            case 1:
                return MaterialDynamicColors.o((DynamicScheme) obj);
            case 2:
                return MaterialDynamicColors.f2((DynamicScheme) obj);
            case 3:
                return MaterialDynamicColors.O0((DynamicScheme) obj);
            case 4:
                return MaterialDynamicColors.K1((DynamicScheme) obj);
            case 5:
                return MaterialDynamicColors.J((DynamicScheme) obj);
            case 6:
                return MaterialDynamicColors.R0((DynamicScheme) obj);
            case 7:
                return MaterialDynamicColors.y1((DynamicScheme) obj);
            case 8:
                return MaterialDynamicColors.p((DynamicScheme) obj);
            case 9:
                return MaterialDynamicColors.d0((DynamicScheme) obj);
            case 10:
                return MaterialDynamicColors.k0((DynamicScheme) obj);
            case 11:
                return MaterialDynamicColors.T0((DynamicScheme) obj);
            case 12:
                return MaterialDynamicColors.H((DynamicScheme) obj);
            case 13:
                return MaterialDynamicColors.L0((DynamicScheme) obj);
            case 14:
                return MaterialDynamicColors.z1((DynamicScheme) obj);
            case 15:
                return MaterialDynamicColors.s0((DynamicScheme) obj);
            case 16:
                return MaterialDynamicColors.T1((DynamicScheme) obj);
            case 17:
                return MaterialDynamicColors.g0((DynamicScheme) obj);
            case 18:
                return MaterialDynamicColors.E((DynamicScheme) obj);
            case 19:
                return MaterialDynamicColors.s1((DynamicScheme) obj);
            case 20:
                return MaterialDynamicColors.A((DynamicScheme) obj);
            case 21:
                return MaterialDynamicColors.I0((DynamicScheme) obj);
            case 22:
                return MaterialDynamicColors.x1((DynamicScheme) obj);
            case 23:
                return MaterialDynamicColors.K0((DynamicScheme) obj);
            case 24:
                return MaterialDynamicColors.e2((DynamicScheme) obj);
            case 25:
                return MaterialDynamicColors.R1((DynamicScheme) obj);
            case 26:
                return MaterialDynamicColors.A1((DynamicScheme) obj);
            case 27:
                return MaterialDynamicColors.u((DynamicScheme) obj);
            case 28:
                return MaterialDynamicColors.n((DynamicScheme) obj);
            // Index 29 lands here, and so does every negative or larger value. For example, index
            // 40 gives the same result as selector29.
            default:
                return MaterialDynamicColors.L((DynamicScheme) obj);
        }
    }
}
