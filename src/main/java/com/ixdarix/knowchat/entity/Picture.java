/*
 * Carries one picture's type, URL and size and writes them to a Parcel as int, string, int; the
 * reader behind CREATOR must read them back in that order.
 */
package com.ixdarix.knowchat.entity;

import android.os.Parcel;
import android.os.Parcelable;

public final class Picture implements Parcelable {
	public int pictureType = 0;
	public String pictureUrl = "";
	public int pictureSize;

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(pictureType);
		dest.writeString(pictureUrl);
		dest.writeInt(pictureSize);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public final static Creator<Picture> CREATOR = new PictureCreator();

}
