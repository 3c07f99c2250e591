/*
 * Request helper for this screen; it adds nothing to the inherited story request methods.
 */
package com.ixdarix.knowchat.group.emotion;

import com.ixdarix.knowchat.common.request.StoryRequests;

public class EmotionRequestHelper extends StoryRequests {
}
