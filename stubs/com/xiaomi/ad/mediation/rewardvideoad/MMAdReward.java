/* Stand-in for the Xiaomi MiMo ad-mediation SDK's reward of a reward video. */
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
