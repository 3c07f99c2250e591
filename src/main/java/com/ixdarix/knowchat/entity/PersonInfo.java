/*
 * Holds one user's profile as public fields and writes it into an Android Parcel so it can pass
 * between components, with CREATOR supplying the matching reader. Text fields start as empty
 * strings, score and level start at 0, and the lists start empty, so a fresh instance carries no
 * nulls until a caller assigns one.
 */
package com.ixdarix.knowchat.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixdarix.knowchat.group.person.Dynamic;

import java.util.ArrayList;

public class PersonInfo implements Parcelable {
	public String personId = "", name = "", nickname = "", avatar = "", sex = "", birthday = ""
			, signature = "", city = "", province = "", hobby = "", occupation = "", company = ""
			, education = "", height = "", weight = "", introduction = "" , school = "";
	public float score ;
	public String maritalStatus = "", incomeRange = "", shortIntro = "", tagLine = "", wechat = "", qqNumber = "", email = "", phone = ""
			, address = "", emotionState = "", verified = "", vipLevel = "";
	public ArrayList<String> interests = new ArrayList<String>();
    public String skills = "" ;
	public String online = "";
	public String favorite = "" ;
	public String followCount = "" ;
	public String maritalState  = "";
	public String fansCount = "" ;
	public String visible = "";
	public String ranking = "" ;
	public ArrayList<Dynamic> dynamics = new ArrayList<Dynamic>();
	public ArrayList<Gift> gifts = new ArrayList<Gift>();
	public ArrayList<String> photoUrls = new ArrayList<String>();
	public String lastLogin ="" ;
	public String remark = "";
	public ArrayList<MemberVideo> memberVideos = new ArrayList<MemberVideo>();
	public int level;
	public String badge="" ;
	public String sign="" ;

	@Override
	public void writeToParcel(Parcel pl, int flags) {
		pl.writeString(personId);
		pl.writeString(name);
		pl.writeString(nickname);
		pl.writeString(avatar);
		pl.writeString(sex);
		pl.writeString(birthday);
		pl.writeString(signature);
		pl.writeString(city);
		pl.writeString(province);
		pl.writeString(hobby);
		pl.writeString(occupation);
		pl.writeString(company);
		pl.writeString(education);
		pl.writeString(height);
		pl.writeString(weight);
		pl.writeString(introduction);
		pl.writeString(school);
		pl.writeFloat(score);
		pl.writeString(maritalStatus);
		pl.writeString(incomeRange);
		pl.writeString(shortIntro);
		pl.writeString(tagLine);
		pl.writeString(wechat);
		pl.writeString(qqNumber);
		pl.writeString(email);
		pl.writeString(phone);
		pl.writeString(address);
		pl.writeString(emotionState);
		pl.writeString(verified);
		pl.writeString(vipLevel);
		// writeList writes each element through Parcel.writeValue, so elements must be of a type
		// Parcel can write or the call throws at runtime; the same holds for gifts, dynamics,
		// photoUrls and memberVideos below.
		pl.writeList(interests);
		pl.writeString(skills);
		pl.writeString(online);
		pl.writeString(favorite);
		pl.writeString(followCount);
		// maritalState is written separately from maritalStatus above, and both travel in the
		// parcel.
		pl.writeString(maritalState);
		pl.writeString(fansCount);
		pl.writeString(visible);
		pl.writeString(remark);
		pl.writeList(gifts);
		pl.writeList(dynamics);
		pl.writeList(photoUrls);
		pl.writeString(lastLogin);
		pl.writeString(ranking);
		pl.writeList(memberVideos);
		pl.writeInt(level);
		pl.writeString(badge);
		pl.writeString(sign);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public final static Creator<PersonInfo> CREATOR = new PersonInfoCreator();
}
