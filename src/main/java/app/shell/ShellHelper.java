/*
 * Runs a command string through a new sh process and returns its standard output as text, and
 * reads Android system properties by reflection. One shared instance comes from ShellHelperHolder.
 * execShell feeds the command on standard input, closes it, drains the output through readStream,
 * then waits for the process to exit. Errors give null instead of exceptions.
 */
package app.shell;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

public class ShellHelper {

    /**
     * The holder class is initialised on its first access, so the instance is built once, lazily,
     * without explicit locking here.
     */
    public static final ShellHelper getInstance() {
        return ShellHelperHolder.instance;
    }

    ShellHelper() {
    }

    // Reads in 512-byte chunks until the end of the stream.
    private static String readStream(BufferedInputStream stream) {
        // A null stream gives an empty string, and a read error ends the loop while keeping the
        // text read so far.
        if (stream == null) return "";
        byte[] buffer = new byte[512];
        int len;
        StringBuilder sb = new StringBuilder();
        try {
            while (true) {
                len = stream.read(buffer);
                if (len > 0) {
                    sb.append(new String(buffer, 0, len));
                }
                if (len < 0) {
                    break;
                }
            }
        } catch (Exception ignored) {
        }
        return sb.toString();
    }

    public String getSystemProperty(String name) {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class);
            Object value = get.invoke(null, name);
            return value != null ? (String) value : null;
        } catch (Throwable ignored) {
        }
        return null;
    }

    public String execShell(String cmd) {
        Process process = null;
        BufferedOutputStream os = null;
        BufferedInputStream in = null;
        try {
            process = Runtime.getRuntime().exec("sh");
            os = new BufferedOutputStream(process.getOutputStream());
            in = new BufferedInputStream(process.getInputStream());
            os.write(cmd.getBytes());
            // Byte 10 is a newline, so sh runs the line. Closing its input then lets sh reach end
            // of input and exit.
            os.write(10);
            os.flush();
            os.close();
            // Read before waiting, so the shell never blocks on a full output pipe.
            String output = readStream(in);
            process.waitFor();
            return output;
        } catch (Exception ignored) {
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
        // Reached only after an exception, so null signals failure, while an empty string means
        // the command printed nothing.
        return null;
    }

}
