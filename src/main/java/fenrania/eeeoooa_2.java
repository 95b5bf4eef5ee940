package fenrania;

public abstract class eeeoooa_2 {
    /**
     * Shared constant with both components 1.0f; the class only holds it.
     */
    public static final aeoae.eeeoooa_2 aaaeaoeo = new aeoae.eeeoooa_2(1.0f, 1.0f);
}
