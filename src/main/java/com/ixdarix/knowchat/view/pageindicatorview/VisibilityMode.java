/*
 * Visibility setting for the page indicator, with three values: On, Off and Auto.
 */
package com.ixdarix.knowchat.view.pageindicatorview;

public enum VisibilityMode {

    On,

    Off,

    Auto,
}
