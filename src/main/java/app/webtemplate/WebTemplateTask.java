/*
 * Runnable that defers one call into class c, passing the stored template, callback and key. Mode
 * 0 selects c.aooaooee, and any other mode selects c.aaaeaoeo.
 */
package app.webtemplate;

import com.anythink.basead.webtemplet.a.c;
import com.anythink.basead.webtemplet.e;

public final class WebTemplateTask implements Runnable {

    public final int mode;

    public final c template;
    public final e callback;
    public final String key;

    public WebTemplateTask(c template, e callback, String key, int mode) {
        this.mode = mode;
        this.template = template;
        this.callback = callback;
        this.key = key;
    }

    @Override
    public final void run() {
        // Only 0 has its own case, so negative and all other values fall to the default branch.
        switch (mode) {
            case 0: {
                c.aooaooee(template, callback, key);
                return;
            }

            default: {
                c.aaaeaoeo(template, callback, key);
                return;
            }

        }
    }
}
