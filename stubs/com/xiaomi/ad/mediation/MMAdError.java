/* Stand-in for the Xiaomi MiMo ad-mediation SDK's ad error. */
package com.xiaomi.ad.mediation;

public class MMAdError {
    public static final int LOAD_NO_POSITION_ID = -300;
    public int errorCode;
    public String errorMessage;

    public MMAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /** The error that a load with an empty position id reports, or null when there is an id. */
    public static MMAdError checkPositionId(String positionId) {
        return positionId == null || positionId.isEmpty() ? new MMAdError(LOAD_NO_POSITION_ID, "empty position id") : null;
    }
}
