package com.ixdarix.knowchat.global;

import com.ixdarix.knowchat.location.LocationConfig;

/** The running call's marks (locationLog = call id, locationTag), as LocationConfig holds them. */
public class CallStatus extends LocationConfig {
}
