package org.jaldalio;

/**
 * JsResultCallback 的实现类，持有外部 OneH5AdLayout 实例，
 * 在 onResult 中调用 OneH5AdLayout.setCurrentAdUrl 传入结果。
 */
public class ForwardingLogListener implements OneH5AdLayout.JsResultCallback {
    public final OneH5AdLayout outer;

    public ForwardingLogListener(OneH5AdLayout outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(String value) {
        OneH5AdLayout.setCurrentAdUrl(outer, value);
    }
}
