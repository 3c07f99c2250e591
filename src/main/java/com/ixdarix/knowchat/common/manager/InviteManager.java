package com.ixdarix.knowchat.common.manager;

/** The invite mark state, as PrefsCache keeps it (markInviteShown, isInviteMarkValid). */
public class InviteManager extends PrefsCache {
}
