package app.vase.api;

import com.cybelor.reels.model.vase.bean.BaseVaseApiBean;
import com.cybelor.reels.model.vase.bean.VaseDramaListBean;
import com.google.gson.reflect.TypeToken;

/**
 * Gson TypeToken for drama list responses.
 */
public final class DramaListPagedTypeToken extends TypeToken<BaseVaseApiBean<VaseDramaListBean>> {
}
