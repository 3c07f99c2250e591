/*
 * Binds each NearbyPerson to a person_list_item row, showing the display name, relative last-login
 * time, role grade icon, VIP badges, gender icon, age, city and avatar. convert delegates
 * everything to convertItem. Each row reads remark names from RemarkNameDatabase, and region names
 * and grade icons from static maps.
 */
package com.ixdarix.knowchat.activity.discover;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.config.RoleIconMap;
import com.ixdarix.knowchat.database.RemarkNameDatabase;
import com.ixdarix.knowchat.entity.NearbyPerson;
import com.ixdarix.knowchat.utils.DateTextUtils;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.GlideHelper;
import com.ixdarix.knowchat.utils.RegionUtils;
import com.ixdarix.knowchat.utils.StringUtils;

public class SearchResultAdapter extends BaseQuickAdapter<NearbyPerson, BaseViewHolder> {

	private Context context;

	/**
	 * Fetched again through RemarkNameDatabase.getInstance on every bind in convertItem.
	 */
	private RemarkNameDatabase avatarUrlBuilder;

	private int avatarSize;

	public SearchResultAdapter(Context context) {
		super(R.layout.person_list_item);
		this.context = context;
		// The 35dp size is converted to pixels once. Glide later resizes each avatar to this
		// square.
		avatarSize = DisplayUtil.dipToPx(this.context, 35);
	}

	@Override
	protected void convert(BaseViewHolder helper, NearbyPerson item) {
		convertItem(helper, item);
	}

	protected void convertItem(BaseViewHolder helper, NearbyPerson item) {
		avatarUrlBuilder = RemarkNameDatabase.getInstance(context);

		// Every branch below sets each view explicitly, so a recycled row never keeps the previous
		// person's icons, text or visibility.
		ImageView iconImageView = helper.getView(R.id.civPersonListIco3);
		ImageView roleIcon = helper.getView(R.id.ivPersonListGodType);
		ImageView vipIcon = helper.getView(R.id.ivPersonListVIPType);
		ImageView sexIcon = helper.getView(R.id.ivPersonListGender);
		ImageView isSVipImageView = helper.getView(R.id.iv_person_list_s_vip);
		TextView nickname = helper.getView(R.id.tvPersonListNickname);
		TextView loginTimeText = helper.getView(R.id.tvPersonListDistance);
		TextView cityText = helper.getView(R.id.tvPersonListCity);
		TextView ageText = helper.getView(R.id.tvPersonListAge);

		String remarkName = avatarUrlBuilder.getRemarkName(item.memberId);
		// A non-blank remark name takes precedence over the nickname. If neither is present, the
		// text is cleared.
		if (StringUtils.isBlank(remarkName)) {
			if (StringUtils.isNotEmpty(item.nickname)) {
				nickname.setText(item.nickname);
			} else {
				nickname.setText("");
			}
		} else {
			nickname.setText(remarkName);
		}
		// 附近的人距离转换成了登录时间显示
		String formatDate = item.loginTime.replaceAll("/", "-");
		String loginTime = DateTextUtils.formatRelativeWithFormat(formatDate, DateTextUtils.secondFormat);
		loginTimeText.setText(loginTime);

		// A grade icon appears only for roleType "2001" or "2002" with a roleLevel present in
		// RoleIconMap.gradeIcons. Otherwise the drawable is cleared.
		if (StringUtils.isEqual(item.roleType, "2001") || StringUtils.isEqual(item.roleType, "2002")) {
			if (RoleIconMap.gradeIcons.get(item.roleLevel) != null) {
				roleIcon.setImageResource(RoleIconMap.gradeIcons.get(item.roleLevel));
			} else {
				roleIcon.setImageDrawable(null);
			}
		} else {
			roleIcon.setImageDrawable(null);
		}
		// VIP 或 S_VIP 会员，SVIP优先
		if (item.isSVip == 1) {
			isSVipImageView.setVisibility(View.VISIBLE);
			vipIcon.setVisibility(View.GONE);
		} else {
			isSVipImageView.setVisibility(View.GONE);
			// Plain VIP is read from extraInfo equal to "Yes", and only when isSVip is not 1.
			if ("Yes".equals(item.extraInfo)) {
				vipIcon.setVisibility(View.VISIBLE);
			} else {
				vipIcon.setVisibility(View.GONE);
			}
		}

		// Any gender other than "Male", including null, gets the female icon.
		if ("Male".equals(item.gender)) {
			sexIcon.setImageResource(R.drawable.common_sex_m);
		} else {
			sexIcon.setImageResource(R.drawable.common_sex_f);
		}
		ageText.setText(item.age);

		// The city name is looked up from item.coverImage2. When the lookup comes back empty, the
		// city label is hidden.
		String cityName = RegionUtils.getAreaName(item.coverImage2);
		if (StringUtils.isEmpty(cityName)) {
			cityText.setVisibility(View.GONE);
		} else {
			cityText.setVisibility(View.VISIBLE);
			cityText.setText("" + cityName);
		}

		// The same head drawable serves as placeholder and as the image for a failed load.
		GlideHelper.withContext(context)
				.load(item.iconImage)
				.placeholder(R.drawable.news_bg_head)
				.error(R.drawable.news_bg_head)
				.override(avatarSize, avatarSize)
				.into(iconImageView);
	}

}
