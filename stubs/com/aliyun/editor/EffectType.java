// Stand-in for the Aliyun editor SDK (not served): effect kinds.
package com.aliyun.editor;

public enum EffectType { EFFECT_TYPE_MIX, EFFECT_TYPE_MV_AUDIO, EFFECT_TYPE_FILTER }
