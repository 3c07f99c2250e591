/*
 * Takes the free-dial-time reply and caches when the popup was shown for the current member. It
 * then hands the parsed trigger times to ProvideCallManager and starts the popup countdown.
 */
package com.zalravan.provide;

import com.android.volley.Response;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.network.topack.FreeDialTimeReceiveToPack;

import java.util.Calendar;

final class FreeDialTimeListener implements Response.Listener<String> {
    @Override
    public void onResponse(String str) {
        applyFreeDialTime(str);
    }

    public void applyFreeDialTime(String str){
        FreeDialTimeReceiveToPack freeDialTimeReceiveToPack = FreeDialTimeReceiveToPack.parse(str);
        // A null parse leaves the cached dates and any earlier freeDialTimeInfo untouched.
        if (freeDialTimeReceiveToPack != null){
            Calendar calendar = Calendar.getInstance();
            //记录用户的id，当次弹窗时的月份，日期进行缓存
            PreferenceHelper.putString(PrefsCache.getMemberId() + ConfigKeys.POPUP_MONTH_KEY,calendar.get(Calendar.MONTH)+ "");
            // Calendar.MONTH is zero-based, so a date in March stores "2" as the month, while the
            // day of the month is stored as is, for example "15".
            PreferenceHelper.putString(PrefsCache.getMemberId() + ConfigKeys.POPUP_DAY_KEY,calendar.get(Calendar.DATE) + "");
            PreferenceHelper.putString(ConfigKeys.POPUP_MEMBER_KEY,PrefsCache.getMemberId());

            // The info must be stored before startPopupCountdown, which reads freeDialTimeInfo and
            // returns at once when it is null.
            ProvideCallManager.freeDialTimeInfo = freeDialTimeReceiveToPack;
            ProvideCallManager.startPopupCountdown();
        }
    }
}
