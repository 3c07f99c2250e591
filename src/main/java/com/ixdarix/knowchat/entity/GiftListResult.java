/*
 * Holds the gift data parsed from two kinds of server XML reply. parseGifts walks one reply with a
 * pull parser and puts each Gift element into a map keyed by gift id and, when its state is 1,
 * into an enabled list; it also reads two tier lists from the TransmittingTypeGifts and
 * TransmittingTypeRedPackets sections. parseMyPackageGifts walks the other reply into
 * myPackageGifts. Each parser fills local "ghost" collections and assigns them to the result only
 * when the enclosing section closes, and any exception makes the whole call return null.
 * Collections that a reply does not fill stay as the empty ones made by the constructor.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GiftListResult extends BaseResponse {
    /**
     * Every gift from a parseGifts reply, keyed by GiftID; a later gift with the same id replaces
     * the earlier one.
     */
    public HashMap<String, Gift> giftsById;
    /**
     * The subset of gifts whose GiftState text is exactly 1, in document order.
     */
    public CopyOnWriteArrayList<Gift> enabledGifts;
    /**
     * Each pair holds GiftSum in name and TransmittingType in value.
     */
    public ArrayList<NameValuePair> transmittingGifts;      //礼物打赏档次
    /**
     * Each entry holds Money in key and TransmittingType in value.
     */
    public ArrayList<TransmittingTypeRedPacket> transmittingRedPackets; //红包打赏档次
    /**
     * Filled only by parseMyPackageGifts, which also keeps only the gifts whose GiftState is 1.
     */
    public CopyOnWriteArrayList<Gift> myPackageGifts;

    /**
     * The constructor is private, so instances come only from the two parse methods; every
     * collection starts empty and non-null.
     */
    private GiftListResult() {
        this.giftsById = new HashMap<>();
        this.enabledGifts = new CopyOnWriteArrayList<>();
        this.transmittingGifts = new ArrayList<>();
        this.transmittingRedPackets = new ArrayList<>();
        this.myPackageGifts = new CopyOnWriteArrayList<>();
    }

    public static GiftListResult parseGifts(String xml) {
        GiftListResult result = null;
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            InputStream xmlInputStream = new ByteArrayInputStream(xml.getBytes());
            xmlPullParser.setInput(xmlInputStream, "utf-8");
            int eventType = xmlPullParser.getEventType();
            String tagName = "";
            // rangeName records which section is open, so field tags go to the gift, tier or
            // red-packet item being built; it is reset when that section closes.
            String rangeName = "";
            Gift gift = null;
            // The ghost collections are built separately and swapped into parsed only when their
            // section's end tag is seen.
            HashMap<String, Gift> ghostGiftsById = null;
            CopyOnWriteArrayList<Gift> ghostEnabledGifts = null;

            NameValuePair transmittingGift = null;
            ArrayList<NameValuePair> ghostTransmittingGifts = null;       //礼物打赏档次

            TransmittingTypeRedPacket transmittingRedPacket = null;
            ArrayList<TransmittingTypeRedPacket> ghostTransmittingRedPackets = null;  //红包打赏档次

            GiftListResult parsed = null;
            // parsing stops once the closing Gifts tag has been read
            boolean goOut = false;
            while (eventType != XmlPullParser.END_DOCUMENT && !goOut) {
                // getName is null for non-tag events such as text, and none of the string
                // comparisons below match null.
                tagName = xmlPullParser.getName();
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        parsed = new GiftListResult();
                        break;
                    case XmlPullParser.START_TAG:
                        if ("ReturnFlag".equals(tagName)) {
                            parsed.returnFlag = xmlPullParser.nextText();
                        } else if ("ReturnText".equals(tagName)) {
                            parsed.returnText = xmlPullParser.nextText();
                        } else if ("Gifts".equals(tagName)) {
                            ghostGiftsById = new HashMap<>();
                            ghostEnabledGifts = new CopyOnWriteArrayList<>();
                            rangeName = tagName;
                        } else if ("Gift".equals(tagName)) {
                            gift = new Gift();
                        } else if ("Gifts".equals(rangeName) && gift != null) {
                            parseGiftField(gift, tagName, xmlPullParser);
                        }else if ("TransmittingTypeGifts".equals(tagName)) {
                            ghostTransmittingGifts = new ArrayList<>();
                            rangeName = tagName;
                        }else if ("TransmittingTypeGift".equals(tagName)) {
                            transmittingGift = new NameValuePair();
                        }else if ("TransmittingTypeGifts".equals(rangeName) && transmittingGift != null) {
                            parseTransmittingGiftField(transmittingGift, tagName, xmlPullParser);
                        }else if ("TransmittingTypeRedPackets".equals(tagName)) {
                            ghostTransmittingRedPackets = new ArrayList<>();
                            rangeName = tagName;
                        }else if ("TransmittingTypeRedPacket".equals(tagName)) {
                            transmittingRedPacket = new TransmittingTypeRedPacket();
                        }else if ("TransmittingTypeRedPackets".equals(rangeName) && transmittingRedPacket != null) {
                            parseRedPacketField(transmittingRedPacket, tagName, xmlPullParser);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // Leaf tags were consumed by nextText together with their end tags, so
                        // only container end tags such as Gift reach this case.
                        if ("Gift".equals(tagName)) {
                            // Example: three Gift elements with ids A, B and C and states 1, 0 and
                            // 1 give a giftsById of size 3 and an enabledGifts of [A, C]. A Gift
                            // outside a Gifts section meets a null map, and the parse returns
                            // null.
                            ghostGiftsById.put(gift.giftId, gift);
                            if (gift.giftSourceId.equals("1")) { // 已经启用的礼物
                                ghostEnabledGifts.add(gift);
                            }
                            gift = null;
                        } else if ("Gifts".equals(tagName)) {
                            // goOut ends the loop here, so tier sections are read only when they
                            // come before the closing Gifts tag; anything after it is left unread.
                            parsed.giftsById = ghostGiftsById;
                            parsed.enabledGifts = ghostEnabledGifts;
                            goOut = true;
                            rangeName = "";
                        }
                        else if ("TransmittingTypeGift".equals(tagName)) {
                            // A tier end tag outside a TransmittingTypeGifts section meets a null
                            // list and fails the whole parse.
                            ghostTransmittingGifts.add(transmittingGift);
                            transmittingGift = null;
                        }
                        else if ("TransmittingTypeGifts".equals(tagName)) {
                            parsed.transmittingGifts = ghostTransmittingGifts;
                            rangeName = "";
                        }
                        else if ("TransmittingTypeRedPacket".equals(tagName)) {
                            ghostTransmittingRedPackets.add(transmittingRedPacket);
                            transmittingRedPacket = null;
                        }
                        else if ("TransmittingTypeRedPackets".equals(tagName)) {
                            parsed.transmittingRedPackets = ghostTransmittingRedPackets;
                            rangeName = "";
                        }
                        break;
                    default:
                        break;
                }
                eventType = xmlPullParser.next();
            }
            result = parsed;
        }catch (Exception e){}
        return result;
    }

    /**
     * Unlike parseGifts, this method matches field tags without checking the section, also reads
     * GiftSum, and keeps parsing to the end of the document.
     */
    public static GiftListResult parseMyPackageGifts(String xml) {
        GiftListResult result = null;
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            InputStream xmlInputStream = new ByteArrayInputStream(xml.getBytes());
            xmlPullParser.setInput(xmlInputStream, "utf-8");
            int eventType = xmlPullParser.getEventType();
            String tagName = "";
            GiftListResult parsed = null;
            Gift gift = null;
            CopyOnWriteArrayList<Gift> ghostMyPackageGifts = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                tagName = xmlPullParser.getName();
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        parsed = new GiftListResult();
                        break;
                    case XmlPullParser.START_TAG:
                        if ("ReturnFlag".equals(tagName)) {
                            parsed.returnFlag = xmlPullParser.nextText();
                        } else if ("ReturnText".equals(tagName)) {
                            parsed.returnText = xmlPullParser.nextText();
                        } else if ("MyPackageGifts".equals(tagName)) {
                            ghostMyPackageGifts = new CopyOnWriteArrayList<Gift>();
                        } else if ("MyPackageGift".equals(tagName)) {
                            gift = new Gift();
                        } else if ("GiftTypeID".equals(tagName)) {
                            gift.giftTypeId = xmlPullParser.nextText();
                        } else if ("GiftTypeName".equals(tagName)) {
                            gift.giftTypeName = xmlPullParser.nextText();
                        } else if ("GiftID".equals(tagName)) {
                            gift.giftId = xmlPullParser.nextText();
                        }else if ("GiftName".equals(tagName)) {
                            gift.giftName = xmlPullParser.nextText();
                        }else if ("GiftPrice".equals(tagName)) {
                            gift.giftPrice = xmlPullParser.nextText();
                        }else if ("GiftState".equals(tagName)) {
                            gift.giftSourceId = xmlPullParser.nextText();
                        }else if ("GiftImageUrl".equals(tagName)) {
                            gift.giftImageUrl = xmlPullParser.nextText();
                        }else if ("GiftSum".equals(tagName)) {
                            gift.giftSum = xmlPullParser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // Only gifts with GiftState 1 are kept; for example, states 1, 2 and 1
                        // keep the first and third gift.
                        if ("MyPackageGift".equals(tagName)) {
                            if (gift.giftSourceId.equals("1")) { // 已经启用的礼物
                                ghostMyPackageGifts.add(gift);
                            }
                        } else if ("MyPackageGifts".equals(tagName)) {
                            // Until this end tag is seen, myPackageGifts keeps the constructor's
                            // empty list.
                            parsed.myPackageGifts = ghostMyPackageGifts;
                        }
                        break;
                    default:
                        break;
                }
                eventType = xmlPullParser.next();
            }
            result = parsed;
        }catch (Exception e){}
        return result;
    }
    /**
     * Sets one Gift field from the current element's text and stores GiftState in giftSourceId.
     * Unknown tag names are ignored and leave the parser where it was.
     */
    private static void parseGiftField(Gift gift, String tagName, XmlPullParser xmlPullParser) throws XmlPullParserException, IOException {
        if ("GiftTypeID".equals(tagName)) {
            gift.giftTypeId = xmlPullParser.nextText();
        } else if ("GiftTypeName".equals(tagName)) {
            gift.giftTypeName = xmlPullParser.nextText();
        } else if ("GiftID".equals(tagName)) {
            gift.giftId = xmlPullParser.nextText();
        }else if ("GiftName".equals(tagName)) {
            gift.giftName = xmlPullParser.nextText();
        }else if ("GiftPrice".equals(tagName)) {
            gift.giftPrice = xmlPullParser.nextText();
        }else if ("GiftImageUrl".equals(tagName)) {
            gift.giftImageUrl = xmlPullParser.nextText();
        }else if ("GiftState".equals(tagName)) {
            gift.giftSourceId = xmlPullParser.nextText();
        }
    }
    /**
     * Maps GiftSum to name and TransmittingType to value; other tags are ignored.
     */
    private static void parseTransmittingGiftField(NameValuePair transmittingGift, String tagName, XmlPullParser xmlPullParser) throws XmlPullParserException, IOException {
        if ("GiftSum".equals(tagName)) {
            transmittingGift.name = xmlPullParser.nextText();
        } else if ("TransmittingType".equals(tagName)) {
            transmittingGift.value = xmlPullParser.nextText();
        }
    }
    /**
     * Maps Money to key and TransmittingType to value; other tags are ignored.
     */
    private static void parseRedPacketField(TransmittingTypeRedPacket redPacket, String tagName, XmlPullParser xmlPullParser) throws XmlPullParserException, IOException {
        if ("Money".equals(tagName)) {
            redPacket.key = xmlPullParser.nextText();
        } else if ("TransmittingType".equals(tagName)) {
            redPacket.value = xmlPullParser.nextText();
        }
    }
}
