/*
 * Empty interface in the episode package; it declares no methods.
 */
package app.episode;

public interface EpisodeListener {
}
