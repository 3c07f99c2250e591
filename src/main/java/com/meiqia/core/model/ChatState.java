/*
 * Chat record model: string constants name the types, sources and statuses, and validTypes fixes a
 * list of seven of the type strings. Each instance starts active, with createdAt and timestamp
 * read from the clock during construction and state set to arrived. Identity rests on timestamp
 * alone: equals and hashCode ignore every other field, so two records stamped in the same
 * millisecond compare equal unless setTimestamp separates them. isBot compares the channel field
 * with the bot source string.
 */
package com.meiqia.core.model;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

public class ChatState {
    /**
     * Some constants share one string: messageStatus and messageType are both message, and
     * replyType and replyStatus are both reply, so a stored value alone cannot tell a type from a
     * status.
     */
    public static final String internalSource = "internal";
    public static final String promotionType = "promotion";
    public static final String photoType = "photo";
    public static final String menuType = "menu";
    public static final String sendingStatus = "sending";
    public static final String agentSource = "agent";
    public static final String redirectType = "redirect";
    public static final String clientSource = "client";
    public static final String endingType = "ending";
    public static final String replyType = "reply";
    public static final String audioType = "audio";
    public static final String remarkType = "remark";
    public static final String messageStatus = "message";
    public static final String unknownType = "unknown";
    public static final String evaluateType = "evaluate";
    public static final String richTextType = "rich_text";
    public static final String sdkSource = "sdk";
    public static final String arrivedType = "arrived";
    public static final String hybridType = "hybrid";
    public static final String failedStatus = "failed";
    public static final String textType = "text";
    public static final String replyStatus = "reply";
    public static final String queueingType = "queueing";
    public static final String fileType = "file";
    public static final String manualRedirectType = "manual_redirect";
    public static final String autoReplyType = "auto_reply";
    public static final String welcomeType = "welcome";
    /**
     * Final and assigned once, in the static block below, when the class loads.
     */
    public static final List<String> validTypes;
    public static final String botSource = "bot";
    public static final String messageType = "message";
    static {
        // Arrays.asList gives a fixed-size list: add or remove throws
        // UnsupportedOperationException, though set can still replace one of the seven entries.
        validTypes = Arrays.asList(new String[] {
            messageType, 
            evaluateType, 
            redirectType, 
            replyType, 
            menuType, 
            queueingType, 
            manualRedirectType
        });
    }
    private String token;
    private String note;
    private String title;
    private String channel;
    private String language;
    /**
     * Starts as arrived; setState stores any string without checking it against the constants.
     */
    private String state = arrivedType;
    private String groupName;
    private String description;
    private String visitorName;
    private long createdAt;
    /**
     * The field initializer reads the clock before the constructor body does, so timestamp and
     * createdAt come from separate calls and can differ by a millisecond.
     */
    private long timestamp = System.currentTimeMillis();
    private long startedAt;
    private long expiresAt;
    private long lastActivity;
    private String avatar;
    private String phone;
    private String email;
    private boolean online;
    private boolean active;
    private String displayName;

    /**
     * Delegates to the token constructor, so a default record carries the text type as its token.
     */
    public ChatState(){

        this(textType);
    }

    /**
     * Stamps createdAt from the clock and marks the record active; a null token is stored as
     * given.
     */
    public ChatState(String token) {
        this.token = token;
        this.createdAt = System.currentTimeMillis();
        active = true;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getChannel() {

        return channel;
    }

    public void setState(String state) {
        this.state = state;
    }

    public long getTimestamp() {

        return timestamp;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getVisitorName() {
        return visitorName;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public void setVisitorName(String visitorName) {
        this.visitorName = visitorName;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getLanguage() {
        return language;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false before any cast.
        if (!(obj instanceof ChatState)){
            return false;
        }

        ChatState newItem = (ChatState) obj;
        // Only timestamp counts: two records with timestamp 1000 but different tokens are equal,
        // and a HashSet keeps just one of them.
        return this.timestamp == newItem.getTimestamp();
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit timestamp into 32 bits: for 2^32 + 5, the high word 1 XORed with the
        // low word 5 leaves 4 after the int cast. This agrees with equals because both read only
        // timestamp.
        return (int) (timestamp ^ (timestamp >>> 32));
    }

    public long getLastActivity() {
        return lastActivity;
    }

    public boolean isOnline() {
        return online;
    }

    public String getToken() {
        return token;
    }

    public void setStartedAt(long startedAt) {
        this.startedAt = startedAt;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getState() {
        return state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNote() {
        return note;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setNote(String note) {
            this.note = note;
        }

    public void setOnline(boolean online) {
            this.online = online;
        }

    public long getExpiresAt() {
        return expiresAt;
    }

    /**
     * Changing timestamp changes equals and hashCode, so a record altered while stored in a hash
     * set or used as a map key can no longer be found there.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getDescription() {
        return description;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public long getCreatedAt() {

        return createdAt;
    }

    public void setLastActivity(long lastActivity) {
        this.lastActivity = lastActivity;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * TextUtils.equals treats two nulls as equal and one null as unequal, so a null channel gives
     * false.
     */
    public boolean isBot() {
        return TextUtils.equals(botSource, getChannel());
    }

    public String getPhone() {
        return phone;
    }

    public void setGroupName(String group) {
        this.groupName = group;
    }

    public long getStartedAt() {
        return startedAt;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public boolean isActive() {
        return active;
    }

}
