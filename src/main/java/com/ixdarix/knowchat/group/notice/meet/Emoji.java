/*
 * Loads emoji definitions for the "nice" pack from an asset JSON file and turns bracketed tokens
 * in text into inline images. getEmojiMap parses the file once and caches a lookup from token text
 * to Emoji, which containsEmoji and toSpannable use to test and render text. getEmojiList parses
 * the file again on each call and keeps one token per entry. Images are read from assets under
 * emoji/<pack>/ and scaled to 20dp squares before being wrapped in ImageSpans.
 */
package com.ixdarix.knowchat.group.notice.meet;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.EditText;

import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.utils.DisplayUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * emoji表情
 *
 */
public class Emoji {
    private static final String DEFAULT_PACK = "nice";

    /**
     * Matches "[" followed by one or more non-"[" characters and then "]". The run is greedy, so
     * "[a]x]" matches as a whole, while in "[[a]" only "[a]" matches.
     */
    public static final String EMOJI_REGEX = "\\[[^\\[]+\\]";

    public String pack;
    public String text = "";
    public String path;

    private static HashMap<String, Emoji> emojiMap;

    public Emoji(String pack, String text, String png) {
        this.pack = pack;
        this.text = text;
        // The asset path is built from the pack and the file name, so pack "nice" with "a.png"
        // gives "emoji/nice/a.png".
        this.path = "emoji/" + pack + "/" + png;
    }

    /**
     * Equality compares only the token text, so the three alias tokens that share one image count
     * as different emoji.
     */
    public boolean equals(Object o) {
        if (o instanceof Emoji) {
            return this.text.equals(((Emoji) o).text);
        }
        return false;
    }

    /**
     * Returns null when the asset can't be opened or decoded; passing that null to
     * createScaledBitmap throws, and both callers catch the exception.
     */
    private static Bitmap loadBitmap(Context context, String path) {
        Bitmap bitmap = null;
        InputStream is = null;
        try {
            is = context.getAssets().open(path);
            Bitmap decoded = BitmapFactory.decodeStream(is);
            is.close();
            bitmap = decoded;
        } catch (Throwable e) {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
            // 加载失败时尝试回收内存
            System.gc();
            System.runFinalization();
        }
        return bitmap;
    }

    public static HashMap<String, Emoji> getEmojiMap(Context context) {
        // The map is built on first use and kept for the life of the process, so later calls
        // ignore their context.
        if (emojiMap == null) {
            emojiMap = parseEmojiMap(context, DEFAULT_PACK);
        }
        return emojiMap;
    }

    private static HashMap<String, Emoji> parseEmojiMap(Context context, String pack) {
        HashMap<String, Emoji> map = new HashMap<String, Emoji>();
        try {
            String json = readAssetJson(context, pack);
            JSONArray arr = new JSONArray(json);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.getJSONObject(i);
                // Each JSON entry registers three alias tokens (text1, text2, text3) for the same
                // png, and a later entry with an equal token replaces the earlier mapping. A
                // missing key throws JSONException, which ends the loop and returns the entries
                // parsed so far.
                Emoji emoji1 = new Emoji(pack, obj.getString("text1"), obj.getString("png"));
                map.put(obj.getString("text1"), emoji1);
                Emoji emoji2 = new Emoji(pack, obj.getString("text2"), obj.getString("png"));
                map.put(obj.getString("text2"), emoji2);
                Emoji emoji3 = new Emoji(pack, obj.getString("text3"), obj.getString("png"));
                map.put(obj.getString("text3"), emoji3);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return map;
    }

    /**
     * Lines are joined without separators, which JSON parsing tolerates. If the asset can't be
     * read, whatever was read is returned and the parse that follows fails, leaving an empty map
     * or list.
     */
    private static String readAssetJson(Context context, String pack) {
        StringBuilder jsonString = new StringBuilder();
        try {
            InputStream inputStream = context.getAssets().open("emoji/" + pack + ".json");
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while ((line = reader.readLine()) != null) {
                jsonString.append(line);
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return jsonString.toString();
    }

    public static ArrayList<Emoji> getEmojiList(Context context) {
        return parseEmojiList(context, DEFAULT_PACK);
    }

    /**
     * Unlike the map, the list keeps only text1 from each entry, so each image appears once, and
     * it is parsed fresh on every call.
     */
    private static ArrayList<Emoji> parseEmojiList(Context context, String pack) {
        ArrayList<Emoji> list = new ArrayList<Emoji>();
        try {
            String json = readAssetJson(context, pack);
            JSONArray arr = new JSONArray(json);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.getJSONObject(i);
                Emoji emoji1 = new Emoji(pack, obj.getString("text1"), obj.getString("png"));
                list.add(emoji1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    public static void insertEmoji(Context context, Emoji emoji, EditText editText, int maxSize) {
        try {
            // With a positive maxSize, a token that would push the length past the limit is
            // inserted as plain text with no image. For example, maxSize 10, current length 8 and
            // token "[ok]" (4) gives 12 > 10. A maxSize of 0 or less skips this check.
            if (maxSize > 0 && emoji.text.length() + editText.getText().length() > maxSize) {
                editText.getEditableText().insert(editText.getSelectionStart(), emoji.text);
                return;
            }

            int height = DisplayUtil.dipToPx(context, 20);
            int width = DisplayUtil.dipToPx(context, 20);
            Bitmap bm = Bitmap.createScaledBitmap(loadBitmap(context, emoji.path), width, height, true);

            ImageSpan span = new ImageSpan(context, bm);
            SpannableString spannableString = new SpannableString(emoji.text);
            // The span covers the whole token, so the underlying text stays the bracketed token
            // while the image is drawn in its place.
            spannableString.setSpan(span, 0, emoji.text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            editText.getEditableText().insert(editText.getSelectionStart(), spannableString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断内容中是否存在表情
     *
     * @param context 应用上下文
     * @param content 代表表情的字符串文本
     * @return 是否存在表情文本
     */
    public static boolean containsEmoji(Context context, final String content) {
        boolean isEmoji = false;
        HashMap<String, Emoji> map = getEmojiMap(context);
        Pattern pattern = Pattern.compile(Emoji.EMOJI_REGEX);
        Matcher m = pattern.matcher(content);
        // Returns true on the first token found in the map; bracketed text with no entry is
        // skipped.
        while (m.find()) {
            Emoji emoji = map.get(m.group());
            if (emoji != null) {
                isEmoji = true;
                break;
            }
        }
        return isEmoji;
    }
    
    public static SpannableString toSpannable(Context context, String content) {
        HashMap<String, Emoji> map = getEmojiMap(context);
        SpannableString spannableString = new SpannableString(content);

        Pattern pattern = Pattern.compile(Emoji.EMOJI_REGEX);
        Matcher m = pattern.matcher(content);
        while (m.find()) {
            Emoji emoji = map.get(m.group());
            if (emoji != null) {
                // Each match gets its own try block, so a failing image leaves only that token as
                // text and the other tokens still render.
                try {
                    Bitmap bitmap = loadBitmap(context, emoji.path);
                    Bitmap bm = Bitmap.createScaledBitmap(bitmap, DisplayUtil.dipToPx(MyApplication.getInstance(), 20), DisplayUtil.dipToPx(MyApplication.getInstance(), 20), true);
                    spannableString.setSpan(new ImageSpan(context, bm), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return spannableString;
    }
}
