/*
 * Describes one picture, video or audio item as four public strings: a type name, a full URL, a
 * compressed path used for display and a caption, each defaulting to the empty string. The static
 * constants hold the type-name strings.
 */
package com.ixdarix.knowchat.entity;

/**
 * 图片视频类型
 */
public class ClipType
{
	// 图片视频类型
	public String clipName = "";
	// 图片视频全网址，
	public String clipUrl = "";
	// 图片视频压缩路径，用于显示
	public String clipPath = "";
	// 图片视频说明
	public String clipDetail = "";
	
	/** 图片视频类型 */
	public static final String iconImageClip = "IconImageClip";
	public static final String photoClip = "PhotoClip";
	public static final String soundClip = "SoundClip";
	public static final String certificationClip = "CertificationClip";
	public static final String reportClip = "ReportClip";
	public static final String messageVideoClip = "MessageVideoClip";
	public static final String messageImageClip = "MessageImageClip";
	public static final String messageAudioClip = "MessageAudioClip";
	public static final String dynamicClip = "DynamicClip";
	public static final String withdrawCertificationClip = "WithdrawCertificationClip";
	public static final String callImageSurveillance = "CallImageSurveillance";
	public static final String callRefundImageSurveillance = "CallRefundImageSurveillance";
	public static final String callAudioSurveillance = "CallAudioSurveillance";
    public static final String toBCallImage = "ToBCallImage";
    
	public ClipType()
	{
	}
	
	/**
	 * Leaves clipDetail as the empty string. Passing null for any argument stores null in place of
	 * the empty default.
	 */
	public ClipType(String clipName, String clipUrl, String clipPath)
	{
		this.clipName = clipName;
		this.clipUrl = clipUrl;
		this.clipPath = clipPath;
	}
	
	public ClipType(String clipName, String clipUrl, String clipPath, String clipDetail)
	{
		this.clipName = clipName;
		this.clipUrl = clipUrl;
		this.clipPath = clipPath;
		this.clipDetail = clipDetail;
	}
}
