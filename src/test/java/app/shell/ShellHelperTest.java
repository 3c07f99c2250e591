package app.shell;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** execShell returns the whole output of a command, also when it is more than a pipe holds. */
public class ShellHelperTest {

    @Test(timeout = 20000)
    public void outputLargerThanThePipeIsReturnedWhole() {
        String output = ShellHelper.getInstance().execShell("yes x | head -c 200000");

        assertEquals(200000, output.length());
    }
}
