/*
 * Parses the bundled region.xml asset into a list of provinces, each holding its cities as
 * key/value pairs, and caches the results in two static lists. loadProvinces fills provinces,
 * whose city lists start with an extra entry keyed "0", and then calls loadRegions, which fills
 * regions without that entry. The lookups getAreaName and getCodeByName read only provinces, so
 * they return empty strings until loadProvinces has run. Codes are told apart by length: six
 * characters for a province, eight for a city.
 */
package com.ixdarix.knowchat.utils;

import android.content.Context;
import android.util.Xml;

import com.ixdarix.knowchat.entity.ItemGroup;
import com.ixdarix.knowchat.entity.KeyValuePair;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * @Description: 地区工具类
 */

public class RegionUtils {

    /**
     * Filled by loadProvinces; null if it has not run or parsing failed.
     */
    public static List<ItemGroup> provinces;

    /**
     * Same hierarchy as provinces but without the leading "0" entry in each city list.
     */
    public static List<ItemGroup> regions;

    public static List<ItemGroup> loadProvinces(Context context){
        List<ItemGroup> provinces = null;
        XmlPullParser pullParser = Xml.newPullParser();
        // try-with-resources closes the asset stream; any parse or IO exception is swallowed by
        // the empty catch, leaving the result null.
        try (InputStream in = context.getResources().getAssets().open("region.xml")) {
            pullParser.setInput(in, "utf-8");
            int event = pullParser.getEventType();
            List<ItemGroup> parsed = null;
            ItemGroup province = null;
            KeyValuePair city = null;
            List<KeyValuePair> cities = null;
            while(event != XmlPullParser.END_DOCUMENT){
                switch(event){
                    case XmlPullParser.START_DOCUMENT:
                        parsed = new ArrayList<ItemGroup>();
                        break;
                    case XmlPullParser.START_TAG:
                        String startTagName = pullParser.getName();
                        if("Province".equals(startTagName)){
                            province = new ItemGroup();
                            cities = new ArrayList<>();
                            // Each province's city list begins with a placeholder pair keyed "0",
                            // added before any City element is read.
                            cities.add(new KeyValuePair("0", "不限"));
                            // Attribute order matters: the first attribute becomes the title,
                            // which getAreaName compares against codes, and the second becomes the
                            // subtitle, which it returns as the name.
                            province.setTitle(pullParser.getAttributeValue(0));
                            province.setSubtitle(pullParser.getAttributeValue(1));
                        }else if("City".equals(startTagName)){
                            city = new KeyValuePair();
                            city.setKey(pullParser.getAttributeValue(0));
                            city.setValue(pullParser.getAttributeValue(1));
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        String endTagName = pullParser.getName();
                        if("Province".equals(endTagName)){
                            // Assumes Province elements enclose their City elements, so province
                            // and cities were set by the matching start tag.
                            province.setEntries(cities);
                            parsed.add(province);
                        }else if("City".equals(endTagName)){
                            cities.add(city);
                        }
                        break;
                }
                event = pullParser.next();
            }
            // Assigned only after the whole document is read, so a failure midway leaves null
            // rather than a partial list.
            provinces = parsed;
        } catch (Exception e) {
        }
        RegionUtils.provinces = provinces;

        // Reads the same asset a second time to fill regions.
        RegionUtils.loadRegions(context);

        return provinces;
    }

    /**
     * Same parse as loadProvinces minus the placeholder entry; stores the result in regions and
     * returns it, or null on failure.
     */
    public static List<ItemGroup> loadRegions(Context context){
        List<ItemGroup> provinces = null;
        XmlPullParser pullParser = Xml.newPullParser();
        try (InputStream in = context.getResources().getAssets().open("region.xml")) {
            pullParser.setInput(in, "utf-8");
            int event = pullParser.getEventType();
            List<ItemGroup> parsed = null;
            ItemGroup province = null;
            KeyValuePair city = null;
            List<KeyValuePair> cities = null;
            while(event != XmlPullParser.END_DOCUMENT){
                switch(event){
                    case XmlPullParser.START_DOCUMENT:
                        parsed = new ArrayList<ItemGroup>();
                        break;
                    case XmlPullParser.START_TAG:
                        String tagName = pullParser.getName();
                        if("Province".equals(tagName)){
                            province = new ItemGroup();
                            cities = new ArrayList<>();
                            province.setTitle(pullParser.getAttributeValue(0));
                            province.setSubtitle(pullParser.getAttributeValue(1));
                        }else if("City".equals(tagName)){
                            city = new KeyValuePair();
                            city.setKey(pullParser.getAttributeValue(0));
                            city.setValue(pullParser.getAttributeValue(1));
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        String endTagName = pullParser.getName();
                        if("Province".equals(endTagName)){
                            province.setEntries(cities);
                            parsed.add(province);
                        }else if("City".equals(endTagName)){
                            cities.add(city);
                        }
                        break;
                }
                event = pullParser.next();
            }
            provinces = parsed;
        } catch (Exception e) {
        }
        RegionUtils.regions = provinces;
        return provinces;
    }

    public static String getAreaName(String code){
        if(StringUtils.isEmpty(code)){
            return "";
        }
        String areaName = "";

        if(provinces == null || provinces.size() <= 0){ return areaName; }

        // A six-character code is matched against province titles only.
        if(code.length() == 6) {
            for(ItemGroup province : provinces){
                if(code.equals(province.getTitle())){
                    return province.getSubtitle();
                }
            }
        }
        else if(code.length() == 8){
            // An eight-character city code starts with its province's code, e.g. "12345678" is
            // looked up under province "123456" and then matched in full against that province's
            // city keys.
            String provinceCode = code.substring(0, 6);
            String provinceName = "";
            String cityName = "";
            L_out:for (ItemGroup province : provinces){
                if(provinceCode.equals(province.getTitle())){
                    provinceName = province.getSubtitle();
                    for(KeyValuePair city : province.getEntries()){
                        if(code.equals(city.getKey())){
                            cityName = city.getValue();
                            break L_out;
                        }
                    }
                    // Stops after the first province with a matching code even when none of its
                    // cities matched, so the province name is returned.
                    break;
                }
            }
            return StringUtils.isEmpty(cityName) ? provinceName : cityName;
        }

        return areaName;
    }

    /**
     * Scans only city entries, not provinces, and returns the key of the first city whose name
     * contains name or is contained in it, so a name with extra text around a city name still
     * matches. Returns an empty string when nothing matches or provinces is not loaded.
     */
    public static String getCodeByName(String name){
        String code = "";

        if(StringUtils.isEmpty(name)){
            return "";
        }

        if(provinces == null || provinces.size() <= 0){ return code; }

        L_out:for (ItemGroup province : provinces){
            List<KeyValuePair> cities = province.getEntries();
            if(cities == null){continue;}
            for(KeyValuePair city : cities){
                if(name.contains(city.getValue()) || city.getValue().contains(name)){
                    code = city.getKey();
                    break L_out;
                }
            }
        }
        return code;
    }

    /**
     * Classifies by length only: 8 gives "City", 6 gives "Province", and null, empty or any other
     * length gives "All".
     */
    public static String getAreaLevel(String areaId){
        String areaLevel = "All";
        if(StringUtils.isNotEmpty(areaId)){
            int length = areaId.length();
            if(length == 8){
                areaLevel = "City";
            }else if(length == 6){
                areaLevel = "Province";
            }
        }
        return areaLevel;
    }
}
