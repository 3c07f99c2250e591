/*
 * Captures the generic type List<ModuleShowBean> so Gson can deserialize a JSON array into it.
 */
package com.ixdarix.knowchat.common.manager;

import com.google.gson.reflect.TypeToken;
import com.ixdarix.knowchat.bean.ModuleShowBean;

import java.util.List;

final class ModuleShowListType extends TypeToken<List<ModuleShowBean>> {
}
