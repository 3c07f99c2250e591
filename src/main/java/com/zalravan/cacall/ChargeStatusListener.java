/*
 * Handles the response to a recharge status query on the consume side. The String is parsed into a
 * ChargeStatusQueryToPack, and nothing happens if the pack or its returnFlag is null. On a flag
 * that starts with "#SUCCESS#", the server's query interval is stored under
 * RECHARGE_QUERY_INTERVAL_TIME. A charge status of "1" adds the charged amount to the activity's
 * accountBalance.
 */
package com.zalravan.cacall;

import com.android.volley.Response;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.network.topack.ChargeStatusQueryToPack;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StringUtils;

class ChargeStatusListener implements Response.Listener
{
    final NimConsumeVideoActivity activity;

    ChargeStatusListener(NimConsumeVideoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response)
    {
        this.onChargeStatusResponse((String) response);
    }

    public void onChargeStatusResponse(String response)
    {
        ChargeStatusQueryToPack pack = ChargeStatusQueryToPack.parse(response);
        if (pack != null && pack.returnFlag != null)
        {
            // The interval is stored only on success and only when it is non-empty; otherwise the
            // stored value is not overwritten here.
            if (pack.returnFlag.startsWith("#SUCCESS#") && StringUtils.isNotEmpty(pack.getQueryIntervalTime()))
            {
                PreferenceHelper.putString("RECHARGE_QUERY_INTERVAL_TIME", pack.getQueryIntervalTime());
            }

            if (StringUtils.isNotEmpty(pack.getChargeStatus()) && StringUtils.isNotEmpty(pack.getChargeAmount()))
            {
                // The status branch depends only on a non-null returnFlag, not on success; status
                // "0" and any value other than "1" leave the balance unchanged.
                if (!pack.getChargeStatus().equals("0"))
                {
                    if (pack.getChargeStatus().equals("1"))
                    {
                        // The sum is computed as a float and truncated by the int cast; for
                        // example, balance 100 plus amount "9.9" gives 109.9, stored as 109.
                        this.activity.accountBalance = (int) ((float) this.activity.accountBalance + NumberUtils.toFloat(pack.getChargeAmount()));
                    }
                }
            }
        }
    }
}
