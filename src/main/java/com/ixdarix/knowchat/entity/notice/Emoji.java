/*
 * Loads emoji definitions from the asset file emoji/<set>.json and turns bracketed codes such as
 * [smile] into image spans for chat text. getEmojiMap parses the default set once into a static
 * cache keyed by every text alias, and containsEmoji, buildEmojiText and buildGifText all look
 * codes up in that shared map. getEmojiList re-reads the same asset on each call and returns one
 * entry per definition, for a picker. insertEmoji and buildEmojiText decode PNG assets through
 * loadBitmap into static spans. buildGifText instead streams the GIF asset into an animated span
 * that redraws its TextView on every frame.
 */
package com.ixdarix.knowchat.entity.notice;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdarix.knowchat.activity.notice.animation.AnimatedImageSpan;
import com.ixdarix.knowchat.activity.notice.animation.GifAnimationDrawable;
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
 * 聊天界面表情类
 *
 */
public class Emoji {

    /**
     * A match starts at '[' and cannot contain another '[', so in "hi[smile]ok[cry]" the two codes
     * "[smile]" and "[cry]" match separately; it still runs greedily to the last ']' before the
     * next '[', so "[a]b]" matches as a whole.
     */
    public static final String emojiPattern = "\\[[^\\[]+\\]";

    /**
     * Set name used by the public lookups; readEmojiJson turns it into emoji/default.json, and the
     * constructor turns it into the image prefix emoji/default/.
     */
    private static final String defaultSet = "default";
    private static final String recentSet = "recent";
    public String text = "";
    public String pngPath;
    public String gifPath;
    public String setName;

    /**
     * Image names from the JSON are stored as asset-relative paths, e.g. set "default" with png
     * "smile.png" gives "emoji/default/smile.png".
     */
    public Emoji(String setName, String text, String pngPath, String gifPath) {
        super();
        this.setName = setName;
        this.text = text;
        this.pngPath = "emoji/" + setName + "/" + pngPath;
        this.gifPath = "emoji/" + setName + "/" + gifPath;
    }

    /**
     * Emojis are equal when their text codes match, whatever their set or image paths.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof Emoji) {
            return this.text.equals(((Emoji) o).text);
        }
        return false;
    }

    /**
     * Returns null on any Throwable during open or decode, including an out-of-memory error, after
     * closing the stream and asking the VM to collect garbage; decodeStream itself may also return
     * null for undecodable data.
     */
    private static Bitmap loadBitmap(Context ctx, String path) {
        InputStream is = null;
        Bitmap b;
        try {
            is = ctx.getAssets().open(path);
            b = BitmapFactory.decodeStream(is);
        } catch (Throwable e) {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
            System.gc();
            System.runFinalization();
            return null;
        }
        // Success path: the stream is closed only after decoding has finished, and a failure to
        // close also yields null.
        try {
            is.close();
            return b;
        } catch (Throwable e) {
            System.gc();
            System.runFinalization();
            return null;
        }
    }

    /**
     * Built lazily from the default set on the first getEmojiMap call and reused afterwards;
     * nothing here clears or rebuilds it.
     */
    private static HashMap<String, Emoji> emojiCache;

    /**
     * The first call reads and parses the asset; if that parse stops early, the partial or empty
     * map is cached and no retry happens.
     */
    public static HashMap<String, Emoji> getEmojiMap(Context ctx) {
        if (emojiCache == null) {
            emojiCache = parseEmojiMap(ctx, defaultSet);
        }
        return emojiCache;
    }

