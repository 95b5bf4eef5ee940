/*
 * Gson type token that keeps the full generic type BaseVaseApiBean of VaseDramaLevelBean available
 * at runtime.
 */
package app.vase.api;

import com.cybelor.reels.model.vase.bean.BaseVaseApiBean;
import com.cybelor.reels.model.vase.bean.VaseDramaLevelBean;
import com.google.gson.reflect.TypeToken;

public final class DramaLevelTypeToken extends TypeToken<BaseVaseApiBean<VaseDramaLevelBean>> {
}
