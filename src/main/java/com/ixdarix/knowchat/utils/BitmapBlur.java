/*
 * Blurs a bitmap with RenderScript's intrinsic blur script, writing the result back into the
 * Bitmap that was passed in and returning that same object.
 */
package com.ixdarix.knowchat.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BitmapBlur{

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	public static Bitmap blurBitmap(Context context, Bitmap bitmap, int radius) throws RSRuntimeException {
		RenderScript rs = null;
		try {
			rs = RenderScript.create(context);
			rs.setMessageHandler(new RenderScript.RSMessageHandler());
			
			Element element = Element.U8_4(rs);
			
			Allocation input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
	        Allocation output = Allocation.createTyped(rs, input.getType());
	        
	        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, element);
	        script.setInput(input);
	        // The intrinsic blur accepts radii greater than 0 and at most 25; other values make it
	        // throw.
	        script.setRadius(radius);
	        script.forEach(output);
	        
	        output.copyTo(bitmap);
		}finally{
			if(rs != null)
				rs.destroy();
		}
		return bitmap;
	}
}
