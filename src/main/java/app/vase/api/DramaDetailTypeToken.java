/*
 * Gson type token that keeps the full generic type BaseVaseApiBean of VaseDramaDetailBean
 * available at runtime.
 */
package app.vase.api;

import com.cybelor.reels.model.vase.bean.BaseVaseApiBean;
import com.cybelor.reels.model.vase.bean.VaseDramaDetailBean;
import com.google.gson.reflect.TypeToken;

public final class DramaDetailTypeToken extends TypeToken<BaseVaseApiBean<VaseDramaDetailBean>> {
}
