/*
 * Adds nothing to MemberAttentionRequests; the presenter uses it as its request model.
 */
package com.ixdarix.knowchat.group.person.attention;

import com.ixdarix.knowchat.common.CommonRequests.MemberAttentionRequests;

public class PersonAttentionModel extends MemberAttentionRequests {
}
