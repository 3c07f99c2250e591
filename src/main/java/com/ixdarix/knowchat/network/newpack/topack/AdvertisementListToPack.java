/*
 * Builds an advertisement list response by pulling through an XML string event by event:
 * ReturnFlag and ReturnText fill the inherited result fields, each Advertisement element opens a
 * fresh entity whose child tags are copied into its fields, and the closing Advertisement tag
 * appends it to a working list. That list is attached to the response when Advertisements closes.
 * Parse failures are swallowed, so callers get whatever was built up to that point, or null if the
 * document never started.
 */
package com.ixdarix.knowchat.network.newpack.topack;

import android.util.Xml;

import com.ixdarix.knowchat.entity.Advertisement;
import com.ixdarix.knowchat.entity.BaseResponse;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class AdvertisementListToPack extends BaseResponse {
	/**
	 * Starts empty and is replaced wholesale by the parsed list only when a closing Advertisements
	 * tag is reached; with no such tag it stays empty.
	 */
	public ArrayList<Advertisement> advertisements = new ArrayList<Advertisement>();

	public static AdvertisementListToPack parseAdvertisements(String xml) {
		AdvertisementListToPack baseResponse = null;
		try {
			XmlPullParser pullParser = Xml.newPullParser();
			pullParser
					.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
			int event = pullParser.getEventType();
			Advertisement advertisement = null;
			ArrayList<Advertisement> advertisements = null;
			while (event != XmlPullParser.END_DOCUMENT) {

				switch (event) {
				case XmlPullParser.START_DOCUMENT:
					// The response is created only on START_DOCUMENT, so the tag handling below
					// assumes it already exists.
					baseResponse = new AdvertisementListToPack();
					break;
				case XmlPullParser.START_TAG:
					String name = pullParser.getName();
					if ("ReturnFlag".equals(name)) {
						baseResponse.returnFlag = pullParser.nextText();
					} else if ("ReturnText".equals(name)) {
						baseResponse.returnText = pullParser.nextText();
					} else if ("Advertisements".equals(name)) {
						advertisements = new ArrayList<Advertisement>();
					} else if ("Advertisement".equals(name)) {
						advertisement = new Advertisement();
					} else if (advertisement != null) {
						if ("UNID".equals(name)) {
							advertisement.adId = pullParser.nextText();
						} else if ("AdvName".equals(name)) {
							advertisement.title = pullParser.nextText();
						} else if ("AdvImgURL".equals(name)) {
							advertisement.jumpUrl = pullParser.nextText();
						} else if ("AdvURL".equals(name)) {
							advertisement.imageUrl = pullParser.nextText();
						} else if ("AdvStart".equals(name)) {
							advertisement.startTime = pullParser.nextText();
						} else if ("AdvStop".equals(name)) {
							advertisement.endTime = pullParser.nextText();
						} else if ("AdvMark".equals(name)) {
							advertisement.position = pullParser.nextText();
						} else if ("AdvPage".equals(name)) {
							advertisement.target = pullParser.nextText();
						} else if ("AdvJumpType".equals(name)) {
							advertisement.remark = pullParser.nextText();
						} else if ("AdCountDown".equals(name)) {
							advertisement.adType = pullParser.nextText();
						}
					}
					break;
				case XmlPullParser.END_TAG:
					name = pullParser.getName();
					if ("Advertisement".equals(name)) {
						// Relies on Advertisements having opened first; otherwise the list is
						// null, the resulting exception ends parsing, and the partial response is
						// returned.
						advertisements.add(advertisement);
						advertisement = null;
					} else if ("Advertisements".equals(name)) {
						baseResponse.advertisements = advertisements;
					}
					break;
				}
				event = pullParser.next();
			}
		} catch (Exception e) {
		}
		return baseResponse;
	}
}
