// Stand-in for the Getui push SDK (com.igexin, not served): a part that the in-tree SDK copy uses and does not hold.
package com.igexin.base.lib.log;

public class Logger {
}
