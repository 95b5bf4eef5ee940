// Stand-in for the velvatra mediation SDK's per-network settings: MCMediationConfig keys them by mediation id.
package com.velvatra.core.api;

public class MCMediationInfo {
    public final int mediationId;

    public MCMediationInfo(int mediationId) {
        this.mediationId = mediationId;
    }

    public int getMediationId() {
        return this.mediationId;
    }
}
