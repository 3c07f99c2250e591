/*
 * Has the same fields as TitledMessage (title, content and inherited code) but is a separate type,
 * so neither can be passed where the other is expected.
 */
package com.igexin.sdk.message;

public class TitledNotice extends CodedData {

    private String title;
    private String content;

    public TitledNotice() {
    }

    /**
     * Passes the code up to CodedData, then stores title and content unchecked.
     */
    public TitledNotice(String title, String content, int code) {
        super(code);
        this.title = title;
        this.content = content;
    }

    /**
     * Get title.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Set title.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Get the content.
     */
    public String getContent() {
        return content;
    }

    /**
     * Set content.
     */
    public void setContent(String content) {
        this.content = content;
    }

}
