/*
 * Binds NearbyPerson rows for the contact lists. One adapter class serves friends, fans, followed
 * and blacklisted members, and the contactsType given at construction picks the action label and
 * whether the remark-name icon shows. Each bind reads the display name from the local remark-name
 * database and falls back to the nickname. It then sets the portrait, VIP badges, role grade,
 * gender and age, area and action text. Taps on the remark-name icon and the action button go to
 * the adapter's child-click listener.
 */
package com.ixdarix.knowchat.group.notice.contact;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.config.RoleIconMap;
import com.ixdarix.knowchat.database.RemarkNameDatabase;
import com.ixdarix.knowchat.entity.NearbyPerson;
import com.ixdarix.knowchat.utils.GlideHelper;
import com.ixdarix.knowchat.utils.RegionUtils;
import com.ixdarix.knowchat.utils.StringUtils;

public class BaseContactsAdapter extends BaseQuickAdapter {
 /**
  * One of the ContactsType constants, fixed for the adapter's lifetime and read on every bind.
  */
 private int contactsType;
 private RemarkNameDatabase remarkNameHelper;

 public BaseContactsAdapter(@ContactsType.Type int contactsType) {
  super(R.layout.holer_base_contacts_item);
  this.contactsType = contactsType;
 }

 @Override
 protected void convert(BaseViewHolder helper, Object item) {
  // Items must be NearbyPerson, or this cast throws ClassCastException.
  convertItem(helper, (NearbyPerson) item);
 }

 protected void convertItem(BaseViewHolder helper, NearbyPerson item) {
  // This field is assigned only here, on each bind, so it stays null until the first row binds.
  remarkNameHelper=RemarkNameDatabase.getInstance(mContext);

  ImageView remarkNameIv = helper.getView(R.id.iv_remark_name);
  boolean female = PrefsCache.isFemale();
  //女性“好友”设置备注名
  if (female) {
   // For example, a female user on the TYPE_FANS list gets the icon hidden, and any male user
   // never sees it.
   remarkNameIv.setVisibility(contactsType == ContactsType.TYPE_FRIEND ? View.VISIBLE : View.GONE);
  } else {
   remarkNameIv.setVisibility(View.GONE);
  }

  // The listener is registered even when the icon is GONE, in which case it simply gets no taps.
  helper.addOnClickListener(R.id.iv_remark_name);
  ImageView portraitIv = helper.getView(R.id.iv_contacts_icon);
  GlideHelper.withContext(mContext)
          .load(item.iconImage)
          .placeholder(R.drawable.news_bg_head)
          .error(R.drawable.news_bg_head)
          .circleCrop()
          .into(portraitIv);

  // A saved remark always wins over the nickname; the nickname is used only when the remark is
  // blank.
  String remarkName=remarkNameHelper.getRemarkName(item.memberId);
  //名称
  if (StringUtils.isBlank(remarkName)) {
   helper.setText(R.id.tv_contacts_nickname, item.nickname);
  } else {
   helper.setText(R.id.tv_contacts_nickname, remarkName);
  }
  ImageView vipIv = helper.getView(R.id.iv_contacts_VIP);
  ImageView sVipIv = helper.getView(R.id.iv_is_s_vip);
  // isSVip == 1 shows only the super-VIP badge. Otherwise the VIP badge shows only when isVip is
  // exactly "Yes".
  if(item.isSVip==1){
   sVipIv.setVisibility(View.VISIBLE);
   vipIv.setVisibility(View.GONE);
  }else {
   sVipIv.setVisibility(View.GONE);
   if ("Yes".equals(item.isVip)) {
    vipIv.setVisibility(View.VISIBLE);
   } else {
    vipIv.setVisibility(View.GONE);
   }
  }
  // Applies the same VIP rule as the branch above a second time, so both places must change
  // together.
  helper.setGone(R.id.iv_contacts_VIP, item.isSVip != 1 && "Yes".equals(item.isVip));

  //级别
  ImageView gradesIv = helper.getView(R.id.iv_contacts_grades);

  // Only role types "2001" and "2002" can show a grade icon, and only when gradeIcons maps
  // roleLevel. An unmapped level hides it.
  if (StringUtils.isEqual(item.roleType, "2001") || StringUtils.isEqual(item.roleType, "2002")) {
   if (RoleIconMap.gradeIcons.get(item.roleLevel) != null) {
    gradesIv.setVisibility(View.VISIBLE);
    gradesIv.setImageResource(RoleIconMap.gradeIcons.get(item.roleLevel));
   } else {
    gradesIv.setVisibility(View.GONE);
   }

  } else {
   gradesIv.setVisibility(View.GONE);
  }

  //性别年龄
  TextView ageTv = helper.getView(R.id.tv_contacts_age);
  // Any gender other than exactly "Male", including null, gets the female style.
  if ("Male".equals(item.gender)) {
   ageTv.setBackgroundResource(R.drawable.shape_gender_m);
   ageTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_icon_man, 0, 0, 0);
  } else {
   ageTv.setBackgroundResource(R.drawable.shape_gender_f);
   ageTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_icon_woman, 0, 0, 0);
  }
  ageTv.setText(item.age);
  TextView locationTv = helper.getView(R.id.tv_contacts_city);
  // The area name is looked up from item.coverImage2. An empty result hides the city view
  // entirely.
  String location = RegionUtils.getAreaName(item.coverImage2);
  if (StringUtils.isNotEmpty(location)) {
   locationTv.setVisibility(View.VISIBLE);
   locationTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_common_location, 0, 0, 0);
   locationTv.setText(location);
  } else {
   locationTv.setVisibility(View.GONE);
  }
  TextView actionTv = helper.getView(R.id.tv_contacts_action);
  // There is no default branch, so an unknown type leaves whatever text the layout or a recycled
  // row already had.
  switch (contactsType) {
   case ContactsType.TYPE_ATTENTION:
   case ContactsType.TYPE_FRIEND:
    actionTv.setText(R.string.kc_have_attention);
    break;
   case ContactsType.TYPE_FANS:
    // On the fan list, realName carries the relation. "Friend" or "Attention" shows as followed,
    // and "Fans" or "Strager" as not yet followed. Any other value keeps the previous text.
    if ("Friend".equals(item.realName) || "Attention".equals(item.realName)) {
     actionTv.setText(R.string.kc_have_attention);
    } else if ("Fans".equals(item.realName) || "Strager".equals(item.realName)) {
     actionTv.setText(R.string.kc_add_attention);
    }
    break;
   case ContactsType.TYPE_BLACKLIST:
    actionTv.setText(R.string.kc_remove_blacklist);
    break;
  }
  // Registered for every list type, including the blacklist, where the label reads as
  // remove-from-blacklist.
  helper.addOnClickListener(R.id.tv_contacts_action);
 }
}
