/*
 * Groups enums of media configuration keys, video and audio codec choices and encoding quality
 * levels, each constant carrying a fixed int code read through getValue. Within each enum the
 * codes are set explicitly and numbered from zero in declaration order, so every code matches its
 * constant's position.
 */
package com.media.config;

public class MediaTypes {

    public enum ConfigKey {
        /** 视频编码器ID */
        VideoCodecIdKey(0),

        /** 视频宽度 */
        VideoWidthKey(1),

        /** 视频高度 */
        VideoHeightKey(2),

        /** 视频帧格式 */
        VideoFormatKey(3),

        /** 编码策略 */
        VideoStrategyKey(4),

        /** 编码质量 */
        VideoQualityKey(5),

        /** 编码GOP大小 */
        VideoGopSizeKey(6),

        /** 编码码率 */
        VideoBpsKey(7),

        /** 编码帧率 */
        VideoFpsKey(8),

        /** 宽高对齐 */
        VideoAlignKey(9),

        /** 视频旋转角度*/
        VideoRotateKey(10),

        /** 视频CRF*/
        VideoCrfKey(11),

        /** 音频编码器ID */
        AudioCodecIdKey(12),

        /** 采样率 */
        AudioSampleRateKey(13),

        /** 声道数 */
        AudioChannelsKey(14),

        /** 音频帧格式 */
        AudioFormatKey(15),

        /** 音频码率 */
        AudioBitRateKey(16);

        /**
         * Code set by the constructor; each key's code equals its position in the list, from 0 to
         * 16.
         */
        int value;

        ConfigKey(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum VideoCodec {
        /**
         * Four H.264 encoder choices with codes 0 to 3.
         */
        ALIVC_CODEC_H264_HARDWARE(0),
        ALIVC_CODEC_H264_OPENH264(1),
        ALIVC_CODEC_H264_FFMPEG(2),
        ALIVC_CODEC_H264_ADAPTIVE(3);

        int value;

        VideoCodec(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum AudioCodec {
        /**
         * AAC encoded in software or hardware, or uncompressed PCM.
         */
        SoftAAC(0),
        HardwareAAC(1),
        PCM(2);

        int value;

        AudioCodec(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum QualityLevel {
        /**
         * Levels run from best at 0 to worst at 5, following the constant order.
         */
        Super(0),
        High(1),
        Meidan(2),
        Low(3),
        Poor(4),
        ExtraPoor(5);

        int value;

        QualityLevel(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
