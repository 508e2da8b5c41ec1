package com.bytedance.msdk.api.reward;

/**
 * Stand-in for the mediation ad SDK's reward item (the code reads none of its members).
 */
public class RewardItem {
}
