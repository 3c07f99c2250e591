/*
 * Runs as a standalone program. It decrypts two Base64 sample payloads, one uplink and one
 * downlink, with CipherUtils.aesDecrypt and one shared key, then prints each plaintext under a
 * direction label.
 */
package com.ixdarix.knowchat;

import com.ixdarix.knowchat.utils.CipherUtils;

public class CryptoDemo {
    
    public static void main(String[] args) throws Exception {
        String encryptKey = "YOUR_DEMO_AES_KEY";
        // The uplink text holds line breaks every 76 characters, MIME-style Base64, while the
        // downlink text is a single line. Both go through the same decrypt call.
        String uplinkData = "qNuM0qPR4FgaMOps3CqOAhsDV1cmpiNOykc5TmbNRIG2104fH74IEfY0tR+W+BT+bXgRaCwdNQ2c\n" +
                "4Yx9Cev9yP0s000F/ZpYtGpfguxxwGkA0vockZkzkc14/j0C3mV0kOkSc5Pcxl1cRWhoXcCBGhKF\n" +
                "dRTTliu11Myz6IUKl44c6tFwH7+UVT1BasNYdOEPSWYhgEBMlQLFUtbNcQ5d6w==";
        String downlinkData = "5SzA92V9iM+to7db5T1JQbf9OHaLGlmGlF7m1BPGiT7cMosy4qvhYbbmNhSQ6gjxuLKbGBVinHdhxF4fenmHqSmbbGQO6HtlYqYxlNf+G+f5jd8SFsCS5LIy0m4s9en2PZ+uKOfeFFVw4s7z5mAeK6Z5bk/UALNyIx8mRrkwnrh30/0tar3WI9kZcmfjZDPTA/NDq41fSQSuuv2EdtKlbNSIHU1DXLKU5ccmn0Smiv7i0hiH3LWLenDrFeQziB//xrNOIZvfCAmt5Apvhqz4nLiymxgVYpx3YcReH3p5h6kpm2xkDuh7ZWKmMZTX/hvnlyrDRbdMAQdEAcJJ++JTIg==";
        // Any exception from decryption is not caught and ends main, so the downlink text is
        // printed only if both payloads decrypt.
        String uplinkDataPlaintext = CipherUtils.aesDecrypt(uplinkData, encryptKey);
        String downlinkDataPlaintext = CipherUtils.aesDecrypt(downlinkData, encryptKey);
        // The labels read uplink and downlink, with the arrows pointing in the direction of
        // travel.
        System.out.println("上行---------->");
        System.out.println(uplinkDataPlaintext);
        System.out.println("下行<----------");
        System.out.println(downlinkDataPlaintext);
    }
}
