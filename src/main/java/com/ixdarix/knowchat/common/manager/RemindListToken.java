/*
 * Carries the generic ArrayList<RemindBean> type so that Gson can rebuild the list.
 */
package com.ixdarix.knowchat.common.manager;

import com.google.gson.reflect.TypeToken;
import com.ixdarix.knowchat.bean.RemindBean;

import java.util.ArrayList;

final class RemindListToken extends TypeToken<ArrayList<RemindBean>> {}
