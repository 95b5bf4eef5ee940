/*
 * Holds one shared Compose Density with density and font scale both 1.0.
 */
package fenrania;

public abstract class eeeoooa_2 {
    public static final androidx.compose.ui.unit.Density aaaeaoeo = androidx.compose.ui.unit.DensityKt.Density(1.0f, 1.0f);
}
