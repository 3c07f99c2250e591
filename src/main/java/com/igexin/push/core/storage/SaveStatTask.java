/*
 * Inserts the given statistic values into table st through PushCore's storage, then increments the
 * count field of the supplied SdkVersion.
 */
package com.igexin.push.core.storage;

import com.igexin.push.util.SdkVersion;

import android.content.ContentValues;

import com.igexin.push.core.PushCore;
import com.igexin.push.db.TableInitTask;

class SaveStatTask extends TableInitTask {
  final SdkVersion sdkVersion;
  final ContentValues statValues;

  SaveStatTask(SdkVersion sdkVersion, ContentValues values) {
    this.sdkVersion = sdkVersion;
    this.statValues = values;
  }

  @Override
  public void insertRows() {
    PushCore.getInstance().getStorage().insert("st", statValues);
    // This runs only after insert returns, so an exception from insert leaves the counter
    // unchanged.
    sdkVersion.count++;
  }
}
