package com.ixdarix.knowchat.network.newpack.entity;

import java.io.Serializable;

/**
 * One goddess recommended to greet (SayHelloRecommendGoddessBrowse reply).
 */
public class SayHelloRecommend implements Serializable {



}
