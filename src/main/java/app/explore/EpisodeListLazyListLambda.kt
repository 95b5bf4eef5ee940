/*
 * Builds three click callbacks for one find-page section and hands them, with the section, to the
 * fragment's SectionContent, so each click is routed back to the fragment.
 */
package app.explore

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.reels.ReelDrama

/** Content of a single section item on the find page. */
class EpisodeListLazyListLambda(
    private val fragment: FindPageFragment,
    private val section: FindPageSection,
    private val position: Int,
) {
    @Composable
    operator fun invoke(scope: Any) {
        val onEpisodeClick = remember(fragment) {
            { episode: ReelDrama -> fragment.selectEpisode(episode) }
        }
        val onItemClick = remember(fragment, section) {
            { episode: ReelDrama -> fragment.onSectionItemClick(section, episode) }
        }
        // Also keyed on position because this callback passes it along; the other two callbacks do
        // not capture it.
        val onMoreClick = remember(fragment, section, position) {
            { fragment.onSectionMoreClick(section, position) }
        }
        fragment.SectionContent(section, onEpisodeClick, onItemClick, onMoreClick)
    }
}
