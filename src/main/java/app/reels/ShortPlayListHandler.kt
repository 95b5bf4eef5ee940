/*
 * Callback that stores one loaded drama list in ShortPlayManager and then asks it to build the
 * recommendation list. Kind 0 takes SDK ShortPlay items, sets playStatusReady and refills
 * recommendList with ReelDrama wrappers. Any other kind takes VaseDrama items, sets languageReady
 * and refills extraList with converted ShortPlay models. Every path increments the shared
 * Ref.IntRef counter before passing it to buildRecommendList, so the manager gets the running
 * count of lists delivered through that counter.
 */
package app.reels

import app.vase.api.VaseDrama
import app.vase.api.VaseHelper
import app.vase.api.toShortPlay
import com.bytedance.sdk.shortplay.api.ShortPlay
import java.util.ArrayList
import utils.combinePlayIdAndPlatform
import java.util.Locale
import kotlin.jvm.internal.Ref

public class ShortPlayListHandler(val continuation: Ref.IntRef, val kind: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override public fun invoke(argument : Any?) : Any? {
        if (kind != 0) {
            // Kind 1 and every other non-zero kind run identical steps.
            if (kind != 1) {
                val it = argument as List<VaseDrama>
                ShortPlayManager.languageReady = true
                // Cleared before adding, so each delivery replaces the earlier list instead of
                // appending to it.
                ShortPlayManager.extraList.clear()
                val arrayList = ArrayList<com.cybelor.reels.data.ShortPlay>(it.size)
                for (element2 in it) {
                    element2.let {
                        arrayList.add(it.toShortPlay())
                    }
                }
                ShortPlayManager.extraList.addAll(arrayList)
                continuation.element += 1
                ShortPlayManager.buildRecommendList(continuation)
            } else {
                val it = argument as List<VaseDrama>
                ShortPlayManager.languageReady = true
                ShortPlayManager.extraList.clear()
                val arrayList3 = ArrayList<com.cybelor.reels.data.ShortPlay>(it.size)
                for (element3 in it) {
                    element3.let {
                        arrayList3.add(it.toShortPlay())
                    }
                }
                ShortPlayManager.extraList.addAll(arrayList3)
                continuation.element += 1
                ShortPlayManager.buildRecommendList(continuation)
            }
        } else {
            val it = argument as List<ShortPlay>
            ShortPlayManager.playStatusReady = true
            val arrayList2 = ShortPlayManager.recommendList
            arrayList2.clear()
            val arrayList4 = ArrayList<ReelDrama>(it.size)
            for (element : ShortPlay in it) {
                val combinePlayIdAndPlatform = combinePlayIdAndPlatform(element.id.toString(), "pangle")
                // A missing cache entry gives null and so a count of 0; for example, an id absent
                // from VaseHelper.cache yields 0. The language is lowercased with Locale.ROOT, so
                // a code like "EN" becomes "en" under any device locale.
                val count = VaseHelper.cache[element.id.toString()] as Int?
                arrayList4.add(ReelDrama(combinePlayIdAndPlatform, element.id, "pangle", element.title, element.desc, element.coverImage, element.total, count ?: 0, element.language.lowercase(Locale.ROOT), element, null))
            }
            arrayList2.addAll(arrayList4)
            continuation.element += 1
            ShortPlayManager.buildRecommendList(continuation)
        }
        return Unit
    }
}
