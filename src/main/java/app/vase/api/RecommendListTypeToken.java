/*
 * Gson type token for a BaseVaseApiBean whose payload is a list of VaseRecommendBean or its
 * subtypes.
 */
package app.vase.api;

import com.cybelor.reels.model.vase.bean.BaseVaseApiBean;
import com.cybelor.reels.model.vase.bean.VaseRecommendBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class RecommendListTypeToken extends TypeToken<BaseVaseApiBean<List<? extends VaseRecommendBean>>> {
}
