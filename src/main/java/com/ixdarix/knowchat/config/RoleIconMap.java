/*
 * Looks up a grade icon drawable by grade string, and holds shared status and flag strings. When
 * the class loads, a static block fills two HashMaps with the same twelve entries. Grades 11 to 16
 * map to info_grades_11 to info_grades_16, and grades 51 to 56 map to the same drawables, offset
 * by 40. GRADE_10 and GRADE_50 are declared but never put, so get returns null for them.
 */
package com.ixdarix.knowchat.config;

import com.ixdarix.knowchat.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户等级对应的 icon 值
 */
public class RoleIconMap {
    /**
     * Public and mutable, so any code may put or remove entries; the two maps are separate
     * objects, so a change to one does not reach the other.
     */
    public static Map<String, Integer> gradeIcons = new HashMap<String, Integer>();
    public static Map<String, Integer> gradeIconsAlt = new HashMap<String, Integer>();
    /**
     * Has no entry in either map; get("10") returns null, and unboxing that into an int throws
     * NullPointerException.
     */
    public static final String GRADE_10 = "10";
    public static final String GRADE_11 = "11";
    public static final String GRADE_12 = "12";
    public static final String GRADE_13 = "13";
    public static final String GRADE_14 = "14";
    public static final String GRADE_15 = "15";
    public static final String GRADE_16 = "16";

    public static final String GRADE_50 = "50";
    public static final String GRADE_51 = "51";
    public static final String GRADE_52 = "52";
    public static final String GRADE_53 = "53";
    public static final String GRADE_54 = "54";
    public static final String GRADE_55 = "55";
    public static final String GRADE_56 = "56";

    public static final String IDLE = "Idle";
    public static final String OFFLINE = "Offline";
    public static final String BUSY = "Busy";
    public static final String ONLINE = "Online";
    public static final String ALLOW = "Allow";
    public static final String FORBID = "Forbid";
    /**
     * YES, FLAG_YES and STATE_YES all hold "Yes", just as NO, FLAG_NO and STATE_NO all hold "No",
     * so equals cannot tell which name a value came from.
     */
    public static final String YES = "Yes";
    public static final String NO = "No";
    public static final String FLAG_YES = "Yes";
    public static final String FLAG_NO = "No";
    public static final String STATE_YES = "Yes";
    public static final String STATE_NO = "No";
    public static final String YES_PAID = "YesPaid";
    public static final String NO_PAID = "NoPaid";
    public static final String FREE = "Free";
    public static final String MALE = "Male";
    public static final String FEMALE = "Female";
    public static final String CHARGE = "Charge";
    /**
     * Holds the same "Free" value as FREE above.
     */
    public static final String PRICE_FREE = "Free";
    public static final String WAITING = "Waiting";
    public static final String PASSED = "Passed";
    public static final String NOT_PASSED = "NotPassed";
    public static final String NO_CERT = "NoCert";
    public static final String CODE_1001 = "1001";
    public static final String CODE_1002 = "1002";
    public static final String CODE_2001 = "2001";
    public static final String CODE_2002 = "2002";

    static {
        gradeIcons.put(GRADE_11, R.drawable.info_grades_11);
        gradeIcons.put(GRADE_12, R.drawable.info_grades_12);
        gradeIcons.put(GRADE_13, R.drawable.info_grades_13);
        gradeIcons.put(GRADE_14, R.drawable.info_grades_14);
        gradeIcons.put(GRADE_15, R.drawable.info_grades_15);
        gradeIcons.put(GRADE_16, R.drawable.info_grades_16);

        // Example: gradeIcons.get("53") gives R.drawable.info_grades_13, the same id as get("13").
        gradeIcons.put(GRADE_51, R.drawable.info_grades_11);
        gradeIcons.put(GRADE_52, R.drawable.info_grades_12);
        gradeIcons.put(GRADE_53, R.drawable.info_grades_13);
        gradeIcons.put(GRADE_54, R.drawable.info_grades_14);
        gradeIcons.put(GRADE_55, R.drawable.info_grades_15);
        gradeIcons.put(GRADE_56, R.drawable.info_grades_16);

        // Filled with the same pairs as gradeIcons; a grade added to one map needs its own put
        // here to appear in the other.
        gradeIconsAlt.put(GRADE_11, R.drawable.info_grades_11);
        gradeIconsAlt.put(GRADE_12, R.drawable.info_grades_12);
        gradeIconsAlt.put(GRADE_13, R.drawable.info_grades_13);
        gradeIconsAlt.put(GRADE_14, R.drawable.info_grades_14);
        gradeIconsAlt.put(GRADE_15, R.drawable.info_grades_15);
        gradeIconsAlt.put(GRADE_16, R.drawable.info_grades_16);

        gradeIconsAlt.put(GRADE_51, R.drawable.info_grades_11);
        gradeIconsAlt.put(GRADE_52, R.drawable.info_grades_12);
        gradeIconsAlt.put(GRADE_53, R.drawable.info_grades_13);
        gradeIconsAlt.put(GRADE_54, R.drawable.info_grades_14);
        gradeIconsAlt.put(GRADE_55, R.drawable.info_grades_15);
        gradeIconsAlt.put(GRADE_56, R.drawable.info_grades_16);
    }

}