    /**
     * Each JSON object adds three entries keyed by text1, text2 and text3, sharing the same png
     * and gif, so any of the three aliases resolves to the same image. A duplicate alias
     * overwrites the earlier entry. On a JSONException, for example a missing key or an empty
     * string from a failed read, the entries added so far are returned.
     */
    private static HashMap<String, Emoji> parseEmojiMap(Context ctx, String set) {
        HashMap<String, Emoji> emojiMap = new HashMap<>();
        try {
            String emojiJson = readEmojiJson(ctx, set);
            JSONArray array = new JSONArray(emojiJson);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                emojiMap.put(object.getString("text1"),
                    new Emoji(set, object.getString("text1"), object.getString("png"),
                        object.getString("gif")));
                emojiMap.put(object.getString("text2"),
                    new Emoji(set, object.getString("text2"), object.getString("png"),
                        object.getString("gif")));
                emojiMap.put(object.getString("text3"),
                    new Emoji(set, object.getString("text3"), object.getString("png"),
                        object.getString("gif")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return emojiMap;
    }

    public static ArrayList<Emoji> getEmojiList(Context ctx) {
        return parseEmojiList(ctx, defaultSet);
    }

    /**
     * Uses only the text1 alias and adds one entry per JSON object, in file order; the result is
     * not cached.
     */
    private static ArrayList<Emoji> parseEmojiList(Context ctx, String set) {
        ArrayList<Emoji> emojiList = new ArrayList<>();
        try {
            String emojiJson = readEmojiJson(ctx, set);
            JSONArray array = new JSONArray(emojiJson);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                // "text" + 1 is the key "text1".
                String text = object.getString("text" + 1);
                Emoji emoji = new Emoji(set, text, object.getString("png"),
                    object.getString("gif"));
                emojiList.add(emoji);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return emojiList;
    }

    /**
     * Lines are joined without separators, which JSON parsing tolerates; on an IOException
     * whatever was read is returned, possibly "", which then makes new JSONArray throw so the
     * parse methods return empty results.
     */
    private static String readEmojiJson(Context ctx, String set) {
        StringBuilder json = new StringBuilder();
        InputStream is;
        try {
            is = ctx.getAssets().open("emoji/" + set + ".json");
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            String tmp;
            while ((tmp = reader.readLine()) != null) {
                json.append(tmp);
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * A maxLength of zero or less disables the length check. Otherwise, when the code would push
     * the field past the limit, e.g. 138 chars plus "[smile]" (7) = 145 > 140, only the raw code
     * text is inserted, with no image. Any failure is logged and nothing is inserted.
     */
    public static void insertEmoji(Context ctx, Emoji emoji, EditText editText, int maxLength) {
        try {
            if (maxLength > 0 && emoji.text.length() + editText.getText().length() > maxLength) {
                editText.getEditableText().insert(editText.getSelectionStart(), emoji.text);
            } else {
                // Side length in pixels of a 24dp square icon for the edit field.
                int px = DisplayUtil.dipToPx(ctx, 24);
                Bitmap bitmap = Bitmap.createScaledBitmap(
                    loadBitmap(ctx, emoji.pngPath), px, px, true);
                ImageSpan imageSpan = new ImageSpan(ctx, bitmap);
                SpannableString spannable = new SpannableString(emoji.text);
                // Exclusive on both ends, so text typed right before or after the code does not
                // join the image span.
                spannable.setSpan(imageSpan, 0, emoji.text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                editText.getEditableText().insert(editText.getSelectionStart(), spannable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bracketed text that is not a known alias, such as "[foo]", is skipped, so only a real code
     * makes this return true.
     */
    public static boolean containsEmoji(Context ctx, String text) {
        HashMap<String, Emoji> map = Emoji.getEmojiMap(ctx);
        Pattern p = Pattern.compile(emojiPattern);
        Matcher m = p.matcher(text);
        while (m.find()) {
            Emoji emoji = map.get(m.group());
            if (emoji != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always returns a spannable, even if no code matched. Each known code range is covered by a
     * static image; when textSize > 0 the image is scaled to a square of textSize + 8 px (40 gives
     * 48). Otherwise it keeps its decoded size. A failed emoji is logged and left as plain text.
     */
    public static SpannableString buildEmojiText(Context ctx, String text, float textSize) {
        HashMap<String, Emoji> map = Emoji.getEmojiMap(ctx);
        SpannableString spannable = new SpannableString(text);
        Pattern p = Pattern.compile(emojiPattern);
        Matcher m = p.matcher(text);
        while (m.find()) {
            Emoji emoji = map.get(m.group());
            if (emoji != null) {
                try {
                    Bitmap bitmap = loadBitmap(ctx, emoji.pngPath);
                    if (textSize > 0) {
                        int px = (int) (textSize + 8);
                        bitmap = Bitmap.createScaledBitmap(bitmap, px, px, true);
                    }
                    ImageSpan imageSpan = new ImageSpan(ctx, bitmap);
                    spannable.setSpan(imageSpan, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return spannable;
    }

    /**
     * Returns null when the text has no bracketed match or no known code, so callers must handle
     * null. The "nice_" check runs only once a bracketed match exists, and then hands the whole
     * text to the other emoji class. Each known code gets its own GIF drawable sized textView text
     * size plus 10dp.
     */
    public static SpannableString buildGifText(Context ctx, String text, TextView textView) {
        SpannableString spannable = null;
        HashMap<String, Emoji> map = Emoji.getEmojiMap(ctx);
        Pattern p = Pattern.compile(emojiPattern);
        Matcher m = p.matcher(text);
        while (m.find()) {
            if (text.contains("nice_")) {// 含 nice_ 的文本交由另一套表情处理
                return com.ixdarix.knowchat.group.notice.meet.Emoji.toSpannable(ctx, text);
            } else {
                Emoji emoji = map.get(m.group());
                if (emoji != null) {
                    try {
                        // The opened stream is handed to the drawable and is not closed here.
                        InputStream is = ctx.getAssets().open(emoji.gifPath);
                        int px = (int) (textView.getTextSize() + DisplayUtil.dipToPx(ctx, 10));
                        GifAnimationDrawable gifAnimationDrawable = new GifAnimationDrawable(is, px, px, new TextViewRefresher(textView));
                        // Created only on the first successful span, which keeps null as the
                        // result for text without animated codes.
                        if (spannable == null) {
                            spannable = new SpannableString(text);
                        }
                        spannable.setSpan(new AnimatedImageSpan(gifAnimationDrawable),
                                m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }
        return spannable;
    }

}
