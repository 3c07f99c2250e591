/*
 * An empty MvpComponent implementation with no members of its own.
 */
package com.ixdarix.knowchat.base.mvp;

public class DefaultMvpComponent implements MvpComponent {
}
