/*
 * A marker interface with no methods, so implementing it adds no behavior.
 */
package com.ixdarix.knowchat.base.mvp;

public interface MvpComponent {


}
