/*
 * Renders wallet history rows of four kinds in one RecyclerView, picking each row's layout from
 * the item's itemType. Income, expend and charge rows share holder_record_normal and are bound
 * from WalletRecordBean. Withdraw rows use holder_record_withdraw and WithdrawRecordBean. The
 * presenter stamps the item type onto each record before the data reaches the adapter, so the
 * casts in bindRecordItem depend on each response class carrying its own type.
 */
package com.ixdarix.knowchat.group.wallet.record;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.bean.WalletRecordBean;
import com.ixdarix.knowchat.bean.WithdrawRecordBean;
import com.ixdarix.knowchat.utils.StringUtils;

/** 钱包明细的适配器 */

public class WalletRecordAdapter extends BaseMultiItemQuickAdapter<WalletRecordItem, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, WalletRecordItem item) {
        bindRecordItem(helper, item);
    }

    public WalletRecordAdapter() {
        // Passing null starts the adapter empty; pages arrive later through setNewData and
        // addData.
        super(null);
        addItemType(WalletRecordFragment.TYPE_INCOME, R.layout.holder_record_normal);
        addItemType(WalletRecordFragment.TYPE_EXPEND, R.layout.holder_record_normal);
        addItemType(WalletRecordFragment.TYPE_CHARGE, R.layout.holder_record_normal);
        addItemType(WalletRecordFragment.TYPE_WITHDRAW, R.layout.holder_record_withdraw);
    }

    protected void bindRecordItem(BaseViewHolder holder, WalletRecordItem item) {
        // An item whose type is none of the four constants matches no case, so its row is left
        // unbound.
        switch (item.getItemType()) {
            case WalletRecordFragment.TYPE_CHARGE:
            case WalletRecordFragment.TYPE_INCOME:
            case WalletRecordFragment.TYPE_EXPEND: {
                // The three normal types must be WalletRecordBean instances, or this cast throws
                // ClassCastException.
                WalletRecordBean record = (WalletRecordBean) item;
                holder.setText(R.id.holder_record_remark, record.getTradeRemark());
                holder.setText(R.id.holder_record_date, record.getAccountingDateTime());
                String ratio = record.getDivideRatio();
                // BaseViewHolder.setGone shows the view when passed true and hides it when passed
                // false, so the ratio line appears only when the server sent a non-empty ratio.
                if (StringUtils.isNotEmpty(ratio)) {
                    holder.setText(R.id.holder_record_divide_ratio, formatDivideRatio(ratio));
                    holder.setGone(R.id.holder_record_divide_ratio, true);
                } else {
                    holder.setGone(R.id.holder_record_divide_ratio, false);
                }
                // Only expenditures get a minus sign; income and charges get a plus, so a trade
                // amount of 12.50 shows as -12.50 or +12.50.
                if (item.getItemType() == WalletRecordFragment.TYPE_EXPEND) {
                    holder.setText(R.id.holder_record_amount, "-"+record.getTradeAmount());
                } else {
                    holder.setText(R.id.holder_record_amount, "+"+record.getTradeAmount());
                }
                break;
            }
            case WalletRecordFragment.TYPE_WITHDRAW: {
                WithdrawRecordBean record = (WithdrawRecordBean) item;
                // For withdrawals the remark slot holds the formatted amount, so an amount of 100
                // becomes 提现100元.
                holder.setText(R.id.holder_record_remark, formatWithdrawAmount(record.getAmount()));
                holder.setText(R.id.holder_record_date, record.getWithdrawTime());
                String stepFlag = record.getStepFlag();
                TextView stateView = holder.getView(R.id.holder_record_withdraw_state);
                // These three step flags set the state text and colour; any other flag clears the text.
                if ("Applying".equals(stepFlag)) {
                    stateView.setTextColor(Color.parseColor("#E7AAA6"));
                    stateView.setText("提现中");
                } else if ("PaymentSuccess".equals(stepFlag)) {
                    stateView.setTextColor(Color.parseColor("#43D29C"));
                    stateView.setText("成功");
                } else if ("PaymentFailure".equals(stepFlag)) {
                    stateView.setTextColor(Color.parseColor("#FD5F5F"));
                    stateView.setText("失败");
                } else {
                    stateView.setText("");
                }
                break;
            }
        }
    }

    private String formatDivideRatio(String ratio) {
        return String.format("分成比例:%s", ratio);
    }

    private String formatWithdrawAmount(String amount) {
        return String.format("提现%s元", amount);
    }
}
