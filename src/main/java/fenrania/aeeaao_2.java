/*
 * Empty abstract base type; oooa_2 in this package extends it.
 */
package fenrania;

public abstract class aeeaao_2 {
}
