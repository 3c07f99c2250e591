/*
 * Stores a fetched OAID in encrypted preferences under the key AppSdkInitializer checks before
 * fetching.
 */
package com.ixdarix.knowchat.common.manager;

import com.ixdarix.knowchat.common.session.EncryptedPrefs;
import com.ixdarix.knowchat.common.session.OaidFetcher;
import com.ixdarix.knowchat.utils.StringUtils;

final class OaidSaver implements OaidFetcher.OaidCallback {

    @Override
    public void onOaidReceived(String oaid) {
        // Null or empty results are dropped, so the next launch fetches again.
        if (StringUtils.isNotEmpty(oaid)) {
            EncryptedPrefs.putString("kc_local_msa_oaid", oaid);
        }
    }

}
