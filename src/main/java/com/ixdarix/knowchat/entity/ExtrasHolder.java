/*
 * Wraps a string-to-string map in a Serializable object; the map is null until setExtras is called
 * and is stored without copying.
 */
package com.ixdarix.knowchat.entity;

import java.io.Serializable;
import java.util.Map;

public class ExtrasHolder implements Serializable{

	private static final long serialVersionUID = 1L;

	private Map<String, String> extras;

	public Map<String, String> getExtras() {
		return extras;
	}

	public void setExtras(Map<String, String> extras) {
		this.extras = extras;
	}
	
}
