package com.milelia;

/**
 * A recording's settings (the folder its file goes to), built with Builder; onData gets each
 * chunk of recorded PCM on the main thread.
 */
public class Callback {

    String path;

    public void onData(byte[] data) {
    }

    public static class Builder {
        private String path;

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public Callback build() {
            Callback callback = new Callback();
            callback.path = path;
            return callback;
        }
    }
}
