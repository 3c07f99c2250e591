package com.ixdarix.knowchat.common.manager;

/** Mood story flags (StoryFlag in the story lists). */
public final class StoryFlagHelper {

    public static final String TYPE_ONE = "1";

    private StoryFlagHelper() {
    }

    public static boolean isTypeOne(String storyFlag) {
        return TYPE_ONE.equals(storyFlag);
    }
}
