/*
 * Gathers integer material codes as interface constants, which are implicitly public, static and
 * final.
 */
package com.ixdarix.knowchat.entity.oss;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 *
 * <p/>
 * 上传素材类型，素材编号
 */
public interface MaterialCodes {

    /**
     * Source retention means the annotation is dropped at compile time and is never visible at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface IntCodeType {

    }


    int codeOne = 1;
    int codeTwo = 2;
    int codeThree = 3;
    int codeFour = 4;
    int codeFive = 5;
    int codeSix = 6;
    int codeSeven = 7;
    int codeEight = 8;
    int codeNine = 9;
    int codeSixteen = 16;
    int codeHundredOne = 101;

}
