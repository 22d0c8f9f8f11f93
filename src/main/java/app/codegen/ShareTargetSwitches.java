/*
 * Maps each ShareTarget ordinal to a switch case number: only TIMELINE gets case 1, and every
 * other target stays 0.
 */
package app.codegen;

import app.share.config.ShareTarget;

/**
 * Switch indices for {@link ShareTarget} constants.
 */
public final class ShareTargetSwitches {
    public static final int[] $SwitchMap$app$share$ShareTarget = new int[ShareTarget.values().length];

    static {
        $SwitchMap$app$share$ShareTarget[ShareTarget.TIMELINE.ordinal()] = 1;
    }
}
