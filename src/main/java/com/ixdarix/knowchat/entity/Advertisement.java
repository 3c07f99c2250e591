/*
 * Parcelable advertisement record whose fields are all strings, each initialised to empty. The
 * time checks parse startTime and endTime with the pattern yyyy-MM-dd HH:mm:ss in the default time
 * zone and compare them with the current clock. A parse failure counts as outside the window or as
 * expired. isAvailable adds a frequency rule that reads displayLimit as a millisecond timestamp
 * and frequency as a day count, and daysBetween counts the calendar-day boundaries between them.
 */
package com.ixdarix.knowchat.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixdarix.knowchat.utils.NumberUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 广告实体
 * <p/>
 *
 */

public class Advertisement implements Parcelable {

    public static final String STATUS_ENABLED = "1";
    public static final String STATUS_DISABLED = "0";

    public String adId;
    public String title;
    public String imageUrl;
    public String startTime;
    public String endTime;
    public String position;
    public String target;
    public String frequency;
    public String remark;
    public String jumpUrl;
    public String adType;
    public String adCategory;
    public String displayLimit;

    public Advertisement() {
        this.adId = "";
        this.title = "";
        this.imageUrl = "";
        this.startTime = "";
        this.endTime = "";
        this.position = "";
        this.target = "";
        this.frequency = "";
        this.remark = "";
        this.jumpUrl = "";
        this.adType = "";
        this.adCategory = "";
        this.displayLimit = "";
    }

    /**
     * Both bounds are inclusive, and an unparseable start or end leaves the flag false.
     */
    public boolean isInTimeWindow() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        boolean flag = false;
        try {
            long startTime = sdf.parse(this.startTime).getTime();
            long endTime = sdf.parse(this.endTime).getTime();
            long current = System.currentTimeMillis();
            flag = current >= startTime && current <= endTime;
        } catch (ParseException ignore) {
        }
        return flag;
    }

    public boolean isAvailable() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        boolean flag;
        try {
            long startTime = sdf.parse(this.startTime).getTime();
            long endTime = sdf.parse(this.endTime).getTime();
            long current = System.currentTimeMillis();
            flag = current >= startTime && current <= endTime;

            if (flag) {
                // With no frequency limit, the result depends only on displayLimit having at most
                // one character: an empty string returns true and a full timestamp returns false.
                if (frequency == null || frequency.length() == 0 || frequency.equals("0")) { //不限制
                    return displayLimit.length() <= 1;
                }
                // A frequency is set but no timestamp is recorded yet, so the ad counts as
                // available.
                if (displayLimit.length() <= 1) {
                    return true;
                }
                // Example: displayLimit at 23:00 yesterday and the clock at 01:00 today give a gap
                // of 1, so frequency 1 returns true and frequency 2 returns false.
                long l1 = NumberUtils.toLong(displayLimit);
                long l2 = NumberUtils.toLong(frequency);
                long dayGap = daysBetween(l1, current);
                return dayGap >= l2;
            }
        } catch (ParseException ignore) {

        }
        return false;
    }

    /**
     * Formats both instants as yyyy-MM-dd and parses them back, which drops the time of day, then
     * divides by 86,400,000 ms; a negative result means end falls on an earlier day.
     */
    private long daysBetween(long start, long end) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(start);
        Date otherDate = new Date(end);
        String stringDate = sdf.format(date);
        String otherStringDate = sdf.format(otherDate);
        long gap = 0;
        try {
            long startTime = sdf.parse(stringDate).getTime();
            long endTime = sdf.parse(otherStringDate).getTime();
            gap = (endTime - startTime) / (1000 * 60 * 60 * 24);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return gap;
    }

    /**
     * Expired means the current time is strictly after endTime, and an unparseable endTime also
     * counts as expired.
     */
    public boolean isExpired() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            long endTime = sdf.parse(this.endTime).getTime();
            return !(System.currentTimeMillis() <= endTime);
        } catch (ParseException ignore) {
            return true;
        }
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order differs from the declaration order; the Creator must read the same
        // sequence, and a new field has to go in at the same position on both sides.
        dest.writeString(adId);
        dest.writeString(title);
        dest.writeString(jumpUrl);
        dest.writeString(imageUrl);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(position);
        dest.writeString(target);
        dest.writeString(remark);
        dest.writeString(adType);
        dest.writeString(adCategory);
        dest.writeString(frequency);
        dest.writeString(displayLimit);
    }


    public static final Creator<Advertisement> CREATOR = new AdvertisementCreator();
}
