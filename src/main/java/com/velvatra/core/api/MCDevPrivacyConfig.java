/*
 * Holds two advertising identifier strings supplied by the developer, with plain getters and
 * setters and a toString that prints both inside quotes. Either may be null, because nothing sets
 * them at construction.
 */
package com.velvatra.core.api;

import stringhelpers.TextJoiner;

public class MCDevPrivacyConfig {
    public String devGaid;
    public String devOaid;

    public final String getDevGaid() {
        return this.devGaid;
    }

    public final String getDevOaid() {
        return this.devOaid;
    }

    public final void setDevGaid(String str) {
        this.devGaid = str;
    }

    public final void setDevOaid(String str) {
        this.devOaid = str;
    }

    @Override
    public String toString() {
        return TextJoiner.appendAndBuild(new StringBuilder("MCDevPrivacyConfig{devGaid='").append(this.devGaid).append("', devOaid='"), this.devOaid, "'}");
    }
}
