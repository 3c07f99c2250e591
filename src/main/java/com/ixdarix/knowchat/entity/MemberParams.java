/*
 * Plain holder for a member id and three untyped string parameters; the no-argument constructor
 * leaves all four null.
 */
package com.ixdarix.knowchat.entity;

public class MemberParams {
	public String            memberId;
	public String            firstParam;
	public String            secondParam;
	public String            thirdParam;

	public MemberParams(){}

	public MemberParams(String memberId, String firstParam, String secondParam, String thirdParam){
		this.memberId = memberId;
		this.firstParam = firstParam;
		this.secondParam = secondParam;
		this.thirdParam = thirdParam;
	}
}
